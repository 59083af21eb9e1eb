package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The inner ring of the DoubleCircle animation, turning against the outer one.
 */
class DoubleCircleAnimation extends SingleCircleAnimation {
	DoubleCircleAnimation(Context context, AttributeSet attrs) {
		super(context, attrs, 0.5f);
	}
}
