package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * The title of the busy indicator, drawn under its animation with the
 * indicator's TextSize, TextColor and FontFace.
 */
class Header extends BusyIndicatorView {
	Header(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (sfBusyIndicator.getTitle() == null)
			return;
		paint(sfBusyIndicator.TextColor, false).setTextSize(sfBusyIndicator.getTextSize());
		paint.setTypeface(sfBusyIndicator.getFontface());
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(sfBusyIndicator.getTitle(), getWidth() / 2f,
				box(1).bottom + sfBusyIndicator.getTextSize() * 1.5f, paint);
	}
}
