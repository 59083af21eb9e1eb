/*
 * Draws markers, connector lines and labels for triangular accumulation series, and leaves marker
 * positions and inner and outer label placement to overrides. drawMarkerAndLabel walks points from
 * last to first and skips NaN y values. For each point it finds the marker position, swapping the
 * two results when transposed. When the connector height is positive it draws a line from the
 * marker to an end point set by the connector angle and height. The resulting point goes to
 * drawTriangularSeriesLabel, which colors the label background, adds offsets and dispatches on the
 * label position.
 */
package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.evdevex.charts.enums.DataMarkerLabelPosition;

/**
 * An abstract class that provides properties and methods for rendering triangular accumulation series.
 */
public abstract class TriangularSeries extends AccumulationSeries {
    /**
     * Ratio of empty space between adjacent segments, default 0; only at 0 are Auto labels kept
     * inside the clip rect by drawTriangularSeriesLabel.
     */
    float mGapRatio;
    float mExplodeOffset = 40;

    /**
     * White acts as the unset value: drawMarkerAndLabel replaces it with the connector line
     * style's stroke color.
     */
    int mConnectorLineColor = Color.WHITE;

	/**
	 * Gets the ratio of space to be given between two segments of the series.
	 * <p/>
	 * <br/> Default value = <b>0</b>
	 * <br/>
     *
	 * @return A float value that defines the ratio of space to be given between two segments of the series.
	 * @see #setGapRatio(float)
	 */
    @SuppressWarnings("unused")
    public float getGapRatio() {
        return mGapRatio;
    }

	/**
	 * Gets the offset value from the center of the segment where the segment should split.
	 * <p/>
	 * <br/> Default value = <b>40f</b>
	 * <br/>
     *
	 * @return A float value that defines the offset value from the center of the segment where the segment should split.
	 * @see #setExplodeOffset(float)
	 */
    @SuppressWarnings("unused")
    public float getExplodeOffset() {
        return mExplodeOffset;
    }

	/**
	 * <p>Sets the ratio of the gap between any two adjacent segments.</p>
	 * <p>The size of the gap can be adjusted by setting this property.</p>
	 *
	 * <br/>Default value: <b>0 </b>
	 * <br/>
	 *
	 * @param gapRatio The distance between the segments.
     *
	 */
    @SuppressWarnings("unused")
    public void setGapRatio(float gapRatio) {
        // Equal values return early, so segments are marked as not created and updateArea runs
        // only on a real change; setExplodeOffset follows the same rule.
        if (mGapRatio != gapRatio) {
            mGapRatio = gapRatio;
            mSegmentsCreated = false;
            updateArea();
        }
    }

	/**
	 * <p>Sets the ratio to offset the segment from the center when a data point is selected.</p>
	 * <br/>Default value: <b>40 </b>
	 * <br/><br/>
	 * @param offset Distance between segments.
     *
	 */
    @SuppressWarnings("unused")
    public void setExplodeOffset(float offset) {
        if (mExplodeOffset != offset) {
            mExplodeOffset = offset;
            mSegmentsCreated = false;
            updateArea();
        }
    }
  
