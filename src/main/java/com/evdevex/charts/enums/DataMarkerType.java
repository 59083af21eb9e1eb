package com.evdevex.charts.enums;

/**
 * Defines the constants used to specify type of a marker.
 */
public enum DataMarkerType {

    /**
     * Specifies the ellipse shaped marker.
     */
    Ellipse,

    /**
     * Specifies the x shaped marker.
     */
    Cross,

    /**
     * Specifies the diamond shaped marker.
     */
    Diamond,

    /**
     * Specifies the hexagonal shaped marker.
     */
    Hexagon,

    /**
     * Specifies the horizontal line shaped marker.
     */
    HorizontalLine,

    /**
     * Specifies the inverted triangular shaped marker.
     */
    InvertedTriangle,

    /**
     * Specifies the pentagonal shaped marker.
     */
    Pentagon,

    /**
     * Specifies the add sign shaped marker.
     */
    Plus,

    /**
     * Specifies the square shaped marker.
     */
    Square,

    /**
     * Specifies the triangular shaped marker.
     */
    Triangle,

    /**
     * Specifies the vertical line shaped marker.
     */
    VerticalLine
}
