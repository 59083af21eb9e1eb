package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Base of the views that the busy indicator shows: each draws its part of the
 * animation centred in the indicator and sized from the indicator's view box.
 */
abstract class BusyIndicatorView extends View {
	/** Colour of the moving items; the parts around them use SecondaryColor. */
	static final int AnimatedColor = Color.rgb(0x1E, 0x88, 0xE5);
	SfBusyIndicator sfBusyIndicator;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	BusyIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The given fraction of the view box, centred in the view. */
	RectF box(float fraction) {
		float halfWidth = sfBusyIndicator.ViewBoxWidth * fraction / 2f;
		float halfHeight = sfBusyIndicator.ViewBoxHeight * fraction / 2f;
		return new RectF(getWidth() / 2f - halfWidth, getHeight() / 2f - halfHeight, getWidth() / 2f + halfWidth,
				getHeight() / 2f + halfHeight);
	}

	Paint paint(int color, boolean stroke) {
		paint.setColor(color);
		paint.setStyle(stroke ? Paint.Style.STROKE : Paint.Style.FILL);
		paint.setStrokeWidth(Math.min(sfBusyIndicator.ViewBoxWidth, sfBusyIndicator.ViewBoxHeight) / 10f);
		return paint;
	}

	/** Turn about the centre of the view, that is of the indicator. */
	static Animation rotation(float from, float to) {
		return new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	}

	/** (Re)starts the animation, repeated while the view is shown, each run lasting the indicator's Duration. */
	void start(Animation animation, long startOffset, int repeatMode) {
		animation.setDuration(sfBusyIndicator.getDuration());
		animation.setStartOffset(startOffset);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(repeatMode);
		animation.setInterpolator(new LinearInterpolator());
		startAnimation(animation);
	}
}
