package com.evdevex.charts;

import com.evdevex.charts.enums.Visibility;

/**
 * Abstract class for accumulation series
 */
public abstract class AccumulationSeries extends ChartSeries {

    /**
     * Holds the explode radius of series
     */
    float mExplodeRadius = 15;
    /**
     * Holds the information of explode all the points of series.
     */
    boolean mExplodeAll;
    /**
     * Holds the information of explode Index from start angle.
     */
    int mExplodeIndex = -1;

    /**
     * Sets the stroke color of this series.
     *
     * @param strokeColor - int
     */
    public void setStrokeColor(int strokeColor) {
        if (this.strokeColor != strokeColor) {
            this.strokeColor = strokeColor;
            onColorChanged();
        }
    }

    /**
     * Gets the stroke color of this series.
     *
     * @return stroke color
     */
    public int getStrokeColor() {
        return strokeColor;
    }

    /**
     * Index of the segment which is has to be explode.
     *
     * @return the explodeIndex
     */
    public int getExplodeIndex() {
        return mExplodeIndex;
    }

    /**
     * Index of the segment which is has to be explode.
     *
     * @param explodeIndex the explodeIndex to set
     */
    public void setExplodeIndex(int explodeIndex) {
        if (mExplodeIndex != explodeIndex) {
            mExplodeIndex = explodeIndex;
            updateArea();
        }
    }

    /**
     * The radius which is used to explode the segment from it position
     *
     * @return the explodingRadius
     */
    public float getExplodeRadius() {
        return mExplodeRadius;
    }

    /**
     * The radius which is used to explode the segment from it position
     *
     * @param explodingRadius the explodingRadius to set
     */
    public void setExplodeRadius(float explodingRadius) {
        if (mExplodeRadius != explodingRadius) {
            mExplodeRadius = explodingRadius;
            updateArea();
        }
    }

    /**
     * if true, set Explode all the values
     *
     * @return the mExplodeAll
     */
    public boolean isExplodeAll() {
        return mExplodeAll;
    }

    /**
     * if true, set Explode all the values
     *
     * @param explodeAll the mExplodeAll to set
     */
    public void setExplodeAll(boolean explodeAll) {
        if (mExplodeAll != explodeAll) {
            mExplodeAll = explodeAll;
            updateArea();
        }
    }

    @Override
    protected void onDataChanged() {
        if ((mArea != null) && (mArea.mLegend != null) &&
                (mArea.mLegend.mVisibility == Visibility.Visible)) {
            mArea.mLegend.addLegendItem(-1, this);
        }
        super.onDataChanged();
    }

    double[] getYValues() {
        return mChartDataManager != null ? mChartDataManager.yValues : null;
    }
}
