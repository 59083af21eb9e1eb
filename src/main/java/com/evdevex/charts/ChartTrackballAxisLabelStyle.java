/*
 * Styles the trackball's axis label, defaulting to white size-9 text with a one-unit white stroke
 * on black, margins of 5 and Center alignment. Before the background is drawn,
 * updateLabelAlignment moves the anchor by half the label's size plus one margin. It moves along y
 * when the axis's first registered series is transposed, and along x otherwise. Alignment changes
 * are reported through onValueChanged without asking for invalidation.
 */
package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;

import com.evdevex.charts.enums.ChartLabelAlignment;

/**
 * {@link com.evdevex.charts.ChartTrackballAxisLabelStyle} is used to style the axis
 * label in trackball.
 * 
 */
public class ChartTrackballAxisLabelStyle extends ChartLabelStyle {

	ChartLabelAlignment mLabelAlignment;
	ChartAxis mAxis;

	/**
	 * Returns the ChartLabelAlignment of axis label in the trackball.
	 * 
	 * @return {@link com.evdevex.charts.enums.ChartLabelAlignment}.
	 * 
	 */
	public ChartLabelAlignment getLabelAlignment() {
		return mLabelAlignment;
	}

	/**
	 * Sets the ChartLabelAlignment of axis label in the trackball.
	 * 
	 * @param labelAlignment
	 *            {@link com.evdevex.charts.enums.ChartLabelAlignment}.
	 * 
	 * 
	 */
	public void setLabelAlignment(ChartLabelAlignment labelAlignment) {
		if (mLabelAlignment != labelAlignment) {
			mLabelAlignment = labelAlignment;
			onValueChanged("ChartTrackballAxisLabelStyle.labelAlignment", false);
		}
	}

	public ChartTrackballAxisLabelStyle() {
		setTextColor(Color.WHITE);
		setTextSize(9);
		setStrokeWidth(1);
		setStrokeColor(Color.WHITE);
		setBackgroundColor(Color.BLACK);
		setMarginBottom(5);
		setMarginTop(5);
		setMarginRight(5);
		setMarginLeft(5);
		setLabelAlignment(ChartLabelAlignment.Center);
	}

	@Override
	void drawBackground(Canvas canvas, float xPos, float yPos) {
		PointF pointF = updateLabelAlignment(xPos, yPos);
		super.drawBackground(canvas, pointF.x, pointF.y);
	}

	/**
	 * Near shifts toward the smaller coordinate and Far toward the larger one. Center, or an axis
	 * with no registered series, returns the position unchanged. mAxis must be set before this
	 * runs because it is read without a null check. For example, with a rect width of 40,
	 * marginRight 5 and xPos 100, Near gives 100 - 20 - 5 = 75.
	 */
	PointF updateLabelAlignment(float xPos, float yPos) {
		if (mAxis.mRegisteredSeries.size() > 0) {
			if (mAxis.mRegisteredSeries.get(0).isTransposed()) {
				if (mLabelAlignment == ChartLabelAlignment.Near) {
					yPos = yPos - (rect.height() / 2) - marginBottom;
				} else if (mLabelAlignment == ChartLabelAlignment.Far) {
					yPos = yPos + (rect.height() / 2) + marginTop;
				}
			} else {
				if (mLabelAlignment == ChartLabelAlignment.Near) {
					xPos = xPos - (rect.width() / 2) - marginRight;
				} else if (mLabelAlignment == ChartLabelAlignment.Far) {
					xPos = xPos + (rect.width() / 2) + marginLeft;
				}
			}
		}
		return new PointF(xPos, yPos);
	}
}
