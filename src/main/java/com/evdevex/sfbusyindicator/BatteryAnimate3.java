/*
 * Third battery cell, index 2, starting half a Duration after the first.
 */
package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Cell 3 of the Battery animation.
 */
class BatteryAnimate3 extends BatteryAnimate1 {
	BatteryAnimate3(Context context, AttributeSet attrs) {
		super(context, attrs, 2);
	}
}
