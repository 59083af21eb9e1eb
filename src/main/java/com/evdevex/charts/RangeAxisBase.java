package com.evdevex.charts;

import android.graphics.Color;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Base class for range axis.
 */
public abstract class RangeAxisBase  extends  ChartAxis {

    // Represents at how many points each interval reflects.
    int mMinorTicksPerInterval;
    // shows minor grid lines
    private boolean mShowMinorGridLines = true;

    // every small tick points list collection in each interval for axis
    final ArrayList<Double> mSmallTickPoints = new ArrayList<Double>();
    // ChartLineStyle object stores style properties for small grid lines of the chart.
    ChartLineStyle mMinorGridLineStyle;
    // ChartTickStyle object stores style properties for small ticks of the axis.
    ChartAxisTickStyle mMinorTickStyle;

    protected RangeAxisBase() {
        mMinorGridLineStyle = new ChartLineStyle();
        mMinorGridLineStyle.valueChangedListener = this;
        mMinorGridLineStyle.setStrokeColor(Color.rgb(89, 89, 89));
        mMinorGridLineStyle.setStrokeWidth(0.5f);
        mMinorGridLineStyle.getPaint().setAntiAlias(true);
        mMinorTickStyle = new ChartAxisTickStyle();
        mMinorTickStyle.setTickSize(4);
        mMinorTickStyle.valueChangedListener = this;
    }

    boolean canDrawMinorGridLines(){
        return mShowMinorGridLines && mMinorGridLineStyle.canDraw();
    }

    /**
     * Gets the minor ticks per interval associated with the chart axis.
     */
    public int getMinorTicksPerInterval() {
        return mMinorTicksPerInterval;
    }

    public void setMinorTicksPerInterval(int minorTicksPerInterval) {
        if(mMinorTicksPerInterval != minorTicksPerInterval){
            mMinorTicksPerInterval = minorTicksPerInterval;
            mSmallTickRequired = minorTicksPerInterval > 0;
            layoutAxis();
        }
    }

    /**
     * Gets whether the minor grid lines are shown.
     */
    public boolean getShowMinorGridLines() {
        return mShowMinorGridLines;
    }

    public void setShowMinorGridLines(boolean showMinorGridLines) {
        if (mShowMinorGridLines != showMinorGridLines) {
            mShowMinorGridLines = showMinorGridLines;
            layoutAxis();
        }
    }

    /**
     * Gets The  ChartAxisTickStyle object stores style properties for small ticks of the axis.
     */
    public ChartAxisTickStyle getMinorTickStyle() {
        return mMinorTickStyle;
    }

    /**
     * Gets the ChartLineStyle object stores style properties for small grid lines of the chart.
     */
    public ChartLineStyle getMinorGridLineStyle() {
        return mMinorGridLineStyle;
    }

    @Override
    protected void generateVisibleLabels() {
        ChartAxisLabel label;

        mSmallTickPoints.clear();

        double maxValue = mVisibleRange.mEnd;
        final double interval = mVisibleInterval;
        double value = mVisibleRange.mStart - (mVisibleRange.mStart % mActualInterval);

        while (value <= maxValue) {
            if(mVisibleRange.inside(value)){
                label = new ChartAxisLabel(value, getLabelContent(value));
                mVisibleLabels.add(label);

                tickPositions.add(value);
            }

            // calculate the small ticks points for every value
            if(mMinorTicksPerInterval > 0) {
                addSmallTicksPoint(value, interval);
            }

            value = BigDecimal.valueOf(value).add(BigDecimal.valueOf(interval)).doubleValue();
        }
    }

    /**
     * {@hide}
     * Gets the collection of small ticks point for all the small ticks.
     */
    protected void addSmallTicksPoint(double value, final double interval) {

        // Get the small ticks interval value
        double smallTicksInterval = interval / (mMinorTicksPerInterval + 1);

        double rangeEndValue = mVisibleRange.mEnd;
        double nextTickPoint = value + interval;
        double smallTick = value + smallTicksInterval;

        // add the small ticks lying between this tick and the next one, within the visible range
        while (Math.round(smallTick * 100) / 100d < nextTickPoint && smallTick <= rangeEndValue) {
            if(mVisibleRange.inside(smallTick)) {
                mSmallTickPoints.add(smallTick);
            }
            smallTick += smallTicksInterval;
        }
    }
}
