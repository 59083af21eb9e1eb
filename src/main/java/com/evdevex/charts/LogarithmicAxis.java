/*
 * Treats the axis as linear in exponents of mLogarithmicBase. The parent's data range is turned
 * into whole exponents, and intervals and labels step through those exponents. valueToCoefficient
 * takes the log of each value before the inherited linear mapping. Each label is placed at the
 * base raised to its exponent, so it maps back to that exponent.
 */
package com.evdevex.charts;

public class LogarithmicAxis extends NumericalAxis {

	// #region LogarithmicBase

	double mLogarithmicBase = 10;

	public double getLogarithmicBase() {
		return mLogarithmicBase;
	}

	public void setLogarithmicBase(double value) {
		mLogarithmicBase = value;
	}

	// #endregion

	@Override
	protected DoubleRange calculateActualRange() {
		DoubleRange range = super.calculateActualRange();
		return calculateLogRange(range);
	}

	private final DoubleRange calculateLogRange(DoubleRange range) {
		// Convert the minimum and maximum into exponents of the logarithmic base,
		// which is the scale the axis maps into coefficients (0-1).
		
		double Smin = Math.log(range.mStart) / Math.log(mLogarithmicBase);
		// A start of zero or below gives an infinite or NaN log, so the raw start is used as the
		// exponent instead.
		if(Double.isInfinite(Smin) || Double.isNaN(Smin))
			Smin = range.mStart;
		
		double Smax = Math.log(range.mEnd) / Math.log(mLogarithmicBase);
		if(Double.isInfinite(Smax) || Double.isNaN(Smax)) {
			Smax = mLogarithmicBase;
		}
		
		// Making minimum and maximum as factors of interval, so we get min and max
		// label.
		Smin = ((int) Math.floor(Smin / 1)) * 1;
		Smax =  ((int) Math.ceil(Smax / 1));
		return new DoubleRange(Smin, Smax);
	}

	@Override
	protected void generateVisibleLabels() {
		double interval = mVisibleInterval;
		// Unless Minimum, Maximum and the actual interval are all set, the first exponent is
		// snapped down to a multiple of the actual interval.
		double position = (!Double.isNaN(mMinimum) && !Double.isNaN(mMaximum) && !Double.isNaN(mActualInterval) ? mVisibleRange.mStart
				: (mVisibleRange.mStart - mVisibleRange.mStart % mActualInterval));
		while (position <= mVisibleRange.mEnd) {
			if (mVisibleRange.inside(position)) {
				mVisibleLabels.add(new ChartAxisLabel(Math.pow(mLogarithmicBase, position),
						getLabelContent(Math.pow(mLogarithmicBase, position))));
			}
			position += interval;
		}
	}

	@Override
	protected double calculateActualInterval(DoubleRange range, Size availableSize) {
		return Double.isNaN(mInterval) ? calculateNiceInterval(range, availableSize) : mInterval;
	}

	@Override
	protected double calculateNiceInterval(DoubleRange actualRange, Size availableSize) {
		double delta = actualRange.mDelta;
		double actualDesiredIntervalsCount = getActualDesiredIntervalsCount(availableSize);
		double niceInterval = delta;
				
		double minInterval = Math.pow(10, Math.floor(Math.log10(niceInterval)));
		for (int mul : mIntervalDivs) {
			double currentInterval = minInterval * mul;
			// Stops at the first multiplier that would give more intervals than desired, keeping
			// the one before it.
			if (actualDesiredIntervalsCount < delta / currentInterval) {
				break;
			}
			niceInterval = currentInterval;
		}

		return niceInterval;
	}

	@Override
	public float valueToCoefficient(double value) {
		return super.valueToCoefficient(Math.log(value) / Math.log(mLogarithmicBase));
	}

}
