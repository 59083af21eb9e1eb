/*
 * Supplies the shared behaviour of series whose points carry high, low, open and close values:
 * bull and bear fill colours, access to the four value arrays, per-segment colour choice, and
 * drawing of data markers, connector lines and labels. drawMarkerAndLabel walks the segments and
 * handles each of the four values in the same way. It builds the label text, measures it, lets
 * drawMarkerAndOffsetLabels draw the marker and connector and move the anchor, then places the
 * text through a per-value draw method. Open and close placement is left to the overridable
 * drawOpenValue and drawCloseValue hooks. The colour setters push changes to every segment through
 * updateColors and then redraw.
 */
package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.evdevex.charts.enums.DataMarkerLabelPosition;
import com.evdevex.charts.enums.LabelContent;

import java.text.DecimalFormat;

public abstract class FinancialSeriesBase extends CartesianSeries {

    /**
     * Default ARGB colours; getSeriesColor gives a segment the bull colour when open < close and
     * the bear colour otherwise, so an equal open and close counts as bear.
     */
    int bullFillColor = 0xFF90A74F, bearFillColor = 0xFFC15146;

    /**
     * Colour for connectors of points that take no segment colour; drawMarkerAndLabel reloads it
     * from the connector style before every pass.
     */
    int connectorLineColor = 0xFFFFFFFF;

    /**
     * Assigning the current value is a no-op; a real change recolours the segments and redraws
     * through updateColors.
     */
    public void setBearFillColor(int value) {
        if(bearFillColor != value) {
            bearFillColor = value;
            updateColors();
        }
    }

    public void setBullFillColor(int value) {
        if(bullFillColor != value) {
            bullFillColor = value;
            updateColors();
        }
    }

    public int getBearFillColor() {
        return bearFillColor;
    }

    public int getBullFillColor() {
        return bullFillColor;
    }

    /**
     * Returns null while no data manager is attached, and otherwise the manager's high array; the
     * three getters below follow the same rule.
     */
    double[] getHighValues() {
        return mChartDataManager != null ? mChartDataManager.highValues : null;
    }

    double[] getLowValues() {
        return mChartDataManager != null ? mChartDataManager.lowValues : null;
    }

    double[] getOpenValues() {
        return mChartDataManager != null ? mChartDataManager.openValues : null;
    }

    double[] getCloseValues() {
        return mChartDataManager != null ? mChartDataManager.closeValues : null;
    }
    /**
     * Draws a straight connector of length connectorHeight from (x, y) at the style's angle and
     * returns its far end, which becomes the label anchor. Because sin is subtracted from y on a
     * downward-growing canvas, angles turn counter-clockwise from +x: height 20 at 90 degrees ends
     * at (x, y - 20), straight up.
     */
    final PointF updateConnectorLine(int index, Canvas canvas, float x, float y) {
        float radius = dataMarker.getConnectorLineStyle().connectorHeight;
        float angle = (float) Math.toRadians(dataMarker.getConnectorLineStyle().connectorRotationAngle);
        Paint connectorPaint = dataMarker.connectorLineStyle.getPaint();
        Path path = new Path();
        path.reset();
        path.moveTo(x, y);
        float startX = (float)(x + (radius * Math.cos(angle)));
        float startY = (float)(y - (radius * Math.sin(angle)));

        // Only under Auto placement with both axes at zoom 1 is the end clamped into the clip
        // rect, e.g. startX -5 becomes 0; when zoomed, the end may fall outside.
        if (this.dataMarker.labelStyle.getLabelPosition() == DataMarkerLabelPosition.Auto &&
                getXAxis().getZoomFactor() == 1.0f && getYAxis().getZoomFactor() == 1.0f) {

            if (startX < 0)
                startX = 0;
            else if(startX > mArea.mSeriesClipRect.width())
                startX = mArea.mSeriesClipRect.width();

            if (startY < 0)
                startY = 0;
            else if(startY > mArea.mSeriesClipRect.height())
                startY = mArea.mSeriesClipRect.height();
        }

        path.lineTo(startX, startY);

        //Fill connector line color
        if (dataMarker.mUseSeriesPalette && !dataMarker.connectorLineStyle.isStrokeColorChanged) {
            connectorPaint.setColor(mChartSegments.get(index).getColor());
        } else {
            // Draw a default style
            if (index == getSelectedDataPointIndex() && mDataPointSelectionEnabled) {
                if (mSelectedDataPointColor != Integer.MAX_VALUE) {
                    connectorPaint.setColor(mChartSegments.get(index).getColor());
                } else {
                    connectorPaint.setColor(connectorLineColor);
                }
            } else {
                connectorPaint.setColor(connectorLineColor);
            }
        }

        // The end point is returned even when the style says the line is not drawn, so labels
        // still move by the connector length.
        if (dataMarker.connectorLineStyle.canDraw())
            canvas.drawPath(path, connectorPaint);

        return new PointF(startX, startY);
    }


