/*
 * Event data for one step of an ongoing zoom. Besides the inherited axis and current zoom values,
 * it carries the factor and position the axis had before the step, plus a cancel flag a handler
 * can set.
 */
package com.evdevex.charts;

/**
 * ChartZoomDeltaEvent is a event class which holds the event data when the chart zooming occurs.
 */
public class ChartZoomDeltaEvent extends ChartZoomEvent {

    /** Value indicating whether the zooming should be cancelled. */
    boolean cancel;

    /**
     * Sets a value indicating whether the zooming should be cancelled or not.
     * <p/>
     * The default value is false.
     *
     * @param cancel boolean
     */
    public void setCancel(boolean cancel) {
        // The flag stays false unless a handler sets it. Only package code reads the field.
        if (this.cancel != cancel) {
            this.cancel = cancel;
        }
    }

    /**
     * Gets a value indicating whether the zooming should be cancelled or not.
     *
     * @return boolean
     */
    public boolean isCancel() {
        return this.cancel;
    }

    /** Previous zoom factor of the axis. */
    float previousZoomFactor;

    /** Previous zoom position of the axis. */
    float previousZoomPosition;

    /**
     * Gets previous zoom factor of the current axis.
     *
     * @return float
     */
    public float getPreviousZoomFactor() {
        // The previous values are package-private fields with no public setter, so only code in
        // this package fills them in.
        return previousZoomFactor;
    }

    /**
     * Gets previous zoom position of the current axis.
     *
     * @return float
     */
    public float getPreviousZoomPosition() {
        return previousZoomPosition;
    }
}
