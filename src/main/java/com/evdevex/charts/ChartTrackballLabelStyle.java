/*
 * Label style for the trackball with a package-private copy constructor. It builds a new style
 * from an existing one by copying its margins, colors, label format, stroke, text size and
 * typeface.
 */
package com.evdevex.charts;

public class ChartTrackballLabelStyle extends ChartLabelStyle {

	ChartTrackballLabelStyle() {
	}

	ChartTrackballLabelStyle(ChartTrackballLabelStyle labelStyle) {
		marginRight = labelStyle.marginRight;
		marginBottom = labelStyle.marginBottom;
		marginTop = labelStyle.marginTop;
		marginLeft = labelStyle.marginLeft;
		setTextColor(labelStyle.getTextColor());
		setBackgroundColor(labelStyle.getBackgroundColor());
		setLabelFormat(labelStyle.getLabelFormat());
		setStrokeWidth(labelStyle.getStrokeWidth());
		setStrokeColor(labelStyle.getStrokeColor());
		setTextSize(labelStyle.getTextSize());
		setTypeface(labelStyle.getTypeface());
		// The updated flags are copied after the setters above, so the copy's flags match the
		// source whatever those setters did to them.
		isBackgroundColorUpdated = labelStyle.isBackgroundColorUpdated;
		isLabelFormatUpdated = labelStyle.isLabelFormatUpdated;
		isTextColorUpdated = labelStyle.isTextColorUpdated;
		isStrokeColorUpdated = labelStyle.isStrokeColorUpdated;
	}
}
