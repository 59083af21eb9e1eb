/*
 * Fourth battery cell, index 3, starting three quarters of a Duration after the first.
 */
package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Cell 4 of the Battery animation.
 */
class BatteryAnimate4 extends BatteryAnimate1 {
	BatteryAnimate4(Context context, AttributeSet attrs) {
		super(context, attrs, 3);
	}
}
