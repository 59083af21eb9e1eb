package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The track of the RollingBall animation.
 */
class RollingBallCircle extends EcgCircle {
	RollingBallCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
