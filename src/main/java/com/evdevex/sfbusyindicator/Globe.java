package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.Animation;

/**
 * The globe of the Globe animation, a ring with its meridian and equator;
 * the four dots of the animation circle around it.
 */
class Globe extends EcgCircle {
	Globe(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void RefreshAnimation() {
		for (GlobeAnimationLeft dot : new GlobeAnimationLeft[] { sfBusyIndicator.globeAnimationLeft,
				sfBusyIndicator.globeAnimationTop, sfBusyIndicator.globeAnimationRight,
				sfBusyIndicator.globeAnimationBottom }) {
			dot.start(rotation(0, 360), 0, Animation.RESTART);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		RectF box = box(1);
		canvas.drawLine(box.left, box.centerY(), box.right, box.centerY(), paint);
		box.inset(box.width() / 4, 0);
		canvas.drawOval(box, paint);
	}
}
