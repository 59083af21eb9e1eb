package com.evdevex.charts.enums;

/**
 * Defines the Position of the Data labels. The labels can be placed on Top, Bottom, or on both sides based on the value.
 */
public enum DataLabelsPosition{

    /**
     * Places in the label at the Top of the Data points.
     */
    Top,

    /**
     * Places in the label at the Bottom of the Data points.
     */
    Bottom,

    /**
     * Places in the Labels at both Top, Bottom based on the positive and negative Values.
     */
    TopAndBottom
}
