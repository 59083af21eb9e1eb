package com.evdevex.charts.enums;

/**
 * Describes whether a chart item or an axis is to be shown or not.
 */
public enum Visibility {

    /**
     * Specifies that the chart item is shown.
     */
    Visible,

    /**
     * Specifies that the chart item is not shown.
     */
    Gone
}
