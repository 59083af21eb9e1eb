/*
 * Draws the markers, connector lines and labels for series that hold a high and a low value at
 * each x point. drawMarkerAndLabel walks the points and skips any whose high or low is NaN. For
 * each remaining point it maps x, high and low to pixels, draws two markers and, when a connector
 * height is set, two connector segments whose end points become the label anchors. Label text
 * comes from getHighLabel/getLowLabel; drawShowLabel then places the labels. When high is not
 * above low, the two values swap roles, so the larger value is placed by the high-label rules.
 * connectorLineColor is read from the connector style on each draw.
 */
package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.evdevex.charts.enums.DataMarkerLabelPosition;
import com.evdevex.charts.enums.LabelContent;

import java.text.DecimalFormat;

/**
 * RangeSeriesBase is abstract series type that represents the series with range of data values.
 */
public abstract class RangeSeriesBase extends CartesianSeries {

    /**
     * A value of -1 is treated as "not yet captured"; the first drawMarkerAndLabel call copies the
     * connector style's stroke color into it, and later calls keep that stored value.
     */
    int connectorLineColor = -1;

    /**
     * Null when no data manager is attached; otherwise the manager's per-point high array, indexed
     * in step with getXValues().
     */
    double[] getHighValues() {
        return mChartDataManager != null ? mChartDataManager.highValues : null;
    }

    /**
     * Null when no data manager is attached; otherwise the manager's per-point low array.
     */
    double[] getLowValues() {
        return mChartDataManager != null ? mChartDataManager.lowValues : null;
    }

