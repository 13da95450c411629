package com.viewpagerindicator;

import android.content.Context;
import android.widget.TextView;

/**
 * One tab of HoloTabPageIndicator, with its index. It is no wider than the indicator's tabWidth.
 */
class TabView extends TextView {

    final HoloTabPageIndicator indicator;

    int index;

    TabView(HoloTabPageIndicator indicator, Context context) {
        super(context, null, R.attr.vpiTabPageIndicatorStyle);
        this.indicator = indicator;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (indicator.tabWidth > 0 && getMeasuredWidth() > indicator.tabWidth) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(indicator.tabWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }
}
