package com.evdevex.charts.enums;

/**
 * Defines the placement of labels at the axis tick marks.
 */
public enum LabelPlacement {

	/**
     * The labels are placed directly below each tick mark
     */
    OnTicks,

	/**
     * The labels are centered between the tick marks:
     */
    BetweenTicks
}
