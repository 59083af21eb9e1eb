/*
 * Builds one column segment per data point, with side-by-side offsets so several column series can
 * share one x slot. It keeps the y range down to zero, because every column grows from a 0
 * baseline, and can animate column heights up from that baseline. It also places data marker
 * labels and connector lines. drawAutoLabel puts the label beyond or inside the column end,
 * depending on the value's sign and the marker position, and keeps it inside the series clip rect
 * when neither axis is zoomed. Inner and outer placement is delegated to ChartDataMarkerHelper.
 */
package com.evdevex.charts;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.view.animation.DecelerateInterpolator;

import com.evdevex.charts.enums.DataMarkerLabelPosition;
import com.evdevex.charts.enums.DataMarkerPosition;

import java.util.ArrayList;

public class ColumnSeries extends XyDataSeries {
    /**
     * Returned by getActualSpacing. Changing it through setSpacing forces the segments to be
     * rebuilt.
     */
    private double mSpacing = 0.2;

    /**
     * Gets the position of the data marker relative to the column.
     *
     * @return DataMarkerPosition
     */
    public DataMarkerPosition getDataMarkerPosition() {
        return dataMarkerPosition;
    }

    /**
     * Top by default. Bottom and Center change both the marker y and the direction in which labels
     * and connector lines are placed.
     */
    DataMarkerPosition dataMarkerPosition = DataMarkerPosition.Top;

    public void setDataMarkerPosition(DataMarkerPosition dataMarkerPosition) {
        if (this.dataMarkerPosition != dataMarkerPosition) {
            this.dataMarkerPosition = dataMarkerPosition;

            // Invalidates the marker view, when one exists, so labels are redrawn at the new
            // position.
            if (dataMarker != null) {
                dataMarker.invalidate();
            }
        }
    }

    /**
     * Sets the column stroke color
     *
     * @param strokeColor
     */
    public void setStrokeColor(int strokeColor) {
        if (this.strokeColor != strokeColor) {
            this.strokeColor = strokeColor;
            // Only a real change reaches onColorChanged.
            onColorChanged();
        }
    }

    /**
     * Gets the column stroke color
     *
     * @return int
     */
    public int getStrokeColor() {
        return strokeColor;
    }

    /**
     * Gets the spacing between the series. The default value is 0.2. If the
     * value is 0, then there will be no spacing.
     *
     * @return double
     */
    public double getSpacing() {
        return mSpacing;
    }

    public void setSpacing(double value) {
        if (mSpacing != value) {
            mSpacing = value;
            // Clearing the created flag before updateArea makes the columns be rebuilt with the
            // new spacing.
            mSegmentsCreated = false;
            updateArea();
        }
    }

    @Override
    double getActualSpacing() {
        return mSpacing;
    }

    @Override
    boolean isSideBySide() {
        // Returning true gives this series side-by-side layout, so getSideBySideInfo supplies each
        // column's offsets within an x slot.
        return true;
    }

    @Override
    void updateRange() {
        // Keeps the lower bound at most 0 and the upper bound at least 0 so columns rise from the
        // axis. Data from 5 to 20 gives 0 to 20, -3 to 20 stays as is, and -10 to -2 gives -10 to 0.
        super.updateRange();
        double start = mYRange.mStart;
        if (start > 0) {
            start = 0;
        }
        double end = mYRange.mEnd;
        if (end < 0) {
            end = 0;
        }
        mYRange = new DoubleRange(start, end);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void createSegments() {
        double[] xVal = getXValues();
        double[] yVal = getYValues();
        int count = mDataCount;
        // The start and end offsets are added to each x. With a start of -0.2 and an end of 0.2, a
        // point at x = 3 spans 2.8 to 3.2.
        sbsInfo = getSideBySideInfo();
        // With no x values, or when the series is indexed, the point's index i is its x position.
        if (!isIndexed() && xVal != null) {
            for (int i = 0; i < count; i++) {
                double x1 = xVal[i];
                // Every column runs from its y value down to a baseline of 0.
                createColumnSegment(sbsInfo.mStart + x1, yVal[i], sbsInfo.mEnd + x1, 0);
            }
        }
        else {
            for (int i = 0; i < count; i++) {
                createColumnSegment(i + sbsInfo.mStart, yVal[i], i + sbsInfo.mEnd, 0);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void createColumnSegment(double x1, double y1, double x2, double y2) {
        ColumnSegment segment = (ColumnSegment) createSegment();
        // The series must be assigned before setData, because setData updates the series' extents
        // through this reference.
        segment.columnSeries = this;
        segment.setData(new double[]{x1, y1, x2, y2});
        mChartSegments.add(segment);
    }

    @Override
    protected ChartSegment createSegment() {
        return new ColumnSegment();
    }

    @Override
    protected float getMarkerYPos(int index, double yValue) {
        // Bottom pins the marker to the 0 baseline. Center uses half the value, so y = 10 is
        // marked at 5. Top falls through to the base position.
        if (dataMarkerPosition == DataMarkerPosition.Bottom) {
            return getActualYAxis().valueToPoint(0);
        }
        else if (dataMarkerPosition == DataMarkerPosition.Center) {
            return getActualYAxis().valueToPoint(yValue / 2);
        }
        return super.getMarkerYPos(index, yValue);
    }

    @Override
    protected float getMarkerXPos(int index, double xValue) {
        // Uses the segment's center rather than the raw x, so the marker sits over this series'
        // own column. Requires segment order to match data index order.
        ChartSegment chartSegment = mChartSegments.get(index);
        ColumnSegment segment = (ColumnSegment) chartSegment;
        return super.getMarkerXPos(index, segment.center);
    }

    @Override
    void animate() {
        // Animates from 0 to 1 over 1000 ms with deceleration. Each tick sets every column's
        // height to that fraction of its actualHeight, so 0.5 on a 120 px column gives 60 px, and
        // then redraws the series view.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (Float) animation.getAnimatedValue();
                ArrayList<ChartSegment> segments = mChartSegments;
                int size = segments.size();
                for (int i = 0; i < size; i++) {
                    ColumnSegment segment = (ColumnSegment) segments.get(i);
                    segment.updateHeight((float) (animatedValue * segment.actualHeight));
                }
                mSeriesRenderer.getView().invalidate();
            }
        });
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator(1.3f));
        animator.start();
    }

