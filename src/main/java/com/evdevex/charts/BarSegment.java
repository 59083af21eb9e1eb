/*
 * Holds one bar's corners in data units, widens the owning series' axis extents with them, and
 * turns them into a pixel rectangle for drawing and hit-testing, as ColumnSegment does for a
 * column. A bar series is transposed: its x axis runs vertically and its y axis horizontally, so
 * the x values give the top and bottom of the bar and the y values its left and right.
 */
package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.Color;

public class BarSegment extends ChartSegment {
    double x1, y1, x2, y2, center;
    CartesianSeries barSeries;

    float mLeft, mRight, mBottom, mTop;

    public void setData(double[] values) {
        x1 = values[0];
        y1 = values[1];
        x2 = values[2];
        y2 = values[3];
        center = x1 + (x2 - x1) / 2;
        barSeries.xAxisMin = Math.min(barSeries.xAxisMin, x1);
        barSeries.xAxisMax = Math.max(barSeries.xAxisMax, x2);
        barSeries.yAxisMin = Math.min(barSeries.yAxisMin, Math.min(y1, y2));
        barSeries.yAxisMax = Math.max(barSeries.yAxisMax, Math.max(y1, y2));
    }

    @Override
    public void onLayout() {
        ChartAxis xAxis = barSeries.getActualXAxis();
        ChartAxis yAxis = barSeries.getActualYAxis();
        double xAxisVisibleMinimum = Math.floor(xAxis.mVisibleRange.mStart);
        double xAxisVisibleMaximum = Math.ceil(xAxis.mVisibleRange.mEnd);

        //condition to check whether segment points falls within the visible range
        if (((x1 >= xAxisVisibleMinimum) && (x1 <= xAxisVisibleMaximum))
                || ((x2 >= xAxisVisibleMinimum) && (x2 <= xAxisVisibleMaximum))
                || ((xAxisVisibleMinimum >= x1) && (xAxisVisibleMinimum <= x2))) {
            float top = xAxis.valueToPoint(x1), bottom = xAxis.valueToPoint(x2);
            float right = yAxis.valueToPoint(y1), left = yAxis.valueToPoint(y2);
            mTop = Math.min(top, bottom);
            mBottom = Math.max(top, bottom);
            mLeft = Math.min(left, right);
            mRight = Math.max(left, right);
        } else {
            mLeft = Float.NaN;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!Float.isNaN(mLeft)) {
            //draw bar
            canvas.drawRect(mLeft, mTop, mRight, mBottom, getFillPaint());
            if (mStrokeWidth > 0 && mStrokeColor != Color.TRANSPARENT) {
                float strokeDash = mStrokeWidth / 2;
                canvas.drawRect(mLeft + strokeDash, mTop + strokeDash, mRight - strokeDash, mBottom - strokeDash,
                        getStrokePaint());
            }
        }
    }

    @Override
    protected int hitTest(float x, float y) {
        return isRectContains(mLeft, mTop, mRight, mBottom, x, y) ? barSeries.getChartSegments().indexOf(this) : -1;
    }
}
