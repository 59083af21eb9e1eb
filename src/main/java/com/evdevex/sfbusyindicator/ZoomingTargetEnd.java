package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The dot at the centre of the ZoomingTarget animation.
 */
class ZoomingTargetEnd extends ZoomingTarget1 {
	ZoomingTargetEnd(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}
}
