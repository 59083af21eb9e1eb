/*
 * A strip line whose start, repeat-until, width and repeat step are dates and calendar units
 * rather than plain numbers. The setters store each Date along with its millisecond value in the
 * inherited mActualStart and mActualRepeatUntil, and call invalidate only once an axis is
 * attached. When the base class asks for getActualWidth or getActualPeriodStrip, the unit count in
 * mWidth or mRepeatEvery is added to a GregorianCalendar in the chosen unit, so months and years
 * follow real calendar lengths. An Auto unit is resolved through the attached axis, which must
 * then be a DateTimeAxis.
 */
package com.evdevex.charts;

import com.evdevex.charts.enums.DateTimeIntervalType;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateTimeStripLine extends ChartStripLine 
{
	
	 Date mStart;
     Date mRepeatUntil;
      /**
       * Auto defers the unit choice to the axis at the moment a width or period is computed.
       */
      DateTimeIntervalType mWidthType = DateTimeIntervalType.Auto;
      DateTimeIntervalType mRepeatEveryType = DateTimeIntervalType.Auto ;
	
	public DateTimeStripLine()
	{
	}
	
	/**
	 * Holds the start value of the strip line
	 * @return startvalue
	 */
	public Date getStart() 
	{
		
		return mStart;
	}
	
	/**
	 * Holds the repeat until value of the strip line
	 * @return repeat until value
	 */
	public Date getRepeatUntil() 
	{
		
		return mRepeatUntil;
	}
	
	/**
	 * Get the interval type used to repeat the stripline.
	 */
	public DateTimeIntervalType getRepeatEveryType() 
	{
		
		return mRepeatEveryType;
	}
	
	/**
	 * Gets the interval used to determine the width of the stripline.
	 */
	public DateTimeIntervalType getWidthType() 
	{
		
		return mWidthType;
	}
	
	/**
	 * Holds the start of the strip line
	 * @param start
	 */
	public void setStart(Date start)
	{
		// The check compares references, so an equal but distinct Date still counts as a change; a
		// null start fails on getTime.
		if(mStart != start)
		{
			mStart = start;
			// Keeps the numeric copy that getPeriodStrip uses as its calendar base in step with
			// the Date.
			mActualStart = start.getTime();
			if(mAxis != null)
			   invalidate();
		}
	}
	
	/**
	 * Holds the end of the strip line
	 */
	public void setRepeatUntil(Date repeatUntil)
	{
		if(mRepeatUntil != repeatUntil)
		{
			mRepeatUntil = repeatUntil;
			mActualRepeatUntil = repeatUntil.getTime();
			if(mAxis != null)
			   invalidate();
		}
	}
	
	/**
	 * Set the interval type used to repeat the stripline.
	 */
	public void setRepeatEveryType(DateTimeIntervalType repeatEveryType)
	{
		if(mRepeatEveryType != repeatEveryType)
		{
			mRepeatEveryType = repeatEveryType;
			if(mAxis != null)
			   invalidate();
		}
	}
	
	/**
	 * Sets the interval used to determine the width of the stripline.
	 */
	public void setWidthType(DateTimeIntervalType widthType)
	{
		if(mWidthType != widthType)
		{
			mWidthType = widthType;
			if(mAxis != null)
			  invalidate();
		}
	}
	
	double getWidth(double start)
	{
		
		double duration = 0;

		DateTimeIntervalType IntervalType;

		 // Makes the axis work out its own interval type from its actual range and available size,
		 // then reads the stored result; a null axis or one that is not a DateTimeAxis throws
		 // here.
		 if (mWidthType == DateTimeIntervalType.Auto)
         {
			 ((DateTimeAxis)mAxis).calculateDateTimeIntervalType(mAxis.mActualRange, mAxis.mAvailableSize);
			 IntervalType = (((DateTimeAxis)mAxis).mDateTimeIntervalType);
         }
		 else
		 {
             IntervalType = mWidthType;
		 }

		final Calendar calendar = new GregorianCalendar();
		// The result is the instant reached by moving start forward by mWidth units, not a
		// difference: a start of 1 March at midnight with Days and mWidth 2 gives the millisecond
		// value of 3 March at midnight.
		calendar.setTimeInMillis((long)start);
		switch (IntervalType)
		{
		    // mWidth is truncated to int, so 1.7 counts as 1 unit; any type not listed leaves the
		    // result at 0.
		    case Years:
					calendar.add(Calendar.YEAR, (int)mWidth);
					duration = calendar.getTimeInMillis();
					break;
		    case Months:
					calendar.add(Calendar.MONTH, (int)mWidth);
					duration = calendar.getTimeInMillis();
					break;
		    case Days:
					calendar.add(Calendar.DAY_OF_MONTH, (int)mWidth);
					duration = calendar.getTimeInMillis();
					break;
		    case Hours:
					calendar.add(Calendar.HOUR, (int)mWidth);
					duration = calendar.getTimeInMillis();
					break;
		    case Minutes:
					calendar.add(Calendar.MINUTE, (int)mWidth);
					duration = calendar.getTimeInMillis();
	                break;
		    case Seconds :
					calendar.add(Calendar.SECOND, (int)mWidth);
					duration = calendar.getTimeInMillis();
					break;
		    case Milliseconds:
					calendar.add(Calendar.MILLISECOND, (int)mWidth);
					duration = calendar.getTimeInMillis();
					break;
		}
		return duration;
		
	}
	
	double getPeriodStrip() 
	{
		
		double duration = 0;

		DateTimeIntervalType intervalType;

		if (mRepeatEveryType == DateTimeIntervalType.Auto)
        {
			((DateTimeAxis)mAxis).calculateDateTimeIntervalType(mAxis.mActualRange, mAxis.mAvailableSize);
			intervalType = (((DateTimeAxis)mAxis).mDateTimeIntervalType);
         }
		else
		{
            intervalType = mRepeatEveryType;
		}

		final Calendar calendar = new GregorianCalendar();
		// The period is measured from the strip's own start, so month steps vary in length: a
		// start of 31 January with Months and mRepeatEvery 1 lands on the last day of February,
		// giving 28 or 29 days in milliseconds.
		calendar.setTimeInMillis((long)mActualStart);
		switch (intervalType)
		{
		    case Years:
					calendar.add(Calendar.YEAR, (int)mRepeatEvery);
					duration = calendar.getTimeInMillis() - (mActualStart);
					break;
		    case Months:
					calendar.add(Calendar.MONTH, (int)mRepeatEvery);
					duration = (calendar.getTimeInMillis() - mActualStart);
					break;
		    case Days:
					calendar.add(Calendar.DAY_OF_MONTH, (int)mRepeatEvery);
					duration = calendar.getTimeInMillis() - mActualStart;
					break;
		    case Hours:
					calendar.add(Calendar.HOUR, (int)mRepeatEvery);
					duration = calendar.getTimeInMillis() - mActualStart;
					break;
		    case Minutes:
					calendar.add(Calendar.MINUTE, (int)mRepeatEvery);
					duration = calendar.getTimeInMillis() - mActualStart;
	               break;
		    case Seconds:
					calendar.add(Calendar.SECOND, (int)mRepeatEvery);
					duration = calendar.getTimeInMillis() - mActualStart;
					break;
		    case Milliseconds:
					calendar.add(Calendar.MILLISECOND, (int)mRepeatEvery);
					duration = calendar.getTimeInMillis() - mActualStart;
					break;
		}
		return duration;
	
	}
	
	@Override
	double getActualPeriodStrip()
	{
		return getPeriodStrip();
		
	}
	
	@Override
	double getActualWidth(double startStrip)
	{
		
		return getWidth(startStrip);
		
	}
	
}
