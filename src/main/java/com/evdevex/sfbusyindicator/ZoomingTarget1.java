/*
 * Draws one target ring, or the centre dot for index 0, sized by its index, and scales it to half
 * about its centre and back, each ring starting one sixth of a Duration after the one inside it.
 */
package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * A ring of the ZoomingTarget animation: rings 1 to 5 from the inside out
 * zoom in turn about the dot at the centre.
 */
class ZoomingTarget1 extends BusyIndicatorView {
	/**
	 * 0 for the centre dot and 1 to 5 for rings from the inside out; it sets radius, stroke and
	 * start delay.
	 */
	private final int index;

	ZoomingTarget1(Context context, AttributeSet attrs) {
		this(context, attrs, 1);
	}

	ZoomingTarget1(Context context, AttributeSet attrs, int index) {
		super(context, attrs);
		this.index = index;
	}

	public void RefreshAnimation() {
		// The delay is index sixths of a Duration: ring 3 waits half of one, the dot none.
		start(new ScaleAnimation(1, 0.5f, 1, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f),
				index * sfBusyIndicator.getDuration() / 6, Animation.REVERSE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		RectF box = box(1);
		// The radius is index+1 sixths of half the smaller side: a 120-wide box gives ring 2 a
		// radius of 30 and ring 5 one of 60.
		float radius = Math.min(box.width(), box.height()) / 2 * (index + 1) / 6;
		// Only the dot passes false; radius/(index+1)/2 works out to one twelfth of half the
		// smaller side for every ring, 5 in that box.
		paint(AnimatedColor, index > 0).setStrokeWidth(radius / (index + 1) / 2);
		canvas.drawCircle(box.centerX(), box.centerY(), radius, paint);
	}
}
