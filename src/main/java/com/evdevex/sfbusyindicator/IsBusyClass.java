package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.view.View;

/**
 * What the busy indicator shows while it is not busy: an empty view.
 */
class IsBusyClass extends View {
	IsBusyClass(Context context) {
		super(context);
	}
}
