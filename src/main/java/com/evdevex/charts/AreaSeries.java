/*
 * Renders an area series by splitting the data at NaN y values into AreaSegment runs, with a
 * separate empty-point segment for each NaN. The y range is forced to include zero, so the fill
 * baseline stays in view. The series view is rendered on a software layer. Points are hit-tested
 * by pixel proximity, and data marker labels are placed above or below the point depending on the
 * sign of the value and the label position.
 */
package com.evdevex.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.evdevex.charts.enums.DataMarkerLabelPosition;

import java.util.ArrayList;

/**
 * Represents an area series.
 * 
 */
public class AreaSeries extends XyDataSeries {


    /**
     * Set the stroke color of the Area series.
     * 
     * @param strokeColor - int
     */
    public void setStrokeColor(int strokeColor) {
        if (this.strokeColor != strokeColor) {
            this.strokeColor = strokeColor;
            onColorChanged();
        }
    }

    /**
     * get stroke color of the area series.
     * 
     * @return strokeColor
     */
    public int getStrokeColor() {
        return strokeColor;
    }

    /**
     * Initializes a new instance of the {@link #AreaSeries} class.
     */
    public AreaSeries() {
        super();
        mPaint.setAntiAlias(true);
    }

    @Override
    void updateRange() {
        super.updateRange();
        // Pulls the range down to zero when every value is positive: 3..9 becomes 0..9. A start at
        // or below zero is kept.
        double min = mYRange.mStart;
        if (min > 0) {
            min = 0;
        }
        mYRange = new DoubleRange(min, mYRange.mEnd);
    }

    /**
     * Create a new Segment for the series.
     */
    @Override
    protected void createSegments() {
        double[] xValues = getXValues();
        double[] yValues = getYValues();
        createAreaSegment(xValues, yValues);
    }

    /**
     * Create segment for area series.
     * 
     * @param xValues
     * @param yValues
     */
    private final void createAreaSegment(double[] xValues, double[] yValues) {
        // Gathers consecutive non-NaN points; a NaN, or reaching the last index, closes the
        // current run into one segment. Example: y = 1, 2, NaN, 4 gives a segment for [1,2], an
        // empty-point segment for index 2, and a segment for [4].
        ArrayList<Double> xVal = null, yVal = null;
        AreaSegment areaSegment;
        for (int i = 0; i < mDataCount; i++) {
            if (!Double.isNaN(yValues[i])) {
                if (xVal == null) {
                    xVal = new ArrayList<Double>();
                    yVal = new ArrayList<Double>();
                }
                xVal.add(xValues[i]);
                yVal.add(yValues[i]);
            }
            if (Double.isNaN(yValues[i]) || i == mDataCount - 1) {
                if (xVal != null) {
                    areaSegment = (AreaSegment) createSegment();
                    areaSegment.series = this;
                    areaSegment.setData(xVal, yVal);
                    mChartSegments.add(areaSegment);
                    // Clearing the lists makes the next non-NaN value start a new run instead of
                    // joining the closed one.
                    xVal = yVal = null;
                }
                if (Double.isNaN(yValues[i])) {
                    createEmptyPointSegment(xValues[i], yValues[i]);
                    xVal = yVal = null;
                }
            }
        }
    }

    /**
     * Create Empty point segment
     * 
     * @param xValue
     * @param yValue
     */
    private void createEmptyPointSegment(double xValue, double yValue) {
        ArrayList<Double> xVal = new ArrayList<Double>();
        ArrayList<Double> topVal = new ArrayList<Double>();
        xVal.add(xValue);
        topVal.add(yValue);
        AreaSegment areaSegment = (AreaSegment) createSegment();
        areaSegment.series = this;
        areaSegment.isEmpty = true;
        // Unlike the data segments, this one is not added to mChartSegments. setData still widens
        // the series x bounds by this point's x, while the NaN y fails every comparison and leaves
        // the y bounds untouched.
        areaSegment.setData(xVal, topVal);
    }

    @Override
    protected ChartSegment createSegment() {
        return new AreaSegment();
    }

    @Override
    public ChartRenderer getRenderer(Context context) {
        super.getRenderer(context);
        mSeriesRenderer.getView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return mSeriesRenderer;
    }

