package com.evdevex.charts.enums;

/**
 * Defines the action taken when the chart axis labels intersect.
 */
public enum AxisLabelsIntersectAction {

    /**
     * Shows all the labels using horizontal and diagonal scroll actions.
     */
    None,

    /**
     * Arranges the labels in multiple rows.
     */
    MultipleRows,

    /**
     * Skips the rendering of the labels, which collide with one another, to avoid overlap.
     */
    Hide
}
