package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

/**
 * The ball of the RollingBall animation, rolling round its track.
 */
class RollingBallAnimation extends GlobeAnimationLeft {
	RollingBallAnimation(Context context, AttributeSet attrs) {
		super(context, attrs, 90);
	}

	public void RefreshAnimation() {
		start(rotation(0, 360), 0, Animation.RESTART);
	}
}
