/*
 * A view that, on each draw, reads the chart's behavior list and calls every behavior's onDraw
 * with this view's canvas, in list order.
 */
package com.evdevex.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;

/**
 * Represent the renderer of chart behavior .
 */

public class BehaviorRenderer extends View {

	SfChart sfChart;

	public BehaviorRenderer(Context context, SfChart sfChart) {
		super(context);
		this.sfChart = sfChart;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The list is read anew on every draw, so behaviors added later are drawn without
		// rebuilding this view.
		ArrayList<ChartBehavior> mBehaviors = sfChart.mBehaviors;

		for (ChartBehavior chartBehavior : mBehaviors) {
			chartBehavior.onDraw(canvas);
		}
	}
}
