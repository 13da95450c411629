package com.viewpagerindicator;

import android.view.View;

/**
 * Scrolls the indicator so that the given tab stands in its middle.
 */
class TabScrollRunnable implements Runnable {

    final HoloTabPageIndicator indicator;
    private final View tabView;

    TabScrollRunnable(HoloTabPageIndicator indicator, View tabView) {
        this.indicator = indicator;
        this.tabView = tabView;
    }

    @Override
    public void run() {
        indicator.smoothScrollTo(tabView.getLeft() - (indicator.getWidth() - tabView.getWidth()) / 2, 0);
        indicator.scrollRunnable = null;
    }
}
