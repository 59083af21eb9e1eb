/*
 * Ring 3: index 3 delays it half a Duration and gives radius four sixths.
 */
package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Ring 3 of the ZoomingTarget animation.
 */
class ZoomingTarget3 extends ZoomingTarget1 {
	ZoomingTarget3(Context context, AttributeSet attrs) {
		super(context, attrs, 3);
	}
}
