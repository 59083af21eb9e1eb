package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * The printer of the Print animation, drawn over the paper that it takes in and prints.
 */
class Printer extends BusyIndicatorView {
	Printer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		RectF box = box(1);
		canvas.drawRect(box.left, box.centerY() - box.height() / 4, box.right, box.centerY() + box.height() / 8,
				paint(sfBusyIndicator.SecondaryColor, false));
	}
}
