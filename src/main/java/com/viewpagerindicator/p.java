package com.viewpagerindicator;

/**
 * Supplies HoloTabPageIndicator's tabs: a() the current tab, a(int) selects one, b() the tab
 * count and b(int) a tab's title.
 */
public interface p {

    int a();

    void a(int position);

    int b();

    CharSequence b(int position);
}