    @Override
    void drawMarkerAndLabel(Canvas canvas) {
        connectorLineColor = dataMarker.connectorLineStyle.getStrokeColor();

        PointF offset = new PointF();
        // A segment with NaN in any of its four values gets no marker, connector or label at all.
        for (int index = 0; index < mDataCount; index++) {
            HiLoOpenCloseSegment segment = (HiLoOpenCloseSegment) mChartSegments.get(index);
            if (!Double.isNaN(segment.high) && !Double.isNaN(segment.low)
                    && !Double.isNaN(segment.open) && !Double.isNaN(segment.close)) {

                /**
                 * High Label Drawing
                 */
                String highLabel = getHighLabel(index);
                // Measured before placement because the draw methods need the label size to pad
                // and clamp the text.
                Size labelSize = dataMarker.labelStyle.measureLabel(highLabel);

                offset.x = segment.centerPointX;
                offset.y = segment.highPointY;

                // Overwrites offset in place with the final label anchor, which the draw call
                // below reads.
                drawMarkerAndOffsetLabels(index, canvas, offset);

                //Update DataMarkerLabel Background Color based on SeriesPalette
                updateDataMarkerLabelBackground(mChartSegments.get(index).getColor());

                drawHighValue(index, canvas, getHighLabel(index), offset.x, offset.y, labelSize);

                /**
                 * Low Label Drawing
                 */
                String lowLabel = getLowLabel(index);
                labelSize = dataMarker.labelStyle.measureLabel(lowLabel);

                offset.x = segment.centerPointX;
                offset.y = segment.lowPointY;

                drawMarkerAndOffsetLabels(index, canvas, offset);

                //Update DataMarkerLabel Background Color based on SeriesPalette
                updateDataMarkerLabelBackground(mChartSegments.get(index).getColor());

                drawLowValue(index, canvas, getLowLabel(index), offset.x, offset.y, labelSize);

                /**
                 * Open Label Drawing
                 */
                String openLabel = getOpenLabel(index);
                labelSize = dataMarker.labelStyle.measureLabel(openLabel);

                // Candles anchor open and close at the body centre; other subclasses use their own
                // open and close X positions.
                offset.x = (this instanceof  CandleSeries) ? segment.centerPointX :  segment.openPointX;
                offset.y = segment.openPointY;

                drawMarkerAndOffsetLabels(index, canvas, offset);

                //Update DataMarkerLabel Background Color based on SeriesPalette
                updateDataMarkerLabelBackground(mChartSegments.get(index).getColor());

                drawOpenValue(index, canvas, getOpenLabel(index), offset.x, offset.y, labelSize);

                /**
                 * Close Label Drawing
                 */
                String closeLabel = getCloseLabel(index);
                labelSize = dataMarker.labelStyle.measureLabel(closeLabel);

                offset.x = (this instanceof  CandleSeries) ? segment.centerPointX :  segment.closePointX;
                offset.y = segment.closePointY;

                drawMarkerAndOffsetLabels(index, canvas, offset);

                //Update DataMarkerLabel Background Color based on SeriesPalette
                updateDataMarkerLabelBackground(mChartSegments.get(index).getColor());

                drawCloseValue(index, canvas, getCloseLabel(index), offset.x, offset.y, labelSize);
            }
        }
    }

    /**
     * Draws the marker at the point when enabled, then moves the anchor to the connector end if a
     * connector has positive height, then adds the label style's X and Y offsets, so offsets apply
     * relative to the connector end.
     */
    private final void drawMarkerAndOffsetLabels(int index, Canvas canvas, PointF offset) {
        float x = offset.x;
        float y = offset.y;

        if (dataMarker.showMarker)
            drawDataMarker(index, canvas, dataMarker.markerFillPaint, dataMarker.markerStrokePaint, x, y);

        if (dataMarker.getConnectorLineStyle().connectorHeight > 0) {
            PointF labelPoint =  updateConnectorLine(index, canvas, x, y);
            x = labelPoint.x;
            y = labelPoint.y;
        }

        x = x + dataMarker.labelStyle.getOffsetX();
        y = y + dataMarker.labelStyle.getOffsetY();

        offset.x = x;
        offset.y = y;
    }

