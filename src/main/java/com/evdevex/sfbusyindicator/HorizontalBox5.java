/*
 * Box at slot index 4, starting four sevenths of a Duration after slot 0.
 */
package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Box 5 of the Rectangle animation.
 */
class HorizontalBox5 extends HorizontalBox1 {
	HorizontalBox5(Context context, AttributeSet attrs) {
		super(context, attrs, 4);
	}
}
