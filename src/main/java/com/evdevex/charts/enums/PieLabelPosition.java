package com.evdevex.charts.enums;

/**
 *  Defines various Position of the Labels in the Pie Chart
 */
public enum PieLabelPosition {

    Inside,

    Outside,

    OutsideExtended
}