    /**
     * Inner puts the high label below the point (y grows downward) and Outer puts it above, by
     * half the label height plus padding. Padding applies only without a connector: height 10 and
     * padding 4 under Outer give y -= 9.
     */
    private final void drawHighValue(int index, Canvas canvas, String label, float x, float y, Size labelSize) {
        float padding = 0;
        if (dataMarker.getConnectorLineStyle().connectorHeight == 0) {
            padding = dataMarker.labelStyle.getLabelPadding();
        }
        if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Inner)
            y += labelSize.mHeight / 2 + padding;
        else if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Outer)
            y -= (labelSize.mHeight / 2 + padding);
        else if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Auto) {

            // Auto makes no change while either axis is zoomed below 1; otherwise it clamps the
            // label centre so the text fits in the clip rect, e.g. width 300 and label width 40
            // move x = 290 to 280.
            if (getXAxis().getZoomFactor() < 1 || getYAxis().getZoomFactor() < 1) {
            } else {
                if (x - labelSize.mWidth / 2 <= 0) {
                    x = labelSize.mWidth / 2;
                } else if (x >= mArea.mSeriesClipRect.width() - (labelSize.mWidth / 2))
                    x = mArea.mSeriesClipRect.width() - (labelSize.mWidth / 2);

                if (y <= labelSize.mHeight / 2) {
                    y = (labelSize.mHeight / 2 + padding);
                } else if (y >= mArea.mSeriesClipRect.height() - (labelSize.mHeight / 2))
                    y = mArea.mSeriesClipRect.height() - (labelSize.mHeight / 2 + padding);
            }
        }
        drawDataMarkerLabel(index, canvas, label, x, y);
    }

    /**
     * Mirrors drawHighValue: Inner moves the low label above the point and Outer moves it below,
     * with the same Auto clamping.
     */
    private final void drawLowValue(int index, Canvas canvas, String label, float x, float y, Size labelSize) {
        float padding = 0;
        if (dataMarker.getConnectorLineStyle().connectorHeight == 0)
            padding = dataMarker.labelStyle.getLabelPadding();

        if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Inner) {
            y -= labelSize.mHeight / 2 + padding;
        } else if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Outer)
            y += (labelSize.mHeight / 2 + padding);
        else if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Auto) {

            if (getXAxis().getZoomFactor() < 1 || getYAxis().getZoomFactor() < 1) {
            } else {
                if (x <= labelSize.mWidth / 2) {
                    x = labelSize.mWidth / 2;
                } else if (x >= mArea.mSeriesClipRect.width() - (labelSize.mWidth / 2))
                    x = mArea.mSeriesClipRect.width() - (labelSize.mWidth / 2);

                if (y <= labelSize.mHeight / 2) {
                    y = (labelSize.mHeight / 2 + padding);
                } else if (y >= mArea.mSeriesClipRect.height() - (labelSize.mHeight / 2 + padding))
                    y = mArea.mSeriesClipRect.height() - (labelSize.mHeight / 2 + padding);
            }
        }
        drawDataMarkerLabel(index, canvas, label, x, y);
    }

    /**
     * Empty here, so open and close labels are drawn only when a subclass overrides these hooks.
     */
    void drawOpenValue(int index, Canvas canvas, String label, float x, float y, Size labelSize) {
    }

    void drawCloseValue(int index, Canvas canvas, String label, float x, float y, Size labelSize) {
    }

    /**
     * Returns null without a data manager. YValue gives the raw high value as text, and Percentage
     * gives value / total high * 100, so 25 of a total of 200 gives "12.5"; other content leaves
     * the text empty. A set labelFormat re-parses and formats the text, and a listener may then
     * replace it.
     */
    private final String getHighLabel(int index) {
        if (mChartDataManager == null) return null;

        String label = "";
        if (dataMarker.labelContent == LabelContent.YValue) {
            label = String.valueOf(mChartDataManager.highValues[index]);
        } else if (dataMarker.labelContent == LabelContent.Percentage) {
            label = String.valueOf(mChartDataManager.highValues[index] / mChartDataManager.getTotalHigh() * 100);
        }


        if (dataMarker.labelStyle.labelFormat != null) {
            DecimalFormat formatter = new DecimalFormat(dataMarker.labelStyle.labelFormat);
            label = formatter.format(Double.parseDouble(label));
        }
        if (onDataMarkerLabelCreatedListener != null) {
            DataMarkerLabel dataMarkerLabel = new DataMarkerLabel(index, label);
            onDataMarkerLabelCreatedListener.onLabelCreated(dataMarkerLabel);
            label = dataMarkerLabel.mLabel;
        }
        return label;
    }

    /**
     * Same steps as getHighLabel, applied to the low values and their total.
     */
    private final String getLowLabel(int index) {

        if (mChartDataManager == null) return null;

        String label = "";
        if (dataMarker.labelContent == LabelContent.YValue) {
            label = String.valueOf(mChartDataManager.lowValues[index]);
        } else if (dataMarker.labelContent == LabelContent.Percentage) {
            label = String.valueOf(mChartDataManager.lowValues[index] / mChartDataManager.getTotalLow()  * 100);
        }

        if (dataMarker.labelStyle.labelFormat != null) {
            DecimalFormat formatter = new DecimalFormat(dataMarker.labelStyle.labelFormat);
            label = formatter.format(Double.parseDouble(label));
        }
        if (onDataMarkerLabelCreatedListener != null) {
            DataMarkerLabel dataMarkerLabel = new DataMarkerLabel(index, label);
            onDataMarkerLabelCreatedListener.onLabelCreated(dataMarkerLabel);
            label = dataMarkerLabel.mLabel;
        }
        return label;
    }

    /**
     * Same steps as getHighLabel, applied to the open values and their total.
     */
    private final String getOpenLabel(int index) {

        if (mChartDataManager == null) return null;

        String label = "";
        if (dataMarker.labelContent == LabelContent.YValue) {
            label = String.valueOf(mChartDataManager.openValues[index]);
        } else if (dataMarker.labelContent == LabelContent.Percentage) {
            label = String.valueOf(mChartDataManager.openValues[index] / mChartDataManager.getTotalOpen()  * 100);
        }

        if (dataMarker.labelStyle.labelFormat != null) {
            DecimalFormat formatter = new DecimalFormat(dataMarker.labelStyle.labelFormat);
            label = formatter.format(Double.parseDouble(label));
        }
        if (onDataMarkerLabelCreatedListener != null) {
            DataMarkerLabel dataMarkerLabel = new DataMarkerLabel(index, label);
            onDataMarkerLabelCreatedListener.onLabelCreated(dataMarkerLabel);
            label = dataMarkerLabel.mLabel;
        }
        return label;
    }

    /**
     * Same steps as getHighLabel, applied to the close values and their total.
     */
    private final String getCloseLabel(int index) {
        if (mChartDataManager == null)
            return null;

        String label = "";
        if (dataMarker.labelContent == LabelContent.YValue) {
            label = String.valueOf(mChartDataManager.closeValues[index]);
        } else if (dataMarker.labelContent == LabelContent.Percentage) {
            label = String.valueOf(mChartDataManager.closeValues[index] / mChartDataManager.getTotalClose() * 100);
        }

        if (dataMarker.labelStyle.labelFormat != null) {
            DecimalFormat formatter = new DecimalFormat(dataMarker.labelStyle.labelFormat);
            label = formatter.format(Double.parseDouble(label));
        }
        if (onDataMarkerLabelCreatedListener != null) {
            DataMarkerLabel dataMarkerLabel = new DataMarkerLabel(index, label);
            onDataMarkerLabelCreatedListener.onLabelCreated(dataMarkerLabel);
            label = dataMarkerLabel.mLabel;
        }
        return label;
    }

    /**
     * Lets each HiLoOpenCloseSegment refresh its fills from the new bull and bear colours, then
     * invalidates the series and data-marker views so the change is drawn.
     */
    private final void updateColors() {
        HiLoOpenCloseSegment segment;
        for (ChartSegment chartSegment : mChartSegments) {
            if (chartSegment instanceof HiLoOpenCloseSegment) {
                segment = (HiLoOpenCloseSegment) chartSegment;
                segment.updateBullFillBearFill();
            }
        }

        if (mSeriesRenderer != null)
            mSeriesRenderer.getView().invalidate();
        if (mDataMarkerRenderer != null) {
            mDataMarkerRenderer.getView().invalidate();
        }
    }

    @Override
    boolean isRangeSeries() {
        // Reports the series as a range series, since each point spans a low-to-high range rather
        // than a single value.
        return true;
    }


    /**
     * An explicit series colour (mColor not Integer.MAX_VALUE) wins and also becomes the stroke,
     * except on candles. Otherwise open 10 with close 12 gives the bull colour, and open 12 with
     * close 10 gives bear. Indexes outside the segment list fall back to the superclass.
     */
    @Override
    int getSeriesColor(int index) {

        if (getChartSegments().size() > index && index >= 0) {
            HiLoOpenCloseSegment segment = (HiLoOpenCloseSegment) getChartSegments().get(index);
            int color;
            if (mColor != Integer.MAX_VALUE) {
                color = mColor;
                if(!(this instanceof CandleSeries))
                segment.mStrokeColor = mColor;
            } else if (segment.open < segment.close) {
                segment.setColor(bullFillColor);
                color = bullFillColor;
                segment.mStrokeColor = color;
            } else {
                segment.setColor(bearFillColor);
                color = bearFillColor;
                segment.mStrokeColor = color;
            }
            return color;
        } else
            return super.getSeriesColor(index);
    }
}
