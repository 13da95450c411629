package com.viewpagerindicator;

import android.view.View;

/**
 * Tab click: selects the tab, tells the provider, and reports a click on the current tab as a
 * reselect.
 */
class b implements View.OnClickListener {

    final HoloTabPageIndicator indicator;

    b(HoloTabPageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onClick(View view) {
        int previous = indicator.tabPageProvider.a();
        int clicked = ((e) view).b;
        indicator.setCurrentItem(clicked);
        indicator.tabPageProvider.a(clicked);
        if (previous == clicked && indicator.reselectedListener != null) {
            indicator.reselectedListener.onTabReselected(clicked);
        }
    }
}
