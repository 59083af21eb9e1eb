package com.evdevex.charts.enums;

/**
 * Defines the constants used to specify position of a data marker label.
 */
public enum DataMarkerLabelPosition {

    /**
     * Specifies the default position of a label point.
     */
    Auto,

    /**
     * Specifies the position of a label point inside the chart area.
     */
    Inner,

    /**
     * Specifies the position of a label point outside the chart area.
     */
    Outer,

    /**
     * Specifies the position of a label point at the center.
     */
    Center
}
