/*
 * Box at slot index 1, starting one seventh of a Duration after slot 0.
 */
package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Box 2 of the Rectangle animation.
 */
class HorizontalBox2 extends HorizontalBox1 {
	HorizontalBox2(Context context, AttributeSet attrs) {
		super(context, attrs, 1);
	}
}