    @Override
    void drawMarkerAndLabel(Canvas canvas) {
        double[] xValues = getXValues();
        double[] highValues = getHighValues();
        double[] lowValues = getLowValues();

        boolean showMarker = dataMarker.showMarker;
        boolean showLabel = dataMarker.showLabel;

        float rotationAngle = dataMarker.getConnectorLineStyle().connectorRotationAngle;
        float connectorHeight = dataMarker.getConnectorLineStyle().connectorHeight;
        Paint fillPaint = dataMarker.markerFillPaint;
        Paint strokePaint = dataMarker.markerStrokePaint;

        // The style holds degrees, but the Math.cos/Math.sin calls in the connector end-point
        // methods need radians, so 90 becomes about 1.5708.
        rotationAngle = (float) Math.toRadians(rotationAngle);
        // The color chosen further down is set on this paint; the draw calls below fetch the
        // style's paint again through getPaint().
        Paint paint = dataMarker.connectorLineStyle.getPaint();

        connectorLineColor = dataMarker.connectorLineStyle.getStrokeColor();

        double xVal, highVal, lowVal;
        float xPos, highYPos, lowYPos;
        for (int i = 0; i < mDataCount; i++) {
            xVal = xValues[i];
            highVal = highValues[i];
            lowVal = lowValues[i];
            // A NaN on either side drops the whole point: no markers, connector or labels.
            if (Double.isNaN(highVal) || Double.isNaN(lowVal)) {
                continue;
            }
            // Pixel positions come from overridable hooks, which map through the actual axes by
            // default.
            xPos = getMarkerXPos(i, xVal);
            highYPos = getMarkerHighPos(i, highVal);
            lowYPos = getMarkerLowPos(i, lowVal);

            if (showMarker) {
                drawDataMarker(i, canvas, fillPaint, strokePaint, xPos, highYPos);
                drawDataMarker(i, canvas, fillPaint, strokePaint, xPos, lowYPos);
            }

            String highLabel = getHighLabel(i);
            String lowLabel = getLowLabel(i);
            // Only the label of the larger value is measured, and that size is used to place both
            // labels of the point; with high 10 and low 20, the low label is measured.
            String labelStr1 = highVal > lowVal ? highLabel : lowLabel;
            Size labelSize = dataMarker.labelStyle.measureLabel(labelStr1);

            if (connectorHeight > 0) {
                // Both paths start at the marker positions; after this block xPos, highYPos and
                // lowYPos hold the connector end points, which the label code then uses as
                // anchors.
                Path highConnectorPath = new Path();
                Path lowConnectorPath = new Path();
                highConnectorPath.moveTo(xPos, highYPos);
                lowConnectorPath.moveTo(xPos, lowYPos);

                // The x end point is shared by both connectors; with xPos 100, height 10 and angle
                // 0 it becomes 110.
                xPos = getConnectorLineEndPointX(i, xPos, highVal, rotationAngle, connectorHeight);
                // The larger value takes the high end-point rule and the smaller one the low rule,
                // so for non-Inner labels the two connectors point away from each other.
                if (highVal > lowVal) {
                    highYPos = getConnectorLineEndPointHighY(i, highYPos, highVal, rotationAngle, connectorHeight);
                    lowYPos = getConnectorLineEndPointLowY(i, lowYPos, lowVal, rotationAngle, connectorHeight);
                } else {
                    highYPos = getConnectorLineEndPointLowY(i, highYPos, highVal, rotationAngle, connectorHeight);
                    lowYPos = getConnectorLineEndPointHighY(i, lowYPos, lowVal, rotationAngle, connectorHeight);
                }

                // The end points are clamped into the series clip rect only in Auto mode with
                // neither axis zoomed, so an anchor at x = -5 becomes 0.
                if (dataMarker.labelStyle.getLabelPosition() == DataMarkerLabelPosition.Auto &&
                        getXAxis().getZoomFactor() == 1.0f && getYAxis().getZoomFactor() == 1.0f) {
                    if (xPos < 0) {
                        xPos = 0;
                    } else if (xPos > mArea.mSeriesClipRect.width()) {
                        xPos = mArea.mSeriesClipRect.width();
                    }
                    if (highYPos < 0) {
                        highYPos = 0;
                    } else if (highYPos > mArea.mSeriesClipRect.height()) {
                        highYPos = mArea.mSeriesClipRect.height();
                    }
                    if (lowYPos < 0) {
                        lowYPos = 0;
                    } else if (lowYPos > mArea.mSeriesClipRect.height()) {
                        lowYPos = mArea.mSeriesClipRect.height();
                    }
                }

                highConnectorPath.lineTo(xPos, highYPos);
                lowConnectorPath.lineTo(xPos, lowYPos);
                // The series palette applies only while the connector style's color has not been
                // explicitly changed. In both branches a selected point takes the selection color
                // when selection is enabled and a selected color is set; Integer.MAX_VALUE means
                // no color is set.
                if (dataMarker.mUseSeriesPalette && !dataMarker.connectorLineStyle.isStrokeColorChanged) {
                    if (i == getSelectedDataPointIndex() && mDataPointSelectionEnabled && mSelectedDataPointColor != Integer.MAX_VALUE) {
                        paint.setColor(getSelectedDataPointColor());
                    } else {
                        paint.setColor(getSeriesColor(i));
                    }
                } else {
                    if (i == getSelectedDataPointIndex() && mDataPointSelectionEnabled && mSelectedDataPointColor != Integer.MAX_VALUE) {
                        paint.setColor(getSelectedDataPointColor());
                    } else {
                        paint.setColor(connectorLineColor);
                    }
                }
                // The paths are built for every point, but they are stroked only when the style
                // reports it can draw.
                if (dataMarker.connectorLineStyle.canDraw()) {
                    canvas.drawPath(highConnectorPath, dataMarker.connectorLineStyle.getPaint());
                    canvas.drawPath(lowConnectorPath, dataMarker.connectorLineStyle.getPaint());
                }
            }
            // With a connector, the labels anchor at its end points; without one, they anchor at
            // the marker positions.
            if (showLabel) {
                drawShowLabel(canvas, i, xPos, highYPos, lowYPos, highVal, lowVal, highLabel, lowLabel, labelSize);
            }
        }
    }

    /**
     * Tints the label background with the selection color or the point's series color, then shifts
     * both anchors by the same style offsets. The label of the larger value always goes through
     * the high-label rules at that value's anchor. Equal values take the else branch, where both
     * anchors coincide.
     */
    private void drawShowLabel(Canvas canvas, int i, float xPos, float highYPos, float lowYPos, double highVal, double lowVal, String highLabel, String lowLabel, Size labelSize) {
        if (i == getSelectedDataPointIndex() && mDataPointSelectionEnabled && mSelectedDataPointColor != Integer.MAX_VALUE) {
            updateDataMarkerLabelBackground(getSelectedDataPointColor());
        } else {
            updateDataMarkerLabelBackground(getSeriesColor(i));
        }
        float offsetX = dataMarker.labelStyle.getOffsetX();
        float offsetY = dataMarker.labelStyle.getOffsetY();

        xPos = xPos + offsetX;
        highYPos = highYPos + offsetY;
        lowYPos = lowYPos + offsetY;

        if (highVal > lowVal) {
            drawRangeSeriesHighLabel(canvas, highLabel, i, xPos, highYPos, labelSize);
            drawRangeSeriesLowLabel(canvas, lowLabel, i, xPos, lowYPos, labelSize);
        } else {
            drawRangeSeriesHighLabel(canvas, lowLabel, i, xPos, lowYPos, labelSize);
            drawRangeSeriesLowLabel(canvas, highLabel, i, xPos, highYPos, labelSize);
        }
    }

