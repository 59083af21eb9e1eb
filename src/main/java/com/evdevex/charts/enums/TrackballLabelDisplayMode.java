package com.evdevex.charts.enums;

/**
 * Gives different mode of Trackball labels
 */
public enum TrackballLabelDisplayMode {

    /**
     * Trackball label will show the nearest data point.
     */
    NearestPoint,

    /**
     * Trackball label is fixed to all the nearest data points in the chart.
     */
    FloatAllPoints,

    /**
     * Trackball label moves along with all the nearest data points in the chart.
     */
    GroupAllPoints
}
