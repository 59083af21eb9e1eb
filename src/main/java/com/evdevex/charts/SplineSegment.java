/*
 * Draws one cubic Bezier piece of a spline line between two adjacent points. setData stores the
 * data-space points and widens the series axis ranges; onLayout converts them to pixels and builds
 * the path. hitTest and the coordinate getters read the pixel ends cached by onLayout, so they
 * only hold current values after it has run.
 */
package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class SplineSegment extends ChartSegment {

	double mStartPointX;
	double mStartPointY;
	
	double mEndPointX;
	double mEndPointY;
	
	double mStartControlPointX;
	double mStartControlPointY;
	
	double mEndControlPointX;
	double mEndControlPointY;
	
	SplineSeries mSeries;
	
	Path path = new Path();
	
	ChartAxis xAxis;
	ChartAxis yAxis;
	
	float startX;	
	float startY;
	
	float endX;
	float endY;
	
	public float getX1() {
		return startX;
	}

	public float getY1() {
		return startY;
	}

	public float getX2() {
		return endX;
	}

	public float getY2() {
		return endY;
	}

	/**
	 * Returns a point index, not a segment index: a touch near the start gives this segment's
	 * index, and only the last segment also tests its end, the final point. With three points, a
	 * touch on point 2 hits segment 1's end and returns 2; -1 means no hit.
	 */
	@Override
	protected int hitTest(float touchPointX, float touchPointY) {
		// Check for start point of the line
		if (isRectContains(startX, startY, touchPointX, touchPointY, mSeries.getStrokeWidth()))
			return mSeries.getChartSegments().indexOf(this);
		// Check for end point, only when this is the last segment.
		else if (mSeries.getChartSegments().indexOf(this) == mSeries
				.getChartSegments().size() - 1
				&& isRectContains(endX, endY, touchPointX, touchPointY, mSeries.getStrokeWidth()))
			return mSeries.getChartSegments().indexOf(this) + 1;

		return -1;
	}

	public void setData(double startPointX, double startPointY, 
			double startControlPointX, double startControlPointY, 
			double endControlPointX, double endControlPointY,
			double endPointX, double endPointY){
		
    	this.mStartPointX = startPointX;
    	this.mStartControlPointX = startControlPointX; 
    	this.mEndControlPointX = endControlPointX;
    	this.mEndPointX = endPointX;

    	this.mStartPointY = startPointY;
    	this.mStartControlPointY = startControlPointY; 
    	this.mEndControlPointY = endControlPointY;
    	this.mEndPointY = endPointY;
    	   
    	// mSeries must already be set, since updateMinMax writes into it.
    	updateMinMax();
	}
	    
    /**
     * Control point y values count because the curve stays inside the hull of its control points.
     * NaN coordinates, as in a single-point series, compare false and leave the ranges alone.
     */
    private void updateMinMax(){
    	if(mSeries.xAxisMin > mStartPointX)
    		mSeries.xAxisMin = mStartPointX;
    		
        if(mSeries.xAxisMax < mEndPointX)
        	mSeries.xAxisMax = mEndPointX;
    	
        if(mSeries.yAxisMin > mStartPointY)
        	mSeries.yAxisMin = mStartPointY;
        
        if(mSeries.yAxisMin > mStartControlPointY)
        	mSeries.yAxisMin = mStartControlPointY;
        
        if(mSeries.yAxisMin > mEndControlPointY)
        	mSeries.yAxisMin = mEndControlPointY;
        
        if(mSeries.yAxisMin > mEndPointY)
        	mSeries.yAxisMin = mEndPointY;
        
        if(mSeries.yAxisMax < mStartPointY)
        	mSeries.yAxisMax = mStartPointY;
        
        if(mSeries.yAxisMax < mStartControlPointY)
        	mSeries.yAxisMax = mStartControlPointY;
        
        if(mSeries.yAxisMax < mEndControlPointY)
        	mSeries.yAxisMax = mEndControlPointY;
        
        if(mSeries.yAxisMax < mEndPointY)
        	mSeries.yAxisMax = mEndPointY;
    }

	@Override
	public void onLayout() {
		xAxis = mSeries.getActualXAxis();
		yAxis = mSeries.getActualYAxis();

		path.reset();
	
		startX = xAxis.valueToPoint(mStartPointX);
		startY = yAxis.valueToPoint(mStartPointY);
		
		endX = xAxis.valueToPoint(mEndPointX);
		endY = yAxis.valueToPoint(mEndPointY);
		
		float startControlX = xAxis.valueToPoint(mStartControlPointX);
		float startControlY = yAxis.valueToPoint(mStartControlPointY);
		float endControlX = xAxis.valueToPoint(mEndControlPointX);
		float endControlY = yAxis.valueToPoint(mEndControlPointY);
		
		path.moveTo(startX, startY);
	
		path.cubicTo(startControlX, startControlY, endControlX, endControlY, endX, endY);	    	    
	}

	@Override
	protected Paint getStrokePaint() {		
		// Applies this segment's color to the base class paint on every call.
		Paint paint = super.getStrokePaint();
		paint.setColor(mColor);
		return paint;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		if (mStrokeWidth > 0 && !Double.isNaN(startY)) {
			canvas.drawPath(path, getStrokePaint());
		}	
	}

}
