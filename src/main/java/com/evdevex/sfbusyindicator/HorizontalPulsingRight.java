package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The right pulsing square of the HorizontalPulsingBox animation.
 */
class HorizontalPulsingRight extends HorizontalPulsingLeft {
	HorizontalPulsingRight(Context context, AttributeSet attrs) {
		super(context, attrs, 1);
	}
}
