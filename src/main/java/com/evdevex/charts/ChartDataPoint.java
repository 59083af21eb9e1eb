package com.evdevex.charts;

/**
 * Represents a data point in chart area.
 *
 * @param <Tx> class implementing Comparable interface. Instance of this class is used as chart's X value
 * @param <Ty> either Float or Double. Instance of this class is used as chart's Y value
 */
public class ChartDataPoint<Tx extends Comparable, Ty extends Number> implements DataPoint<Tx, Ty> {

    Tx xValue;
    Ty yValue;
    Ty size;
    Ty high;
    Ty low;
    Ty open;
    Ty close;
    int index;

    /**
     * Constructor for creating an instance of ChartDataPoint class for X,Y, points.
     *
     * @param x Instance of Tx class
     * @param y Instance of Double or Float class
     */
    public ChartDataPoint(Tx x, Ty y) {
        this.xValue = x;
        this.yValue = y;
    }

    /**
     * Constructor for creating an instance of ChartDataPoint class for X,Y, size points.
     *
     * @param x Instance of Tx class
     * @param y Instance of Double or Float class
     * @param size Instance of Double or Float class
     */
    public ChartDataPoint(Tx x, Ty y, Ty size) {
        this.xValue = x;
        this.yValue = y;
        this.high = y;
        this.size = size;
        this.low = size;
    }

    /**
     * Constructor for creating an instance of ChartDataPoint class for X,Y, points in financial charts.
     *
     * @param x Instance of Tx class
     * @param open Instance of Double or Float class
     * @param high Instance of Double or Float class
     * @param low Instance of Double or Float class
     * @param close Instance of Double or Float class
     */
    public ChartDataPoint(Tx x, Ty open, Ty high, Ty low, Ty close) {
        this.xValue = x;
        this.high = high;
        this.low = low;
        this.open = open;
        this.close = close;
    }

    /**
     * Returns X value of data point. X values are plotted along horizontal axis.
     */
    @Override
    public Tx getX() {
        return xValue;
    }

    /**
     * Returns Y value of data point. Y values are plotted along vertical axis.
     */
    @Override
    public Ty getY() {
        return yValue;
    }

    /**
     * Returns Size value of data point.
     */
    @Override
    public Ty getSize() {
        return size;
    }

    /**
     * Returns High value of data point. Values are plotted along vertical axis.
     */
    @Override
    public Ty getHigh() {
        return high;
    }

    /**
     * Returns Low value of data point. Values are plotted along vertical axis.
     */
    @Override
    public Ty getLow() {
        return low;
    }

    /**
     * Returns Open value of data point. Values are plotted along vertical axis.
     */
    @Override
    public Ty getOpen() {
        return open;
    }

    /**
     * Returns Close value of data point. Values are plotted along vertical axis.
     */
    @Override
    public Ty getClose() {
        return close;
    }


}
