/*
 * Draws stacked bars. Each point becomes a BarSegment that spans the side-by-side slot around its
 * x and runs from its bottom to its top stack value, and the series reports itself as transposed.
 * Marker anchors follow the top, the bottom or the middle of each stack, chosen by
 * dataMarkerPosition. Label and connector offsets act mainly along x, because the bars are
 * transposed. Changing the spacing marks the segments for rebuilding.
 */
package com.evdevex.charts;

import android.graphics.Canvas;

import com.evdevex.charts.enums.DataMarkerLabelPosition;
import com.evdevex.charts.enums.DataMarkerPosition;

public class StackingBarSeries extends StackingSeriesBase {
    /**
     * Default 0.2; reaches the side-by-side slot calculation through getActualSpacing.
     */
    private double mSpacing = 0.2;

    DataMarkerPosition dataMarkerPosition = DataMarkerPosition.Top;

    public DataMarkerPosition getDataMarkerPosition() {
        return dataMarkerPosition;
    }

    /**
     * Redraws the marker only on a real change, and only once a marker exists.
     */
    public void setDataMarkerPosition(DataMarkerPosition value) {
        if (dataMarkerPosition != value) {
            dataMarkerPosition = value;
            if (dataMarker != null)
                dataMarker.invalidate();
        }
    }

    public double getSpacing() {
        return mSpacing;
    }

    /**
     * Clears mSegmentsCreated before updateArea, so the bars are rebuilt with the new slot width.
     */
    public void setSpacing(double value) {
        if (mSpacing != value) {
            mSpacing = value;
            mSegmentsCreated = false;
            updateArea();
        }
    }

    @Override
    double getActualSpacing() {
        return mSpacing;
    }

    @Override
    boolean isTransposed() {
        return true;
    }

    @Override
    boolean isSideBySide() {
        return true;
    }

    @Override
    public ChartDataMarker getDataMarker() {
        // Creates the marker lazily with connector rotation 0 before deferring to the base getter.
        if (dataMarker == null) {
            dataMarker = new ChartDataMarker(this);
            dataMarker.getConnectorLineStyle().setConnectorRotationAngle(0f);
        }

        return super.getDataMarker();
    }

    @Override
    protected void createSegments() {
        double[] xValues = getXValues(), yValues = getYValues();
        int dataCount = mDataCount;

        // The slot offsets are computed once per rebuild and added to each x; with x = 3, mStart =
        // -0.4 and mEnd = 0.4, the bar spans 2.6 to 3.4.
        sbsInfo = getSideBySideInfo();

        for (int i = 0; i < dataCount; ++i) {
            double x = xValues[i], topValue = topValues[i], bottomValue = bottomValues[i];
            createBarSegment(sbsInfo.mStart + x, topValue, sbsInfo.mEnd + x, bottomValue);

        }
    }

    /**
     * Segment data order is left, top, right, bottom.
     */
    private void createBarSegment(double left, double top, double right, double bottom) {
        BarSegment series = (BarSegment) createSegment();

        series.barSeries = this;
        series.setData(new double[]{left, top, right, bottom});
        mChartSegments.add(series);
    }

    @Override
    protected ChartSegment createSegment() {
        return new BarSegment();
    }

    @Override
    protected float getMarkerXPos(int dataIndex, double xVal) {
        // Works because createSegments adds one segment per point in index order, so entry
        // dataIndex is that point's bar.
        BarSegment series = (BarSegment) mChartSegments.get(dataIndex);

        return super.getMarkerXPos(dataIndex, series.center);
    }

    @Override
    protected float getMarkerYPos(int index, double yVal) {
        // Bottom anchors at the stack base and Center at its midpoint (bottom 2, top 6 gives 4);
        // Top falls through to the base class, which uses the top value.
        if (dataMarkerPosition == DataMarkerPosition.Bottom)
            return getActualYAxis().valueToPoint(bottomValues[index]);
        else if (dataMarkerPosition == DataMarkerPosition.Center)
            return getActualYAxis().valueToPoint((topValues[index] + bottomValues[index]) / 2);

        return super.getMarkerYPos(index, yVal);
    }

