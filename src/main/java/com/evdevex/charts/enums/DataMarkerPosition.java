package com.evdevex.charts.enums;

/**
 * Defines the Position of the Data marker on the Charts. The marker can be placed on Top, Bottom, or Center of the Point
 */
public enum DataMarkerPosition{

    /**
     * Places the marker at the top of the data marker point.
     */
    Top,

    /**
     * Places the marker at the bottom of the data marker point.
     */
    Bottom,

    /**
     * Places the marker at the center of the data marker point.
     */
    Center
}
