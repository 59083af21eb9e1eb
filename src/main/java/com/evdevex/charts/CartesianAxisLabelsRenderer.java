/*
 * Lays out and draws an axis's labels by delegating to an AxisLabelLayout, storing the position
 * the parent assigns through setLeft and setTop. onDraw draws nothing until measure has built a
 * layout.
 */
package com.evdevex.charts;

import android.graphics.Canvas;

public class CartesianAxisLabelsRenderer implements LayoutCalculator 
{
	
	private ChartAxis mChartAxis;
	private AxisLabelLayout mLabelLayout;
	
	public CartesianAxisLabelsRenderer(ChartAxis chartAxis) {
		mChartAxis = chartAxis;
	}
	
	@Override
	public void onDraw(Canvas context,Size finalSize)
	{
		if(mLabelLayout != null)
		{
			mLabelLayout.onDraw(context, finalSize);
		}
		
	}
	
	private float mLeft;
	@Override
	public float getLeft() {
		return mLeft;
	}

	@Override
	public void setLeft(float value) {
		mLeft = value;
	}
	
	private float mTop;
	@Override
	public float getTop() {
		return mTop;
	}

	@Override
	public void setTop(float value) {
		mTop = value;
	}

	private Size mDesiredSize;
	@Override
	public Size getDesiredSize() {
		return this.mDesiredSize;
	}
	
	@Override
	public Size measure(Size availableSize) {		
		// A fresh layout is built on every measure and replaces the previous one, so label changes
		// on the axis take effect at the next measure.
		mLabelLayout = AxisLabelLayout.createAxisLayout(mChartAxis);
		Size desiredSize = mLabelLayout.measure(availableSize);
		mDesiredSize = desiredSize;
		return mDesiredSize;
	}
	
	
}
