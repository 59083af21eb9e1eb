/*
 * Holds the screen position, color, label and trackball label style of one data point of a series,
 * with getters for callers and package fields that the chart fills in. compareTo orders points
 * along the axis that varies for the series: by x position when the series is transposed, and by y
 * position otherwise.
 */
package com.evdevex.charts;

import android.graphics.Color;
import android.graphics.RectF;

/**
 * Holds all info about specific data point 
 * 
 *
 */
public class ChartPointInfo implements Comparable<Object>  {

    public String getLabel() {
        return mLabel;
    }

    public int getColor() {
        return mColor;
    }

    public float getXPosition() {
        return mXPosition;
    }

    public float getYPosition() {
        return mYPosition;
    }

    public ChartDataPoint getChartDataPoint() {
        return mChartDataPoint;
    }

    public ChartLabelStyle getLabelStyle() {
        return mLabelStyle;
    }

    public ChartSeries getSeries() {
        return mSeries;
    }

    public int getDataPointIndex() {
        return mDataPointIndex;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        if(mVisible!=visible){
            mVisible=visible;
        }

    }

    float mXPosition;

    float mYPosition;

    int mDataPointIndex;
    
    ChartDataPoint mChartDataPoint;

    RectAlignment  mAlignment=RectAlignment.Top;

    int mColor=Color.WHITE;

    RectF mLabelRect;

    //Visibility
    boolean mVisible = true;

    ChartSeries mSeries;

    float mMarkerXPos;

    float mMarkerYPos;

    String mLabel;


    /**
     * The default trackball label style uses size 13 white text, a black outline of stroke width 1
     * and margins of 5 on every side; isTextColorUpdated is left false after the white default is
     * applied.
     */
    ChartTrackballLabelStyle mLabelStyle = new ChartTrackballLabelStyle(){{
        setTextSize(13);
        setStrokeColor(Color.BLACK);
        setTextColor(Color.WHITE);
        isTextColorUpdated = false;
        setStrokeWidth(1);
        setMarginBottom(5);
        setMarginLeft(5);
        setMarginRight(5);
        setMarginTop(5);
    }};

    /**
     * Compares references, not string contents, before assigning.
     */
    public void setLabel(String label){

        if(mLabel!=label){
            mLabel=label;
        }
    }

    /**
     * Compares this point with another by x position for transposed series,
     * otherwise by y position.
     *
     * @param obj Comparable instance
     * @return int - comparison result
     */
    @Override
    public int compareTo(Object obj) {
        // Casts the argument to ChartPointInfo and uses this point's series to pick the axis; for
        // example, y positions 40 and 25 give a positive result, so the point at 25 sorts first.
        int result;
        if (mSeries.isTransposed()) {
            result = Float.compare(mXPosition, ((ChartPointInfo) obj).mXPosition);
        } else {
            result = Float.compare(mYPosition, ((ChartPointInfo) obj).mYPosition);
        }
        return result;
    }

}
