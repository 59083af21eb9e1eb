package com.evdevex.charts;

import com.evdevex.charts.enums.ChartLabelAlignment;

/**
 * This class represents the style of the strip line labels.
 * <p>
 * {@link com.evdevex.charts.ChartStripLineLabelStyle} includes the following
 * properties:
 * <ul>
 * <li><b>Angle: </b>Returns the angle to rotate the strip line label.</li>
 * <li><b>BackgroundColor: </b>Gets the background color of the label.</li>
 * <li><b>HorizontalLabelAlignment:</b>Gets the horizontal alignment of the
 * label.</li>
 * <li><b>Margin: </b>Gets the Margin of the label.</li>
 * <li><b>StrokeColor: </b>Gets the stroke color of the label.</li>
 * <li><b>StrokeWidth: </b>Gets the Stroke width of the label.</li>
 * <li><b>TextColor: </b>Gets the text color of the label.</li>
 * <li><b>TextSize: </b>Gets the text size of the label.</li>
 * <li><b>Typeface: </b>Gets the Typeface of the label.</li>
 * <li><b>VerticalLabelAlignment: </b>Gets the vertical alignment of the
 * label.</li>
 * </ul>
 * 
 */
public class ChartStripLineLabelStyle extends ChartLabelStyle {

	ChartLabelAlignment mHorizontalLabelAlignment = ChartLabelAlignment.Center;
	ChartLabelAlignment mVerticalLabelAlignment = ChartLabelAlignment.Center;
	float mAngle;
	ChartAxis mAxis;

	/**
	 * Returns the Angle of strip line.
	 *@return float value.
	 */
	public float getAngle() {
		return mAngle;
	}

	/**
	 * Returns the Horizontal alignment of strip line.
	 * @return {@link com.evdevex.charts.enums.ChartLabelAlignment} .
	 */
	public ChartLabelAlignment getHorizontalLabelAlignment() {
		return mHorizontalLabelAlignment;
	}

	/**
	 * Returns the Vertical alignment of strip line.
	 * @return {@link com.evdevex.charts.enums.ChartLabelAlignment} .
	 */
	public ChartLabelAlignment getVerticalLabelAlignment() {
		return mVerticalLabelAlignment;
	}

	/**
	 * Sets the Angle of strip line.
	 * <p>
	 * The default value is 0.
	 * 
	 * @param angle
	 *            float value.
	 * 
	 * 
	 */
	public void setAngle(float angle) {
		if (mAngle != angle) {
			mAngle = angle;
			if (mAxis != null)
				mAxis.mSfChart.mChartStripLinesRenderer.invalidate();
		}
	}

	/**
	 * Sets the Horizontal alignment of strip line.
	 * <p>
	 * The default value is ChartLabelAlignment.Center.
	 * 
	 * @param horizontalLabelAlignment
	 *            {@link com.evdevex.charts.enums.ChartLabelAlignment} .
	 * 
	 * 
	 */
	public void setHorizontalLabelAlignment(
			ChartLabelAlignment horizontalLabelAlignment) {
		if (mHorizontalLabelAlignment != horizontalLabelAlignment) {
			mHorizontalLabelAlignment = horizontalLabelAlignment;
			if (mAxis != null)
				mAxis.mSfChart.mChartStripLinesRenderer.invalidate();
		}
	}

	/**
	 * Sets the Vertical alignment of strip line.
	 * <p>
	 * The default value is ChartLabelAlignment.Center.
	 * 
	 * @param verticalLabelAlignment
	 *            {@link com.evdevex.charts.enums.ChartLabelAlignment} .
	 * 
	 * 
	 */
	public void setVerticalLabelAlignment(
			ChartLabelAlignment verticalLabelAlignment) {
		if (mVerticalLabelAlignment != verticalLabelAlignment) {
			mVerticalLabelAlignment = verticalLabelAlignment;
			if (mAxis != null)
				mAxis.mSfChart.mChartStripLinesRenderer.invalidate();
		}
	}
}
