/*
 * Ring 5, the outermost: index 5 delays it five sixths of a Duration and gives the full radius.
 */
package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Ring 5 of the ZoomingTarget animation.
 */
class ZoomingTarget5 extends ZoomingTarget1 {
	ZoomingTarget5(Context context, AttributeSet attrs) {
		super(context, attrs, 5);
	}
}
