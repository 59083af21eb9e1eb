/*
 * Plots XY data as connected straight segments. createSegments turns n data points into n-1
 * LineSegments joining neighbours, or into one segment with a NaN end for a single point. Indexed
 * mode uses the point's position as x. animate reveals the series left to right by widening the
 * renderer's clip bounds. Data-marker label placement is handed to ChartDataMarkerHelper with the
 * line-specific rules.
 */
package com.evdevex.charts;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.view.animation.DecelerateInterpolator;

public class LineSeries extends XyDataSeries {
    /**
     * Gets the path effect of the line
     */
    public PathEffect getPathEffect() {
        return mPaint.getPathEffect();
    }

    /**
     * Sets the path effect, such as a dash pattern, of the line
     */
    public void setPathEffect(PathEffect PathEffect) {
        mPaint.setPathEffect(PathEffect);
    }


    public LineSeries() {
        mPaint.setAntiAlias(true);
    }


    @Override
    protected void createSegments() {

        double[] x = getXValues();
        double[] y = getYValues();
        int length = mDataCount;

        // With zero points the loops below run no times, because length - 1 is -1.
        if (mDataCount == 1) {
            createLineSegment(x[0], y[0], Double.NaN, Double.NaN);
        } else {
            if (!isIndexed()) {
                for (int i = 0; i < length - 1; i++) {
                    createLineSegment(x[i], y[i], x[i + 1], y[i + 1]);
                }
            } else {
                // In indexed mode the x value array is ignored and point i is drawn at x = i.
                for (int i = 0; i < length - 1; i++) {
                    createLineSegment(i, y[i], i + 1, y[i + 1]);
                }
            }
        }
    }

    final private void createLineSegment(double x1, double y1, double x2, double y2) {
        LineSegment segment = (LineSegment) createSegment();
        // The series must be set before setData, because setData writes the series x and y bounds
        // through it.
        segment.series = this;
        segment.setData(new double[]{x1, y1, x2, y2});
        mChartSegments.add(segment);
    }

    @Override
    protected ChartSegment createSegment() {
        return new LineSegment();
    }


    @Override
    void animate() {
        final RectF seriesClipRect = mArea.mSeriesClipRect;
        // The clip width animates from the clip rect's left edge to its right edge over one
        // second, with deceleration. Each update sets a clip starting at 0 with the full height.
        ValueAnimator animator = ValueAnimator.ofFloat(seriesClipRect.left,
                seriesClipRect.right);
        animator.setDuration(1000);
        animator.start();

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mSeriesRenderer.setClipBounds(new RectF(0f, 0f,
                        (float) animation.getAnimatedValue(), seriesClipRect.height()));

            }
        });
        animator.setInterpolator(new DecelerateInterpolator(1.3f));
    }

    @Override
    boolean isIndividualSegment() {
        // Returns false, so the series does not count as individual segments; its segments join
        // consecutive data points.
        return false;
    }

    @Override
    void drawAutoLabel(int dataPointIndex, Canvas canvas, String text, float textX,
                       float textY, float xVal, float yVal, double yValue, float availableWidth) {
        // The series clip rect is passed in for the Auto position; Inner and Outer receive no clip
        // rect.
        ChartDataMarkerHelper.drawLineAutoPosition(this, dataPointIndex, canvas, text, textX, textY, xVal, yVal,
                availableWidth, mArea.mSeriesClipRect);
    }

    @Override
    void drawInnerLabel(int dataPointIndex, Canvas canvas, String text, float textX,
                        float textY, float xVal, float yVal, double yValue, float availableWidth) {
        ChartDataMarkerHelper.drawLineInnerPosition(this, dataPointIndex, canvas, text, textX, textY, yVal, availableWidth);

    }

    @Override
    void drawOuterLabel(int dataPointIndex, Canvas canvas, String text, float textX,
                        float textY, float xVal, float yVal, double yValue, float availableWidth) {
        ChartDataMarkerHelper.drawLineOuterPosition(this, dataPointIndex, canvas, text, textX, textY, yVal, availableWidth);
    }
}
