package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The dot of the Globe animation that starts at the right.
 */
class GlobeAnimationRight extends GlobeAnimationLeft {
	GlobeAnimationRight(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}
}
