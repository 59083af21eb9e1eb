package com.evdevex.charts.enums;

/**
 * Defines the Zooming Mode of the Chart
 */
public enum ZoomMode {

    /**
     * The Zooming of XY Axis.
     */
    XY,

    /**
     * The Zooming of X Axis.
     */
    X,

    /**
     * The Zooming of Y Axis.
     */
    Y
}
