package com.evdevex.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * This represents the area of the chart that holds its grid lines, strip lines, series, axes and
 * data markers. Its measured size is the size that the chart lays its axes and series out in.
 *
 */
public class ChartAreaLayout extends FrameLayout {

    /**
     * Indicates the chart that holds the area
     */
    SfChart area;

    public ChartAreaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        area.mActualSize = new Size(getMeasuredWidth(), getMeasuredHeight());
    }
}
