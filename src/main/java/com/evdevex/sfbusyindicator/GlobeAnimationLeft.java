package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * A dot circling the globe of the Globe animation, starting at the left, top, right or bottom.
 */
class GlobeAnimationLeft extends BusyIndicatorView {
	private final double angle;

	GlobeAnimationLeft(Context context, AttributeSet attrs) {
		this(context, attrs, 180);
	}

	GlobeAnimationLeft(Context context, AttributeSet attrs, double angle) {
		super(context, attrs);
		this.angle = Math.toRadians(angle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		RectF box = box(1);
		float radius = Math.min(box.width(), box.height()) / 2;
		canvas.drawCircle(box.centerX() + radius * (float) Math.cos(angle),
				box.centerY() - radius * (float) Math.sin(angle), radius / 5, paint(AnimatedColor, false));
	}
}
