package com.evdevex.charts.enums;

/**
 * Defines the constants used to specify orientation.
 */
public enum Orientation {

    /**
     * Orientation is determined automatically.
     */
    Auto,

    /**
     * Specifies the vertical orientation.
     */
    Vertical,

    /**
     * Specifies the horizontal orientation.
     */
    Horizontal
}
