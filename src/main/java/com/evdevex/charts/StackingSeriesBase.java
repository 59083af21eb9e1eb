/*
 * Shared base for stacked series. It holds the per-point top and bottom stack arrays that
 * subclasses read to build segments and place markers. Data or grouping changes mark other visible
 * series for segment rebuilding, since stacks depend on one another.
 */
package com.evdevex.charts;

public abstract class StackingSeriesBase extends XyDataSeries {
    public void setStrokeColor(int value) {
        if (this.strokeColor != value) {
            this.strokeColor = value;
            onColorChanged();
        }
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    String mGroupingLabel;

    public String getGroupingLabel() {
        return mGroupingLabel;
    }

    public void setGroupingLabel(String value) {
        if (mGroupingLabel != value) {
            mGroupingLabel = value;

            if (mArea != null) {
                // Clears the cached side-by-side positions and marks every visible series stale
                // before scheduling an update; with no area, only the label is stored.
                mArea.sideBySideSeriesPosition = null;

                for (ChartSeries series : mArea.mVisibleSeries)
                    series.mSegmentsCreated = false;
                mArea.scheduleUpdateArea();
            }
        }
    }

    double[] bottomValues;
    double[] topValues;

    @Override
    protected void onDataChanged() {
        // New zero-filled arrays, sized to mDataCount, are made on every data change.
        bottomValues = new double[mDataCount];
        topValues = new double[mDataCount];

        if (mArea != null) {
            // Only stacking series are marked stale here, because their stacks share these values.
            for (ChartSeries seriesEntry : mArea.mVisibleSeries) {
                if (seriesEntry instanceof StackingSeriesBase)
                    seriesEntry.mSegmentsCreated = false;
            }
        }

        super.onDataChanged();
    }

    @Override
    protected float getMarkerYPos(int index, double yVal) {
        // Anchors markers at the top of the stack, ignoring the given yVal.
        return super.getMarkerYPos(index, topValues[index]);
    }
}
