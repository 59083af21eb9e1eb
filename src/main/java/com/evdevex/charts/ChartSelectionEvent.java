/*
 * Carries one selection change to listeners: the new and previous data-point indexes, the series
 * and the segment. Public getters read the values, while package-private setters let only chart
 * code fill them. Both indexes start at -1, meaning none.
 */
package com.evdevex.charts;

public class ChartSelectionEvent {

	int mSelectedDataPointIndex = -1;
	int mPreviousSelectedIndex = -1;
    /**
     * Null when the changed event reports a cleared selection.
     */
    ChartSeries mSelectedSeries;
    ChartSegment mSelectedSegment;

    public int getPreviousSelectedIndex() {
        return mPreviousSelectedIndex;
    }

    void setPreviousSelectedIndex(int selectedIndex) {
        if (mPreviousSelectedIndex != selectedIndex)
        	mPreviousSelectedIndex = selectedIndex;
    }

    public int getSelectedDataPointIndex() {
        return mSelectedDataPointIndex;
    }

    void setSelectedDataPointIndex(int selectedDataPointIndex) {
        if (mSelectedDataPointIndex != selectedDataPointIndex)
        	mSelectedDataPointIndex = selectedDataPointIndex;
    }

    public ChartSeries getSelectedSeries() {
        return mSelectedSeries;
    }

    void setSelectedSeries(ChartSeries selectedSeries) {
        if (mSelectedSeries != selectedSeries)
        	mSelectedSeries = selectedSeries;
    }

    public ChartSegment getSelectedSegment() {
        return mSelectedSegment;
    }

    void setSelectedSegment(ChartSegment selectedSegment) {
        if (mSelectedSegment != selectedSegment)
        	mSelectedSegment = selectedSegment;
    }

}
