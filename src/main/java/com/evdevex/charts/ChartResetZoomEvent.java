package com.evdevex.charts;

/**
 * Class ChartResetZoomEvent
 * <p>
 * ChartResetZoomEvent holds the 
 * 1) zoom level used before reset the zoom to default
 * 2) position of the zoom used before reset the zoom.
 * 3) chartAxis instance whose zoom is done.  
 */
public class ChartResetZoomEvent {
	

	ChartAxis chartAxis;
    
	float previousZoomFactor;
    
    float previousZoomPosition;
    
    /**
     * Gets the axis instance to be reset
     * 
     * @return ChartAxis
     */
    public ChartAxis getChartAxis() {

        return chartAxis;
    }

    /**
     * Gets the zoom level
     * 
     * @return value
     */
    public float getPreviousZoomFactor() {
    	
        return this.previousZoomFactor;
    }

    /**
     * Gets the position of the zoom
     * 
     * @return value
     */
    public float getPreviousZoomPosition() {
    	
        return this.previousZoomPosition;
    }

}
