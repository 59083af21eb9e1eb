/*
 * Holds one bubble's x, y and radius, widens the owning series' x and y extents as data is set,
 * maps the centre to pixels on layout, and draws and hit-tests a circle there. mSeries must be
 * assigned before setData, since updateMinMax writes the series' extents.
 */
package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.Color;

/**
 * Represents a class that describes details about a segment associated with Bubble Series. 
 */
public class BubbleSegment extends ChartSegment {
	BubbleSeries mSeries;
	double mX1;
	double mY1;
	double mSize;

    private float mX1Pos;
    
    private float mY1Pos;
    
    public float getCenterX() {
        return mX1Pos;
    }

    public float getCenterY() {
        return mY1Pos;
    }
	
	public float getRadius() {
		return (float) mSize;
	}

	public void setData(double[] value) {
		mX1 = value[0];
		mY1 = value[1];
		mSize = value[2];
		updateMinMax();
	}
	
	/**
	 * Only grows the extents, so a series' min and max take in every segment created for it.
	 */
	private void updateMinMax() {
		if (mX1 < mSeries.xAxisMin) 
			mSeries.xAxisMin = mX1;
		if (mY1 < mSeries.yAxisMin) 
			mSeries.yAxisMin = mY1;
		if (mX1 > mSeries.xAxisMax) 
			mSeries.xAxisMax = mX1;
		if (mY1 > mSeries.yAxisMax) 
			mSeries.yAxisMax = mY1;
	}

	@Override
	public void onLayout() {
        
        ChartAxis xAxis = mSeries.getActualXAxis();
        ChartAxis yAxis = mSeries.getActualYAxis();
        
        double start = xAxis.mVisibleRange.mStart;
        double end = xAxis.mVisibleRange.mEnd;
        // Only points inside the x axis's visible range get a pixel centre; others get NaN x, so
        // onDraw skips them, while mY1Pos keeps its earlier value.
        if (mX1 >= start && mX1 <= end) {
	        mX1Pos = xAxis.valueToPoint(mX1);
	        mY1Pos = yAxis.valueToPoint(mY1);
        } else {
            mX1Pos = Float.NaN;
        }
	}

	@Override
    public void onDraw(Canvas canvas) {
        if (!Float.isNaN(mX1Pos) && !Double.isNaN(mY1Pos)) 
        {
        	canvas.drawCircle(mX1Pos, mY1Pos, (float) mSize, getFillPaint());
            
            if (mStrokeWidth > 0 && mStrokeColor != Color.TRANSPARENT) 
            {
                canvas.drawCircle(mX1Pos, mY1Pos, (float) mSize, getStrokePaint());
            }
        }
	}
	@Override
	protected int hitTest(float x, float y) {
	    double dx = x - mX1Pos;
        double dy = y - mY1Pos;
        double distance = Math.sqrt(dx * dx + dy * dy);
        // A touch hits out to the radius plus the stroke width; e.g. radius 30 and stroke 2 hit at
        // distance 32 but not at 33.
        if (distance <= mSize + mStrokeWidth)
            return mSeries.getChartSegments().indexOf(this);
        return -1;
	}
}
