package com.evdevex.charts;

import com.evdevex.charts.enums.NumericalPadding;
import com.evdevex.charts.enums.Orientation;

public class NumericalAxis extends RangeAxisBase {

	// #region StripLines

	/**
	 * Returns a collection of axis StripLines.
	 * 
	 * @see NumericalStripLine
	 */
	@SuppressWarnings("unchecked")
	public ObservableArrayList<NumericalStripLine> getStripLines() {
		return (ObservableArrayList<NumericalStripLine>) (ObservableArrayList<?>) mStripLines;
	}

	/**
	 * Sets the collection of axis StripLines.
	 */
	@SuppressWarnings("unchecked")
	public void setStripLines(ObservableArrayList<NumericalStripLine> value) {
		if (value != null) {
			mStripLines = (ObservableArrayList<ChartStripLine>) (ObservableArrayList<?>) value;
			mStripLines.setOnCollectionChangedListener(stripLinesCollectionChanged);
			if (mStripLines.size() > 0)
				mStripLines.get(0).invalidate();
		}
	}

	// #endregion

	// #region RangePadding

	NumericalPadding mRangePadding = NumericalPadding.Auto;

	/**
	 * Gets the type of padding that can be added to the ends of the axis based on
	 * the data values. The default is Auto.
	 * 
	 * @remarks Padding values are added to the axis based on the axis range. Axis
	 *          Padding values will be calculated considering the data's start and
	 *          end range.
	 * 
	 *          <para>
	 *          And if padding is auto, then the padding will be calculated based
	 *          on the axis orientation and the series type.
	 *          </para>
	 */
	public NumericalPadding getRangePadding() {
		return mRangePadding;
	}

	/**
	 * Sets the type of padding that can be added to the ends of the axis based on
	 * the data values. The default is Auto.
	 */
	public void setRangePadding(NumericalPadding value) {
		if (mRangePadding != value) {
			mRangePadding = value;
			layoutAxis();
		}
	}

	// #endregion

	// #region Minimum

	double mMinimum = Double.NaN;

	/**
	 * Gets the minimum value of a numerical axis.
	 * <p>
	 * Represents a numeric value that corresponds to the starting point of the
	 * axis, not limited to the data bounds. In simple words, <b>Minimum</b>
	 * property defines the numeric value at the first plot point of the x or y
	 * axes.
	 * </p>
	 */
	public double getMinimum() {
		return mMinimum;
	}

	/**
	 * Sets the minimum value of a numerical axis.
	 */
	public void setMinimum(double value) {
		mMinimum = value;
		onMinMaxChanged();
	}

	// #endregion

	// #region Maximum

	double mMaximum = Double.NaN;

	/**
	 * Gets the maximum value of a numerical axis.
	 * <p>
	 * Represents a numeric value that corresponds to the ending point of the axis,
	 * not limited to the data bounds. In simple words, <b>Maximum</b> property
	 * defines the numeric value at the last plot point of the x or y axes.
	 * </p>
	 */
	public double getMaximum() {
		return mMaximum;
	}

	final void onMinMaxChanged() {
		if (!(Double.isNaN(mMinimum) && Double.isNaN(mMaximum))) {
			double minimumValue = Double.isNaN(mMinimum) ? Double.MIN_VALUE : mMinimum;
			double d = Double.isNaN(mMaximum) ? Double.MAX_VALUE : mMaximum;

			mActualRange = new DoubleRange(minimumValue, d);
			layoutAxis();
		}
	}

	/**
	 * Sets the maximum value of a numerical axis.
	 */
	public void setMaximum(double value) {
		mMaximum = value;
		onMinMaxChanged();
	}

	// #endregion

