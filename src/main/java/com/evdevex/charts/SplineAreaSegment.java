/*
 * Holds one unbroken run of spline area points and turns it into two pixel paths: a region filled
 * down to the zero line, and an optional stroke along the top curve. setData stores the per-point
 * lists and widens the owning series' axis ranges. onLayout maps values to pixels, building the
 * fill path first because the stroke step reuses the axes it caches. onDraw paints the fill, then
 * the clipped stroke.
 */
package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

public class SplineAreaSegment extends AreaSegment {
	
    /**
     * Parallel lists indexed by point: entry i holds the Bezier control points and end point of
     * the curve from point i to the point after it.
     */
    private ArrayList<Double> mStartControlPointXValues;
    private ArrayList<Double> mEndControlPointXValues;
    private ArrayList<Double> mEndPointXValues;
	private ArrayList<Double> mYValues;
    private ArrayList<Double> mStartControlPointYValues;
    private ArrayList<Double> mEndControlPointYValues;
    private ArrayList<Double> mEndPointYValues;
    
    SplineAreaSeries mSeries;
    
    ChartAxis mXAxis;
    
    ChartAxis mYAxis;
  
    public void setData(ArrayList<Double> startPointsX, ArrayList<Double> startPointsY, 
    		ArrayList<Double> startControlPointsX, ArrayList<Double> startControlPointsY, 
    		ArrayList<Double> endControlPointsX, ArrayList<Double> endControlPointsY,
    		ArrayList<Double> endPointsX, ArrayList<Double> endPointsY){
    	
    	// The lists are kept as given, not copied, so a caller must hand each segment its own
    	// lists.
    	this.dataCount = startPointsX.size();

    	this.xValues = startPointsX;
        this.mStartControlPointXValues = startControlPointsX;
        this.mEndControlPointXValues = endControlPointsX;
        this.mEndPointXValues = endPointsX;

        this.mYValues = startPointsY;
        this.mStartControlPointYValues = startControlPointsY;
        this.mEndControlPointYValues = endControlPointsY;
        this.mEndPointYValues = endPointsY;
        
        for(int i=0; i<dataCount; i++){
        	updateMinMax(startPointsX.get(i), startPointsY.get(i), endPointsX.get(i), endPointsY.get(i), startControlPointsY.get(i), endControlPointsY.get(i));
        }
    }
    
    /**
     * Only the start x can lower the x minimum and only the end x can raise the maximum. All four
     * y values, control points included, feed the y range, because a Bezier curve stays inside the
     * hull of its control points, so the axis also covers any overshoot between points.
     */
    private void updateMinMax(double startPointX, double startPointY, double endPointX, double endPointY, double startControlPointY, double endControlPointY){

        if(this.series.xAxisMin > startPointX){
        	this.series.xAxisMin = startPointX;
        }
        if(this.series.xAxisMax < endPointX){
            this.series.xAxisMax = endPointX;
        }
        if(this.series.yAxisMin > startPointY){
        	this.series.yAxisMin = startPointY;
        }
        if(this.series.yAxisMin > startControlPointY){
        	this.series.yAxisMin = startControlPointY;
        }
        if(this.series.yAxisMin > endControlPointY){
        	this.series.yAxisMin = endControlPointY;
        }
        if(this.series.yAxisMin > endPointY){
        	this.series.yAxisMin = endPointY;
        }
        if(this.series.yAxisMax < startPointY){
        	this.series.yAxisMax = startPointY;
        }
        if(this.series.yAxisMax < startControlPointY){
        	this.series.yAxisMax = startControlPointY;
        }
        if(this.series.yAxisMax < endControlPointY){
        	this.series.yAxisMax = endControlPointY;
        }
        if(this.series.yAxisMax < endPointY){
        	this.series.yAxisMax = endPointY;
        }
    }

	/* 
	 * (non-Javadoc)
	 * @see com.evdevex.charts.AreaSegment#onLayout()
	 */
	@Override
	public void onLayout() {	
    	// The count checked is the whole series' count, not this segment's; empty-point segments
    	// never get paths.
    	if (series.mDataCount > 1 && !isEmpty) {	
    		generateInteriorPoints();   
    		if(mStrokeWidth>0){
    			generateStrokePoints();
    		}
       }
	}
	