    @Override
    void drawAutoLabel(int index, Canvas canvas, String text, float xLoc, float yLoc, float dataLabelWidth,
                       float dataLabelHeight, double yValue, float labelPadding) {

        float labelY;
        float labelX = xLoc;
        // For Top and Center, a positive value's label goes above yLoc (smaller pixel y) and a
        // negative value's label goes below it. When either axis is zoomed (factor below 1) no
        // clamping is done. Otherwise labelX is clamped inside the clip width: a 40 px label at
        // xLoc 10 moves to 20.
        if (getDataMarkerPosition() == DataMarkerPosition.Top || getDataMarkerPosition() == DataMarkerPosition.Center) {
            if (yValue > 0) {
                if (getXAxis().getZoomFactor() < 1 || getYAxis().getZoomFactor() < 1) {
                    labelY = yLoc - dataLabelHeight / 2 - labelPadding;
                }
                else {
                    if (labelX - dataLabelWidth / 2 <= 0) {
                        labelX = dataLabelWidth / 2;
                    }
                    else if (labelX + dataLabelWidth / 2 >= mArea.mSeriesClipRect.width()) {
                        labelX = mArea.mSeriesClipRect.width() - dataLabelWidth / 2;
                    }
                    // If the label would leave the top edge, a set connector height pins it just
                    // inside that edge. Without one, the label flips below yLoc.
                    if (yLoc - dataLabelHeight - labelPadding <= 0) {
                        if (dataMarker.getConnectorLineStyle().getConnectorHeight() > 0) {
                            labelY = (dataLabelHeight / 2 + labelPadding);
                        }
                        else {
                            labelY = (yLoc + dataLabelHeight / 2 + labelPadding);
                        }
                    }
                    else if (yLoc + dataLabelHeight / 2 + labelPadding >= mArea.mSeriesClipRect.height()) {
                        // Near the bottom edge the label is held half its height above the clip
                        // bottom.
                        labelY = (mArea.mSeriesClipRect.height() - (dataLabelHeight / 2));
                    }
                    else {
                        labelY = (yLoc - dataLabelHeight / 2 - labelPadding);
                    }
                }
            }
            else {
                if (getXAxis().getZoomFactor() < 1 || getYAxis().getZoomFactor() < 1) {
                    labelY = yLoc + dataLabelHeight / 2 + labelPadding;
                }
                else {
                    if (labelX - dataLabelWidth / 2 <= 0) {
                        labelX = dataLabelWidth / 2;
                    }
                    else if (labelX + dataLabelWidth / 2 >= mArea.mSeriesClipRect.width()) {
                        labelX = mArea.mSeriesClipRect.width() - dataLabelWidth / 2;
                    }
                    // For a negative value the label sits below the column end, but is pushed back
                    // down to half its height when yLoc is near the top.
                    if (yLoc - dataLabelHeight / 2 <= 0) {
                        labelY = (dataLabelHeight / 2);
                    }
                    else if (yLoc + dataLabelHeight + labelPadding >= mArea.mSeriesClipRect.height()) {
                        // If the label would pass the bottom edge, a connector pins it inside that
                        // edge. Otherwise it flips above yLoc.
                        if (dataMarker.getConnectorLineStyle().getConnectorHeight() > 0) {
                            labelY = mArea.mSeriesClipRect.height() - (dataLabelHeight / 2) - labelPadding;
                        }
                        else {
                            labelY = (yLoc - dataLabelHeight / 2 - labelPadding);
                        }
                    }
                    else {
                        labelY = (yLoc + dataLabelHeight / 2 + labelPadding);
                    }
                }
            }
        }
        else {
            // For Bottom, the vertical directions are the reverse of Top: a positive value's label
            // goes below yLoc and a negative value's label goes above it, each clamped between the
            // clip's top and bottom edges.
            if (yValue > 0) {
                if (getXAxis().getZoomFactor() < 1 || getYAxis().getZoomFactor() < 1) {
                    labelY = yLoc + dataLabelHeight / 2 + labelPadding;
                }
                else {
                    if (labelX - dataLabelWidth / 2 <= 0) {
                        labelX = dataLabelWidth / 2;
                    }
                    else if (labelX + dataLabelWidth / 2 >= mArea.mSeriesClipRect.width()) {
                        labelX = mArea.mSeriesClipRect.width() - dataLabelWidth / 2;
                    }
                    if (yLoc - dataLabelHeight / 2 - labelPadding <= 0) {
                        labelY = (dataLabelHeight / 2 + labelPadding);
                    }
                    else if (yLoc + dataLabelHeight / 2 + labelPadding >= mArea.mSeriesClipRect.height()) {
                        labelY = (mArea.mSeriesClipRect.height() - dataLabelHeight / 2 - labelPadding);
                    }
                    else {
                        labelY = (yLoc + dataLabelHeight / 2 + labelPadding);
                    }
                }

            }
            else {
                if (getXAxis().getZoomFactor() < 1 || getYAxis().getZoomFactor() < 1) {
                    labelY = yLoc - dataLabelHeight / 2 - labelPadding;
                }
                else {
                    if (labelX - dataLabelWidth / 2 <= 0) {
                        labelX = dataLabelWidth / 2;
                    }
                    else if (labelX + dataLabelWidth / 2 >= mArea.mSeriesClipRect.width()) {
                        labelX = mArea.mSeriesClipRect.width() - dataLabelWidth / 2;
                    }
                    if (yLoc - dataLabelHeight / 2 - labelPadding <= 0) {
                        labelY = (dataLabelHeight / 2 + labelPadding);
                    }
                    else if (yLoc + dataLabelHeight / 2 + labelPadding >= mArea.mSeriesClipRect.height()) {
                        labelY = (mArea.mSeriesClipRect.height() - (dataLabelHeight / 2) - labelPadding);
                    }
                    else {
                        labelY = (yLoc - dataLabelHeight / 2 - labelPadding);
                    }
                }
            }
        }
        drawDataMarkerLabel(index, canvas, text, labelX, labelY);
    }

