/*
 * Box at slot index 3, starting three sevenths of a Duration after slot 0.
 */
package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Box 4 of the Rectangle animation.
 */
class HorizontalBox4 extends HorizontalBox1 {
	HorizontalBox4(Context context, AttributeSet attrs) {
		super(context, attrs, 3);
	}
}
