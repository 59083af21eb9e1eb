/*
 * Box at slot index 5, starting five sevenths of a Duration after slot 0.
 */
package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Box 6 of the Rectangle animation.
 */
class HorizontalBox6 extends HorizontalBox1 {
	HorizontalBox6(Context context, AttributeSet attrs) {
		super(context, attrs, 5);
	}
}
