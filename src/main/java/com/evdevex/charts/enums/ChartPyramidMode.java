package com.evdevex.charts.enums;

/**
 * Gives different mode of the funnel slop.
 */
public enum ChartPyramidMode {

    /**
     * Funnel slope is linear in nature.
     */
    Linear,

    /**
     * Funnel slope in a surface area mode.
     */
    Surface
}
