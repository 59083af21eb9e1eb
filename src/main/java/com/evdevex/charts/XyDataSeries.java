/*
 * Base for Cartesian series that draws each point's data marker, connector line and label, mapping
 * values to pixels through the actual x and y axes. drawMarkerAndLabel visits points in index
 * order, skips NaN y values and swaps the mapped coordinates when transposed. When the connector
 * height is positive it draws a connector from the marker to an end point set by angle and height.
 * It hands the result to drawXYSeriesLabel, which picks the label background color and dispatches
 * on the label position to hooks this class leaves empty.
 */
package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.evdevex.charts.enums.DataMarkerLabelPosition;

public abstract class XyDataSeries extends CartesianSeries {

    /**
     * Refreshed from the connector line style's stroke color at the start of each
     * drawMarkerAndLabel call.
     */
    int connectorLineColor = Color.WHITE;

    /**
     * Returns null when no data manager is attached; drawMarkerAndLabel indexes the result, so it
     * needs a manager whenever mDataCount is above 0.
     */
    double[] getYValues() {
        return mChartDataManager != null ? mChartDataManager.yValues : null;
    }

    /**
     * Points run from index 0 upward, so a later point's marker and label draw over those of
     * earlier points.
     */
    @Override
    void drawMarkerAndLabel(Canvas canvas) {

        final double[] xValues = getXValues();
        final double[] yValues = getYValues();

        boolean showMarker = this.dataMarker.showMarker;
        boolean showLabel = this.dataMarker.showLabel;
        float rotationAngle = this.dataMarker.getConnectorLineStyle().connectorRotationAngle;
        float connectorHeight = this.dataMarker.getConnectorLineStyle().connectorHeight;

        Paint fillPaint = this.dataMarker.markerFillPaint;
        Paint strokePaint = this.dataMarker.markerStrokePaint;

        rotationAngle = (float) Math.toRadians(rotationAngle);
        Paint connectorlinePaint = this.dataMarker.connectorLineStyle.getPaint();
        // Read on every call, so a change to the style's stroke color takes effect on the next
        // draw.
        this.connectorLineColor = this.dataMarker.connectorLineStyle.getStrokeColor();

        for (int i = 0; i < mDataCount; i++) {
            double x = xValues[i];
            double y = yValues[i];

            if (!Double.isNaN(y)) {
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
                Size size = dataMarker.labelStyle.measureLabel(strLabel);
                // Without a connector, the label stays at the marker position.
                if (connectorHeight > 0) {
                    Path path = new Path();

                    centerX = getConnectorLineStartPointX(i, centerX, rotationAngle, size);
                    centerY = getConnectorLineStartPointY(i, centerY, rotationAngle, size);

                    path.moveTo(centerX, centerY);

                    // The label is drawn at the end of the connector line.
                    centerX = getConnectorLineEndPointX(i, centerX, y, rotationAngle, connectorHeight);
                    centerY = getConnectorLineEndPointY(i, centerY, y, rotationAngle, connectorHeight);

                    // Clamping into the clip rect happens only for Auto labels and only while both
                    // axes have a zoom factor of exactly 1; when zoomed, ends may lie outside.
                    // Example: with a height of 200, an end y of 215 becomes 200.
                    if (this.dataMarker.labelStyle.getLabelPosition() == DataMarkerLabelPosition.Auto && this.getXAxis().getZoomFactor() == 1.0f && this.getYAxis().getZoomFactor() == 1.0f) {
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
                    // The per-point series color applies only with the series palette on and an
                    // unchanged connector stroke color; otherwise connectorLineColor is used. A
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
                            connectorlinePaint.setColor(this.connectorLineColor);
                        }
                    }
                    // The color is set before this check, so it changes even when the line is not
                    // drawn.
                    if (this.dataMarker.connectorLineStyle.canDraw()) {
                        canvas.drawPath(path, this.dataMarker.connectorLineStyle.getPaint());
                    }
                }

                if (showLabel) {
                    drawXYSeriesLabel(canvas, y, i, centerX, centerY, size);
                }
            }
        }
    }

    /**
     * The background uses the selection color for a selected point, or else the series color for
     * that index. Padding is used only without a connector line, and the style offsets are added
     * in every case. The label text is fetched again through getMarkerLabelContent rather than
     * reusing the measured string.
     */
    private void drawXYSeriesLabel(Canvas canvas, double y, int i, float centerX, float centerY, Size size) {
        if (i == getSelectedDataPointIndex() && mDataPointSelectionEnabled && mSelectedDataPointColor != Integer.MAX_VALUE) {
            updateDataMarkerLabelBackground(getSelectedDataPointColor());
        } else {
            updateDataMarkerLabelBackground(getSeriesColor(i));
        }
        float padding = 0;
        if (dataMarker.getConnectorLineStyle().connectorHeight == 0.0) {
            padding = dataMarker.labelStyle.getLabelPadding();
        }
        float markerXPos = dataMarker.labelStyle.getOffsetX();
        float markerYPos = dataMarker.labelStyle.getOffsetY();
        switch (dataMarker.labelStyle.labelPosition) {

            // Auto, Inner and Outer go to hooks that draw nothing in this class; only Center draws
            // here.
            case Auto:
                drawAutoLabel(i, canvas, getMarkerLabelContent(i), centerX + markerXPos, centerY + markerYPos, size.getWidth(), size.getHeight(), y, padding);
                break;

            case Inner:
                drawInnerLabel(i, canvas, getMarkerLabelContent(i), centerX + markerXPos, centerY + markerYPos, size.getWidth(), size.getHeight(), y, padding);
                break;

            case Center:
                drawDataMarkerLabel(i, canvas, getMarkerLabelContent(i), centerX + markerXPos, centerY + markerYPos);
                break;

            case Outer:
                drawOuterLabel(i, canvas, getMarkerLabelContent(i), centerX + markerXPos, centerY + markerYPos, size.getWidth(), size.getHeight(), y, padding);
                break;

        }
    }

    @SuppressWarnings("unused")
    void drawAutoLabel(int index, Canvas canvas, String label, float centerX, float centerY, float width, float height, double value, float padding) {
    }

    @SuppressWarnings("unused")
    void drawOuterLabel(int index, Canvas canvas, String label, float centerX, float centerY, float width, float height, double value, float padding) {
    }

    @SuppressWarnings("unused")
    void drawInnerLabel(int index, Canvas canvas, String label, float centerX, float centerY, float width, float height, double value, float padding) {
    }

    /**
     * Connectors start at the marker by default; the angle and size are unused here.
     */
    @SuppressWarnings("unused")
    float getConnectorLineStartPointX(int index, float centerX, float rotateAngle, Size size) {
        return centerX;
    }

    @SuppressWarnings("unused")
    float getConnectorLineStartPointY(int index, float centerY, float rotateAngle, Size size) {
        return centerY;
    }

    /**
     * Offsets along the angle in radians: at angle 0 the end is connectorHeight to the right of
     * the start.
     */
    @SuppressWarnings("unused")
    float getConnectorLineEndPointX(int index, float centerX, double value, float rotateAngle, float connectorHeight) {
        return (float) (((centerX + (Math.cos(rotateAngle) * connectorHeight))));
    }

    /**
     * Subtracting the sine moves the end up on screen, where y grows downward: 90 degrees with
     * height 20 puts the end 20 pixels higher.
     */
    @SuppressWarnings("unused")
    float getConnectorLineEndPointY(int index, float centerY, double value, float rotateAngle, float connectorHeight) {
        return (float) (((centerY - (Math.sin(rotateAngle) * connectorHeight))));
    }

    /**
     * Gets the <b>x</b> position of a point on the chart. 
     * This method can be used to position a color or text on a marker corresponding to a data point.
     * @param index Index of the required data point.
     * @param x Value of the data point.
     * @return     A float value representing the <b>x</b> position of the data marker for the specified data point.
     */
    protected float getMarkerXPos(int index, double x) {
        // getActualXAxis is used for x even when transposed; drawMarkerAndLabel swaps the returned
        // coordinates itself.
        return this.getActualXAxis().valueToPoint(x);
    }

    /**
     * Gets the <b>y</b> position of a point on the chart. 
     * This method can be used to position a color or text on a marker corresponding to a data point.
     * @param index Index of the required data point.
     * @param y Value of the data point.
     * @return     A float value representing the <b>y</b> position of the data marker for the specified data point.
     */   
    protected float getMarkerYPos(int index, double y) {
        return this.getActualYAxis().valueToPoint(y);
    }

}
