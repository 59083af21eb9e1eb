package com.evdevex.charts.enums;

/**
 * Defines the position of the Legend.
 */
public enum LegendPosition {

	/**
     * Specifies the Chart Legend should be placed inside the Chart region.
     */
    Inside,

	/**
     * Specifies the Chart Legend should be placed outside the Chart region.
     */
    Outside
}