    /**
     * For each point whose y is not NaN, draws the marker and label when each is enabled, and a
     * connector line when the connector height is positive.
     */
    @Override
    void drawMarkerAndLabel(Canvas canvas) {
        final double[] xValues = getXValues();
        final double[] yValues = getYValues();

        boolean showMarker = this.dataMarker.showMarker;
        boolean showLabel = this.dataMarker.showLabel;
        float rotationAngle = this.dataMarker.getConnectorLineStyle()
                .connectorRotationAngle;
        float connectorHeight = this.dataMarker.getConnectorLineStyle().connectorHeight;

        Paint fillPaint = this.dataMarker.markerFillPaint;
        Paint strokePaint = this.dataMarker.markerStrokePaint;

        // The style stores degrees, while Math.cos and Math.sin in the end-point hooks take
        // radians; 90 degrees becomes about 1.571.
        rotationAngle = (float) Math.toRadians(rotationAngle);
        Paint connectorlinePaint = this.dataMarker.connectorLineStyle.getPaint();
        // Only a white value is replaced, so a non-white color already held stays in use on later
        // draws.
        if (this.mConnectorLineColor == Color.WHITE) {
            this.mConnectorLineColor = this.dataMarker.connectorLineStyle.getStrokeColor();
        }
        int beginIndex, endIndex, increment;

        // Points run from the last index down to 0, so lower indices are drawn later and end up on
        // top.
        beginIndex = mDataCount - 1;
        endIndex = -1;
        increment = -1;

        for (int i = beginIndex; i > endIndex; i += increment) {
            double x = xValues[i];
            double y = yValues[i];

            if (!Double.isNaN(y)) {
                int dataPointColor = mChartSegments.get(i).getColor();
                float centerX = getMarkerXPos(i, x);
                float centerY = getMarkerYPos(i, y);

                if (isTransposed()) {
                    centerX = getMarkerYPos(i, y);
                    centerY = getMarkerXPos(i, x);
                }

                if (showMarker) {
                    drawDataMarker(i, canvas, fillPaint, strokePaint,
                            centerX, centerY);
                }

                String strLabel = getMarkerLabelContent(i);
                Size size = this.dataMarker.labelStyle.measureLabel(strLabel);
                // Without a connector, centerX and centerY stay at the marker, so the label is
                // drawn there.
                if (connectorHeight > 0) {
                    Path path = new Path();
                    centerX = getConnectorLineStartPointX(i, centerX, size);
                    centerY = getConnectorLineStartPointY(i, centerY, size);

                    path.moveTo(centerX, centerY);

                    // The label is drawn at the end of the connector line.
                    centerX = getConnectorLineEndPointX(i, centerX, y, rotationAngle, connectorHeight);
                    centerY = getConnectorLineEndPointY(i, centerY, y, rotationAngle, connectorHeight);

                    // Auto labels keep the connector end inside the series clip rect: with a width
                    // of 300, an end x of 320 becomes 300 and -12 becomes 0.
                    if (this.dataMarker.labelStyle.getLabelPosition() == DataMarkerLabelPosition.Auto) {

                        if (centerX < 0)
                            centerX = 0;
                        else if (centerX > mArea.mSeriesClipRect.width())
                            centerX = mArea.mSeriesClipRect.width();

                        if (centerY < 0)
                            centerY = 0;
                        else if (centerY > mArea.mSeriesClipRect.height())
                            centerY = mArea.mSeriesClipRect.height();
                    }

                    path.lineTo(centerX, centerY);
                    // Series palette colors apply only while the connector stroke color is
                    // unchanged; otherwise mConnectorLineColor is used. In both branches a
                    // selected point takes the selection color when selection is enabled and
                    // mSelectedDataPointColor is not Integer.MAX_VALUE.
                    if (this.dataMarker.mUseSeriesPalette && !this.dataMarker.connectorLineStyle.isStrokeColorChanged) {
                        if (i == getSelectedDataPointIndex() && mDataPointSelectionEnabled && mSelectedDataPointColor != Integer.MAX_VALUE) {
                            connectorlinePaint.setColor(getSelectedDataPointColor());
                        } else {
                            connectorlinePaint.setColor(getSeriesColor(i));
                        }
                    } else {
                        if (i == getSelectedDataPointIndex() && mDataPointSelectionEnabled && mSelectedDataPointColor != Integer.MAX_VALUE) {
                            connectorlinePaint.setColor(getSelectedDataPointColor());
                        } else {
                            connectorlinePaint.setColor(this.mConnectorLineColor);
                        }
                    }

                    if (this.dataMarker.connectorLineStyle.canDraw()) {
                        canvas.drawPath(path, this.dataMarker.connectorLineStyle.getPaint());
                    }

                }

                if (showLabel) {
                    drawTriangularSeriesLabel(canvas, strLabel, i, centerX, centerY, size, dataPointColor);
                }
            }
        }
    }

