/*
 * A DrawerLayout that re-measures itself with both incoming sizes forced to EXACTLY, so it always
 * fills the full space its parent offers.
 */
package com.daltemex.cricketlive;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.View;

public class CustomDrawerLayout extends DrawerLayout {

    public CustomDrawerLayout(Context context){
        super(context);
    }

    public CustomDrawerLayout(Context context , AttributeSet attrs){
        super(context, attrs);
    }

    public CustomDrawerLayout(Context context , AttributeSet attrs , int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec , int heightMeasureSpec){
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // For example, AT_MOST 1080 × AT_MOST 1920 becomes EXACTLY 1080 × EXACTLY 1920. An
        // UNSPECIFIED spec keeps its size, often 0, as an exact size.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, heightSpec);
    }

}
