/*
 * Stroked ring in SecondaryColor whose radius is half the smaller side of the full view box, so it
 * fits inside it even when the box is not square.
 */
package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * The ring around the ECG animation.
 */
class EcgCircle extends BusyIndicatorView {
	EcgCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		RectF box = box(1);
		canvas.drawCircle(box.centerX(), box.centerY(), Math.min(box.width(), box.height()) / 2,
				paint(sfBusyIndicator.SecondaryColor, true));
	}
}
