/*
 * Turns a series' x and y arrays into a flat list of screen line segments, drawn with one
 * drawLines call. setData stores the arrays and at once writes their bounds into the series
 * through updateMinMax. That method reads mSeries.mDataCount, so mSeries must be set first and
 * both arrays must hold at least that many values. onLayout maps points through the series' actual
 * axes and thins them, and hitTest reuses the axes that onLayout saved, so layout must come before
 * hit testing. When the series is indexed or has no x values, each point's array position serves
 * as its x value.
 */
package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.Paint;

public class FastLineSegment extends ChartSegment
{
	 double[] xValues, yValues;

	 ChartAxis xAxis, yAxis;
	
     FastLineSeries mSeries;
    
     float[] mPoints;
    
     public void setData(double[] xValues, double[] yValues)
     {
    	 this.xValues = xValues;
    	 this.yValues = yValues;
    	 updateMinMax();
     }
      
     @Override
     public void onLayout() 
     {
    	xAxis = mSeries.getActualXAxis();
    	yAxis = mSeries.getActualYAxis();
   	    double xDelta = xAxis.mVisibleRange.getDelta();
   	    double yDelta = yAxis.mVisibleRange.getDelta();
   	    double xEnd = xAxis.mVisibleRange.getEnd();
   	    // Data units per pixel: a visible x span of 1000 over 500 pixels gives 2, so a point
   	    // closer than that to the last kept point on both axes adds nothing visible and is
   	    // skipped.
   	    double xTolerance = Math.abs(1.0 * xDelta / xAxis.mArrangeRect.width());
        double yTolerance = Math.abs(1.0 * yDelta / yAxis.mArrangeRect.height());
        double preX = 0;
        double preY = 0;
        float  prePointX = 0;
        float  prePointY = 0;
        float  curPointX = 0;
        float  curPointY = 0;
        int pointsCount = 0;
        int size = mSeries.mDataCount;
   	    double xStart = xAxis.mVisibleRange.getStart();
   	    // Each kept point after the first adds one (previous, current) pair of four floats, so
   	    // size × 4 always suffices.
   	    float[] points = new float[size * 4];
   	    if (xValues == null || mSeries.isIndexed())
   	    {
   	    	 if (size > 0)
   	    	 {
   	    		preX = 0;
                preY = yValues[0];
                prePointX = xAxis.valueToPoint(preX);
                prePointY = yAxis.valueToPoint(preY);
   	    	 }
   	    	 for (int i = 1; i < size; i++)
   	    	 {
   	    		 double x = i;
                 double y = yValues[i];
                 // Keeps one index beyond each edge of the visible range so the line reaches the
                 // border.
                 if (x > 1 + xEnd || x < xStart - 1)
                     continue;
                 if (Math.abs(preX - x) < xTolerance && Math.abs(preY - y) < yTolerance)
                     continue;
                 curPointX = xAxis.valueToPoint(x);
                 curPointY = yAxis.valueToPoint(y);

                 points[pointsCount++] = prePointX;
 	    	     points[pointsCount++] = prePointY;
 	    	     points[pointsCount++] = curPointX;
 	    	     points[pointsCount++] = curPointY;

                 // Only kept points move the previous point forward, so the next kept segment
                 // bridges any skipped run.
                 preX = x;
                 preY = y;
                 prePointX = curPointX;
                 prePointY = curPointY;
   	    	 }
   	    }
   	    else
   	    {
   	    	 if (size > 0)
   	    	 {
   	    		preX = xValues[0];
                preY = yValues[0];
                prePointX = xAxis.valueToPoint(preX);
                prePointY = yAxis.valueToPoint(preY);
            }
   	         for (int i = 1; i < size; i++)
   	         {
   	    	     double x = xValues[i];
                 double y = yValues[i];
                 if (x > xEnd && x < xStart)
                     continue;
                 if (Math.abs(preX - x) < xTolerance && Math.abs(preY - y) < yTolerance)
                     continue;
                 curPointX = xAxis.valueToPoint(x);
	   	         curPointY = yAxis.valueToPoint(y);
	                
	   	      
	   	         points[pointsCount++] = prePointX;
	   	         points[pointsCount++] = prePointY;
	  	         points[pointsCount++] = curPointX;
	 	         points[pointsCount++] = curPointY;
	                 
   	    	     preX = x;
                 preY = y;
                 prePointX = curPointX;
                 prePointY = curPointY;
   	         }
   	    }
   	    // Trimmed to the floats actually written; with fewer than two points it is empty and
   	    // nothing is drawn.
   	    mPoints = new float[pointsCount];
   	    System.arraycopy(points, 0, mPoints, 0, pointsCount);
     }
     
    FastLineSegment()
    {
    	
    }
     

 	@Override
 	protected Paint getStrokePaint() 
 	{
 		final Paint paint = super.getStrokePaint();
		paint.setColor(mColor);
 		return paint;
 	}
	 
 	@Override
 	public void onDraw(Canvas canvas) 
 	{
 	    if (mStrokeWidth > 0)
 	     canvas.drawLines(mPoints,this.getStrokePaint());
 	}
      
 	@Override
    protected int hitTest(float x, float y) 
 	{
		
 		// Returns the first data index whose screen point lies within the stroke width of the
 		// touch, as judged by isRectContains, or -1 if none does.
 		for (int i = 0; i < mSeries.mDataCount; i++) 
 		{
 		   
 			float connectedX = xAxis.valueToPoint(xValues == null || mSeries.isIndexed() ? i : xValues[i]);
			float connectedY = yAxis.valueToPoint(yValues[i]);
 			
 			if (isRectContains(connectedX, connectedY, x, y, mSeries.getStrokeWidth())) 
 			{
               return i;
 			}
 			
 		}
 		
 		return -1;
 	}
     
     void updateMinMax()
     {
    	   double xMin = Double.MAX_VALUE;
           double xMax = -Double.MAX_VALUE;
           double yMin = Double.MAX_VALUE;
           double yMax = -Double.MAX_VALUE;
           int size = mSeries.mDataCount;
    	   if(mSeries.isIndexed())
    	   {
    		   xMin = 0;
    		   // Indexed x runs from 0 to size - 1; NaN y values fail both comparisons and are
    		   // ignored.
    		   xMax = size - 1;
    		   for (int i = 0; i < size; i++)
    		   {
    			    final double y = yValues[i];
    		        if (y > yMax)
    		               yMax = y;
    		        if (y < yMin)
    		               yMin = y;
    		   }
    	   }
    	   else
    	   {
    		   for (int i = 0; i < size; i++)
    		   {
    			    final double x = xValues[i];
					final double y = yValues[i];
					if (x > xMax)
						xMax = x;
					if (x < xMin)
						xMin = x;
					if (y > yMax)
						yMax = y;
					if (y < yMin)
						yMin = y;
				}
    	   }
    	   mSeries.xAxisMin = xMin;
		   mSeries.xAxisMax = xMax;
		   mSeries.yAxisMin = yMin;
		   mSeries.yAxisMax = yMax;
       }
	 
}
