/*
 * Clamps a value into [min, max]; if min exceeds max, values above max return max.
 */
package com.evdevex.charts.utils;

public class ChartMath {

    public static double minMax(double value, double min, double max) {
        if (value > max) {
            return max;
        } else if (value < min) {
            return min;
        }
        return value;
    }

}
