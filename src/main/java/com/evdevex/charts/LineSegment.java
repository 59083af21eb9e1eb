/*
 * One straight piece of a line series between two consecutive data points. setData stores
 * data-space endpoints and widens the series bounds. onLayout converts the endpoints to pixels
 * only when the piece overlaps the visible x range. onDraw and hitTest use the cached pixels, and
 * the last segment also answers hits on the final point.
 */
package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.Paint;

public class LineSegment extends ChartSegment {
    private float mX1Pos, mX2Pos, mY1Pos, mY2Pos;
    private double mX1, mX2, mY1, mY2;

    LineSeries series;
    ChartAxis xAxis;
    ChartAxis yAxis;

    public float getX1() {
        return mX1Pos;
    }

    public float getY1() {
        return mY1Pos;
    }

    public float getX2() {
        return mX2Pos;
    }

    public float getY2() {
        return mY2Pos;
    }

    public void setData(double[] value) {
        mX1 = value[0];
        mY1 = value[1];
        mX2 = value[2];
        mY2 = value[3];
        // For a single-point series the end values are NaN; NaN comparisons are false, so only the
        // start point affects the bounds.
        updateMinMax();
    }

    private void updateMinMax() {
        if (mX1 < series.xAxisMin)
            series.xAxisMin = mX1;

        if (mX2 > series.xAxisMax)
            series.xAxisMax = mX2;

        if (mY1 < series.yAxisMin)
            series.yAxisMin = mY1;

        if (mY1 > series.yAxisMax)
            series.yAxisMax = mY1;

        if (mY2 < series.yAxisMin)
            series.yAxisMin = mY2;

        if (mY2 > series.yAxisMax)
            series.yAxisMax = mY2;
    }


    @Override
    public void onLayout() {
        xAxis = series.getActualXAxis();
        yAxis = series.getActualYAxis();
        double lowerBound = xAxis.mVisibleRange.mStart;
        double uppperBound = xAxis.mVisibleRange.mEnd;
        // Covers an endpoint inside the range and a segment spanning the whole range. Example:
        // visible 5..10 and segment 3..12 fail the endpoint tests, but 5 lies between 3 and 12.
        if ((mX1 >= lowerBound && mX1 <= uppperBound) || (mX2 >= lowerBound && mX2 <= uppperBound) || ((lowerBound >= mX1 && lowerBound <= mX2))) {
            mX1Pos = xAxis.valueToPoint(mX1);
            mY1Pos = yAxis.valueToPoint(mY1);
            mX2Pos = xAxis.valueToPoint(mX2);
            mY2Pos = yAxis.valueToPoint(mY2);
        } else
            mX1Pos = Float.NaN;
    }

    @Override
    protected Paint getStrokePaint() {
        Paint strokePaint = super.getStrokePaint();
        strokePaint.setColor(mColor);
        return strokePaint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mStrokeWidth > 0 && !Float.isNaN(mX1Pos) && !Double.isNaN(mY1Pos))
            canvas.drawLine(mX1Pos, mY1Pos, mX2Pos, mY2Pos, getStrokePaint());
    }

    @Override
    protected int hitTest(float x, float y) {
        // A hit near the start point returns this segment's index. Only the last segment also
        // tests its end point and returns index + 1, so the final data point can be hit; otherwise
        // the result is -1.
        return isRectContains(mX1Pos, mY1Pos, x, y, series.getStrokeWidth()) ? series.getChartSegments()
                .indexOf(this) : (series.getChartSegments().indexOf(this) == series.getChartSegments().size() - 1) && isRectContains(
                mX2Pos, mY2Pos, x, y,
                series.getStrokeWidth()) ? series.getChartSegments().indexOf(this) + 1
                : -1;
    }
}
