/*
 * Holds the zoom rectangle, which only package code can assign.
 */
package com.evdevex.charts;

import android.graphics.RectF;

public class ChartSelectionZoomEvent {

    RectF zoomRect;

    public RectF getZoomRect(){
        return zoomRect;
    }

}
