package com.evdevex.charts;

/**
 * Class ChartScrollEvent
 * <p>
 * ChartScrollEvent fires before zoom factor set to event(zooming mode).
 *
 */
public class ChartScrollEvent{

	/**
	 * Indicates that current axis  
	 * used for scroll calculation
	 */
	ChartAxis chartAxis;
    
	/**
	 * Indicates that current zoom axis values value while scrolling 
	 */
	float zoomPosition;
    
    /**
	 * Indicates that cancels the scrolling 
	 */
    boolean cancel;
    
    /**
     * Gets the instance of current chart axis
     * 
     * @return ChartAxis 
     */
    public ChartAxis getChartAxis() {

        return chartAxis;
    }

    /**
     * Sets a value for canceling zoom scrolling
     * 
     * @param cancel boolean
     */
    public void setCancel(boolean cancel) {
    	
        if(this.cancel != cancel) {
            this.cancel = cancel;
        }
        
    } 
    
    /**
     * Gets a value that whether current scroll
     * 
     * @return cancelled boolean
     */
    public boolean isCancel() {
    	
        return this.cancel;
    }
    
    /**
     * Gets a value that whether current scroll position
     * 
     * @return zoomPosition float
     */
    public float getZoomPosition() {
    	
        return this.zoomPosition;
    }

}
