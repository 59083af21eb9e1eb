package com.evdevex.charts;

/**
 * Base style class for the chart elements.
 * 
 */
public abstract class ChartStyle {
	
	protected void onValueChanged(String property, boolean isInvalidate) {
		if (valueChangedListener != null)
			valueChangedListener.onValueChanged(property, isInvalidate);
	}

	OnValueChangedListener valueChangedListener;
	
	/**
	 * The listener that receives notifications when the chart element 
	 * properties have been changed.
	 * 
	 */
	public interface OnValueChangedListener {
	    
	    /**
	     * Triggered when the changes made to the chart elements.
	     * 
	     */
	    public void onValueChanged(String property, boolean isInvalidate);
	}
}
