package com.viewpagerindicator;

/**
 * Supplies HoloTabPageIndicator's tabs: the current tab, what selecting a tab does, the tab count
 * and each tab's title.
 */
public interface TabPageProvider {

    int getCurrentTab();

    void onTabSelected(int position);

    int getTabCount();

    CharSequence getTabTitle(int position);
}
