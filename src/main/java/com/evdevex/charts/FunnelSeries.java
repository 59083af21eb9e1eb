/*
 * Turns y values into stacked funnel slices: createSegments gives each point a height proportional
 * to its value, with a share of the total height kept for gaps. Marker and label positions come
 * from the anchors each slice computes in its layout. Changing the minimum width marks the slices
 * stale and triggers a rebuild through updateArea.
 */
package com.evdevex.charts;

import android.graphics.Canvas;

import com.evdevex.charts.enums.ChartColorPalette;
import com.evdevex.charts.enums.DataMarkerLabelPosition;

/**
 * A funnel series represents data as a sequence of stages that progressively narrow like a funnel.
 */

public class FunnelSeries extends TriangularSeries {

    /**
     * Minimum funnel width in the same units as the available area, handed to every segment
     * through setData.
     */
    float mMinWidth = 40;

    public FunnelSeries() {
        mPaint.setAntiAlias(true);
        mColorModel.setColorPalette(ChartColorPalette.Metro);
    }

    /**
     * Minimum width with respect to the width of the chart provided will be used to morph the funnel shape at the level where the width equals.
     */
    public float getMinWidth() {
        return mMinWidth;
    }
    public void setMinWidth(float newMinWidth) {
        if (mMinWidth != newMinWidth) {
            mMinWidth = newMinWidth;
            mSegmentsCreated = false;
            updateArea();
        }
    }


    @Override
    protected void createSegments() {
        int count = mDataCount;
        double[] yValues = getYValues();
        // The gap ratio is read as the fraction of the total height kept for spacing between
        // slices.
        float mOuterRadius = mGapRatio;
        if (yValues != null) {
            float totalSum = (float) mChartDataManager.getTotalY().doubleValue();
            calculateValueIsHeightSegment(totalSum, mOuterRadius, count, yValues);
            for (int i = 0; i < mChartSegments.size(); i++) {
                ChartSegment segment = mChartSegments.get(i);
                updateColor(segment);
            }
        }
    }

    private void calculateValueIsHeightSegment(float totalSum, float mOuterRadius, int count, double[] yValues) {
        float currY = 0.0f;
        int actualCount = count;
        // Works out to (1 - gap) / total: gap 0.2 and total 100 give 0.008, so a value of 50 fills
        // 0.4 of the height.
        float coefHeight = 1f /  ((mOuterRadius / (1 - mOuterRadius) + 1) * totalSum);
        // NaN points are left out of the gap count, get zero height and do not move later slices.
        for (int i = 0; i < count; i++) {
            if (Double.isNaN(yValues[i]))
                actualCount--;
        }
        float spacing = mOuterRadius / (actualCount - 1);

        // Walks backwards from y = 0 and inserts at the front, so the list keeps data order while
        // the last point sits at the wide top: with no gap, values [10, 30] put index 1 at 0..0.75
        // and index 0 at 0.75..1.
        for (int i = count - 1; i >= 0; i--) {
            // Negative values are sized by their magnitude.
            float valueToDegree = (float) Math.abs((Double.isNaN(yValues[i]) ? 0 : yValues[i]));
            float y = valueToDegree * coefHeight;

            FunnelSegment funnel = (FunnelSegment) createSegment();
            funnel.funnelSeries = this;
            funnel.setData(currY, y, mExplodeOffset, mMinWidth);
            mChartSegments.add(0, funnel);
            if (!Double.isNaN(yValues[i])) {
                currY = currY + y + spacing;
            }
        }
    }

    @Override
    protected ChartSegment createSegment() {
        return new FunnelSegment();
    }

    /**
     * The value is ignored; markers sit at the label anchor worked out in the segment's layout.
     */
    @Override
    protected float getMarkerXPos(int index, double yValueNew) {
        FunnelSegment funnel = (FunnelSegment) mChartSegments.get(index);
        return funnel.mLabelX;
    }

    @Override
    protected float getMarkerYPos(int index, double yValueNew) {
        FunnelSegment funnel = (FunnelSegment) mChartSegments.get(index);
        return funnel.mLabelY;
    }

    /**
     * Without a connector, the label moves from the slice centre up to just inside the top edge by
     * mActualHeight, minus half its height, plus the margin; with one, it sits centred above the
     * connector end.
     */
    @Override
    void drawOuterLabel(int index, Canvas canvas, String label, float x, float y, float width, float height, float mMargin) {
        drawDataMarkerLabel(index, canvas, label, x,
                getDataMarker().getConnectorLineStyle().getConnectorHeight() == 0 ?
                y - ((FunnelSegment) mChartSegments.get(index)).mActualHeight + height / 2 + mMargin :
                y - height / 2);
    }

    /**
     * Mirrors drawOuterLabel toward the slice bottom.
     */
    @Override
    void drawInnerLabel(int index, Canvas canvas, String label, float x, float y, float width, float height, float mMargin) {
        drawDataMarkerLabel(index, canvas, label, x,
                getDataMarker().getConnectorLineStyle().getConnectorHeight() == 0 ?
                y + ((FunnelSegment) mChartSegments.get(index)).mActualHeight - height / 2 - mMargin :
                y + height / 2);
    }

    /**
     * Connectors start at the inside edge where the label would sit: the bottom for Inner and the
     * top for Outer, moved half a label height back toward the centre.
     */
    @Override
    float getConnectorLineStartPointY(int index, float y, Size labelSize) {
        if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Inner)
            y = y + ((FunnelSegment) mChartSegments.get(index)).mActualHeight - labelSize.mHeight / 2;
        else if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Outer)
            y = y - ((FunnelSegment) mChartSegments.get(index)).mActualHeight + labelSize.mHeight / 2;
        return y;
    }
}
