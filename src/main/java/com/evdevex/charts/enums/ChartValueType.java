package com.evdevex.charts.enums;

/**
 * Defines  the type of the X value of the data.
 */
public enum ChartValueType {

    /**
     * Represents that no value type is specified.
     */
    None,

    /**
     * Represents the String value type.
     */
    String,

    /**
     * Represents the Double value type.
     */
    Double,

    /**
     * Represents the DateTime value type.
     */
    Date

}
