/*
 * Ring 2: index 2 delays it two sixths of a Duration and gives radius three sixths.
 */
package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Ring 2 of the ZoomingTarget animation.
 */
class ZoomingTarget2 extends ZoomingTarget1 {
	ZoomingTarget2(Context context, AttributeSet attrs) {
		super(context, attrs, 2);
	}
}
