/*
 * Flat stroked line in SecondaryColor across the view's vertical centre, spanning the same 0.8 box
 * as the ECG trace so the trace starts and ends on it.
 */
package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * The flat base line of the ECG animation.
 */
class EcgLine extends BusyIndicatorView {
	EcgLine(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		RectF box = box(0.8f);
		canvas.drawLine(box.left, box.centerY(), box.right, box.centerY(), paint(sfBusyIndicator.SecondaryColor, true));
	}
}
