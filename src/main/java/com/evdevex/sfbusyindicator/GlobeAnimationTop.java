package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The dot of the Globe animation that starts at the top.
 */
class GlobeAnimationTop extends GlobeAnimationLeft {
	GlobeAnimationTop(Context context, AttributeSet attrs) {
		super(context, attrs, 90);
	}
}
