/*
 * A view that draws grid lines for every axis in the chart area, clipped to the series rectangle
 * and shifted so that the axis area's corner is the origin. For each axis it collects major and
 * minor lines into two paths, spanning the perpendicular axes linked to it. It then strokes each
 * path once. The chart area must be assigned before anything is drawn.
 */
package com.evdevex.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.evdevex.charts.enums.Orientation;

import java.util.ArrayList;

public class CartesianGridLinesRenderer extends View
{

	/**
	 * Set from outside; while it is null, onDraw draws nothing.
	 */
	SfChart mArea;
	
	 public CartesianGridLinesRenderer(Context context) {
		super(context);
	}

	 public CartesianGridLinesRenderer(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

	 public CartesianGridLinesRenderer(Context context, AttributeSet attrs,
	 int defStyle) {
		super(context, attrs, defStyle);
	}
			
	@Override
	protected void onDraw(Canvas canvas) {
		if(mArea!=null)
		{
			// save and restore keep the clip and translation from affecting later drawing on the
			// same canvas.
			canvas.save();
			if(mArea.mSeriesClipRect!= null)
			{
				canvas.clipRect(mArea.mSeriesClipRect);
			}	
			canvas.translate(mArea.mAxisLeft,mArea.mAxisTop);
			for (ChartAxis axis : mArea.mAxes) 
			{
				drawGridLines(axis, canvas);
			}	
			canvas.restore();		
		}			
	}

	private void drawGridLines(ChartAxis axis, Canvas canvas)
	{		
        ArrayList<Double> labelPositions = axis.tickPositions;
        // An axis without major positions is skipped entirely, including its minor lines.
        if(labelPositions.size()>0)
        {
	        Path majorAxisPath = new Path();
	        Path minorAxisPath = new Path();
	        
	        float gridLineLength;
	        // Subtracting the axis origin converts the rendered rectangle into the translated
	        // canvas space.
	        float left = axis.mRenderedRect.left - this.mArea.mAxisLeft;
	        float right = axis.mRenderedRect.right - this.mArea.mAxisLeft;
	        float top = axis.mRenderedRect.top - this.mArea.mAxisTop;
	        float bottom = axis.mRenderedRect.bottom - this.mArea.mAxisTop;
	        
	        Paint minorGridLinePaint = null;
	        Paint majorGridLinePaint =  axis.mMajorGridLineStyle.getPaint();
	       
	        if (axis.mSmallTickRequired){
	        	
				minorGridLinePaint = ((RangeAxisBase)axis).mMinorGridLineStyle.getPaint();
	        }
	         
	        if (axis.mOrientation == Orientation.Horizontal)
	        {
	            gridLineLength = right - left;
	            ArrayList<ChartAxis> associatedAxes = new ArrayList<ChartAxis>();
		        
	            // The linked axes set how far each line reaches. An axis with no registered series
	            // falls back to the chart's secondary axis, and a vertical axis falls back to the
	            // primary axis.
	            if(axis.mRegisteredSeries.size()>0)
	            {
		            associatedAxes = axis.getAssociatedAxes();
	            }
	            else
	            {
	            	associatedAxes.add(mArea.mSecondaryAxis);
	            }
	            
	            for (ChartAxis supportAxis : associatedAxes)
				{
	            	// Null entries, such as an unset default axis, are skipped.
	            	if(supportAxis!=null)
	            	{
	            		// For example, an arrange top of 50, an axis top of 20 and a height of 300
	            		// make the lines run from 30 to 330.
	            		float yStart = supportAxis.mArrangeRect.top - this.mArea.mAxisTop;
		                float yEnd = yStart + supportAxis.mArrangeRect.height();
		              
		                if (axis.canDrawMajorGridLines()) 
						{
							for (double value : labelPositions)
							{
								// Uses the same mapping as the tick renderer: a rounded fraction
								// of the length, measured from the left edge.
								float x = Math.round(gridLineLength* (double) axis.valueToCoefficient(value)) + left;
								majorAxisPath.moveTo(x, yStart);
								majorAxisPath.lineTo(x, yEnd);
							}
						}
						if (axis.mSmallTickRequired
								&& ((RangeAxisBase) axis).canDrawMinorGridLines())
						{
							ArrayList<Double> minorPositions = ((RangeAxisBase)axis).mSmallTickPoints;
							for (double value : minorPositions)
							{
								float x = Math.round(gridLineLength* (double) axis.valueToCoefficient(value)) + left;
								minorAxisPath.moveTo(x, yStart);
								minorAxisPath.lineTo(x, yEnd);
							}
						}
	            	}						
	            }	
	        }
	        else
	        {
	            gridLineLength = bottom - top;
	            ArrayList<ChartAxis> associatedAxes = new ArrayList<ChartAxis>();
	            if(axis.mRegisteredSeries.size()>0)
	            {
		            associatedAxes = axis.getAssociatedAxes();
	            }
	            else
	            {
	            	associatedAxes.add(mArea.mPrimaryAxis);
	            }	           
				for (ChartAxis supportAxis : associatedAxes)
				{
					if(supportAxis!=null)
					{
						float xStart = supportAxis.mArrangeRect.left - this.mArea.mAxisLeft;
		                float xEnd = xStart + supportAxis.mArrangeRect.width();
		                if (axis.canDrawMajorGridLines()) 
						{
							for (double value : labelPositions)
							{
								// 1 - coeff puts larger values nearer the top, as on the vertical
								// tick marks.
								float y = Math.round(gridLineLength* (1 - axis.valueToCoefficient(value))) + top;
								majorAxisPath.moveTo(xStart, y);
								majorAxisPath.lineTo(xEnd, y);
							}
						}
						if (axis.mSmallTickRequired && ((RangeAxisBase)axis).canDrawMinorGridLines()) 
						{
							ArrayList<Double> minorPositions = ((RangeAxisBase)axis).mSmallTickPoints;
							for (double value : minorPositions) 
							{
								float y = Math.round(gridLineLength* (1 - axis.valueToCoefficient(value))) + top;
								minorAxisPath.moveTo(xStart, y);
								minorAxisPath.lineTo(xEnd, y);
							}
						}					
					}
						
				}
	        }
	        // Every major line for this axis, across all linked axes, is stroked in one call.
	        canvas.drawPath(majorAxisPath, majorGridLinePaint);
	        
			// This condition matches the one under which minorGridLinePaint was assigned, so the
			// paint is set whenever the minor path is drawn. The path may still be empty.
			if (axis.mSmallTickRequired)
			{
				canvas.drawPath(minorAxisPath, minorGridLinePaint);
			}     
        }        
	}		
}
