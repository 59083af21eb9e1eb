/*
 * One box of a row of seven slots, picked by index, fading from full to 0.2 opacity and back; each
 * index starts a seventh of a Duration after the one before.
 */
package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * A box of the Rectangle animation: boxes 1 to 7 stand in a row and fade one after another.
 */
class HorizontalBox1 extends BusyIndicatorView {
	private final int index;

	HorizontalBox1(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	HorizontalBox1(Context context, AttributeSet attrs, int index) {
		super(context, attrs);
		this.index = index;
	}

	public void RefreshIndicator() {
		start(new AlphaAnimation(1, 0.2f), index * sfBusyIndicator.getDuration() / 7, Animation.REVERSE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		RectF box = box(1);
		float width = box.width() / 7;
		// Each slot is a seventh of the box width, trimmed by an eighth of a slot on each side:
		// width 70 gives slot 10, and index 0 fills 1.25 to 8.75.
		canvas.drawRect(box.left + index * width + width / 8, box.top, box.left + (index + 1) * width - width / 8,
				box.bottom, paint(AnimatedColor, false));
	}
}
