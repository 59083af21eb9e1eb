/*
 * Zoom event with a cancel flag that handlers can set; false until set.
 */
package com.evdevex.charts;

public class ChartSelectionZoomDeltaEvent extends ChartSelectionZoomEvent{

    boolean cancel;

    public void setCancel(boolean cancel) {
        if(this.cancel != cancel)
            this.cancel = cancel;
    }

    public boolean isCancel(){
        return cancel;
    }
}
