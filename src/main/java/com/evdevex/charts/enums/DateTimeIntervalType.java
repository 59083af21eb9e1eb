package com.evdevex.charts.enums;

/**
 * Different types of time intervals can be specified for DateTimeAxis IntervalType.
 */
public enum DateTimeIntervalType
{
    /**
     * The interval of DateTimeAxis will be calculated automatically.
     */
    Auto,

    /**
     * Specifies that the Interval and IntervalType of DateTimeAxis represents time interval in milliseconds.
     */
    Milliseconds,

    /**
     * Specifies that the Interval and IntervalType of DateTimeAxis represents time interval in seconds.
     */
    Seconds,

    /**
     * Specifies that the Interval and IntervalType of DateTimeAxis represents time interval in minutes.
     */
    Minutes,

    /**
     * Specifies that the Interval and IntervalType of DateTimeAxis represents time interval in hours.
     */
    Hours,

    /**
     * Specifies that the Interval and IntervalType of DateTimeAxis represents time interval in days.
     */
    Days,

    /**
     * Specifies that the Interval and IntervalType of DateTimeAxis represents time interval in months.
     */
    Months,

    /**
     * Specifies that the Interval and IntervalType of DateTimeAxis represents time interval in years.
     */
    Years
}
