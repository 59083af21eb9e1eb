/*
 * Builds a high-low-open-close series whose points share each x slot side by side with other
 * series. createSegments reads the five value arrays and makes one HiLoOpenCloseSegment per data
 * point, giving it start, centre and end x from the side-by-side info. The open and close
 * overrides shift the data-marker labels horizontally away from or toward the ticks. Their Auto
 * mode clamps the labels inside the series clip rect.
 */
package com.evdevex.charts;

import android.graphics.Canvas;

import com.evdevex.charts.enums.DataMarkerLabelPosition;

public class HiLoOpenCloseSeries extends FinancialSeriesBase {
    private double mSpacing = 0.2d;

    public double getSpacing() {
        return mSpacing;
    }

    /**
     * Only a real change clears mSegmentsCreated and calls updateArea, so that segments are
     * rebuilt with the new slot width.
     */
    public void setSpacing(double spacing) {
        if (mSpacing != spacing) {
            mSpacing = spacing;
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
        return true;
    }

    @Override
    protected void createSegments() {
        double[] xValues = getXValues();
        double[] highValues = getHighValues();
        double[] lowValues = getLowValues();
        double[] openValues = getOpenValues();
        double[] closeValues = getCloseValues();
        // sbsInfo must be computed before the loop, because every segment's x span is an offset
        // from it.
        sbsInfo = getSideBySideInfo();
        for (int i = 0; i < mDataCount; i++) {
            double x = xValues[i];
            HiLoOpenCloseSegment segment = (HiLoOpenCloseSegment) createSegment();
            // The series and list membership are set before setData, because setData reads the
            // series colours and this segment's index in the list.
            segment.chartSeries = this;
            mChartSegments.add(segment);
            double s = x + sbsInfo.mStart;
            double e = x + sbsInfo.mEnd;
            // Example: x 3 with start -0.3 and end 0.3 gives s 2.7, e 3.3 and centre 3.0.
            double c = s + ((e - s) / 2);
            segment.setData(new double[]{s, c, e, highValues[i], lowValues[i], openValues[i], closeValues[i]});
        }
    }

    @Override
    protected ChartSegment createSegment() {
        return new HiLoOpenCloseSegment();
    }

    @Override
    void drawOpenValue(int i, Canvas canvas, String openLabel, float openX, float openY, Size labelSize) {
        // Label padding applies only when the connector line height is zero.
        float padding = 0;
        if (dataMarker.getConnectorLineStyle().connectorHeight == 0) {
            padding = dataMarker.labelStyle.getLabelPadding();
        }
        // The open tick extends left of centre. Inner moves the label right by half its width plus
        // padding, and Outer moves it left.
        if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Inner) {
            openX = openX + labelSize.mWidth / 2 + padding;
        } else if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Outer) {
            openX = openX - labelSize.mWidth / 2 - padding;
        } else if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Auto) {
            if (getXAxis().getZoomFactor() < 1 || getYAxis().getZoomFactor() < 1) {
                // Zoomed in: keep the label where it is
            } else {
                // Example: with a label width of 40, openX 10 is not above 20 and becomes 20 plus
                // padding, so the label stays inside the left edge. The vertical clamp adds no
                // padding.
                if (openX <= labelSize.mWidth / 2) {
                    openX = labelSize.mWidth / 2 + padding;
                } else if (openX >= mArea.mSeriesClipRect.width() - labelSize.mWidth / 2) {
                    openX = mArea.mSeriesClipRect.width() - labelSize.mWidth / 2 - padding;
                }

                if (openY <= labelSize.mHeight / 2) {
                    openY = labelSize.mHeight / 2;
                } else if (openY >= mArea.mSeriesClipRect.height() - labelSize.mHeight / 2) {
                    openY = mArea.mSeriesClipRect.height() - labelSize.mHeight / 2;
                }
            }

        }
        drawDataMarkerLabel(i, canvas, openLabel, openX, openY);
    }

    @Override
    void drawCloseValue(int i, Canvas canvas, String closeLabel, float closeX, float closeY, Size labelSize) {
        float padding = 0;
        if (dataMarker.getConnectorLineStyle().connectorHeight == 0) {
            padding = dataMarker.labelStyle.getLabelPadding();
        }
        // Mirrors the open label, because the close tick extends right: Inner shifts left and
        // Outer shifts right.
        if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Inner) {
            closeX = closeX - labelSize.mWidth / 2 - padding;
        } else if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Outer) {
            closeX = closeX + labelSize.mWidth / 2 + padding;
        } else if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Auto) {
            // Like the open label, the label is not clamped while either axis is zoomed in (zoom
            // factor below 1).
            if (getXAxis().getZoomFactor() < 1 || getYAxis().getZoomFactor() < 1) {

            } else {
                if (closeX <= labelSize.mWidth / 2) {
                    closeX = labelSize.mWidth / 2 + padding;
                } else if (closeX >= mArea.mSeriesClipRect.width() - labelSize.mWidth / 2) {
                    closeX = mArea.mSeriesClipRect.width() - labelSize.mWidth / 2 - padding;
                }

                if (closeY <= labelSize.mHeight / 2) {
                    closeY = labelSize.mHeight / 2;
                } else if (closeY >= mArea.mSeriesClipRect.height() - labelSize.mHeight / 2) {
                    closeY = mArea.mSeriesClipRect.height() - labelSize.mHeight / 2;
                }
            }
        }
        drawDataMarkerLabel(i, canvas, closeLabel, closeX, closeY);
    }
}
