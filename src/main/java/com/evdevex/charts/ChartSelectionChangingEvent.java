/*
 * Selection event that listeners can cancel; a set cancel flag stops the default update and the
 * changed event.
 */
package com.evdevex.charts;

public class ChartSelectionChangingEvent extends ChartSelectionEvent {

    boolean mCancel;

    public boolean isCancel() {
        return mCancel;
    }

    public void setCancel(boolean cancel) {
        if (mCancel != cancel)
            mCancel = cancel;
    }

}
