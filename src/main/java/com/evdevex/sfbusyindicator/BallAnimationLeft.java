/*
 * One ball of a two-ball swap: side -1 draws the left ball and side 1 the right, and each slides
 * half the view box width towards the other and back.
 */
package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * A ball of the Ball animation: the left one and the right one swap places and back.
 */
class BallAnimationLeft extends BusyIndicatorView {
	private final int side;

	BallAnimationLeft(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	BallAnimationLeft(Context context, AttributeSet attrs, int side) {
		super(context, attrs);
		this.side = side;
	}

	public void RefreshAnimation() {
		// The left ball sits at centre minus a quarter width and moves +ViewBoxWidth/2 to centre
		// plus a quarter, the right ball's spot; REVERSE brings it back.
		start(new TranslateAnimation(0, -side * sfBusyIndicator.ViewBoxWidth / 2f, 0, 0), 0, Animation.REVERSE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		RectF box = box(1);
		int color = side < 0 ? AnimatedColor : sfBusyIndicator.SecondaryColor;
		canvas.drawCircle(box.centerX() + side * box.width() / 4, box.centerY(), box.width() / 4, paint(color, false));
	}
}
