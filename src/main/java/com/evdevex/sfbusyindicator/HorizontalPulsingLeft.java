/*
 * Draws one small square of the pulsing-box animation and fades it between full and 0.2 opacity,
 * reversing each run; this class uses side -1, and the right square subclasses it with side 1.
 */
package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * A pulsing square of the HorizontalPulsingBox animation: the right one pulses half a run after the left one.
 */
class HorizontalPulsingLeft extends BusyIndicatorView {
	/**
	 * -1 for the left square and 1 for the right; it sets both the horizontal shift and the start
	 * delay.
	 */
	private final int side;

	HorizontalPulsingLeft(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	HorizontalPulsingLeft(Context context, AttributeSet attrs, int side) {
		super(context, attrs);
		this.side = side;
	}

	public void RefreshAnimation() {
		// The left square starts at once and the right one half a Duration later, so the two fade
		// out of step.
		start(new AlphaAnimation(1, 0.2f), side < 0 ? 0 : sfBusyIndicator.getDuration() / 2, Animation.REVERSE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		RectF box = box(0.6f);
		// With a 60-wide box the square moves 20 left or right, and the inset of 20 on each side
		// leaves it 20 wide and a third as tall.
		box.offset(side * box.width() / 3, 0);
		box.inset(box.width() / 3, box.height() / 3);
		canvas.drawRect(box, paint(AnimatedColor, false));
	}
}
