/*
 * Builds the segments of a spline area series: natural-spline second derivatives are solved for
 * all points, each interval is converted into cubic Bezier control points, and the points are then
 * split into runs at NaN y values. Each run becomes one SplineAreaSegment in mChartSegments, so a
 * gap in the data breaks the filled area instead of bridging it.
 */
package com.evdevex.charts;

import java.util.ArrayList;

/**
 * Represents a series of data points connected with lines which form an Area.
 * This chart renders the Area series as a smooth curve by connecting the
 * adjacent points with an artificial spline.
 */
public class SplineAreaSeries extends AreaSeries {

	/**
	 * Initializes a new instance of SplineAreaSeries class.
	 */
	public SplineAreaSeries() {		
		mPaint.setAntiAlias(true);
	}

	@Override
	protected void createSegments(){
		mChartSegments.clear();
		int n = this.mDataCount;
		if (n > 0) {			
			double[] xValues = getXValues();
			double[] yValues = getYValues();
			
			// Sized per point, but the loop fills only indices 0 to n-2; entry n-1 stays 0 because
			// the last point has no following interval.
			double[] startControlPointsX=new double[mDataCount];
			double[] startControlPointsY=new double[mDataCount];
			double[] endControlPointsX=new double[mDataCount];
			double[] endControlPointsY=new double[mDataCount];

    		double[] endPointsX = new double[mDataCount];
			double[] endPointsY = new double[mDataCount];
			
			double[] yCoef = SplineSeries.getNaturalSpline(this, xValues, yValues);

			int j = 0;
			for (int i = 0; i < n - 1; i++) {
				j++;
                double ys1 = yCoef[i], ys2 = yCoef[j];
                double x1 = xValues[i], y1 = yValues[i];
                double x2 = xValues[j], y2 = yValues[j];
                double c = 0.33333333333333333d;
                double g = (x2 - x1) * (x2 - x1);
                double d1x = (2 * x1) + x2;
                double d2x = x1 + (2 * x2);
                double d1y = (2 * y1) + y2;
                double d2y = y1 + (2 * y2);
                // These are the control points of the cubic that matches the spline piece with end
                // second derivatives ys1 and ys2: x at one and two thirds of the interval, y at
                // the thirds of the chord less a curvature term. For (0,0) to (3,3) with zero
                // derivatives, g is 9 and the controls are (1,1) and (2,2), a straight line.
                double c1y = c * (d1y - ((g * c) * ((0.5d * ys2) + ys1)));
                double c2y = c * (d2y - ((g * c) * ((0.5d * ys1) + ys2)));
                startControlPointsX[i] = c * d1x;
                startControlPointsY[i] = c1y;
                endControlPointsX[i] = c * d2x;
                endControlPointsY[i] = c2y;
                endPointsX[i] = x2;
                endPointsY[i] = y2;
			}
			createSplineAreaSegment(xValues, yValues, startControlPointsX, startControlPointsY, endControlPointsX, endControlPointsY, endPointsX, endPointsY);
			
		}
	}
	
