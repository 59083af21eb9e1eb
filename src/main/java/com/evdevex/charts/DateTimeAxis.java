package com.evdevex.charts;

import com.evdevex.charts.enums.DateTimeIntervalType;
import com.evdevex.charts.enums.DateTimeRangePadding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Range axis over dates. Values are the milliseconds of java.util.Date, and the interval counts
 * units of the interval type: the given one, or with Auto the largest unit that fits the axis.
 */
public class DateTimeAxis extends RangeAxisBase {

	// Calendar field and length in milliseconds of each DateTimeIntervalType, Auto aside
	private static final int[] FIELDS = { 0, Calendar.MILLISECOND, Calendar.SECOND, Calendar.MINUTE,
			Calendar.HOUR_OF_DAY, Calendar.DAY_OF_MONTH, Calendar.MONTH, Calendar.YEAR };
	private static final double[] LENGTHS = { 0, 1, 1000, 60000, 3600000, 86400000, 2629746000d, 31556952000d };
	private static final String[] FORMATS = { "", "ss.SSS", "HH:mm:ss", "HH:mm", "HH:mm", "dd MMM", "MMM yyyy", "yyyy" };

	// #region StripLines

	/**
	 * Returns a collection of axis StripLines.
	 * 
	 * @see DateTimeStripLine
	 */
	@SuppressWarnings("unchecked")
	public ObservableArrayList<DateTimeStripLine> getStripLines() {
		return (ObservableArrayList<DateTimeStripLine>) (ObservableArrayList<?>) mStripLines;
	}

	/**
	 * Sets the collection of axis StripLines.
	 */
	@SuppressWarnings("unchecked")
	public void setStripLines(ObservableArrayList<DateTimeStripLine> value) {
		if (value != null) {
			mStripLines = (ObservableArrayList<ChartStripLine>) (ObservableArrayList<?>) value;
			mStripLines.setOnCollectionChangedListener(stripLinesCollectionChanged);
			if (mStripLines.size() > 0)
				mStripLines.get(0).invalidate();
		}
	}

	// #endregion

	// #region IntervalType

	DateTimeIntervalType mIntervalType = DateTimeIntervalType.Auto;

	/**
	 * The interval type in use, worked out from the range when the interval type is Auto.
	 */
	DateTimeIntervalType mDateTimeIntervalType = DateTimeIntervalType.Days;

	/**
	 * Gets the unit of the axis interval. The default is Auto.
	 */
	public DateTimeIntervalType getIntervalType() {
		return mIntervalType;
	}

	/**
	 * Sets the unit of the axis interval.
	 */
	public void setIntervalType(DateTimeIntervalType value) {
		if (mIntervalType != value) {
			mIntervalType = value;
			layoutAxis();
		}
	}

	// #endregion

	// #region RangePadding

	DateTimeRangePadding mRangePadding = DateTimeRangePadding.Auto;

	/**
	 * Gets the type of padding added to the ends of the axis. The default is Auto, which adds none.
	 */
	public DateTimeRangePadding getRangePadding() {
		return mRangePadding;
	}

	/**
	 * Sets the type of padding added to the ends of the axis.
	 */
	public void setRangePadding(DateTimeRangePadding value) {
		if (mRangePadding != value) {
			mRangePadding = value;
			layoutAxis();
		}
	}

	// #endregion

	/**
	 * Works out the interval type for the range, and returns the interval in units of that type.
	 */
	double calculateDateTimeIntervalType(DoubleRange range, Size availableSize) {
		mDateTimeIntervalType = mIntervalType;
		if (mIntervalType == DateTimeIntervalType.Auto) {
			double intervalsCount = getActualDesiredIntervalsCount(availableSize);
			int type = LENGTHS.length - 1;
			while (type > 1 && range.mDelta / LENGTHS[type] < intervalsCount)
				type--;
			mDateTimeIntervalType = DateTimeIntervalType.values()[type];
		}
		double length = LENGTHS[mDateTimeIntervalType.ordinal()];
		return Math.max(1, Math.round(calculateNiceInterval(new DoubleRange(0, range.mDelta / length), availableSize)));
	}

	@Override
	protected double calculateActualInterval(DoubleRange range, Size availableSize) {
		double interval = calculateDateTimeIntervalType(range, availableSize);
		return Double.isNaN(mInterval) || mInterval <= 0 ? interval : mInterval;
	}

	@Override
	protected void calculateVisibleRange(Size availableSize) {
		super.calculateVisibleRange(availableSize);
		if ((mZoomFactor < 1 || mZoomPosition > 0) && (Double.isNaN(mInterval) || mAutoIntervalOnZoomingEnabled))
			mVisibleInterval = calculateDateTimeIntervalType(mVisibleRange, availableSize);
	}

	/**
	 * The calendar at the value, with the fields below the interval type cleared; with roundUp, the
	 * next such time when the value lies past it.
	 */
	private Calendar round(double value, boolean roundUp) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTimeInMillis((long) value);
		int type = mDateTimeIntervalType.ordinal();
		for (int smaller = 1; smaller < type; smaller++)
			calendar.set(FIELDS[smaller], calendar.getActualMinimum(FIELDS[smaller]));
		if (roundUp && calendar.getTimeInMillis() < value)
			calendar.add(FIELDS[type], 1);
		return calendar;
	}

	@Override
	protected DoubleRange applyRangePadding(DoubleRange range, double interval) {
		if (mRangePadding != DateTimeRangePadding.Round && mRangePadding != DateTimeRangePadding.Additional)
			return range;
		Calendar start = round(range.mStart, false), end = round(range.mEnd, true);
		if (mRangePadding == DateTimeRangePadding.Additional) {
			start.add(FIELDS[mDateTimeIntervalType.ordinal()], -(int) interval);
			end.add(FIELDS[mDateTimeIntervalType.ordinal()], (int) interval);
		}
		return new DoubleRange(start.getTimeInMillis(), end.getTimeInMillis());
	}

	@Override
	protected void generateVisibleLabels() {
		mSmallTickPoints.clear();
		int field = FIELDS[mDateTimeIntervalType.ordinal()];
		int interval = (int) Math.max(1, mVisibleInterval);
		Calendar calendar = round(mVisibleRange.mStart, false);
		while (calendar.getTimeInMillis() <= mVisibleRange.mEnd) {
			double value = calendar.getTimeInMillis();
			if (mVisibleRange.inside(value)) {
				mVisibleLabels.add(new ChartAxisLabel(value, getLabelContent(value)));
				tickPositions.add(value);
			}
			calendar.add(field, interval);
			if (mMinorTicksPerInterval > 0)
				addSmallTicksPoint(value, calendar.getTimeInMillis() - value);
		}
	}

	@Override
	protected Object getLabelContent(double position) {
		String labelFormat = mLabelStyle.getLabelFormat();
		if (labelFormat == null)
			labelFormat = FORMATS[mDateTimeIntervalType.ordinal()];
		return new SimpleDateFormat(labelFormat).format(new Date((long) position));
	}
}
