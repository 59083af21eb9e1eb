package com.evdevex.charts;

/**
 * Represents the label of one data point, handed to the series' OnDataMarkerLabelCreatedListener
 * before the data marker draws it.
 */
public class DataMarkerLabel {
    int mIndex;
    String mLabel;

    DataMarkerLabel(int index, String label) {
        mIndex = index;
        mLabel = label;
    }

    /**
     * Gets the index of the data point that the label belongs to.
     */
    public int getIndex() {
        return mIndex;
    }

    /**
     * Gets the text of the label.
     */
    public String getLabel() {
        return mLabel;
    }

    /**
     * Represents the text of the label.
     *
     * @param label Represents the text drawn for the data point.
     */
    public void setLabel(String label) {
        mLabel = label;
    }
}
