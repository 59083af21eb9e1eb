package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.Animation;

/**
 * An open ring turning about the centre: the SingleCircle animation, and the
 * outer ring of the DoubleCircle animation.
 */
class SingleCircleAnimation extends BusyIndicatorView {
	private final float fraction;

	SingleCircleAnimation(Context context, AttributeSet attrs) {
		this(context, attrs, 0.9f);
	}

	SingleCircleAnimation(Context context, AttributeSet attrs, float fraction) {
		super(context, attrs);
		this.fraction = fraction;
	}

	public void RefreshAnimation() {
		boolean outer = fraction > 0.5f;
		start(rotation(outer ? 0 : 360, outer ? 360 : 0), 0, Animation.RESTART);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int color = fraction > 0.5f ? AnimatedColor : sfBusyIndicator.SecondaryColor;
		canvas.drawArc(box(fraction), 0, 270, false, paint(color, true));
	}
}
