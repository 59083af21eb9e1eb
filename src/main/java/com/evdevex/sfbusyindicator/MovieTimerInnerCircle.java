package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.Animation;

/**
 * The sweeping sector of the MovieTimer animation, which turns once a Duration
 * from the moment the indicator shows it.
 */
class MovieTimerInnerCircle extends BusyIndicatorView {
	MovieTimerInnerCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		start(rotation(0, 360), 0, Animation.RESTART);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawArc(box(0.8f), -90, 90, true, paint(AnimatedColor, false));
	}
}
