/*
 * Ring 4: index 4 delays it four sixths of a Duration and gives radius five sixths.
 */
package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Ring 4 of the ZoomingTarget animation.
 */
class ZoomingTarget4 extends ZoomingTarget1 {
	ZoomingTarget4(Context context, AttributeSet attrs) {
		super(context, attrs, 4);
	}
}
