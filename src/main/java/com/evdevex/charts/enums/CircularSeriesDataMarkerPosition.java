package com.evdevex.charts.enums;

/**
 * Defines various position of the data marker
 */
public enum CircularSeriesDataMarkerPosition {
    /**
     * Represents that data marker placed near the center
     */
    Inside,

    /**
     * Represents that data marker placed outside the circular area
     */
    Outside,

    /**
     * Represents that data marker placed extended outside the circular area
     */
    OutsideExtended
}