	@Override
    void generateInteriorPoints() {
		mXAxis = series.getActualXAxis();
		mYAxis = series.getActualYAxis();

		// Pixel position of the value 0, the baseline the area is filled down to.
		float origin = mYAxis.valueToPoint(0); 
		fillPath.reset();
		fillPath.moveTo(mXAxis.valueToPoint(xValues.get(0)), origin);
		fillPath.lineTo(mXAxis.valueToPoint(xValues.get(0)), mYAxis.valueToPoint(mYValues.get(0)));
        
		float mEndX, mEndY, mStartControlPointX, mStartControlPointY, mEndControlPointX, mEndControlPointY;
        int i;
        // Stops one short because the last entry's curve leads to a point outside this run. For
        // three points the path runs from the baseline at x0, up to (x0, y0), through two cubics
        // to points 1 and 2, then down to the baseline at x2.
        for (i = 0; i < dataCount - 1; i++) {
        	mEndX = mXAxis.valueToPoint(mEndPointXValues.get(i));
        	mEndY = mYAxis.valueToPoint(mEndPointYValues.get(i));
        	
        	mStartControlPointX = mXAxis.valueToPoint(mStartControlPointXValues.get(i));
        	mStartControlPointY = mYAxis.valueToPoint(mStartControlPointYValues.get(i));
        	
        	mEndControlPointX = mXAxis.valueToPoint(mEndControlPointXValues.get(i));
        	mEndControlPointY = mYAxis.valueToPoint(mEndControlPointYValues.get(i));
        	
			fillPath.cubicTo(mStartControlPointX, mStartControlPointY, mEndControlPointX, mEndControlPointY, mEndX, mEndY);
		}
		fillPath.lineTo(mXAxis.valueToPoint(xValues.get(dataCount - 1)), origin);
	}
	
	/**
	 * Uses mXAxis and mYAxis set by generateInteriorPoints, so it must run after it.
	 */
	void generateStrokePoints(){
		float startX, startY, endX, endY, startControlPointX, startControlPointY, endControlPointX, endControlPointY;
    	this.strokePath.reset();
    	
    	// Shift the stroke by half its width so it sits inside the filled area
    	float offset = this.series.mStrokeWidth / 2;
    	
    	startX = mXAxis.valueToPoint(xValues.get(0));
    	startY = mYAxis.valueToPoint(mYValues.get(0));
    	
        // Values at or above zero add half the series stroke width to the pixel y and negative
        // values subtract it; with width 4, y = 5 shifts by +2 pixels and y = -3 by -2.
        strokePath.moveTo(startX, startY + (mYValues.get(0) >= 0 ? offset : -offset));
		
		int i;
        for (i = 0; i < dataCount-1; i++)
        {
        	endX=mXAxis.valueToPoint(mEndPointXValues.get(i));
        	endY = mYAxis.valueToPoint(mEndPointYValues.get(i)) + (mEndPointYValues.get(i) >= 0 ? offset : -offset);
	    	
	    	startControlPointX = mXAxis.valueToPoint(mStartControlPointXValues.get(i));
	    	// The sign of the curve's end value decides the shift for both control points as well
	    	// as the end point.
	    	startControlPointY = mYAxis.valueToPoint(mStartControlPointYValues.get(i))	+ (mEndPointYValues.get(i) >= 0 ? offset : -offset);
	    	
	    	endControlPointX = mXAxis.valueToPoint(mEndControlPointXValues.get(i));
	    	endControlPointY = mYAxis.valueToPoint(mEndControlPointYValues.get(i)) + (mEndPointYValues.get(i) >= 0 ? offset : -offset);    	
	    	
    		this.strokePath.cubicTo(startControlPointX, startControlPointY, endControlPointX, endControlPointY, endX, endY);	
        }
	}

	/* 
	 * (non-Javadoc)
	 * @see com.evdevex.charts.AreaSegment#onDraw(android.graphics.Canvas)
	 */
	@Override
	public void onDraw(Canvas canvas) {
		if (!isEmpty) {
			canvas.drawPath(fillPath, getFillPaint());			
			if (mStrokeWidth > 0 && mStrokeColor != 0) {
				// Saving first lets restore drop the clip, so later drawing is not clipped.
				canvas.save();
				
				mXAxis = series.getActualXAxis();
				// Limits the stroke horizontally to the pixel span of the series' whole x range
				// and vertically to the series area, trimming round caps and shifted ends that
				// would reach past the first and last points.
				canvas.clipRect(mXAxis.valueToPoint(series.xAxisMin), series.mArea.mSeriesClipRect.top, mXAxis.valueToPoint(series.xAxisMax), series.mArea.mSeriesClipRect.bottom);				
				
				Paint paint = getStrokePaint();
				paint.setStrokeCap(Paint.Cap.ROUND);
				canvas.drawPath(strokePath, paint);
				
				canvas.restore();
			}
		}
	}
}
