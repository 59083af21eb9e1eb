/*
 * Draws a disc of eight wedges in two alternating colours and turns it from 0 to 360 degrees,
 * restarting each run.
 */
package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.Animation;

/**
 * The SlicedCircle animation: a disc of eight slices turning about the centre.
 */
class SlicedCircle extends BusyIndicatorView {
	SlicedCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void RefreshAnimation() {
		start(rotation(0, 360), 0, Animation.RESTART);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Wedges start every 45 degrees but sweep only 40, leaving 5-degree gaps; even slices take
		// AnimatedColor, odd ones SecondaryColor.
		for (int slice = 0; slice < 8; slice++) {
			int color = slice % 2 == 0 ? AnimatedColor : sfBusyIndicator.SecondaryColor;
			canvas.drawArc(box(1), slice * 45, 40, true, paint(color, false));
		}
	}
}
