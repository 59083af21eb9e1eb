package com.evdevex.charts.enums;

/**
 * Defines the label content to be displayed on the chart.
 */
public enum LabelContent {

    /**
     * Specifies that the label should show the y-value of the point.
     */
    YValue,

    /**
     * Specifies that the label should show the percentage value of the y-value.
     */
    Percentage
}