	private final void createSplineAreaSegment(double[] xValues, double[] yValues, 
			double[] startControlPointsX, double[] startControlPointsY, 
			double[] endControlPointsX, double[] endControlPointsY,
			double[] endPointsX, double[] endPointsY){
		ArrayList<Double> segXValues = null;
		ArrayList<Double> segYValues = null;
		
		ArrayList<Double> segStartControlPointsX = null;
		ArrayList<Double> segStartControlPointsY = null;
		
		ArrayList<Double> segEndControlPointsX = null;
		ArrayList<Double> segEndControlPointsY = null;
		
		ArrayList<Double> segEndPointsX = null;
		ArrayList<Double> segEndPointsY = null;

		// Each non-NaN point joins the current run, and a NaN point or the last index closes it.
		// For y = 1, 2, NaN, 4, 5 this yields runs of indices 0-1 and 3-4, plus an empty-point
		// segment for index 2.
		for(int i=0; i<mDataCount; i++){
			if(!Double.isNaN(yValues[i])){
				if(segXValues==null){
					segXValues = new ArrayList<Double>();
					segYValues = new ArrayList<Double>();
					
					segStartControlPointsX = new ArrayList<Double>();
					segStartControlPointsY = new ArrayList<Double>();
					
					segEndControlPointsX = new ArrayList<Double>();
					segEndControlPointsY = new ArrayList<Double>();	

					segEndPointsX = new ArrayList<Double>();
					segEndPointsY = new ArrayList<Double>();
				}
				
				segXValues.add(xValues[i]);
				segYValues.add(yValues[i]);
				
				segStartControlPointsX.add(startControlPointsX[i]);
				segStartControlPointsY.add(startControlPointsY[i]);
				
				segEndControlPointsX.add(endControlPointsX[i]);
				segEndControlPointsY.add(endControlPointsY[i]);
				
				segEndPointsX.add(endPointsX[i]);
				segEndPointsY.add(endPointsY[i]);
			}
			
			if(Double.isNaN(yValues[i]) || i==mDataCount-1){

				if(segXValues!=null){
					SplineAreaSegment splineAreaSegment = (SplineAreaSegment)createSegment();
					// series must be set before setData, which widens that series' axis ranges.
					splineAreaSegment.series = this;
					splineAreaSegment.setData(segXValues, segYValues, 
							segStartControlPointsX, segStartControlPointsY, 
							segEndControlPointsX, segEndControlPointsY,
							segEndPointsX, segEndPointsY);
					
					mChartSegments.add(splineAreaSegment);
					// Clearing the reference makes the next run allocate fresh lists, since each
					// segment keeps the lists it was given.
					segXValues = null;
				}
				
				if(Double.isNaN(yValues[i])){
					createEmptyPointSegment(xValues[i], yValues[i], 
							startControlPointsX[i], startControlPointsY[i], 
							endControlPointsX[i], endControlPointsY[i],
							endPointsX[i], endPointsY[i]);
					
					segXValues = null;
				}
			}	
		}

	}

	/**
	 * Builds a one-point segment flagged isEmpty, which its onLayout and onDraw skip; setData
	 * still runs on it and so feeds its values into the series axis ranges.
	 */
	private void createEmptyPointSegment(double xValue, double yValue, 
			double startControlPointXValue, double startControlPointYValue, 
			double endControlPointXValue, double endControlPointYValue,
			double endPointXValue, double endPointYValue){
		
		ArrayList<Double> segXValues = new ArrayList<Double>();
		ArrayList<Double> segTopValues = new ArrayList<Double>();
		
		ArrayList<Double> segStartControlPointsX = new ArrayList<Double>();
		ArrayList<Double> segStartControlPointsY = new ArrayList<Double>();
		
		ArrayList<Double> segEndControlPointsX = new ArrayList<Double>();
		ArrayList<Double> segEndControlPointsY = new ArrayList<Double>();	
		
		ArrayList<Double> segEndPointsX = new ArrayList<Double>();
		ArrayList<Double> segEndPointsY = new ArrayList<Double>();
		
		segXValues.add(xValue);
		segTopValues.add(yValue);
		
		segStartControlPointsX.add(startControlPointXValue);
		segStartControlPointsY.add(startControlPointYValue);
		
		segEndControlPointsX.add(endControlPointXValue);
		segEndControlPointsY.add(endControlPointYValue);
		
		segEndPointsX.add(endPointXValue);
		segEndPointsY.add(endPointYValue);
		
        SplineAreaSegment splineAreaSegment = (SplineAreaSegment)createSegment();
        splineAreaSegment.series = this;
        splineAreaSegment.isEmpty = true;
        splineAreaSegment.setData(segXValues, segTopValues, 
        		segStartControlPointsX, segStartControlPointsY, 
        		segEndControlPointsX, segEndControlPointsY,
        		segEndPointsX, segEndPointsY);
	}
	   
    @Override
    protected ChartSegment createSegment() {
        // Every segment here comes from this factory; the casts above rely on it returning a
        // SplineAreaSegment.
        return new SplineAreaSegment();
    }
}
