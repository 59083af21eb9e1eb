/*
 * Base event data for zooming: the axis being zoomed and the factor and position applied to it.
 * All fields are package-private, so package code fills them in and handlers only read them
 * through these getters.
 */
package com.evdevex.charts;

/**
 * ChartZoomEvent is a event class which holds the event data when the chart zooming occurs.
 */
public class ChartZoomEvent {

    /** Required axis for current zooming. */
    ChartAxis chartAxis;

    /** Current zoom factor of the axis. */
    float currentZoomFactor;

    /** Current zoom position of the axis. */
    float currentZoomPosition;

    /**
     * Gets the axis instance of the current axis.
     *
     * @return ChartAxis
     */
    public ChartAxis getChartAxis() {
        return this.chartAxis;
    }

    /**
     * Gets the zoom factor applied to the axis.
     *
     * @return float
     */
    public float getCurrentZoomFactor() {
        return this.currentZoomFactor;
    }

    /**
     * Gets the zoom position applied to the axis.
     *
     * @return float
     */

    public float getCurrentZoomPosition() {
        return this.currentZoomPosition;
    }
}
