package com.evdevex.charts;

public class ChartSeriesCollection extends ObservableArrayList<ChartSeries> {}
