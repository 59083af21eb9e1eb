package com.evdevex.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Represents the title of the chart, shown above its area.
 *
 */
public class ChartTitle extends TextView {

    /**
     * Indicates the chart that holds the title
     */
    SfChart area;

    public ChartTitle(Context context) {
        super(context);
    }

    public ChartTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
