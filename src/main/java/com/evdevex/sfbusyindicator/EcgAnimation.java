/*
 * Heart beat trace drawn as a stroked path and stretched horizontally from zero to full width
 * about the view centre, restarting each Duration.
 */
package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * The heart beat trace of the ECG animation, spreading out from the centre.
 */
class EcgAnimation extends BusyIndicatorView {
	EcgAnimation(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void RefreshAnimation() {
		start(new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f), 0,
				Animation.RESTART);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		RectF box = box(0.8f);
		// Six steps across 0.8 of the view box: flat for two, peak on the top edge at 2.5, trough
		// on the bottom at 3.5, back at 4; width 60 puts the peak at left + 25.
		float step = box.width() / 6;
		Path path = new Path();
		path.moveTo(box.left, box.centerY());
		path.lineTo(box.left + 2 * step, box.centerY());
		path.lineTo(box.left + 2.5f * step, box.top);
		path.lineTo(box.left + 3.5f * step, box.bottom);
		path.lineTo(box.left + 4 * step, box.centerY());
		path.lineTo(box.right, box.centerY());
		canvas.drawPath(path, paint(AnimatedColor, true));
	}
}
