package com.evdevex.charts.enums;

/**
 * Defines the position of the chart legend.
 */
public enum ChartGravity {

    /**
     * Represents the legend is docked at the left position of the chart.
     */
    Left,

    /**
     * Represents the legend is docked at the right position of the chart.
     */
    Right,

    /**
     * Represents the legend is docked at the top position of the chart.
     */
    Top,

    /**
     * Represents the legend is docked at the bottom position of the chart
     */
    Bottom,

    /**
     * Allows the legend to be placed anywhere in the chart.
     */
    Floating
}
