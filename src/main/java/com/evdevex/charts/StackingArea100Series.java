package com.evdevex.charts;

/**
 * The StackingArea100series class used to create the Area100 series chart.
 */
public class StackingArea100Series extends StackingAreaSeries {
	public StackingArea100Series() {
	}
}
