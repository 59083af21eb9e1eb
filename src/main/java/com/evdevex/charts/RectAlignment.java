/*
 * Enumerates the four sides of a rectangle.
 */
package com.evdevex.charts;

enum RectAlignment {
    Left,
    Top,
    Right,
    Bottom

}
