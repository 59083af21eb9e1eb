/*
 * Legend title text view that hides itself while its text is empty and shows itself again once
 * text is set.
 */
package com.evdevex.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Represents the title of the chart legend, shown above its items.
 *
 */
public class ChartLegendTitleView extends TextView {

    public ChartLegendTitleView(Context context) {
        super(context);
    }

    public ChartLegendTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // GONE rather than INVISIBLE, so an empty title takes no room above the legend items.
        setVisibility(text.length() > 0 ? VISIBLE : GONE);
    }
}
