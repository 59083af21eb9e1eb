/*
 * A View that draws a series' data markers and labels inside the rectangle given to setClipBounds.
 * Drawing is delegated to the series and is skipped when there is no data, no data marker or the
 * series is not visible.
 */
package com.evdevex.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import com.evdevex.charts.enums.Visibility;

/**
 * View that draws the data markers and labels of a series.
 */
public class DataMarkerRenderer extends View implements ChartRenderer {
    ChartSeries mSeries;
    RectF mClipRect;

    public DataMarkerRenderer(Context context, ChartSeries chartSeries) {
        super(context);
        mSeries = chartSeries;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without a clip rect the whole view can be drawn on.
        if (mClipRect != null) {
            canvas.clipRect(mClipRect);
        }
        if (mSeries.mDataCount > 0 && mSeries.dataMarker != null &&
                mSeries.mVisibility == com.evdevex.charts.enums.Visibility.Visible) {
            mSeries.drawMarkerAndLabel(canvas);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setClipBounds(RectF clipRect) {
        // Stores the reference only. It does not invalidate, so the new bounds apply at the next
        // draw.
        if (mClipRect != clipRect) {
            mClipRect = clipRect;
        }
    }
}
