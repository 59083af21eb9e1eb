/*
 * Second battery cell, index 1, starting a quarter Duration after the first.
 */
package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Cell 2 of the Battery animation.
 */
class BatteryAnimate2 extends BatteryAnimate1 {
	BatteryAnimate2(Context context, AttributeSet attrs) {
		super(context, attrs, 1);
	}
}
