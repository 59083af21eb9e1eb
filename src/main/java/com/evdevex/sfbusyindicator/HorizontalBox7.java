/*
 * Box 7 of the Rectangle animation: a HorizontalBox1 constructed with the value 6.
 */
package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Box 7 of the Rectangle animation.
 */
class HorizontalBox7 extends HorizontalBox1 {
	HorizontalBox7(Context context, AttributeSet attrs) {
		super(context, attrs, 6);
	}
}
