/*
 * Box at slot index 2, starting two sevenths of a Duration after slot 0.
 */
package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Box 3 of the Rectangle animation.
 */
class HorizontalBox3 extends HorizontalBox1 {
	HorizontalBox3(Context context, AttributeSet attrs) {
		super(context, attrs, 2);
	}
}
