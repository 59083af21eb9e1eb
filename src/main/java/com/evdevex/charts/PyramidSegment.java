/*
 * Draws one band of a pyramid as a trapezoid path. setData stores the band's top and height as
 * fractions of the plot height. onLayout scales these to the available area, narrowing the band
 * toward an apex at the top. hitTest checks the path built there, so onLayout must run first.
 */
package com.evdevex.charts;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

public class PyramidSegment extends TriangularSegment {

	PyramidSeries mPyramidSeries;
	double mCurrY, mHeight;
	float mExplodeOffset;
	float mLabelX, mLabelY, mActualHeight;
	public void setData(double currY, double height, float explodeOffset )
    {
        mCurrY = currY;
        mHeight = height;
        mExplodeOffset = explodeOffset;
    }

	@Override
	public void onLayout() {
		
		int explodeIndex = mPyramidSeries.mExplodeIndex;
		int index = mPyramidSeries.mChartSegments.indexOf(this);
		
		float mCurrY = (float) this.mCurrY;
		float mCurrYH = (float) (this.mCurrY + mHeight);
		// These are the insets at each edge: 0.5 at the top leaves a point, and 0 at the bottom
		// spans the full width. Example on a 400 by 300 area with top 0.2 and height 0.3: the top
		// edge lies at y 60 from x 160 to 240, and the bottom edge at y 150 from x 100 to 300.
		float mXL = 0.5f * (1- mCurrY);
		float mXR = 0.5f * (1 - mCurrYH);
		
		Size availableSize = mPyramidSeries.mArea.mAvailableSize;
		
		float width = availableSize.mWidth;
		float height = availableSize.mHeight;
		
		RectF ActualBounds = new RectF(0, 0,width,height);
		if (index == explodeIndex )
		{
			ActualBounds.offset(mPyramidSeries.mExplodeOffset, 0);
		}
		path= new Path();
		//Logical path for convert the normal rectangle into a Pyramid structure
		
		path.moveTo(ActualBounds.left + mXL * ActualBounds.width(),
                ActualBounds.top + mCurrY * ActualBounds.height());
        path.lineTo(ActualBounds.left + (1 - mXL) * ActualBounds.width(),
                ActualBounds.top + mCurrY * ActualBounds.height());
        path.lineTo(ActualBounds.left + (1 - mXR) * ActualBounds.width(),
                ActualBounds.top + mCurrYH * ActualBounds.height());
        path.lineTo(ActualBounds.left + mXR * ActualBounds.width(),
                ActualBounds.top + mCurrYH * ActualBounds.height());
        path.close();


		mLabelX = ActualBounds.left + (ActualBounds.width() / 2);
        mLabelY = ActualBounds.top + ((mCurrY + mCurrYH) * ActualBounds.height()) / 2;
        // Half the band's pixel height, which is 45 in that example.
        mActualHeight = ((mCurrYH - mCurrY) * ActualBounds.height()) / 2;
	}

   
	  @Override
	    protected int hitTest(float x, float y) {
		  RectF rectf= new RectF();
		  path.computeBounds(rectf,true);
		  Region region= new Region();
		  // The path's own bounds clip the region, and the touch coordinates are truncated to
		  // whole pixels.
		  region.setPath(path,
                  new Region((int) rectf.left, (int) rectf.top, (int) rectf.right, (int) rectf.bottom));
	      return  region.contains((int)x,(int)y)?mPyramidSeries.getChartSegments().indexOf(this):-1;
	    }

}
