package com.evdevex.charts.enums;

/**
 * Defines the padding types applicable to the DateTime axis Padding.
 */
public enum DateTimeRangePadding {

    /**
     * The padding of DateTimeAxis will be calculated automatically.
     */
    Auto,

    /**
     * Specifies that the start and end position of the drawing area are set to the range values of the minimum and maximum data points.
     */
    None,

    /**
     * Specifies that the start and end position of the drawing area are set to True minimum and maximum value of the axis.
     */
    Round,

    /**
     * Specifies that the start and end position of the drawing area are set to a round minimum and maximum value with 0-1 constant value of the axis.
     */
    Additional
}
