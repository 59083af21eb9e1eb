/*
 * Draws the printed sheet as a half-width rectangle in the lower half of the box, and slides it
 * down into place from half the view-box height above, with Animation.RESTART as the mode passed
 * to start.
 */
package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The printed sheet of the Print animation, coming out under the printer.
 */
class PrinterAnimation extends BusyIndicatorView {
	PrinterAnimation(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void RefreshAnimation() {
		// The Y offset runs from minus half of ViewBoxHeight to 0, so the sheet begins that far up
		// and ends where onDraw puts it.
		start(new TranslateAnimation(0, 0, -sfBusyIndicator.ViewBoxHeight / 2f, 0), 0, Animation.RESTART);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		RectF box = box(1);
		// Half the box width, centred, from the vertical centre to the bottom; a box from 0 to 100
		// each way gives 25 to 75 across and 50 to 100 down.
		canvas.drawRect(box.centerX() - box.width() / 4, box.centerY(), box.centerX() + box.width() / 4, box.bottom,
				paint(AnimatedColor, false));
	}
}
