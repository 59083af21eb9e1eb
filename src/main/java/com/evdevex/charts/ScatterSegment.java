/*
 * Holds one scatter point as an oval. setData stores the data values and widens the owning series'
 * axis min/max, so mSeries must be assigned first. onLayout turns the values into pixel positions
 * and rebuilds the bounding rect, and onDraw fills that rect and strokes it when a stroke is set.
 * hitTest tests a touch against the ellipse and returns this segment's index in the series list.
 */
package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

/**
 * Represents a segment of the scatter series.
 */
public class ScatterSegment extends ChartSegment {
    ScatterSeries mSeries;

    /**
     * Data-space coordinates of the point.
     */
    double mX1, mY1;
    /**
     * Pixel center from the last onLayout; x is NaN when the point lies outside the visible x
     * range.
     */
    float mX1Pos, mY1Pos;
    float mScatterWidth, mScatterHeight;
    RectF mRectF = new RectF();

    public ScatterSegment() {
    }

    public float getCenterX() {
        return mX1Pos;
    }

    public float getCenterY() {
        return mY1Pos;
    }

    public float getScatterWidth() {
        return mScatterWidth;
    }

    public float getScatterHeight() {
        return mScatterHeight;
    }

    public void setData(double x1, double y1, float width, float height) {
        mX1 = x1;
        mY1 = y1;

        mScatterWidth = width;
        mScatterHeight = height;
        updateMinMax();
    }

    /**
     * Grows the series' running bounds, so each added point can only widen them.
     */
    private void updateMinMax() {
        ScatterSeries series = mSeries;

        if (mX1 < series.xAxisMin) {
            series.xAxisMin = mX1;
        }

        if (mY1 < series.yAxisMin) {
            series.yAxisMin = mY1;
        }

        if (mX1 > series.xAxisMax) {
            series.xAxisMax = mX1;
        }

        if (mY1 > series.yAxisMax) {
            series.yAxisMax = mY1;
        }
    }

    @Override
    public void onLayout() {
        ChartAxis xAxis = mSeries.getActualXAxis();
        ChartAxis yAxis = mSeries.getActualYAxis();

        double xVisibleStart = xAxis.mVisibleRange.mStart;
        double xVisibleEnd = xAxis.mVisibleRange.mEnd;

        // Both visible-range ends are inclusive, so a point exactly at the edge is still laid out.
        if (mX1 >= xVisibleStart && mX1 <= xVisibleEnd) {
            mX1Pos = xAxis.valueToPoint(mX1);
            mY1Pos = yAxis.valueToPoint(mY1);
        } else {
            mX1Pos = Float.NaN;
        }

        mRectF.set(mX1Pos - mScatterWidth / 2, mY1Pos - mScatterHeight / 2, mX1Pos + mScatterWidth / 2, mY1Pos + mScatterHeight / 2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A NaN top or left edge skips drawing entirely.
        if (!Double.isNaN(mRectF.top) && !Double.isNaN(mRectF.left)) {
            canvas.drawOval(mRectF, getFillPaint());
            // The outline is drawn only with a positive stroke width and a non-transparent stroke
            // color.
            if (mStrokeWidth > 0 && mStrokeColor != Color.TRANSPARENT) {
                canvas.drawOval(mRectF, getStrokePaint());
            }
        }
    }

    @Override
    protected int hitTest(float x, float y) {
        // The center is recomputed from the axes instead of read from mX1Pos.
        double centerX = mSeries.getActualXAxis().valueToPoint(mX1);
        double centerY = mSeries.getActualYAxis().valueToPoint(mY1);
        double diffX = x - centerX;
        double diffY = y - centerY;

        // Point lies inside the ellipse when the normalized squared distances sum to at most 1.
        double hrLengthSq = (Math.pow(diffX, 2) / Math.pow(mScatterWidth / 2, 2));
        double vrLengthSq = (Math.pow(diffY, 2) / Math.pow(mScatterHeight / 2, 2));
        // Example: a 6×6 oval tapped 2 px right and 2 px below its center gives 4/9 + 4/9 ≈ 0.89,
        // which is a hit.
        if (hrLengthSq + vrLengthSq <= 1) {
            return mSeries.getChartSegments().indexOf(this);
        }
        return -1;
    }
}
