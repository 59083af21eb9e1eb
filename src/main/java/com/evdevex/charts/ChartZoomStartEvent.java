/*
 * Event data for the start of a zoom. It adds a cancel flag to the inherited axis and zoom values;
 * the flag stays false unless a handler calls setCancel(true).
 */
package com.evdevex.charts;

/**
 * ChartZoomStartEvent is a event class which holds the event data when the chart zooming started.
 */
public class ChartZoomStartEvent extends ChartZoomEvent {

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
}
