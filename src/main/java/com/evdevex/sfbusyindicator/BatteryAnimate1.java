/*
 * One of four battery cells, picked by index 0 to 3, fading in over each Duration, each cell
 * starting a quarter Duration after the one before.
 */
package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * A cell of the Battery animation: cell 1 to 4 light up from left to right in turn.
 */
class BatteryAnimate1 extends BusyIndicatorView {
	private final int index;

	BatteryAnimate1(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	BatteryAnimate1(Context context, AttributeSet attrs, int index) {
		super(context, attrs);
		this.index = index;
	}

	public void RefreshAnimation() {
		start(new AlphaAnimation(0, 1), index * sfBusyIndicator.getDuration() / 4, Animation.RESTART);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		RectF body = Battery.body(box(1));
		float width = body.width() / 4;
		// The body is split into four equal cells, each inset by an eighth of a cell width: a body
		// 80 wide gives 20-wide cells, and index 0 spans 2.5 to 17.5.
		RectF cell = new RectF(body.left + index * width, body.top, body.left + (index + 1) * width, body.bottom);
		cell.inset(width / 8, width / 8);
		canvas.drawRect(cell, paint(AnimatedColor, false));
	}
}