    /**
     * Sets the label background to the selection color for a selected point, or else to the
     * segment's own color. It then places the label by its position setting, adding the style's X
     * and Y offsets in every case. Padding applies only when there is no connector line.
     */
    private void drawTriangularSeriesLabel(Canvas canvas, String strLabel, int i, float centerX, float centerY, Size size, int dataPointColor) {
        if (i == getSelectedDataPointIndex() && mDataPointSelectionEnabled && mSelectedDataPointColor != Integer.MAX_VALUE) {
            updateDataMarkerLabelBackground(getSelectedDataPointColor());
        } else {
            updateDataMarkerLabelBackground(dataPointColor);
        }
        float padding = 0;
        if (this.dataMarker.getConnectorLineStyle().connectorHeight == 0.0) {
            padding = this.dataMarker.labelStyle.getLabelPadding();
        }
        float markerXPos = this.dataMarker.labelStyle.getOffsetX();
        float markerYPos = this.dataMarker.labelStyle.getOffsetY();
        switch (this.dataMarker.labelStyle.labelPosition) {
            case Auto: {
                // Clamping happens only at a gap ratio of 0. Example: label width 40, padding 5
                // and centerX 10 give 10 - 20 - 5 = -15, so centerX becomes 25 and the label keeps
                // 5 of padding at the left edge.
                if (getGapRatio() == 0) {
                    if (centerX - size.getWidth() / 2 - padding <= 0) {
                        centerX = size.getWidth() / 2 + padding;
                    } else if (centerX + size.getWidth() / 2 + padding >= mArea.mSeriesClipRect.width()) {
                        centerX = mArea.mSeriesClipRect.width() - size.getWidth() / 2 - padding;
                    }
                    if (centerY - size.getHeight() / 2 - padding <= 0) {
                        centerY = size.getHeight() / 2 + padding;
                    } else if (centerY + size.getHeight() / 2 + padding >= mArea.mSeriesClipRect.height()) {
                        centerY = mArea.mSeriesClipRect.height() - size.getHeight() / 2 - padding;
                    }
                }
                drawDataMarkerLabel(i, canvas, strLabel, centerX + markerXPos, centerY + markerYPos);
            }
            break;

            // Inner and Outer placement goes to overrides; the base methods below draw nothing.
            case Inner:
                drawInnerLabel(i, canvas, strLabel, centerX + markerXPos, centerY + markerYPos, size.getWidth(), size.getHeight(), padding);
                break;

            case Center:
                drawDataMarkerLabel(i, canvas, strLabel, centerX + markerXPos, centerY + markerYPos);
                break;

            case Outer:
                drawOuterLabel(i, canvas, strLabel, centerX + markerXPos, centerY + markerYPos, size.getWidth(), size.getHeight(), padding);
                break;
        }
    }

    /**
     * Base marker positions are 0 on both axes, so without an override every marker sits at the
     * origin.
     */
    @SuppressWarnings("unused")
    protected float getMarkerXPos(int index, double value) {
        return 0;
    }

    @SuppressWarnings("unused")
    protected float getMarkerYPos(int index, double value) {
        return 0;
    }

    @SuppressWarnings("unused")
    void drawInnerLabel(int index, Canvas canvas, String label, float centerX, float centerY, float width, float height, float padding) {
    }

    @SuppressWarnings("unused")
    void drawOuterLabel(int index, Canvas canvas, String label, float centerX, float centerY, float width, float height, float padding) {
    }

    @SuppressWarnings("unused")
    float getConnectorLineStartPointX(int index, float centerX, Size size) {
        return centerX;
    }

    @SuppressWarnings("unused")
    float getConnectorLineStartPointY(int index, float centerY, Size size) {
        return centerY;
    }

    /**
     * The end lies connectorHeight away along the angle in radians; at angle 0 it is
     * connectorHeight to the right of the start.
     */
    @SuppressWarnings("unused")
    float getConnectorLineEndPointX(int index, float centerX, double value, float rotateAngle, float connectorHeight) {
        return (float) (centerX + (Math.cos(rotateAngle) * connectorHeight));
    }

    /**
     * The sine is subtracted because canvas y grows downward: at 90 degrees (about 1.571 radians)
     * with height 20, the end is 20 pixels above the start.
     */
    @SuppressWarnings("unused")
    float getConnectorLineEndPointY(int index, float centerY, double value, float rotateAngle, float connectorHeight) {
        return (float) (centerY - (Math.sin(rotateAngle) * connectorHeight));
    }

}
