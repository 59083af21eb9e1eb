package com.evdevex.charts.enums;

/**
 * Defines the collection of ChartColorPalette.
 * Defines the constants used to specify color palette.
 */
public enum ChartColorPalette {

    /**
     * Represents the palette with Transparent colors.
     */
    None,

    /**
     * Represents the Metro color palette colors.
     */
    Metro,

    /**
     * Represents a custom color palette.
     */
    Custom
}
