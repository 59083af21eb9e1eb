package com.evdevex.charts;

/**
 * Represents a NumericalStripLine for {@link NumericalAxis} in
 * {@link SfChart}.
 * <p>
 * <b>NumericalStripLine</b> helps to create a strip line for a numerical axis
 * at the specified range of values. So you can simply define a [start
 * value,width value] range to the NumericalStripLine to highlight the area
 * inside a Cartesian chart.
 * </p>
 * 
 * @see ChartStripLine
 */

public class NumericalStripLine extends ChartStripLine {

    // #region Start

    double mStart;

    /**
     * Gets the start value for a StripLine.
     */
    public double getStart() {
        return mStart;
    }

     double mRepeatUntil;
	/**
	 * Gets the repeat until value for a NumericalStripLine.
	 */
	public double getRepeatUntil() {
		return mRepeatUntil;
	}

	/**
	 * Sets the start value for a StripLine.
	 */
	public void setStart(double value) {
		if (mStart != value) {
			mStart = value;
			mActualStart = value;
			if (mAxis != null)
				invalidate();
		}
	}

	/**
	 * Sets the repeat until value for a NumericalStripLine.
	 */
	public void setRepeatUntil(double value) {
		if (mRepeatUntil != value) {
			mRepeatUntil = value;
			mActualRepeatUntil = value;
			if (mAxis != null)
				invalidate();
		}
	} 

    // #endregion

    // #region Internal Methods

    @Override
	double getActualPeriodStrip() {
        return mRepeatEvery;

    }

    @Override
	double getActualWidth(double startStrip) {
        return mWidth + startStrip;
    }

}