    /**
     * Places the label of the larger value. Padding applies only when there is no connector. Inner
     * moves the label down by half its height plus padding, and Outer moves it up by the same
     * amount, since canvas y grows downward. Auto behaves like Outer when either axis is zoomed
     * below 1. Otherwise Auto keeps the label horizontally inside the clip rect and picks a
     * vertical spot.
     */
    private void drawRangeSeriesHighLabel(Canvas canvas, String highLabel, int i, float xPos, float highYPos, Size labelSize) {
        float labelPadding = 0.0f;
        if (dataMarker.getConnectorLineStyle().connectorHeight == 0.0f) {
            labelPadding = dataMarker.labelStyle.getLabelPadding();
        }
        if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Inner) {
            highYPos = highYPos + labelSize.mHeight / 2 + labelPadding;
        } else if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Outer) {
            highYPos = highYPos - labelSize.mHeight / 2 - labelPadding;
        } else if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Auto) {
            if (getXAxis().getZoomFactor() < 1.0f || getYAxis().getZoomFactor() < 1.0f) {
                highYPos = highYPos - labelSize.mHeight / 2 - labelPadding;
            } else if (xPos - labelSize.mWidth / 2 <= 0) {
                xPos = labelSize.mWidth / 2;
                // Example: label height 20, padding 0 and no connector, anchor y 15: 15 - 20 <= 0,
                // so the label moves below to y 25. With a connector it is pinned at y 10, just
                // under the top edge.
                if (highYPos - labelSize.mHeight - labelPadding <= 0) {
                    if (dataMarker.getConnectorLineStyle().getConnectorHeight() > 0) {
                        highYPos = labelSize.mHeight / 2 + labelPadding;
                    } else {
                        highYPos = highYPos + labelSize.mHeight / 2 + labelPadding;
                    }
                } else if (highYPos + labelSize.mHeight / 2 + labelPadding >= mArea.mSeriesClipRect.height()) {
                    highYPos = mArea.mSeriesClipRect.height() - labelSize.mHeight / 2 - labelPadding;
                } else {
                    highYPos = highYPos - labelSize.mHeight / 2 - labelPadding;
                }
            } else if (xPos >= mArea.mSeriesClipRect.width() - labelSize.mWidth / 2) {
                xPos = mArea.mSeriesClipRect.width() - labelSize.mWidth / 2;
                if (highYPos - labelSize.mHeight - labelPadding <= 0) {
                    if (dataMarker.getConnectorLineStyle().getConnectorHeight() > 0) {
                        highYPos = labelSize.mHeight / 2 + labelPadding;
                    } else {
                        highYPos = highYPos + labelSize.mHeight / 2 + labelPadding;
                    }
                } else if (highYPos + labelSize.mHeight / 2 + labelPadding >= mArea.mSeriesClipRect.height()) {
                    highYPos = mArea.mSeriesClipRect.height() - labelSize.mHeight / 2 - labelPadding;
                } else {
                    highYPos = highYPos - labelSize.mHeight / 2 - labelPadding;
                }
            } else if (highYPos - labelSize.mHeight - labelPadding <= 0) {
                if (dataMarker.getConnectorLineStyle().getConnectorHeight() > 0) {
                    highYPos = labelSize.mHeight / 2 + labelPadding;
                } else {
                    highYPos = highYPos + labelSize.mHeight / 2 + labelPadding;
                }
            } else if (highYPos + labelSize.mHeight / 2 + labelPadding >= mArea.mSeriesClipRect.height()) {
                highYPos = mArea.mSeriesClipRect.height() - labelSize.mHeight / 2 - labelPadding;
            } else {
                highYPos = highYPos - labelSize.mHeight / 2 - labelPadding;
            }
        }
        drawDataMarkerLabel(i, canvas, highLabel, xPos, highYPos);
    }

    /**
     * Mirrors the high-label placement for the smaller value: Inner moves the label up and Outer
     * moves it down. Auto (when neither axis is zoomed out) places the label below the anchor,
     * pins it under the top edge if it would cross 0, and near the bottom either pins it to the
     * edge (with a connector) or flips it above. Example: clip height 300, label height 20,
     * padding 0, no connector, anchor y 290: 290 + 20 >= 300, so y becomes 280.
     */
    private void drawRangeSeriesLowLabel(Canvas canvas, String lowLabel, int i, float xPos, float lowYPos, Size labelSize) {
        float labelPadding = 0.0f;
        if (dataMarker.getConnectorLineStyle().connectorHeight == 0.0f) {
            labelPadding = dataMarker.labelStyle.getLabelPadding();
        }
        if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Inner) {
            lowYPos = lowYPos - labelSize.mHeight / 2 - labelPadding;
        } else if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Outer) {
            lowYPos = lowYPos + labelSize.mHeight / 2 + labelPadding;
        } else if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Auto) {
            if (getXAxis().getZoomFactor() < 1.0f || getYAxis().getZoomFactor() < 1.0f) {
                lowYPos = lowYPos + labelSize.mHeight / 2 + labelPadding;
            } else if (xPos <= labelSize.mWidth / 2) {
                xPos = labelSize.mWidth / 2;
                if (lowYPos - labelSize.mHeight / 2 - labelPadding <= 0) {
                    lowYPos = labelSize.mHeight / 2 + labelPadding;
                } else if (lowYPos + labelSize.mHeight + labelPadding >= mArea.mSeriesClipRect.height()) {
                    if (dataMarker.getConnectorLineStyle().getConnectorHeight() > 0) {
                        lowYPos = mArea.mSeriesClipRect.height() - labelSize.mHeight / 2 - labelPadding;
                    } else {
                        lowYPos = lowYPos - labelSize.mHeight / 2 - labelPadding;
                    }
                } else {
                    lowYPos = lowYPos + labelSize.mHeight / 2 + labelPadding;
                }
            } else if (xPos >= mArea.mSeriesClipRect.width() - labelSize.mWidth / 2) {
                xPos = mArea.mSeriesClipRect.width() - labelSize.mWidth / 2;
                if (lowYPos - labelSize.mHeight / 2 - labelPadding <= 0) {
                    lowYPos = labelSize.mHeight / 2 + labelPadding;
                } else if (lowYPos + labelSize.mHeight + labelPadding >= mArea.mSeriesClipRect.height()) {
                    if (dataMarker.getConnectorLineStyle().getConnectorHeight() > 0) {
                        lowYPos = mArea.mSeriesClipRect.height() - labelSize.mHeight / 2 - labelPadding;
                    } else {
                        lowYPos = lowYPos - labelSize.mHeight / 2 - labelPadding;
                    }
                } else {
                    lowYPos = lowYPos + labelSize.mHeight / 2 + labelPadding;
                }
            } else if (lowYPos - labelSize.mHeight / 2 - labelPadding <= 0) {
                lowYPos = labelSize.mHeight / 2 + labelPadding;
            } else if (lowYPos + labelSize.mHeight + labelPadding >= mArea.mSeriesClipRect.height()) {
                if (dataMarker.getConnectorLineStyle().getConnectorHeight() > 0) {
                    lowYPos = mArea.mSeriesClipRect.height() - labelSize.mHeight / 2 - labelPadding;
                } else {
                    lowYPos = lowYPos - labelSize.mHeight / 2 - labelPadding;
                }
            } else {
                lowYPos = lowYPos + labelSize.mHeight / 2 + labelPadding;
            }
        }
        drawDataMarkerLabel(i, canvas, lowLabel, xPos, lowYPos);
    }

    /**
     * Returns null without a data manager. Content types other than YValue and Percentage leave
     * the text empty. Percentage divides by the total of all high values, so 25 out of 200 gives
     * "12.5". A label format parses the text back into a double and reformats it with
     * DecimalFormat, so "#.#" turns 12.345 into "12.3". A registered listener receives the index
     * and text, and whatever it leaves in mLabel is returned.
     */
    private String getHighLabel(int index) {
        String labelStr = null;
        if (mChartDataManager != null) {
            labelStr = "";
            if (dataMarker.labelContent == LabelContent.YValue) {
                labelStr = String.valueOf(mChartDataManager.highValues[index]);
            } else if (dataMarker.labelContent == LabelContent.Percentage) {
                labelStr = String.valueOf(mChartDataManager.highValues[index] / mChartDataManager.getTotalHigh().doubleValue() * 100);
            }

            if (dataMarker.labelStyle.labelFormat != null) {
                DecimalFormat formatter = new DecimalFormat(dataMarker.labelStyle.labelFormat);
                labelStr = formatter.format(Double.parseDouble(labelStr));
            }

            if (onDataMarkerLabelCreatedListener != null) {
                DataMarkerLabel label = new DataMarkerLabel(index, labelStr);
                onDataMarkerLabelCreatedListener.onLabelCreated(label);
                labelStr = label.mLabel;
            }
        }
        return labelStr;
    }

    /**
     * Same steps as getHighLabel, but reads the low array and divides by the total of the low
     * values for percentages.
     */
    private String getLowLabel(int index) {
        String labelStr = null;
        if (mChartDataManager != null) {
            labelStr = "";
            if (dataMarker.labelContent == LabelContent.YValue) {
                labelStr = String.valueOf(mChartDataManager.lowValues[index]);
            } else if (dataMarker.labelContent == LabelContent.Percentage) {
                labelStr = String.valueOf(mChartDataManager.lowValues[index] / mChartDataManager.getTotalLow().doubleValue() * 100);
            }

            if (dataMarker.labelStyle.labelFormat != null) {
                DecimalFormat formatter = new DecimalFormat(dataMarker.labelStyle.labelFormat);
                labelStr = formatter.format(Double.parseDouble(labelStr));
            }

            if (onDataMarkerLabelCreatedListener != null) {
                DataMarkerLabel label = new DataMarkerLabel(index, labelStr);
                onDataMarkerLabelCreatedListener.onLabelCreated(label);
                labelStr = label.mLabel;
            }
        }
        return labelStr;
    }

    /**
     * Maps through the actual x axis; the index is unused here, but the method is protected so a
     * subclass can shift points individually.
     */
    protected float getMarkerXPos(int index, double x) {
        float xPos = getActualXAxis().valueToPoint(x);
        return xPos;
    }

    /**
     * Maps the high value through the actual y axis.
     */
    protected float getMarkerHighPos(int index, double y) {
        float yPos = getActualYAxis().valueToPoint(y);
        return yPos;
    }

    /**
     * Maps the low value through the actual y axis, the same way as the high value in this base
     * version.
     */
    protected float getMarkerLowPos(int index, double y) {
        float yPos = getActualYAxis().valueToPoint(y);
        return yPos;
    }

    /**
     * Moves by height·cos(angle): angle 0 goes straight right by the full height, and π/2 leaves x
     * unchanged.
     */
    float getConnectorLineEndPointX(int index, float xPos, double y, float rotationAngle, float connectorHeight) {
        return (float) (xPos + connectorHeight * Math.cos(rotationAngle));
    }

    /**
     * Inner moves toward larger y (down the screen); any other position subtracts. With yPos 100,
     * height 10 and 90° Outer, the end point is at 90.
     */
    float getConnectorLineEndPointHighY(int index, float yPos, double y, float rotationAngle, float connectorHeight) {
        if (dataMarker.getLabelStyle().getLabelPosition() == DataMarkerLabelPosition.Inner) {
            return (float) (yPos + connectorHeight * Math.sin(rotationAngle));
        } else {
            return (float) (yPos - connectorHeight * Math.sin(rotationAngle));
        }
    }

    /**
     * The opposite sign to the high end point, so that for Outer the low connector runs downward:
     * 100 becomes 110 at 90°.
     */
    float getConnectorLineEndPointLowY(int index, float yPos, double y, float rotationAngle, float connectorHeight) {
        if (dataMarker.getLabelStyle().getLabelPosition() == DataMarkerLabelPosition.Inner) {
            return (float) (yPos - connectorHeight * Math.sin(rotationAngle));
        } else {
            return (float) (yPos + connectorHeight * Math.sin(rotationAngle));
        }
    }

    /**
     * Tells the shared series code that this series carries high/low pairs.
     */
    @Override
    boolean isRangeSeries() {
        return true;
    }
}
