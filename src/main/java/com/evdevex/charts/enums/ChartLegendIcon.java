package com.evdevex.charts.enums;

/**
 * Defines the Shap in the chart legend.
 */
public enum ChartLegendIcon {

    /**
     * Don't show the shape in chart legend.
     */
    None,

    /**
     * Displays the series type shape in the chart legend.
     */
    SeriesType,

    /**
     * Displays the rectangular shape in the chart legend.
     */
    Rectangle,

    /**
     * Displays the straight line shape in the chart legend.
     */
    StraightLine,

    /**
     * Displays the circle shape in the chart legend.
     */
    Circle,

    /**
     * Displays the diamond shape in the chart legend.
     */
    Diamond,

    /**
     * Displays the pentagon shape in the chart legend.
     */
    Pentagon,

    /**
     * Displays the triangle shape in the chart legend.
     */
    Triangle,

    /**
     * Displays the inverted triangle shape in the chart legend
     */
    InvertedTriangle,

    /**
     * Displays the cross shape in the chart legend
     */
    Cross
}