	private DoubleRange calculateNumericalRangePadding(DoubleRange range, double interval) {

		NumericalPadding rangePadding = actualRangePadding();

		if (rangePadding == NumericalPadding.Normal) {
			double start = range.mStart;
			double minimum;
			if (range.mStart < 0) {
				start = 0;
				// Calculate the padding of the low value as five percent of it
				minimum = range.mStart + range.mStart / 20;

				// calculate the padding with respect to interval fraction
				double intervalFraction = interval + (minimum % interval);

				// add the padding based on threshold value 0.365
				if (0.365 * interval >= intervalFraction)
					minimum -= interval;

				// if interval has fraction part
				// we need to add padding to low value
				if (minimum % interval < 0) {
					minimum = minimum - interval - (minimum % interval);
				}
			} else {
				minimum = range.mStart < 0.5 * 5 / 3 * range.mEnd ? 0 : range.mStart - (range.mEnd - range.mStart) / 2;
				// if start value is not zero then
				// start of the axis is the result of start divides by interval
				if (minimum % interval > 0)
					minimum -= (minimum % interval);
			}

			// Calculate padding to high value of axis
			// as five percent of the range measured from the start
			double maximum = range.mEnd + (range.mEnd - start) / 20;

			// calculate the padding with respect to interval fraction
			double intervalFraction = interval - (maximum % interval);

			// add the padding based on threshold value 0.365
			if (0.365 * interval >= intervalFraction)
				maximum += interval;

			// if interval has fraction part
			// we need to add padding to high value
			if (maximum % interval > 0) {
				maximum = maximum + interval - (maximum % interval);
			}

			range = new DoubleRange(minimum, maximum);
			if (minimum == 0) {
				mActualInterval = calculateActualInterval(range, mAvailableSize);
				return new DoubleRange(0, Math.ceil(maximum / mActualInterval) * mActualInterval);
			}
		} else if (rangePadding == NumericalPadding.Round || rangePadding == NumericalPadding.Additional) {
			// Calculate padding at high and low values of axis
			double start = Math.floor(range.mStart / interval) * interval;
			double end = Math.ceil(range.mEnd / interval) * interval;

			// if range padding is Additional then
			// add an additional interval at high and low values of axis
			if (rangePadding == NumericalPadding.Additional) {
				start -= interval;
				end += interval;
			}

			return new DoubleRange(start, end);
		}
		return range;
	}

	@Override
	protected DoubleRange calculateActualRange() {
		if (mActualRange == null)
			return super.calculateActualRange();

		if (Double.isNaN(mMinimum) || Double.isNaN(mMaximum)) {
			DoubleRange actualRange = super.calculateActualRange();
			if (mStartRangeFromZero && actualRange.mStart > 0)
				actualRange = new DoubleRange(0, actualRange.mEnd);
			else if (!Double.isNaN(mMinimum))
				actualRange = new DoubleRange(mMinimum, actualRange.mEnd);
			else if (!Double.isNaN(mMaximum))
				actualRange = new DoubleRange(actualRange.mStart, mMaximum);
			return actualRange;
		}
		return mActualRange;
	}

	public NumericalAxis() {
	}

	@Override
	protected DoubleRange applyRangePadding(DoubleRange range, double interval) {
		if (!(Double.isNaN(mMinimum) || Double.isNaN(mMaximum)))
			return range;

		if (Double.isNaN(mMinimum) && Double.isNaN(mMaximum))
			return calculateNumericalRangePadding(super.applyRangePadding(range, interval), interval);

		DoubleRange actualRange = calculateNumericalRangePadding(super.applyRangePadding(range, interval), interval);
		return !Double.isNaN(mMinimum) ? new DoubleRange(range.mStart, actualRange.mEnd)
				: new DoubleRange(actualRange.mStart, range.mEnd);
	}

	final NumericalPadding actualRangePadding() {
		NumericalPadding rangePadding = mRangePadding;
		if (mRangePadding == NumericalPadding.Auto && mSfChart != null && mSfChart.mVisibleSeries.size() > 0) {
			if ((mOrientation == Orientation.Vertical && !mSfChart.mVisibleSeries.get(0).isTransposed())
					|| (mOrientation == Orientation.Horizontal && mSfChart.mVisibleSeries.get(0).isTransposed()))
				return NumericalPadding.Round;
		}
		return rangePadding;
	}

	@Override
	protected double calculateActualInterval(DoubleRange range, Size availableSize) {
		return !(Double.isNaN(mInterval) || mInterval <= 0) ? mInterval : super.calculateNiceInterval(range, availableSize);
	}

	boolean mStartRangeFromZero;

	@Override
	protected void calculateVisibleRange(Size availableSize) {
		super.calculateVisibleRange(availableSize);

		if (mZoomFactor < 1 || mZoomPosition > 0) {
			if (!Double.isNaN(mInterval)) {
				double interval = mInterval;
				mVisibleInterval = (mAutoIntervalOnZoomingEnabled) ? calculateNiceInterval(mVisibleRange, availableSize)
						: interval;
			} else {
				mVisibleInterval = calculateNiceInterval(mVisibleRange, availableSize);
			}
		}
	}
}
