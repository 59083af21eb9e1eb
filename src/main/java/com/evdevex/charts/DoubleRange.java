/*
 * Holds a numeric interval whose empty flag, order and delta are settled by validateRange, which
 * every constructor and union call last. A NaN at either end marks the range empty; unless
 * reversal is allowed, the ends are put in ascending order before the delta is taken.
 */
package com.evdevex.charts;

/**
 * class holds the start and end range of an axis
 *
 */
public class DoubleRange 
{
	boolean mIsEmpty;
	double mStart;
	double mEnd;
	double mDelta;

	public static DoubleRange getEmpty()
	{
		// NaN ends make validateRange set mIsEmpty and return early, so mDelta stays 0.
		return new DoubleRange(Double.NaN, Double.NaN);
	}

	public boolean  isEmpty()
	{
		return mIsEmpty;
	}

	 /**
	  * start of the range
	  */
	 public double getStart()
	 {
        return mStart;  
	 }
	  
	 /**
	  * end of the range
	  */
	public double getEnd()
	{
		 return mEnd;
	}
	 /**
	  * delta of the range
	  */	
	public double getDelta()
	{
        return mDelta;
	}

	public boolean inside(double value)
	{
		if (mIsEmpty)
		{
			return false;
		}
		// Both ends are inclusive; a reversed range such as (10, 2, true) contains nothing.
		return value <= mEnd && value >= mStart;
	}
	

	/**
	 *  Range can be reversed if canReverse is set to true
	 * 
	 */
	public DoubleRange(double start, double end, boolean canReverse)
	{
		 mStart = start;
		 mEnd = end;
		 validateRange(start, end, canReverse);
	}

	//INTERNAL
	public DoubleRange(double start, double end)
	{
		 mStart = start;
		 mEnd = end;
         validateRange(start, end, false);
	}

	//INTERNAL
	public DoubleRange(double[] values)
	{
		// NaN entries fail every comparison and are skipped; an empty array leaves these
		// sentinels, which validateRange swaps into -MAX to MAX with an infinite delta.
		mStart = Double.MAX_VALUE;
	    mEnd = -Double.MAX_VALUE;
        int size = values.length;
	    for(int i=0; i<size; i++)
	    {
	    	double value = values[i];
	         if (mStart > value)
	        	mStart = value;
	         if (mEnd < value)
	        	 mEnd = value;
	    }
	    validateRange(mStart, mEnd, false);
	}

    //INTERNAL
	public  void union(DoubleRange rightRange)
	{
		if (rightRange == null || rightRange.mIsEmpty)
		{
			return;
		}
		// A NaN bound here takes the other range's bound, so an empty range adopts the other
		// outright; otherwise [0, 5] joined with [3, 9] gives [0, 9].
		double start = ( Double.isNaN(mStart) ? rightRange.mStart : mStart);
	    double end = ( Double.isNaN(mEnd) ? rightRange.mEnd : mEnd);
	    mStart = Math.min(start, rightRange.mStart);
	    mEnd = Math.max(end, rightRange.mEnd);
	    validateRange(mStart, mEnd, false);
	}

	private void validateRange(double start, double end, boolean canReverse)
	{
		if (Double.isNaN(start) || Double.isNaN(end))
		{
			mIsEmpty = true;
			return;
		}
		mIsEmpty = false;

		if (!canReverse)
		{
			if (start > end)
			{
				mStart = end;
				mEnd = start;
			}
			else
			{
				mStart = start;
				mEnd = end;
			}
		}
		mDelta = (mEnd - mStart);
	}
}