    @Override
    void drawInnerLabel(int dataIndex, Canvas canvas, String label, float xPos, float yPos, float width, float height, double yVal, float padding) {
        ChartDataMarkerHelper.drawBarInnerPosition(this, dataIndex, canvas, label, xPos, yPos, width, yVal, padding, getDataMarkerPosition());
    }

    @Override
    void drawOuterLabel(int dataIndex, Canvas canvas, String label, float xPos, float yPos, float width, float height, double yVal, float padding) {
        ChartDataMarkerHelper.drawBarOuterPosition(this, dataIndex, canvas, label, xPos, yPos, width, yVal, padding, getDataMarkerPosition());
    }

    @Override
    void drawAutoLabel(int dataIndex, Canvas canvas, String label, float xPos, float yPos, float width, float height, double yVal, float padding) {
        float xLabelPos;

        // When zoomed, only x is offset, by half the label width plus padding, with direction set
        // by the marker position and the sign of the value; otherwise x is clamped to the clip
        // rect first, then y.
        if (getXAxis().getZoomFactor() < 1 || getYAxis().getZoomFactor() < 1) {
            if (getDataMarkerPosition() == DataMarkerPosition.Bottom)
                xLabelPos = yVal > 0 ? xPos + width / 2 + padding : xPos - width / 2 - padding;
            else
                xLabelPos = yVal > 0 ? xPos - width / 2 - padding : xPos + width / 2 + padding;
        } else {
            //X-Position
            if (xPos - width / 2 - padding <= 0)
                xLabelPos = width / 2 + padding;
            else if (xPos + width / 2 + padding >= mArea.mSeriesClipRect.width())
                xLabelPos = xPos - width / 2 - padding;
            else if (getDataMarkerPosition() == DataMarkerPosition.Bottom)
                xLabelPos = yVal > 0 ? xPos + width / 2 + padding : xPos - width / 2 - padding;
            else
                xLabelPos = yVal > 0 ? xPos - width / 2 - padding : xPos + width / 2 + padding;

            //Y-Position
            if ((yPos - height / 2 - padding) <= 0)
                yPos = height / 2 + padding;
            else if (yPos >= mArea.mSeriesClipRect.height())
                yPos = mArea.mSeriesClipRect.height() - height / 2 - padding;
        }
        // Draws getMarkerLabelContent for the index instead of the label argument.
        drawDataMarkerLabel(dataIndex, canvas, getMarkerLabelContent(dataIndex), xLabelPos, yPos);
    }

    @Override
    float getConnectorLineEndPointX(int dataIndex, float xPos, double yValue, float connectorAngle, float connectorlineHeight) {
        float xVal;
        // The x direction flips three ways: with Bottom against other positions, with Outer
        // against Inner, and with the sign of the value.
        if (getDataMarkerPosition() == DataMarkerPosition.Bottom) {
            xVal = dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Outer ?
                    yValue > 0 ? (float) (xPos - Math.cos(connectorAngle) * connectorlineHeight) : (float) (xPos + Math.cos(connectorAngle) * connectorlineHeight)
                    : yValue > 0 ? (float) (xPos + Math.cos(connectorAngle) * connectorlineHeight) : (float) (xPos - Math.cos(connectorAngle) * connectorlineHeight);
        } else {
            xVal = dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Outer ?
                    yValue > 0 ? (float) (xPos + Math.cos(connectorAngle) * connectorlineHeight) : (float) (xPos - Math.cos(connectorAngle) * connectorlineHeight)
                    : yValue > 0 ? (float) (xPos - Math.cos(connectorAngle) * connectorlineHeight) : (float) (xPos + Math.cos(connectorAngle) * connectorlineHeight);
        }

        return xVal;
    }

    @Override
    float getConnectorLineEndPointY(int dataCount, float yPos, double yVal, float connectorAngle, float connectorlineHeight) {
        // The y end point always moves up by the sine component.
        return (float) (yPos - Math.sin(connectorAngle) * connectorlineHeight);
    }
}
