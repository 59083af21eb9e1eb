package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * The case of the Battery animation, in which the cells fill up one after another.
 */
class Battery extends BusyIndicatorView {
	Battery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The inside of the case, taking the view box's width and half its height. */
	static RectF body(RectF box) {
		return new RectF(box.left, box.centerY() - box.height() / 4, box.right, box.centerY() + box.height() / 4);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		RectF body = body(box(1));
		canvas.drawRect(body, paint(sfBusyIndicator.SecondaryColor, true));
		float terminal = body.height() / 4;
		canvas.drawRect(body.right, body.centerY() - terminal, body.right + terminal, body.centerY() + terminal, paint);
	}
}
