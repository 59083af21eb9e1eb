package com.evdevex.charts.enums;

/**
 * Defines the constants used to align axis labels.
 */
public enum AxisElementPosition {
    /**
     * Specifies the chart elements should be placed in pixel x and pixel y co-ordinates of the specified font size and family from the starting position.
     */
    Inside,

    /**
     * Specifies the chart elements should be placed in pixel x and pixel y co-ordinates of the specified font size and family from the ending position.
     */
    Outside
}
