/*
 * Draws a chart series as an Android view: each segment of the series paints itself onto the
 * canvas, optionally clipped to a rectangle given through setClipBounds.
 */
package com.evdevex.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;

public class SeriesRenderer extends View implements ChartRenderer {

	ChartSeries mSeries;
	RectF mClipRect;
	
	public SeriesRenderer(Context context, ChartSeries series) {
		super(context);
		mSeries = series;
	}

	/* 
	 * (non-Javadoc)
	 * @see com.evdevex.charts.ChartRenderer#setClipBounds(android.graphics.RectF)
	 */
	@Override
	public void setClipBounds(RectF clipRect){
		if(mClipRect!=clipRect){
			mClipRect=clipRect;
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {	
		// The rectangle is stored as given, so later changes to it apply at the next draw; null
		// means no clipping.
		if(mClipRect!=null){
			canvas.clipRect(mClipRect);
		}
		
		ArrayList<ChartSegment> segments = mSeries.mChartSegments;
			
		if (mSeries.mDataCount > 0) {			
			for(ChartSegment segment: segments){
				segment.onDraw(canvas);
			}		
		}	
	}

	@Override
	public View getView() {
		return this;
	}


}