    @Override
    boolean isIndividualSegment() {
        return false;
    }

    @Override
	public int getDataPointIndex(float xPos, float yPos) {
		// Touch coordinates are shifted into the series bounds so they can be compared with axis
		// pixel positions. The first point that passes isRectContains, using the stroke width as
		// its size, returns its index; if no point passes, the result is -1.
		xPos -= mArea.getSeriesBounds().left;
		yPos -= mArea.getSeriesBounds().top;
		float x, y;
		for (int i = 0; i < mDataCount; i++) {
			x = getActualXAxis().valueToPoint(getXValues()[i]);
			y = getActualYAxis().valueToPoint(getYValues()[i]);
			if (ChartSegment.isRectContains(x, y, xPos, yPos, getStrokeWidth()))
				return i;
		}
		return -1;
	}

	@Override
	void drawInnerLabel(int dataLabelIndex, Canvas canvas,
			String dataMarkerFormat, float x, float y, float textWidth,
			float textHeight, double yValue, float padding) {
		ChartDataMarkerHelper.drawAreaInnerPosition(this, dataLabelIndex,
				canvas, dataMarkerFormat, x, y, textHeight, yValue, padding);
	}

	@Override
	void drawOuterLabel(int dataLabelIndex, Canvas canvas,
			String dataMarkerFormat, float x, float y, float textWidth,
			float textHeight, double yValue, float padding) {
		ChartDataMarkerHelper.drawAreaOuterPosition(this, dataLabelIndex,
				canvas, dataMarkerFormat, x, y, textHeight, yValue, padding);
	}

	@Override
	void drawAutoLabel(int dataLabelIndex, Canvas canvas,
			String dataMarkerFormat, float x, float y, float textWidth,
			float textHeight, double yValue, float padding) {

		// When either axis is zoomed in, the label is only moved by half the text height plus
		// padding: up for positive values and down otherwise. When neither axis is zoomed, it is
		// first clamped inside the clip rect. Example: textWidth 20, padding 5 and x 10 give 10 -
		// 10 - 5 <= 0, so x becomes 15. The sign-based y shift is applied only when y is clear of
		// both edges.
		if ((getXAxis().getZoomFactor() < 1) || (getYAxis().getZoomFactor() < 1))
			y = (yValue > 0) ? y - textHeight / 2 - padding
					: y + textHeight / 2 + padding;
		else {
			if (x - textWidth / 2 - padding <= 0)
				x = textWidth / 2 + padding;
			else if ((x + textWidth / 2 + padding >= mArea.mSeriesClipRect
					.width()))
				x = mArea.mSeriesClipRect.width() - textWidth / 2 - padding;
			if (y - textHeight / 2 - padding <= 0)
				y = textHeight / 2 + padding;
			else if ((y + textHeight / 2 + padding >= mArea.mSeriesClipRect
					.height()))
				y = mArea.mSeriesClipRect.height() - textHeight / 2 - padding;
			else
				y = (yValue > 0) ? y - (textHeight / 2) - padding
						: y + (textHeight / 2) + padding;
		}

		drawDataMarkerLabel(dataLabelIndex, canvas, dataMarkerFormat, x, y);
	}


	@Override
	float getConnectorLineEndPointX(int dataLabelIndex, float x,
			double yValue, float angle, float connectorLineHeight) {
		// The end point moves along the angle by the connector length; cos gives the horizontal
		// part.
		return (float) (x + Math.cos(angle) * connectorLineHeight);
	}

	@Override
	float getConnectorLineEndPointY(int dataLabelIndex, float y,
			double yValue, float angle, float connectorLineHeight) {
		// The vertical direction flips twice. Inner labels move by +sin for positive values and
		// -sin otherwise. Every other position does the opposite: -sin for positive values, +sin
		// otherwise.
		return (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Inner) ? ((yValue > 0) ? (float) (y + Math
				.sin(angle) * connectorLineHeight) : (float) (y - Math
						.sin(angle) * connectorLineHeight))
						: (yValue > 0) ? (float) (y - Math.sin(angle)
								* connectorLineHeight)
					: (float) (y + Math.sin(angle) * connectorLineHeight);
	}
}
