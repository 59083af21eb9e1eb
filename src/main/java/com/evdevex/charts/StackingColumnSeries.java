/*
 * Draws stacked columns. Each point becomes a ColumnSegment that spans the side-by-side slot
 * around its x and runs from its bottom to its top stack value. Marker anchors follow the top, the
 * bottom or the middle of each stack, chosen by dataMarkerPosition. Automatic labels are offset
 * vertically and clamped to the clip rect. Connector ends flip with the marker position, the label
 * position and the sign of the value. Changing the spacing marks the segments for rebuilding.
 */
package com.evdevex.charts;

import android.graphics.Canvas;

import com.evdevex.charts.enums.DataMarkerLabelPosition;
import com.evdevex.charts.enums.DataMarkerPosition;

public class StackingColumnSeries extends StackingSeriesBase {
    /**
     * Default 0.2; reaches the side-by-side slot calculation through getActualSpacing.
     */
    private double mSpacing = 0.2;

    DataMarkerPosition dataMarkerPosition = DataMarkerPosition.Top;

    public DataMarkerPosition getDataMarkerPosition() {
        return dataMarkerPosition;
    }

    /**
     * The marker is invalidated only on a real change, and only if it already exists.
     */
    public void setDataMarkerPosition(DataMarkerPosition position) {
        if (this.dataMarkerPosition != position) {
            this.dataMarkerPosition = position;
            if (this.dataMarker != null)
                this.dataMarker.invalidate();
        }
    }

    public double getSpacing() {
        return mSpacing;
    }

    /**
     * Marks the segments stale, then updateArea rebuilds them with the new slot width.
     */
    public void setSpacing(double value) {
        if (mSpacing != value) {
            mSegmentsCreated = false;
            mSpacing = value;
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
        int dataCount = mDataCount;
        // Each column spans x plus mStart to x plus mEnd, vertically from the bottom to the top
        // stack value.
        sbsInfo = getSideBySideInfo();

        for (int i = 0; i < dataCount; ++i) {
            double x = xValues[i], topValue = topValues[i], bottomValue = bottomValues[i];
            createColumnSegment(sbsInfo.mStart + x, topValue, sbsInfo.mEnd + x, bottomValue);

        }
    }

    /**
     * Segment data order is left, top, right, bottom.
     */
    private void createColumnSegment(double left, double top, double right, double bottom) {
        ColumnSegment series = (ColumnSegment) createSegment();

        series.columnSeries = this;
        series.setData(new double[]{left, top, right, bottom});
        mChartSegments.add(series);
    }

    @Override
    protected ChartSegment createSegment() {
        return new ColumnSegment();
    }

    @Override
    protected float getMarkerYPos(int dataIndex, double yVal) {
        // Bottom uses the stack base and Center its midpoint (bottom 1, top 5 gives 3); Top defers
        // to the base class's top value.
        if (dataMarkerPosition == DataMarkerPosition.Bottom)
            return getActualYAxis().valueToPoint(bottomValues[dataIndex]);
        else if (dataMarkerPosition == DataMarkerPosition.Center)
            return getActualYAxis().valueToPoint((topValues[dataIndex] + bottomValues[dataIndex]) / 2);

        return super.getMarkerYPos(dataIndex, yVal);
    }

    @Override
    protected float getMarkerXPos(int dataIndex, double xVal) {
        // Entry dataIndex is the point's column, because createSegments adds one per point in
        // order.
        ColumnSegment segment = (ColumnSegment) mChartSegments.get(dataIndex);
        return super.getMarkerXPos(dataIndex, segment.center);
    }

    @Override
    void drawInnerLabel(int dataIndex, Canvas canvas, String label, float xPos, float yPos, float width, float height, double yVal, float padding) {
        ChartDataMarkerHelper.drawColumnInnerPosition(this, dataIndex, canvas, label, xPos, yPos, height, yVal, padding, getDataMarkerPosition());
    }

    @Override
    void drawOuterLabel(int dataIndex, Canvas canvas, String label, float xPos, float yPos, float width, float height, double yVal, float padding) {
        ChartDataMarkerHelper.drawColumnOuterPosition(this, dataIndex, canvas, label, xPos, yPos, height, yVal, padding, getDataMarkerPosition());
    }

    @Override
    void drawAutoLabel(int dataIndex, Canvas canvas, String label, float xPos, float yPos, float width, float height, double yVal, float padding) {
        float yLabelPos;

        // When zoomed, the label is only shifted half its height plus padding; Bottom markers
        // reverse the direction used for the other positions.
        if (getXAxis().getZoomFactor() < 1 || getYAxis().getZoomFactor() < 1) {
            if (getDataMarkerPosition() == DataMarkerPosition.Bottom)
                yLabelPos = yVal > 0 ? yPos - height / 2 - padding : yPos + height / 2 + padding;
            else
                yLabelPos = yVal > 0 ? yPos + height / 2 + padding : yPos - height / 2 - padding;
        } else {
            // Keeps the label inside the clip rect horizontally before the vertical choice.
            if (xPos - width / 2 - padding <= 0)
                xPos = width / 2 + padding;
            else if (xPos + width / 2 + padding >= mArea.mSeriesClipRect.width())
                xPos = mArea.mSeriesClipRect.width() - width / 2 - padding;

            //Y-Position
            if ((yPos - height / 2 - padding) <= 0)
                yLabelPos = yPos + height / 2 + padding;
            else if ((yPos + height / 2 + padding) >= mArea.mSeriesClipRect.height())
                yLabelPos = mArea.mSeriesClipRect.height() - height / 2 - padding;
            else if (getDataMarkerPosition() == DataMarkerPosition.Bottom)
                yLabelPos = yVal > 0 ? yPos - height / 2 - padding : yPos + height / 2 + padding;
            else
                yLabelPos = yVal > 0 ? yPos + height / 2 + padding : yPos - height / 2 - padding;
        }

        // Draws getMarkerLabelContent for the index, not the label argument.
        drawDataMarkerLabel(dataIndex, canvas, getMarkerLabelContent(dataIndex), xPos, yLabelPos);
    }

    @Override
    float getConnectorLineEndPointX(int dataIndex, float xPos, double yValue, float connectorAngle, float connectorlineHeight) {
        // The connector always runs toward increasing x.
        return (float) (xPos + Math.cos(connectorAngle) * connectorlineHeight);
    }

    @Override
    float getConnectorLineEndPointY(int dataIndex, float yPos, double yValue, float connectorAngle, float connectorlineHeight) {
        float yPosVal;
        // For Bottom markers the sign tests are the mirror of the other positions, so negative
        // bars flip the direction that positive bars use.
        if (getDataMarkerPosition() == DataMarkerPosition.Bottom) {
            yPosVal = (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Outer ?
                    yValue < 0 ? (float) (yPos - Math.sin(connectorAngle) * connectorlineHeight) : (float) (yPos + Math.sin(connectorAngle) * connectorlineHeight)
                    : yValue < 0 ? (float) (yPos + Math.sin(connectorAngle) * connectorlineHeight) : (float) (yPos - Math.sin(connectorAngle) * connectorlineHeight));
        } else {
            yPosVal = (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Outer ?
                    yValue > 0 ? (float) (yPos - Math.sin(connectorAngle) * connectorlineHeight) : (float) (yPos + Math.sin(connectorAngle) * connectorlineHeight)
                    : yValue > 0 ? (float) (yPos + Math.sin(connectorAngle) * connectorlineHeight) : (float) (yPos - Math.sin(connectorAngle) * connectorlineHeight));
        }

        return yPosVal;
    }
}
