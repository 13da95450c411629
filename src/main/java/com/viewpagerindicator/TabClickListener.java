package com.viewpagerindicator;

import android.view.View;

/**
 * Tab click: selects the tab, tells the provider, and reports a click on the current tab as a
 * reselect.
 */
class TabClickListener implements View.OnClickListener {

    final HoloTabPageIndicator indicator;

    TabClickListener(HoloTabPageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onClick(View view) {
        int previous = indicator.tabPageProvider.getCurrentTab();
        int clicked = ((TabView) view).index;
        indicator.setCurrentItem(clicked);
        indicator.tabPageProvider.onTabSelected(clicked);
        if (previous == clicked && indicator.reselectedListener != null) {
            indicator.reselectedListener.onTabReselected(clicked);
        }
    }
}
