/*
 * A view that paints the strip lines of every axis in the chart, optionally clipped to a rectangle
 * passed through setClipBounds. In onDraw it walks the chart's axes and hands each strip line that
 * is not Gone, with its owning axis, to that strip line's drawStripLines. Strip line property
 * changes reach this view through its invalidate call.
 */
package com.evdevex.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evdevex.charts.enums.Visibility;

/**
 * {@link ChartStripLinesRenderer} is view class to render strip line
 *
 */
public class ChartStripLinesRenderer extends View implements ChartRenderer{
    SfChart sfChart;
    private RectF mClipRect;

    /**
     * Creates {@code ChartStripLinesRenderer} view instance.
     *
     */
    public ChartStripLinesRenderer(Context context, SfChart chart) {
        super(context);
        // The chart is only set here; the two AttributeSet constructors leave sfChart null, so
        // onDraw then paints nothing.
        sfChart = chart;
    }

    /**
     * Creates {@code ChartStripLinesRenderer} view instance.
     *
     */
    public ChartStripLinesRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Creates {@code ChartStripLinesRenderer} view instance.
     *
     */
    public ChartStripLinesRenderer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setClipBounds(RectF rect) {
        // The rectangle is kept by reference, so later changes to it affect the next draw.
        if (mClipRect != rect) {
            mClipRect = rect;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip is applied before any strip is drawn, so parts of strips outside it are cut
        // off.
        if (mClipRect != null)
            canvas.clipRect(mClipRect);

        if(sfChart != null) {
            for (ChartAxis axis : sfChart.mAxes) {
                if (axis.mStripLines.size() > 0) {
                    for (ChartStripLine stripLine : axis.mStripLines) {
                        // Only Gone skips a strip line; every other visibility still draws it.
                        if (stripLine.getVisibility() != com.evdevex.charts.enums.Visibility.Gone) {
                            stripLine.drawStripLines(canvas, axis, stripLine);
                        }
                    }
                }
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
