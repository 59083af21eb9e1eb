/*
 * Builds one pie segment per data point. Each segment's sweep is proportional to its absolute y
 * value's share of the series' angle range, and each starts where the previous one ended. animate
 * then grows every slice from nothing: angles and bounds are scaled by a fraction running from 0
 * to 1 over one second, and the view is redrawn on each step.
 */
package com.evdevex.charts;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.animation.DecelerateInterpolator;

import com.evdevex.charts.enums.ChartColorPalette;

import java.util.ArrayList;

public class PieSeries extends CircularSeries {

	public PieSeries() {
		mPaint.setAntiAlias(true);
		mColorModel.setColorPalette(ChartColorPalette.Metro);
	}

	@Override
	protected void createSegments() {
		int size = mDataCount;
		float pieStartAngle = mStartAngle;
		float total = 0;
		float angleDifference = mEndAngle - mStartAngle;
		// A span beyond a full turn keeps only its remainder, so 450 becomes 90 and -450 becomes
		// -90, while exactly 360 is kept.
		if (angleDifference > 360 || (angleDifference < -360))
			angleDifference %= 360;
		double[] yValues = getYValues();
		if (yValues != null) {

			for (int i = 0; i < size; i++) {
				if (!Double.isNaN(yValues[i]))
					total += Math.abs(yValues[i]);
			}

			for (int i = 0; i < size; i++) {
				float yValue = (float) (yValues[i]);
				// Example: values 1 and 3 over 0 to 360 sum to 4, giving sweeps of 90 and 270 that
				// start at 0 and 90. NaN values get a zero sweep, and a zero total makes every
				// sweep zero.
				float pieEndAngle = total == 0 ? 0 : Math.abs(Double.isNaN(yValue) ? 0f : yValue) * (angleDifference / total);
				PieSegment pieSegment = (PieSegment) createSegment();
				pieSegment.series = this;
				pieSegment.setData(pieStartAngle, pieEndAngle, yValue);
				mChartSegments.add(pieSegment);
				pieStartAngle += pieEndAngle;
			}
		}
	}

	@Override
	protected ChartSegment createSegment() {
		return new PieSegment();
	}

	@Override
	protected float getAngle(int index) {
        return ((PieSegment)mChartSegments.get(index)).centerAngle;
	}

	@Override
	protected float getMarkerXPos(int index,double xValue) {
		return  ((PieSegment)mChartSegments.get(index)).labelX;
	}

	@Override
	protected float getMarkerYPos(int index, double yValue) {
		 return ((PieSegment)mChartSegments.get(index)).labelY;
	}

	@Override
	void animate() {
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1f);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				final float value = (Float) animation.getAnimatedValue();
				ArrayList<ChartSegment> mSegmentList = mChartSegments;
				  
				for (int i = 0; i < mDataCount; i++) {
			        PieSegment mSegment = (PieSegment)mSegmentList.get(i);
			        mSegment.mStartAngle = mSegment.mActualStartAngle *value;
			        mSegment.mEndAngle = mSegment.mActualEndAngle * value;
					// Scale the bounds of the slice around their center.
				
			        RectF actualBounds = mSegment.mActualBounds;
				    					
					float old_width = actualBounds.width();
					float old_height = actualBounds.height();
					
					float new_Width = old_width * value;
					float new_Height = old_height * value;

					// Shrinks the bounds about their center; at 0.5 a box 240 wide becomes 120
					// wide and moves 60 to the right.
					float x = actualBounds.left + (old_width - new_Width) / 2;
					float y = actualBounds.top + (old_height - new_Height) / 2;
					
					// Calculate the new  CurrentBounds  of Pie slice
					RectF _currentBounds = new RectF(x, y, x + new_Width, y + new_Height);
					// Writes into the existing mCurrentBounds, so every segment must have been
					// laid out before the first update.
					mSegment.mCurrentBounds.set(_currentBounds);
			    }
				mSeriesRenderer.getView().invalidate();
			}
		});
		valueAnimator.setDuration(1000);
		valueAnimator.setInterpolator(new DecelerateInterpolator(1.3f));
		valueAnimator.start();
	}

}
