/*
 * Holds one column's corners in data units, widens the owning series' axis extents with them, and
 * turns them into a pixel rectangle for drawing and hit-testing. setData must run after
 * columnSeries is assigned, because it writes the series' min and max through that reference.
 * onLayout maps the corners through the axes and orders them so left is at most right and top is
 * at most bottom. A segment outside the visible x range gets a NaN left. When the series animates,
 * the top starts at the bottom and updateHeight raises it step by step.
 */
package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.Color;

public class ColumnSegment extends ChartSegment {
    /**
     * center is the x midpoint: x1 = 2.8 and x2 = 3.2 give center 3.0. ColumnSeries uses it as the
     * marker x.
     */
    double x1, y1, x2, y2, center;
    CartesianSeries columnSeries;
    /**
     * The pixel distance from bottom to top, recorded in onLayout only when the series can
     * animate. It is the full height that updateHeight scales.
     */
    double actualHeight;

    float mLeft, mRight, mBottom, mTop;

    public float getLeft() {
        return mLeft;
    }

    public float getRight() {
        return mRight;
    }

    public float getBottom() {
        return mBottom;
    }

    public float getTop() {
        return mTop;
    }

    void updateHeight(float value) {
        // Measures upward from the bottom edge: value 0 collapses the column, and value equal to
        // actualHeight restores the laid-out top.
        mTop = mBottom - value;
    }

    public void setData(double[] values) {
        x1 = values[0];
        y1 = values[1];
        x2 = values[2];
        y2 = values[3];
        center = x1 + (x2 - x1) / 2;
        updateMinMax();
    }

    /**
     * Only widens the series extents, never narrows them. Both y values are checked, so the 0
     * baseline that ColumnSeries passes as y2 is always included in the y extent.
     */
    private void updateMinMax() {
        if (x1 < columnSeries.xAxisMin) {
            columnSeries.xAxisMin = x1;
        }
        if (x2 > columnSeries.xAxisMax) {
            columnSeries.xAxisMax = x2;
        }
        if (y1 > columnSeries.yAxisMax) {
            columnSeries.yAxisMax = y1;
        }
        if (y1 < columnSeries.yAxisMin) {
            columnSeries.yAxisMin = y1;
        }
        if (y2 > columnSeries.yAxisMax) {
            columnSeries.yAxisMax = y2;
        }
        if (y2 < columnSeries.yAxisMin) {
            columnSeries.yAxisMin = y2;
        }
    }

    @Override
    public void onLayout() {
        ChartAxis xAxis = columnSeries.getActualXAxis();
        ChartAxis yAxis = columnSeries.getActualYAxis();

        // Floor and ceil widen the visible range to whole values, so a visible range of 2.3 to 5.7
        // tests against 2 to 6. A column counts as visible if either edge lies in that span or it
        // straddles the start.
        double xAxisVisibleMinimum = Math.floor(xAxis.mVisibleRange.mStart);
        double xAxisVisibleMaximum = Math.ceil(xAxis.mVisibleRange.mEnd);

        //condition to check whether segment points falls within the visible range
        if (((x1 >= xAxisVisibleMinimum) && (x1 <= xAxisVisibleMaximum))
                || ((x2 >= xAxisVisibleMinimum) && (x2 <= xAxisVisibleMaximum))
                || ((xAxisVisibleMinimum >= x1) && (xAxisVisibleMinimum <= x2))) {
            float left = xAxis.valueToPoint(x1);

            float top = yAxis.valueToPoint(y1);

            float right = xAxis.valueToPoint(x2);
            float bottom =  yAxis.valueToPoint(y2);
            mBottom = bottom;
            // While animating, the top is parked at the bottom so the column starts at zero height
            // and grows through updateHeight.
            if (columnSeries.canAnimate()) {
                actualHeight = bottom - top;
                mTop = bottom;
            }
            else {
                mTop = top;
            }
            if (left > right) {
                mLeft = right;
                mRight = left;
            }
            else {
                mRight = right;
                mLeft = left;
            }
            // A column below the baseline maps y1 to a larger pixel y than y2, so top and bottom
            // are swapped to keep the rect well-ordered for drawing and hit-testing.
            if (top > bottom) {
                mTop = bottom;
                mBottom = top;
            }
        }
        else {
            // Marks the segment as outside the visible x range; no pixel bounds are computed for
            // it.
            mLeft = Float.NaN;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!Double.isNaN(mTop) && !Float.isNaN(mLeft)) {
            //draw column
            canvas.drawRect(mLeft, mTop, mRight, mBottom, getFillPaint());
            if (mStrokeWidth > 0 && mStrokeColor != Color.TRANSPARENT) {
                // The outline is inset by half its width so its outer edge stays on the fill edge.
                // A width of 4 insets each side by 2.
                float strokeDash = mStrokeWidth / 2;
                canvas.drawRect(mLeft + strokeDash, mTop + strokeDash, mRight - strokeDash, mBottom - strokeDash,
                        getStrokePaint());
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected int hitTest(float x, float y) {
        // Returns this segment's position in the series' segment list when the point lies inside
        // the rect, otherwise -1.
        return isRectContains(mLeft, mTop, mRight, mBottom, x, y) ? columnSeries.getChartSegments().indexOf(this) :
                -1;
    }
}
