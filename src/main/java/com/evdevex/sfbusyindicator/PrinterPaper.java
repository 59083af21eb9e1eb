package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * The blank sheet standing in the top of the printer of the Print animation.
 */
class PrinterPaper extends BusyIndicatorView {
	PrinterPaper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		RectF box = box(1);
		paint(sfBusyIndicator.SecondaryColor, true).setStrokeWidth(box.width() / 20);
		canvas.drawRect(box.centerX() - box.width() / 4, box.top, box.centerX() + box.width() / 4, box.centerY(), paint);
	}
}
