/*
 * Stacked bar series with all behaviour inherited unchanged.
 */
package com.evdevex.charts;

public class StackingBar100Series extends StackingBarSeries {
}
