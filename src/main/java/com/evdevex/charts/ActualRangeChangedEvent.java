/*
 * Carries an axis's actual and visible range bounds as plain objects, converting between Date and
 * double depending on whether the axis is a DateTimeAxis. The setters turn Double input into Date
 * for date axes, and getActualRange and getVisibleRange turn the stored objects back into doubles.
 * The visible range falls back to the actual bound for whichever end is null, and it is clamped
 * into the actual range.
 */
package com.evdevex.charts;

import java.util.Date;

/**
 * 
 * Actual range of axis
 */
public class ActualRangeChangedEvent {

	/**
	 * Holds the information of visible minimum value of series.
	 */
	Object visibleMinimum;
	/**
	 * Holds the information of visible maximum value of series.
	 */
	Object visibleMaximum;
	/**
	 * Holds the information of actual minimum value of series.
	 */
	Object actualMinimum;
	/**
	 * Holds the information of actual maximum value of series.
	 */
	Object actualMaximum;
	
	public Object getVisibleMinimum() {
		return visibleMinimum;
	}
	public void setVisibleMinimum(Object visibleMinimum) {
		this.visibleMinimum = getConvertedObject(visibleMinimum);
	}
	public Object getVisibleMaximum() {
		return visibleMaximum;
	}
	public void setVisibleMaximum(Object visibleMaximum) {
		this.visibleMaximum = getConvertedObject(visibleMaximum);
	}
	public Object getActualMinimum() {
		return actualMinimum;
	}
	public void setActualMinimum(Object actualMinimum) {
		this.actualMinimum = getConvertedObject(actualMinimum);
	}
	public Object getActualMaximum() {
		return actualMaximum;
	}
	public void setActualMaximum(Object actualMaximum) {
		this.actualMaximum = getConvertedObject(actualMaximum);
	}

	/**
	 * Holds the information of actual axis.
	 */
	ChartAxis axis;

	
	public ActualRangeChangedEvent(ChartAxis axis) {
		this.axis = axis;
	}

	DoubleRange getActualRange() {
		return new DoubleRange(toDouble(actualMinimum), toDouble(actualMaximum));
	}
	
	/**
	 * On a DateTimeAxis the value must be a Date and becomes its millisecond time; otherwise its
	 * toString text is parsed, so null throws NullPointerException and non-numeric text throws
	 * NumberFormatException.
	 */
	double toDouble(Object val) {
		double d;
		if(axis instanceof DateTimeAxis) {
			Date dt = (Date)val;
			d = dt.getTime();
		}
		else {
			d = Double.parseDouble(val.toString());
		}
		return d;
	}
	
	/**
	 * Only a Double on a date axis is converted, truncated to long milliseconds; every other value
	 * is stored unchanged.
	 */
	Object getConvertedObject(Object val) {
		if(val instanceof Double && axis instanceof DateTimeAxis) {
			return new Date((long)Double.parseDouble(val.toString()));
		}
		return val;
	}
	DoubleRange getVisibleRange() {
		double start, end;
		if (visibleMinimum == null && visibleMaximum == null) {
			return DoubleRange.getEmpty();
		} 
		else {
			if (visibleMaximum == null) {
				start = toDouble(visibleMinimum);
				end = toDouble(actualMaximum);
			} else if (visibleMinimum == null) {
				start = toDouble(actualMinimum);
				end = toDouble(visibleMaximum);
			} else {
				start = toDouble(visibleMinimum);
				end = toDouble(visibleMaximum);
			}
			DoubleRange actualRange = getActualRange();

			// Example: visible 2..20 with actual 0..10 clamps to 2..10.
			if (start < actualRange.getStart()) {
				start = actualRange.getStart();
			}
			if (end > actualRange.getEnd()) {
				end = actualRange.getEnd();
			}
			// Keeps the range from having zero width: 5..5 becomes 5..6.
			if (start == end)
				end = end + 1;

			return new DoubleRange(start, end);
		}
	}
}