    @Override
    void drawInnerLabel(int index, Canvas canvas, String text, float xLoc, float yLoc, float dataLabelWidth,
                        float dataLabelHeight, double yValue, float labelPadding) {
        // Inner and outer positions are left to ChartDataMarkerHelper, which also receives the
        // marker position.
        ChartDataMarkerHelper.drawColumnInnerPosition(this, index, canvas, text, xLoc, yLoc, dataLabelHeight,
                yValue, labelPadding, getDataMarkerPosition());
    }

    @Override
    void drawOuterLabel(int index, Canvas canvas, String text, float xLoc, float yLoc, float dataLabelWidth,
                        float dataLabelHeight, double yValue, float labelPadding) {
        ChartDataMarkerHelper.drawColumnOuterPosition(this, index, canvas, text, xLoc, yLoc, dataLabelHeight,
                yValue, labelPadding, getDataMarkerPosition());
    }

    @Override
    float getConnectorLineEndPointX(int index, float xVal, double yValue,
                                    float angleInRadians, float height) {
        // Steps along the angle by height. At 90 degrees (pi/2) the cosine is 0, so the end keeps
        // the start x.
        return (float) (xVal + Math.cos(angleInRadians) * height);
    }

    @Override
    float getConnectorLineEndPointY(int index, float yLoc, double yValue,
                                    float angleInRadians, float height) {
        // The sign of the step decides whether the line points toward the column end or away from
        // it. Top with an Outer label and a positive value subtracts, so yLoc 200, height 10 and
        // pi/2 give 190, upward. Each of Bottom, an Inner label or a non-positive value flips the
        // direction.
        if (getDataMarkerPosition() == DataMarkerPosition.Bottom) {
            if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Inner) {
                if (yValue > 0) {
                    return (float) (yLoc - Math.sin(angleInRadians) * height);
                }
                else {
                    return (float) (yLoc + Math.sin(angleInRadians) * height);
                }
            }
            else {
                if (yValue > 0) {
                    return (float) (yLoc + Math.sin(angleInRadians) * height);
                }
                else {
                    return (float) (yLoc - Math.sin(angleInRadians) * height);
                }
            }
        }
        else {
            if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Inner) {
                if (yValue > 0) {
                    return (float) (yLoc + Math.sin(angleInRadians) * height);
                }
                else {
                    return (float) (yLoc - Math.sin(angleInRadians) * height);
                }
            }
            else {
                if (yValue > 0) {
                    return (float) (yLoc - Math.sin(angleInRadians) * height);
                }
                else {
                    return (float) (yLoc + Math.sin(angleInRadians) * height);
                }
            }
        }
    }
}
