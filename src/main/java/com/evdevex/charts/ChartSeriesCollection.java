package com.evdevex.charts;

public class ChartSeriesCollection extends ObservableArrayList<ChartSeries> {
	// Replaces by removing and inserting, so the chart detaches the series that held the index.
	@Override
	public ChartSeries set(int index, ChartSeries series) {
		ChartSeries replaced = remove(index);
		add(index, series);
		return replaced;
	}
}
