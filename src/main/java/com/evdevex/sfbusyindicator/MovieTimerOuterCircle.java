package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The dial of the MovieTimer animation.
 */
class MovieTimerOuterCircle extends EcgCircle {
	MovieTimerOuterCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
