/*
 * Read-only contract for a point's x value and its y, open, high, low, close and size values.
 */
package com.evdevex.charts;

public interface DataPoint<Tx extends Comparable, Ty extends Number> {
    Tx getX();

    Ty getY();

    Ty getOpen();

    Ty getHigh();

    Ty getLow();

    Ty getClose();

    Ty getSize();
}
