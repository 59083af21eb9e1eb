package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * The frame around the two pulsing squares of the HorizontalPulsingBox animation.
 */
class HorizontalPulsingBox extends BusyIndicatorView {
	HorizontalPulsingBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(box(1), paint(sfBusyIndicator.SecondaryColor, true));
	}
}
