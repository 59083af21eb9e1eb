/*
 * Renders each data point as an oval ScatterSegment sized by the series' scatter width and height,
 * 6 by default. createSegments builds one segment per point, and changing either size marks the
 * segments stale and asks the area to update. The label and connector overrides position
 * data-marker text relative to each oval's edge. They read sizes from the segment at the given
 * index, so the segment list must be in point order.
 */
package com.evdevex.charts;

import android.graphics.Canvas;

import com.evdevex.charts.enums.DataMarkerLabelPosition;

/**
 * Renders ScatterSeries types charts.
 */
public class ScatterSeries extends XyDataSeries {
    private float mScatterHeight = 6;
    private float mScatterWidth = 6;

    public ScatterSeries() {
        super();
        // Smooths oval edges. The 0.6 alpha draws the ovals partly transparent, and data-marker
        // colors do not follow the series palette by default.
        mPaint.setAntiAlias(true);
        mAlpha = 0.6f;
        getDataMarker().setUseSeriesPalette(false);
    }

    /**
     * Only an actual change triggers the color update, so setting the same value again is a no-op.
     */
    public void setStrokeColor(int strokeColor) {
        if (this.strokeColor != strokeColor) {
            this.strokeColor = strokeColor;
            onColorChanged();
        }
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getScatterWidth() {
        return mScatterWidth;
    }

    public float getScatterHeight() {
        return mScatterHeight;
    }

    public void setScatterWidth(float width) {
        if (mScatterWidth != width) {
            mScatterWidth = width;
            // Clearing this flag makes the segments rebuild, so every oval takes the new width.
            mSegmentsCreated = false;
            updateArea();
        }
    }

    public void setScatterHeight(float height) {
        if (mScatterHeight != height) {
            mScatterHeight = height;
            // Clearing this flag makes the segments rebuild, so every oval takes the new height.
            mSegmentsCreated = false;
            updateArea();
        }
    }

    @Override
    protected void createSegments() {
        double[] xvalue = getXValues();
        double[] yvalue = getYValues();
        // One segment per data point, in point order; the label methods depend on that order when
        // they index mChartSegments.
        for (int i = 0; i < mDataCount; i++) {
            createScatterSegment(xvalue[i], yvalue[i], mScatterWidth, mScatterHeight);
        }
    }

    private void createScatterSegment(double x1, double y1, float width, float height) {
        ScatterSegment segment = (ScatterSegment) createSegment();
        // This must precede setData, whose min/max update reads the owning series.
        segment.mSeries = this;
        segment.setData(x1, y1, width, height);
        mChartSegments.add(segment);
    }

    @Override
    protected ChartSegment createSegment() {
        return new ScatterSegment();
    }

    /**
     * Renders inner label.
     *
     * @param index          - specifies the selected segment index.
     * @param canvas         - specifies the series's canvas.
     * @param currentLabel   - specifies the label to render.
     * @param labelX         - specifies the label's x position.
     * @param labelY         - specifies the label's y position.
     * @param labelWidth     - specifies the width of the label.
     * @param labelHeight    - specifies the height of the label.
     * @param currentYValues - specifies the currentYValues of the segment.
     * @param labelPadding   - specifies the padding for labelPadding
     */
    @Override
    void drawInnerLabel(int index, Canvas canvas, String currentLabel, float labelX, float labelY, float labelWidth, float labelHeight, double currentYValues, float labelPadding) {
        // Without a connector, y becomes labelY - ovalHeight/2 + labelHeight/2 + padding; height 6,
        // label height 20 and padding 2 give labelY + 9. With a connector, labelY is used
        // unchanged.
        drawDataMarkerLabel(index, canvas, currentLabel, labelX, getDataMarker().getConnectorLineStyle().getConnectorHeight() == 0 ? labelY - ((ScatterSegment) mChartSegments.get(index)).mScatterHeight / 2 + labelHeight / 2 + labelPadding : labelY);
    }


    /**
     * Renders outer label.
     *
     * @param index          - specifies the selected segment index.
     * @param canvas         - specifies the series's canvas.
     * @param currentLabel   - specifies the label to render.
     * @param labelX         - specifies the label's x position.
     * @param labelY         - specifies the label's y position.
     * @param labelWidth     - specifies the width of the label.
     * @param labelHeight    - specifies the height of the label.
     * @param currentYValues - specifies the currentYValues of the segment.
     * @param labelPadding   - specifies the padding for labelPadding
     */
    @Override
    void drawOuterLabel(int index, Canvas canvas, String currentLabel, float labelX, float labelY, float labelWidth, float labelHeight, double currentYValues, float labelPadding) {
        // Without a connector, the label sits above the oval: width 6, label height 16 and padding
        // 2 give labelY - 13.
        drawDataMarkerLabel(index, canvas, currentLabel, labelX, getDataMarker().getConnectorLineStyle().getConnectorHeight() == 0 ? labelY - ((ScatterSegment) mChartSegments.get(index)).mScatterHeight / 2 - labelHeight / 2 - labelPadding : labelY);
    }

    /**
     * Renders Auto placed label.
     *
     * @param index          - specifies the selected segment index.
     * @param canvas         - specifies the series's canvas.
     * @param currentLabel   - specifies the label to render.
     * @param labelX         - specifies the label's x position.
     * @param labelY         - specifies the label's y position.
     * @param labelWidth     - specifies the width of the label.
     * @param labelHeight    - specifies the height of the label.
     * @param currentYValues - specifies the currentYValues of the segment.
     * @param labelPadding   - specifies the padding for labelPadding.
     */
    @Override
    void drawAutoLabel(int index, Canvas canvas, String currentLabel, float labelX, float labelY, float labelWidth, float labelHeight, double currentYValues, float labelPadding) {
        // Only when both axes are zoomed below 1 does the label go straight above the oval.
        // Otherwise x is clamped inside the clip rect. Vertically, the label flips below the oval
        // if it would cross the top, is pinned to the bottom edge if it would cross it, and
        // otherwise sits above.
        if (getXAxis().getZoomFactor() < 1 && getYAxis().getZoomFactor() < 1) {
            if (getDataMarker().getConnectorLineStyle().getConnectorHeight() == 0) {
                labelY = labelY - ((ScatterSegment) mChartSegments.get(index)).mScatterHeight / 2 - labelHeight / 2 - labelPadding;
            }
        } else {
            if (labelX - labelWidth / 2 - labelPadding <= 0) {
                labelX = labelWidth / 2 + labelPadding;
            } else if (labelX + labelWidth / 2 + labelPadding >= mArea.mSeriesClipRect.width()) {
                labelX = mArea.mSeriesClipRect.width() - labelWidth / 2 - labelPadding;
            }
            // Example: labelY 20, oval height 6, label height 16, padding 2: 20 - 3 - 16 - 2 = -1,
            // so the label moves to 20 + 3 + 8 + 2 = 33.
            if (labelY - ((ScatterSegment) mChartSegments.get(index)).mScatterHeight / 2 - labelHeight - labelPadding <= 0) {
                labelY = labelY + (((ScatterSegment) mChartSegments.get(index)).mScatterHeight / 2) + labelHeight / 2 + labelPadding;
            } else if (labelY + labelHeight / 2 + labelPadding >= mArea.mSeriesClipRect.height()) {
                labelY = mArea.mSeriesClipRect.height() - ((ScatterSegment) mChartSegments.get(index)).mScatterHeight / 2 - labelHeight / 2 - labelPadding;
            } else {
                if (getDataMarker().getConnectorLineStyle().getConnectorHeight() == 0) {
                    labelY = labelY - ((ScatterSegment) mChartSegments.get(index)).mScatterHeight / 2 - labelHeight / 2 - labelPadding;
                }
            }
        }
        drawDataMarkerLabel(index, canvas, currentLabel, labelX, labelY);
    }

    @Override
    float getConnectorLineStartPointX(int index, float x, float rotationAngle, Size labelSize) {
        // Outer starts the connector on the oval's edge at half its width along the angle. Inner
        // starts it at half the oval width minus half the label height. Any other position starts
        // at the center.
        if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Outer) {
            return (float) (x + ((ScatterSegment) mChartSegments.get(index)).mScatterWidth * Math.cos(rotationAngle) / 2);
        } else if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Inner) {
            float connectorHeight = (((ScatterSegment) mChartSegments.get(index)).mScatterWidth / 2 - labelSize.mHeight / 2);
            x = (float) (x + Math.cos(rotationAngle) * connectorHeight);
        }
        return x;
    }

    @Override
    float getConnectorLineStartPointY(int index, float y, float rotationAngle, Size labelSize) {
        // Subtracts because canvas y grows downward. Outer and Inner use the oval height.
        if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Outer) {
            return (float) (y - ((ScatterSegment) mChartSegments.get(index)).mScatterHeight * Math.sin(rotationAngle) / 2);
        } else if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Inner) {
            float connectorHeight = (((ScatterSegment) mChartSegments.get(index)).mScatterHeight / 2 - labelSize.mHeight / 2);
            y = (float) (y - Math.sin(rotationAngle) * connectorHeight);
        }
        return y;
    }
}
