package com.evdevex.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

 /**
  * Represents a class that is used to draw a line chart.
  */
public class FastLineSeries extends XyDataSeries
{


	View view;
	
	/**
	 * Returns the path effect of this paint. The path effect is used to alter the geometry of a path when it is drawn.
	 * 
	 * @return  get path effect
	 */
		public PathEffect getPathEffect() {
		return mPaint.getPathEffect();
	}

		 /**
	  * Sets the path effect for this paint. The path effect is used to alter the geometry of a path when it is drawn.
	  * @param value
	  *            set path effect
	  */
		public void setPathEffect(PathEffect value)
		{
			if (view != null)
			{
				if (value != null)
				{
					view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				}
				else
				{
					view.setLayerType(View.LAYER_TYPE_NONE, null);
				}
			}
			mPaint.setPathEffect(value);
		}

	/**
	  * Initializes a new instance of FastlineSeries class.
	  */
	public FastLineSeries()
	{
		mPaint.setAntiAlias(true);
	}

	@Override
	ChartRenderer getRenderer(Context context)
	{
		ChartRenderer renderer = super.getRenderer(context);
		if (getPathEffect() != null)

		{
			renderer.getView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		view = renderer.getView();
		return renderer;
	}

	@Override
	protected void createSegments() 
	{
		final FastLineSegment lineSegment = (FastLineSegment) createSegment();
		lineSegment.mSeries = this;
		lineSegment.setData(getXValues(),getYValues());
		mChartSegments.add(lineSegment);
	}
	
	@Override
	protected ChartSegment createSegment() 
	{
		FastLineSegment segment = new FastLineSegment();
		return segment;
	}

	@Override
	void animate() 
	{
		final RectF seriesClipRect = mArea.mSeriesClipRect;
		final ValueAnimator valueAnimator = ValueAnimator.ofInt((int)seriesClipRect.left, (int)seriesClipRect.right);
		valueAnimator.setDuration(1000);
		valueAnimator.start();
     	valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() 
		{

			@Override
			public void onAnimationUpdate(ValueAnimator animation) 
			{
                if(Build.VERSION.SDK_INT >= 18)
                {
					mSeriesRenderer.getView().setClipBounds(
							new Rect(0, 0, (Integer) animation
									.getAnimatedValue(), (int) seriesClipRect.height()));
				}
			}
		});
		DecelerateInterpolator deceleratingInterpolator = new DecelerateInterpolator(1.3f);
		valueAnimator.setInterpolator(deceleratingInterpolator);
	}

	 @Override
	 void drawAutoLabel(int index, Canvas canvas,String label, float x,float y, float w, float h, double yVal, float padding)
	 {
	     ChartDataMarkerHelper.drawLineAutoPosition(this, index, canvas, label, x, y, w, h, padding, mArea.mSeriesClipRect);
	 }

	 @Override
	 void drawInnerLabel(int index, Canvas canvas,String label, float x, float y, float w, float h, double yVal, float padding)
	 {
	     ChartDataMarkerHelper.drawLineInnerPosition(this, index, canvas, label, x, y, h, padding);
	 }

	 @Override
	 void drawOuterLabel(int index, Canvas canvas,String label, float x, float y, float w, float h, double yVal, float padding)
	 {
	     ChartDataMarkerHelper.drawLineOuterPosition(this, index, canvas, label, x, y, h, padding);
	 }
	 
	 @Override
	 boolean isIndividualSegment() 
	 {
		return false;
 	 }
}
