/*
 * A horizontally scrolling strip of text tabs filled from a TabPageProvider. populateTabs reads
 * the tab count and titles, rebuilds the TabView children in an IcsLinearLayout and selects
 * selectedTab again, clamped to the last tab. setCurrentItem marks the selected child and posts a
 * TabScrollRunnable. That runnable is kept in scrollRunnable so a newer scroll replaces a pending
 * one and is posted again when the view is reattached. onMeasure stores a per-tab width in
 * tabWidth based on the space available.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Horizontally scrolling row of tabs. The tab count and titles come from
 * tabPageProvider.getTabCount() and getTabTitle(i), and the selection is tracked only by its
 * index in selectedTab.
 */
public class HoloTabPageIndicator extends HorizontalScrollView {
    /** Title used when the provider returns none for a tab. */
    private static final CharSequence   emptyTitle      = "";

    /**
     * One listener is shared by every tab; each TabView carries its own index.
     */
    private final                                                                OnClickListener tabClickListener    = new TabClickListener(this);

    private final IcsLinearLayout    tabStrip;

    int                              tabWidth;

    TabPageIndicator.OnTabReselectedListener reselectedListener;

    private int                      selectedTab;

    Runnable                         scrollRunnable;

    TabPageProvider                  tabPageProvider;

    public HoloTabPageIndicator(Context context){
        this(context, null);
    }

    public HoloTabPageIndicator(Context context, AttributeSet attrs){
        super(context, attrs);

        setHorizontalScrollBarEnabled(false);

        // The strip wraps its content width, so it can grow wider than this view and be scrolled.
        tabStrip = new IcsLinearLayout(context, R.attr.vpiTabPageIndicatorStyle);
        addView(tabStrip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }

    private void scrollToTab(int tabIndex) {
        // An out-of-range index gives a null child here, and that null is passed on to the
        // runnable.
        final View tabView = tabStrip.getChildAt(tabIndex);
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
        scrollRunnable = new TabScrollRunnable(this, tabView);
        post(scrollRunnable);
    }

    private void addTab(int index , CharSequence text , int iconResId) {
        final TabView tabView = new TabView(this,getContext());
        tabView.index = index;
        tabView.setFocusable(true);
        tabView.setOnClickListener(tabClickListener);
        tabView.setText(text);
        if (iconResId != 0) {
            tabView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        }
        // Width 0 with weight 1 gives each tab an equal share of any extra width when fillViewport
        // stretches the strip.
        tabStrip.addView(tabView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Rebuilds every tab from scratch, so setTabPageProvider must have been called first. A null
     * title becomes an empty label.
     */
    public void populateTabs(){
        tabStrip.removeAllViews();
        // Throws if setTabPageProvider has not been called.
        int tabCount=tabPageProvider.getTabCount();
        for(int i=0;i<tabCount;i++){
            CharSequence title = tabPageProvider.getTabTitle(i);
            if (null == title) {
                title = emptyTitle;
            }
            addTab(i, title, 0);
        }
        // If selectedTab was 3 and there are now 2 tabs, it becomes 1. With no tabs it becomes -1,
        // and nothing is selected.
        if(selectedTab>=tabCount)
            selectedTab=tabCount-1;
        
        setCurrentItem(selectedTab);
        requestLayout();
    }

    @Override
    public void onAttachedToWindow(){
        super.onAttachedToWindow();
        if (scrollRunnable != null) {
            post(scrollRunnable);
        }
    }

    @Override
    public void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec , int heightMeasureSpec){
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final boolean lockedExpanded = widthMode == MeasureSpec.EXACTLY;
        // An exact width makes the strip stretch to fill the view.
        setFillViewport(lockedExpanded);

        final int childCount = tabStrip.getChildCount();
        // With an exact width of 1080, three or more tabs get 432 each (0.4 of the width) and two
        // tabs get 540. One tab, or an unspecified width, gives -1.
        if (childCount > 1 && (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)) {
            if (childCount > 2) {
                tabWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.4f);
            } else {
                tabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        } else {
            tabWidth = -1;
        }

        final int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int newWidth = getMeasuredWidth();

        // After the width changes, the selection is applied again so the scroll position is
        // recalculated.
        if (lockedExpanded && oldWidth != newWidth) {
            setCurrentItem(selectedTab);
        }
    }

    public void setCurrentItem(int item) {
        // item is not clamped. A value outside the range leaves every tab unselected and starts no
        // scroll.
        selectedTab = item;
        final int tabCount = tabStrip.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View child = tabStrip.getChildAt(i);
            final boolean isSelected = (i == item);
            child.setSelected(isSelected);
            if (isSelected) {
                scrollToTab(item);
            }
        }
        
    }

    public void setOnTabReselectedListener(TabPageIndicator.OnTabReselectedListener listener) {
        this.reselectedListener = listener;
    }

    public void setSelectedTab(int tab) {
        // Only the index is stored. It takes effect at the next populateTabs or setCurrentItem
        // call, or when an exact width changes.
        this.selectedTab = tab;
    }

    public void setTabPageProvider(TabPageProvider tabPageProvider) {        
        this.tabPageProvider=tabPageProvider;
    }

}
