/*
 * One slice of a pie chart. setData takes a start angle and a sweep in degrees, and onLayout turns
 * the series size and center into the slice's square bounds and its label point. onDraw paints the
 * arc within those bounds, and hitTest checks the distance and angle from the bounds' center. When
 * the series animates, setData only stores target angles, and the series animation fills in the
 * drawn ones. onLayout must run before onDraw or hitTest can use the bounds.
 */
package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.evdevex.charts.enums.CircularSeriesDataMarkerPosition;

public class PieSegment extends ChartSegment {

	PieSeries series;
	
	RectF mActualBounds, mCurrentBounds;
	float mRadius,mActualStartAngle,mActualEndAngle,mStartAngle,mEndAngle;
	float centerX, centerY, labelX, labelY,centerAngle,yValue;

	public float getStartAngle()
	{
		return mStartAngle;
	}
	
	public float getEndAngle()
	{
		return mEndAngle;
	}

	public float getYValue() {
		return yValue;
	}

	public float getRadius()
	{
		return mRadius;
	}

	public void setData(float startAngle, float endAngle, float yValue) {
		if(series.canAnimate())
		{
			this.mActualStartAngle = startAngle;
			this.mActualEndAngle = endAngle;
		}
		else
		{
		this.mStartAngle = startAngle;
		this.mEndAngle = endAngle;
		}
		this.yValue = yValue;
	}

	@Override
	public void onLayout() {
		int explodeIndex = series.mExplodeIndex;
		int index = series.mChartSegments.indexOf(this);
		boolean isexplodeAll = series.mExplodeAll;
		Size availableSize = series.mArea.mAvailableSize;
		// Example: a 400 by 300 area with coefficient 0.8 gives size 240 and radius 120, and
		// centered at (200,150) the bounds run from (80,30) to (320,270).
		float size = Math.min(availableSize.mWidth, availableSize.mHeight)
				* series.mCircularCoefficient;
		mRadius =size / 2; 
		
		float cx = (series.center.x * 2 - size) / 2;
		float cy = (series.center.y * 2 - size) / 2;
		mActualBounds = new RectF(cx, cy, cx + size, cy + size);
	    centerX = series.center.x;
		centerY = series.center.y;
		mCurrentBounds = new RectF(mActualBounds);
		centerX = mCurrentBounds.centerX();
		centerY = mCurrentBounds.centerY();
		

		if (explodeIndex == index || isexplodeAll) {
			// The end field holds the sweep, so this is start plus half the sweep in radians: the
			// direction through the middle of the slice.
			float midAngle = (mStartAngle*2 *  0.017453292f + mEndAngle* 0.017453292f) / 2;
			series.explodeBounds(mActualBounds, midAngle);
			mCurrentBounds = new RectF(mActualBounds);
		}


		if(series.dataMarker != null) {
			centerAngle = (mStartAngle + mEndAngle/2) * 0.017453292f;
			if (series.dataMarkerPosition == CircularSeriesDataMarkerPosition.Inside)
				series.radius = size /4;
			else
				series.radius = size/2;

			// An exploded slice pushes its label out by the explode radius, measured from the
			// unexploded center.
			float radius = (index == series.getExplodeIndex() || isexplodeAll) ? series.radius + series.mExplodeRadius : series.radius;

			labelX = centerX + (float)Math.cos(centerAngle) * radius;
			labelY = centerY + (float)Math.sin(centerAngle) * radius;	   
		}
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// Nothing is drawn before the first layout or for a missing value.
		if(mCurrentBounds == null || Double.isNaN(yValue))
        	return;
				
		// Drawing the Arc of the Pie Segment.
		canvas.drawArc(mCurrentBounds, mStartAngle, mEndAngle, true,getFillPaint());

		// Drawing the Border of the Pie Segment.
		if (mStrokeWidth > 0 && mStrokeColor != Color.TRANSPARENT) {
			canvas.drawArc(mCurrentBounds, mStartAngle, mEndAngle, true,getStrokePaint());
		}
	}

	@Override
	protected int hitTest(float x, float y) {
		return isPointInPieSegment(mRadius, x, y) ? series.getChartSegments().indexOf(this) : -1;
	}
	
	boolean isPointInPieSegment(double radius, double x, double y)
	{
		double lengthDifference_X = x - mCurrentBounds.centerX();
		double lengthDifference_Y = y - mCurrentBounds.centerY();
		
		double pointLength = Math.sqrt(lengthDifference_X * lengthDifference_X + lengthDifference_Y * lengthDifference_Y);
		double angle = this.getAngle((float)x, (float)y);

		
		// Start plus sweep, which is the slice's end angle in degrees.
		double endAngle = Math.abs(mStartAngle) + Math.abs(mEndAngle);
		if (series.mStartAngle < series.mEndAngle)
		{
			// When the slice runs past 360 and the touch lies before the series start, the touch
			// angle is lifted by a full turn so both are compared on one scale.
			if (series.mStartAngle > 0 && endAngle > 360 && angle < series.mStartAngle)
				angle = angle + 360;
		}
		else
		{
			if (mEndAngle > 0 && endAngle < 360 && angle > mStartAngle)
				angle = angle + 360;
		}
		if (pointLength <= radius)
		{
			if (series.mStartAngle > series.mEndAngle)
			{
				if ((mStartAngle > angle && angle > endAngle) )
					return true;
			}
			else
			{
				if (Math.abs(mStartAngle) < angle && angle < endAngle)
					return true;
			}

		}

		return false;
	}
	
	double getAngle(float x, float y) {
	    
		double lengthDifference_X = x - mCurrentBounds.centerX();
		// Screen y grows downward, so it is negated. The result is in clockwise degrees from three
		// o'clock; for example, a point straight below the center gives 90.
		double lengthDifference_Y = -(y - mCurrentBounds.centerY());
     
		double inRads = Math.atan2(lengthDifference_Y, lengthDifference_X);
     
		// We need to map to coord system when 0 degree is at 3 O'clock, 270 at 12 O'clock
		if (inRads < 0)
			inRads = Math.abs(inRads);
		else
			inRads = 2 *Math.PI- inRads;
		
		return Math.toDegrees(inRads);
	}
}
