package com.evdevex.charts.enums;

/**
 * Defines the position of the chart label.
 */
public enum ChartLabelAlignment {
    /**
     * Represents that the label is placed at the center.
     */
    Center,

    /**
     * Represents that the label is placed at the far.
     */
    Far,

    /**
     * Represents that the label is placed at the near.
     */
    Near
}
