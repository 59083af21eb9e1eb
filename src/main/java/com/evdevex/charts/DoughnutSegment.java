/*
 * Lays out, draws and hit-tests one ring-shaped slice of a doughnut series. setData stores a start
 * angle and a sweep in degrees. onLayout turns them into a path with an outer arc and an inner arc
 * on a square sized from the chart area, and onDraw fills and strokes that path. onLayout also
 * sets the bounds and radii that hitTest reads, and the label position when the series has a data
 * marker, so it must run before drawing or hit testing.
 */
package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import com.evdevex.charts.enums.CircularSeriesDataMarkerPosition;

public class DoughnutSegment extends PieSegment
{

	Path segmentPath = new Path();

	float innerRadius;

	@Override
	public void setData(float startAngle, float endAngle, float yValue) 
	{
		mStartAngle = startAngle;
		mEndAngle = endAngle;
		// The sum equals the sweep only when the start angle is 0 or negligible beside it; start 0
		// with sweep 360 becomes sweep 359.9999.
		if(mStartAngle+mEndAngle == mEndAngle)
        	mEndAngle = (float) (mEndAngle - 0.0001);
		this.yValue = yValue;
	}

	@Override
	public void onLayout() 
	{
		segmentPath.reset();
		int explodeIndex = series.mExplodeIndex;
        int index = series.mChartSegments.indexOf(this);
        boolean isExplodeAll = series.mExplodeAll;
		// Side of the square holding the ring: a 400×300 area, coefficient 0.8 and center (200,
		// 150) give width 240 and bounds (80, 30, 320, 270).
		float width = Math.min(series.mArea.mAvailableSize.mWidth, series.mArea.mAvailableSize.mHeight) * this.series.mCircularCoefficient;
        mRadius = width/2;
		float rectX = (series.center.x * 2 - width) / 2;
		float rectY = (series.center.y * 2 - width) / 2;
		mActualBounds = new RectF(rectX, rectY, width + rectX, width + rectY);
		mCurrentBounds = new RectF(mActualBounds);
		centerX = mCurrentBounds.centerX();
		centerY = mCurrentBounds.centerY();
		if(explodeIndex == index || isExplodeAll)
		{
			// Start plus half the sweep, in radians: the direction through the middle of the
			// slice.
			float midAngle = (2 * mStartAngle * 0.017453292f + mEndAngle * 0.017453292f) / 2;
		    series.explodeBounds(mActualBounds, midAngle);
            mCurrentBounds = new RectF(mActualBounds);
		}
		// Half the outer square's shorter side times the doughnut coefficient, e.g. 120 × 0.4 =
		// 48.
		innerRadius = (Math.min(mActualBounds.width(), mActualBounds.height()) / 2) * ((DoughnutSeries)series).getDoughnutCoefficient();
		segmentPath.moveTo(
				(float) (mCurrentBounds.centerX() + innerRadius * Math.cos(this.mStartAngle * 0.0174532925199432957692369076848861)),
				(float) (mCurrentBounds.centerY() + innerRadius * Math.sin(this.mStartAngle * 0.0174532925199432957692369076848861)));
		segmentPath.arcTo(mActualBounds, this.mStartAngle, this.mEndAngle, true);
		mCurrentBounds = new RectF(mCurrentBounds.centerX()-innerRadius, mCurrentBounds.centerY() - innerRadius, mCurrentBounds.centerX()+innerRadius, mCurrentBounds.centerY() + innerRadius);
		// The bounds now become the inner circle's square, whose center hitTest later uses; the
		// inner arc runs back over the same sweep and joins the outer arc's end with a straight
		// line.
		segmentPath.arcTo(mCurrentBounds, this.mStartAngle + this.mEndAngle, -this.mEndAngle, false);
        if (series.dataMarker != null) 
        {
            centerAngle = (this.mStartAngle + this.mEndAngle / 2) * 0.017453292f;
            // Inside puts the label halfway between the outer edge and the hole: 60 + 24 = 84 in
            // the example above.
            if (series.dataMarkerPosition == CircularSeriesDataMarkerPosition.Inside)
           	  series.radius = width / 4 + innerRadius / 2;
            else
           	  series.radius = width/2;
           	  // This runs for both positions; only the assignment above belongs to the else.
           	  float radius = ((index == series.getExplodeIndex() || isExplodeAll) ? series.radius + series.mExplodeRadius : series.radius);
           	  labelX = centerX + (float)Math.cos(centerAngle)*radius;
           	  labelY = centerY + (float)Math.sin(centerAngle)*radius;
        }
    }

	@Override
	public void onDraw(Canvas canvas) 
	{
		 // Joins the inner arc's end back to the outer arc's start; a NaN yValue draws nothing.
		 segmentPath.close();
	     if(!Double.isNaN(this.yValue))
	     {
	    	  canvas.drawPath(segmentPath, this.getFillPaint());
	    	  if (mStrokeWidth > 0 && mStrokeColor != 0)
	    		 canvas.drawPath(segmentPath, this.getStrokePaint());
	     }
	}

	@Override
	protected int hitTest(float x, float y) 
	{
		return isPointInSegment(mRadius, x, y) ? series.getChartSegments().indexOf(this) : -1;
	}
	
    boolean isPointInSegment(double radius,  double x, double y)
    {
   	       double theta = Math.toDegrees(Math.atan2(y - mCurrentBounds.centerY(), x - mCurrentBounds.centerX()));
   	 	   if (theta < 0) theta += 360;
   	 	   double fx = x - mCurrentBounds.centerX();
   	 	   double fy = y - mCurrentBounds.centerY();
   	       double distSquared = ( fx * fx + fy * fy );
   	       double angle = Math.abs(mStartAngle) + Math.abs(mEndAngle);
   	       if (series.mStartAngle < series.mEndAngle)
   	       {
   	     	// When a slice ends past 360, touches before the series start are raised by 360, so a
   	     	// point at 20° counts as 380° and falls between a start of 300 and an end of 400.
   	     	if (series.mStartAngle > 0 && angle > 360)
   	     	{
   	     	  if (theta < series.mStartAngle)
   	     	    theta += 360;
   	     	}
   	       }
   	       else
   	       {
   	    	if (mEndAngle > 0 && angle < 360)
   	    	{
   	    		if (theta > mStartAngle)
   	    		   theta += 360;
   	    	}
   	       }
   	       // Points inside the hole or beyond the outer radius miss, whatever their angle.
   	       if (distSquared < innerRadius * innerRadius || distSquared > radius * radius)
   	    	   return false;
   	       else
   	       {
   	    	   if (series.mStartAngle > series.mEndAngle)
   	    	   {
   	    		   if ((mStartAngle > theta) && (theta > angle))
   	    	          return true;
   	    	       else
   	    	          return false;
   	    	   }
   	    	   else
   	    	   {
   	    		   if ((Math.abs(mStartAngle) < theta) && (theta < angle))
	    	          return true;
	    	       else
	    	          return false;
   	    	   }
   	       }
    }
	
}
