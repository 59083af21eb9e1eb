/*
 * Stacked column series with all behaviour inherited unchanged.
 */
package com.evdevex.charts;

public class StackingColumn100Series extends StackingColumnSeries {
}
