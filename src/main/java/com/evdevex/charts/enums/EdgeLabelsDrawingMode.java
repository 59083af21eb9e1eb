package com.evdevex.charts.enums;

/**
 * Defines label visibility when it intersects with the axis edges.
 *
 */
public enum EdgeLabelsDrawingMode {

    /**
     * Centers the end labels and draws them.
     */
    Center,

    /**
     * Shifts the end labels and draws them.
     */
    Shift,

    /**
     * Fit the end labels by adjusting the axis range.
     */
    Fit,

    /**
     * Hides the end labels.
     */
    Hide
}
