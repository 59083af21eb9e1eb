/*
 * Builds a spline line series from its data points: natural cubic spline second derivatives are
 * solved for all points, and each pair of neighbours becomes a SplineSegment holding the
 * equivalent Bezier control points. getNaturalSpline is static, so SplineAreaSeries uses the same
 * solver.
 */
package com.evdevex.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PathEffect;
import android.view.View;

/**
 * Represents a series of data points connected with lines.
 * @see XyDataSeries 
 */
public class SplineSeries extends XyDataSeries{
    /**
     * Gets or sets the <see cref="Path.Effect"/> pattern for a series of points.
     */
    public PathEffect getPathEffect(){
        return mPaint.getPathEffect();
    }

    public void setPathEffect(PathEffect value){
        mPaint.setPathEffect(value);    
    }

	/**
	 * Initializes a new instance of SplineSeries class.
	 */
	public SplineSeries() {		
		mPaint.setAntiAlias(true);
	}

	@Override
	protected void createSegments(){
		mChartSegments.clear();
		int n = this.mDataCount;
		if (n > 0) {			
			double[] xValues = getXValues();
			double[] yValues = getYValues();
			
			double[] yCoef = naturalSpline(xValues, yValues);
	    	
	    	// A single point has no interval, so its one segment gets NaN for the control and end
	    	// coordinates.
	    	if(n==1){
	    		createSplineSegment(xValues[0], yValues[0], Double.NaN, Double.NaN, Double.NaN, Double.NaN, Double.NaN, Double.NaN);
	    	}
	    	else{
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
	                double c1y = c * (d1y - ((g * c) * ((0.5d * ys2) + ys1)));
	                double c2y = c * (d2y - ((g * c) * ((0.5d * ys1) + ys2)));
	    			
					// Control x values sit at one and two thirds of the interval; the y values are
					// the Bezier form of the spline piece with second derivatives ys1 and ys2.
					createSplineSegment(x1, y1, c * d1x, c1y, c * d2x, c2y, x2, y2);
				}
			}	    	
		}
	}

	private final void createSplineSegment(double startPointX, double startPointY, 
			double startControlPointX, double startControlPointY, 
			double endControlPointX, double endControlPointY,
			double endPointX, double endPointY){
		    			
		SplineSegment splineSegment = (SplineSegment)createSegment();
		// mSeries is set before setData because setData updates the series axis ranges.
		splineSegment.mSeries = this;
		splineSegment.setData(startPointX, startPointY, startControlPointX, startControlPointY, endControlPointX, endControlPointY, endPointX, endPointY);
	    mChartSegments.add(splineSegment);
	}
	   
    @Override
    protected ChartSegment createSegment() {
        return new SplineSegment();
    }
	   
    /*
     * Solves tridiagonal system for second derivitives by method of Gauss
     * elimination
     */
    protected double[] naturalSpline(double[] xValues, double[] yValues) {

    	return getNaturalSpline(this, xValues, yValues);
    }
    

    /**
     * Solves for second derivatives, zero at both ends, by a forward sweep and then back
     * substitution. n comes from series.mDataCount, so both arrays need at least that many
     * entries. For x = 0, 1, 2 and y = 0, 1, 0: at i = 1, p = 0.25, y2[1] = -0.25 and u[1] = -3,
     * and back substitution gives [0, -3, 0].
     */
    static double[] getNaturalSpline(ChartSeries series, double[] xValues, double[] yValues) {
    	int n = series.mDataCount;
    	
        double[] y2 = new double[n];
        double p = 0.0d;

        double[] u = new double[n];
        u[0] = y2[0] = y2[n - 1] = 0;
        int i;
        for (i = 1; i < n - 1; i++) {
        	// A point next to a NaN keeps y2 and u at 0, so the next point's elimination starts as
        	// at a natural end and the gap splits the curve into independent pieces.
        	if(Double.isNaN(yValues[i+1]) || Double.isNaN(yValues[i-1]) || Double.isNaN(yValues[i])){
        		continue;
        	}
        	
        	double xDelta1 = xValues[i] - xValues[i - 1];
        	double xDelta2 = xValues[i + 1] - xValues[i - 1];
        	double xDelta3 = xValues[i + 1] - xValues[i];
        	
        	double yDelta1 = yValues[i + 1] - yValues[i];
        	double yDelta2 = yValues[i] - yValues[i - 1];
        	
            // Repeated x values would divide by zero, so such a point gets second derivative 0.
            if(xValues[i]==xValues[i-1] || xValues[i]==xValues[i+1]){
            	y2[i] = 0.0d;
            	u[i] = 0.0d;
            }
            else{
	        	p = 1 / ((y2[i - 1] * xDelta1) + (2 * xDelta2));
	        	
	            y2[i] = -p * xDelta3;
	            
	            u[i] = ((yDelta1 / xDelta3) - (yDelta2 / xDelta1)) * 6 - xDelta1 * u[i - 1];
	            u[i] *= p;
            }
        }
        // Back substitution
        for (int k = n - 2; k >= 0; k--) {
            y2[k] = y2[k] * y2[k + 1] + u[k];
        }
        return y2;
    }
    
	@Override
	public ChartRenderer getRenderer(Context context) {
		super.getRenderer(context);
		// Returns mSeriesRenderer with its view switched to software layer rendering.
		mSeriesRenderer.getView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		
		return mSeriesRenderer;
	}
	
	
	@Override
	boolean isIndividualSegment(){
		return false;
	}

	@Override
	void drawAutoLabel(int segmentIndex, Canvas canvas, String pointMarkerValue,
			float xValue, float yValue, float actualWidth, float actualHeight,
			double yData, float markerTextGap) {
		// Auto placement also passes the series clip rectangle; the inner and outer placements
		// below pass neither that rectangle nor the width.
		ChartDataMarkerHelper.drawLineAutoPosition(this, segmentIndex, canvas, 
				pointMarkerValue, xValue, yValue, actualWidth, actualHeight, markerTextGap, mArea.mSeriesClipRect);
	}
	
	@Override
	void drawInnerLabel(int segmentIndex, Canvas canvas, String pointMarkerValue,
			float xValue, float yValue, float actualWidth, float actualHeight,
			double yData, float markerTextGap) {
		ChartDataMarkerHelper.drawLineInnerPosition(this, segmentIndex, canvas, 
				pointMarkerValue, xValue,yValue, actualHeight, markerTextGap);
	}
	
	@Override
	void drawOuterLabel(int segmentIndex, Canvas canvas, String pointMarkerValue,
			float xValue, float yValue, float actualWidth, float actualHeight,
			double yData, float markerTextGap) {
		ChartDataMarkerHelper.drawLineOuterPosition(this, segmentIndex, canvas, 
				pointMarkerValue, xValue,yValue, actualHeight, markerTextGap);
	}
}
