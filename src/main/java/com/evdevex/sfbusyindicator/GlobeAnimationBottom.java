package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The dot of the Globe animation that starts at the bottom.
 */
class GlobeAnimationBottom extends GlobeAnimationLeft {
	GlobeAnimationBottom(Context context, AttributeSet attrs) {
		super(context, attrs, 270);
	}
}
