package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The right ball of the Ball animation.
 */
class BallAnimationRight extends BallAnimationLeft {
	BallAnimationRight(Context context, AttributeSet attrs) {
		super(context, attrs, 1);
	}
}
