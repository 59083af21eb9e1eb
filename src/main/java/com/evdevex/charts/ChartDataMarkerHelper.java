/*
 * Places data marker labels for line, area, column and bar series. Each draw method takes the
 * label's centre, shifts it by half the label's height (width for bars) plus an offset, and passes
 * the result to the series' drawDataMarkerLabel. Line methods pick the direction with isTop, which
 * compares the point with its neighbours. Area, column and bar methods pick it from the sign of
 * yValue and, for columns and bars, the requested position.
 */
package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.evdevex.charts.enums.DataMarkerPosition;

/**
 * Helper class to draw ChartDataMarker label with defined position.
 */
public class ChartDataMarkerHelper {

    /**
     * Auto placement for line series uses the same shift as the outer placement, then clamps the
     * shifted centre so the label plus offset stays within bounds. series must be an XyDataSeries,
     * or the casts throw ClassCastException.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static final void drawLineAutoPosition(ChartSeries series, int pointIndex, Canvas canvas, String label,
                                           float labelXPos, float labelYPos, float labelWidth, float labelHeight,
                                           float offset, RectF bounds) {
        boolean isTop = isTop((XyDataSeries) series, pointIndex);

        // Subtracting moves the label up, since canvas y grows downward; labelHeight 20 with
        // offset 5 lifts the centre by 15.
        if (isTop)
            labelYPos -= (labelHeight / 2 + offset);
        else
            labelYPos += labelHeight / 2 + offset;

        // Keep the label inside the bounds only while neither axis is zoomed in
        if (!(((XyDataSeries) series).getXAxis().getZoomFactor() < 1)
                && !(((XyDataSeries) series).getYAxis().getZoomFactor() < 1)) {
            // The clamp tests against 0 and bounds.width(), not bounds.left. With labelWidth 40
            // and offset 5, an x of 10 gives 10 - 20 - 5 = -15, so x becomes 25. With width 300,
            // an x of 290 reaches 315, so x becomes 275.
            if (labelXPos - labelWidth / 2 - offset <= 0)
                labelXPos = labelWidth / 2 + offset;
            else if (labelXPos + labelWidth / 2 + offset >= bounds.width())
                labelXPos = bounds.width() - labelWidth / 2 - offset;

            // This runs after the vertical shift, so the shifted centre is what gets clamped
            // against 0 and bounds.height().
            if (labelYPos - labelHeight / 2 - offset <= 0)
                labelYPos = labelHeight / 2 + offset;
            else if (labelYPos + labelHeight / 2 + offset >= bounds.height())
                labelYPos = bounds.height() - labelHeight / 2 - offset;
        }

        series.drawDataMarkerLabel(pointIndex, canvas, label, labelXPos, labelYPos);
    }

    /**
     * Inner placement reverses the outer shift: the label goes below a point that isTop reports as
     * top, and above any other point.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static final void drawLineInnerPosition(ChartSeries series, int pointIndex, Canvas canvas, String label,
                                            float labelXPos, float labelYPos, float labelHeight, float offset) {
        boolean isTop = isTop((XyDataSeries) series, pointIndex);

        if (isTop)
            labelYPos += labelHeight / 2 + offset;
        else
            labelYPos -= labelHeight / 2 + offset;

        series.drawDataMarkerLabel(pointIndex, canvas, label, labelXPos, labelYPos);
    }

    /**
     * Outer placement uses the same shift as the auto placement but has no clamping, so the label
     * can fall outside the plot bounds.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static final void drawLineOuterPosition(ChartSeries series, int pointIndex, Canvas canvas, String label,
                                            float labelXPos, float labelYPos, float labelHeight, float offset) {
        boolean isTop = isTop((XyDataSeries) series, pointIndex);

        if (isTop)
            labelYPos -= (labelHeight / 2 + offset);
        else
            labelYPos += labelHeight / 2 + offset;

        series.drawDataMarkerLabel(pointIndex, canvas, label, labelXPos, labelYPos);
    }

    /**
     * Only the sign of yValue matters here: a positive value moves the label down, while zero or a
     * negative value moves it up.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static final void drawAreaInnerPosition(ChartSeries series, int pointIndex, Canvas canvas, String label,
                                            float labelXPos, float labelYPos, float labelHeight,
                                            double yValue, float offset) {
        if (yValue > 0)
            labelYPos += labelHeight / 2 + offset;
        else
            labelYPos -= (labelHeight / 2 + offset);

        series.drawDataMarkerLabel(pointIndex, canvas, label, labelXPos, labelYPos);
    }

    /**
     * Mirrors the inner placement: a positive yValue moves the label up, while zero or a negative
     * value moves it down.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static final void drawAreaOuterPosition(ChartSeries series, int pointIndex, Canvas canvas, String label,
                                            float labelXPos, float labelYPos, float labelHeight,
                                            double yValue, float offset) {
        if (yValue > 0)
            labelYPos -= (labelHeight / 2 + offset);
        else
            labelYPos += labelHeight / 2 + offset;

        series.drawDataMarkerLabel(pointIndex, canvas, label, labelXPos, labelYPos);
    }

    /**
     * Position Bottom flips the direction used for every other position. For yValue 8, Bottom
     * moves the label down and any other position moves it up; zero or a negative yValue reverses
     * each case.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static final void drawColumnOuterPosition(ChartSeries series, int pointIndex, Canvas canvas, String label,
                                              float labelXPos, float labelYPos, float labelHeight,
                                              double yValue, float offset, DataMarkerPosition position) {
        if (position == DataMarkerPosition.Bottom) {
            if (yValue > 0)
                labelYPos += labelHeight / 2 + offset;
            else
                labelYPos -= labelHeight / 2 + offset;
        } else {
            if (yValue > 0)
                labelYPos -= (labelHeight / 2 + offset);
            else
                labelYPos += labelHeight / 2 + offset;
        }

        series.drawDataMarkerLabel(pointIndex, canvas, label, labelXPos, labelYPos);
    }

    /**
     * For every combination of position and yValue sign, this applies the opposite shift to
     * drawColumnOuterPosition.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static final void drawColumnInnerPosition(ChartSeries series, int pointIndex, Canvas canvas, String label,
                                              float labelXPos, float labelYPos, float labelHeight,
                                              double yValue, float offset, DataMarkerPosition position) {
        if (position == DataMarkerPosition.Bottom) {
            if (yValue > 0)
                labelYPos -= (labelHeight / 2 + offset);
            else
                labelYPos += labelHeight / 2 + offset;
        } else {
            if (yValue > 0)
                labelYPos += labelHeight / 2 + offset;
            else
                labelYPos -= (labelHeight / 2 + offset);
        }

        series.drawDataMarkerLabel(pointIndex, canvas, label, labelXPos, labelYPos);
    }

    /**
     * Bar labels shift along x and keep yPos. With Bottom, a positive yValue moves the label right
     * and any other value moves it left; any other position flips both.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static final void drawBarInnerPosition(ChartSeries series, int pointIndex, Canvas canvas, String label,
                                           float xPos, float yPos, float labelWidth,
                                           double yValue, float offset, DataMarkerPosition position) {
        if (position == DataMarkerPosition.Bottom) {
            if (yValue > 0)
                xPos += labelWidth / 2 + offset;
            else
                xPos -= (labelWidth / 2 + offset);
        } else {
            if (yValue > 0)
                xPos -= (labelWidth / 2 + offset);
            else
                xPos += labelWidth / 2 + offset;
        }

        series.drawDataMarkerLabel(pointIndex, canvas, label, xPos, yPos);
    }

    /**
     * Mirrors drawBarInnerPosition: with Bottom, a positive yValue moves the label left, and every
     * other case is reversed the same way.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static final void drawBarOuterPosition(ChartSeries series, int pointIndex, Canvas canvas, String label,
                                           float xPos, float yPos, float labelWidth, double yValue, float offset,
                                           DataMarkerPosition position) {
        if (position == DataMarkerPosition.Bottom) {
            if (yValue > 0)
                xPos -= (labelWidth / 2 + offset);
            else
                xPos += labelWidth / 2 + offset;
        } else {
            if (yValue > 0)
                xPos += labelWidth / 2 + offset;
            else
                xPos -= (labelWidth / 2 + offset);
        }

        series.drawDataMarkerLabel(pointIndex, canvas, label, xPos, yPos);
    }

    /**
     * Reports whether the point lies above its neighbours, or above the line joining them.
     * pointIndex must lie in 0..mDataCount-1, because values at pointIndex ± 1 are read.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static boolean isTop(XyDataSeries series, int pointIndex) {
        boolean isTop = false;

        // With fewer than two points the result stays false.
        if (series.mDataCount > 1) {
            double[] rawYValues = series.getYValues();
            double curYVal = rawYValues[pointIndex];

            if (pointIndex == 0) {
                double nextYVal = rawYValues[pointIndex + 1];
                // A NaN on either side counts as top. Otherwise the first point is top only when
                // it is strictly greater than the next, so equal values give false.
                if (Double.isNaN(curYVal) || Double.isNaN(nextYVal))
                    isTop = true;
                else
                    isTop = curYVal > nextYVal;
            } else if (pointIndex == series.mDataCount - 1) {
                double prevYVal = rawYValues[pointIndex - 1];
                if (Double.isNaN(curYVal) || Double.isNaN(prevYVal))
                    isTop = true;
                else
                    isTop = curYVal > prevYVal;
            } else {
                double prevYVal = rawYValues[pointIndex - 1];
                double nextYVal = rawYValues[pointIndex + 1];

                // When one neighbour is NaN, the point is top unless the other neighbour is
                // strictly greater, so equal values count as top here.
                if (Double.isNaN(nextYVal) && Double.isNaN(prevYVal))
                    isTop = true;
                else if (Double.isNaN(nextYVal)) {
                    if (prevYVal > curYVal)
                        isTop = false;
                    else
                        isTop = true;
                } else if (Double.isNaN(prevYVal)) {
                    if (nextYVal > curYVal)
                        isTop = false;
                    else
                        isTop = true;
                } else {
                    // Compare the point against the line joining its neighbours
                    double[] rawXVal = series.getXValues();
                    double prevXVal = rawXVal[pointIndex - 1];
                    double nextXVal = rawXVal[pointIndex + 1];
                    double curXVal = rawXVal[pointIndex];

                    // Evaluates the neighbours' line at the point's x. For neighbours (0,10) and
                    // (2,20), the slope is 5 and the intercept is 20 - 10 = 10, so the line gives
                    // 15 at x 1; a y of 18 is top and 12 is not.
                    double slope = (nextYVal - prevYVal) / (nextXVal - prevXVal);
                    double intercept = nextYVal - (slope * nextXVal);
                    double lineval = (slope * curXVal) + intercept;

                    isTop = lineval < curYVal;
                }
            }
        }
        return isTop;
    }
}
