/*
 * Holds one run of consecutive non-empty points of an area series, widens the series' axis bounds
 * with it, builds fill and stroke paths and draws them. The series field must be assigned before
 * setData, because setData reads the series and writes its xAxisMin, xAxisMax, yAxisMin and
 * yAxisMax. onLayout then builds the paths from the series' axes, and onDraw paints them, clipping
 * the stroke to the series' x span.
 */
package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

/**
 * Render the Area Serie's segment
 * 
 */
public class AreaSegment extends ChartSegment {
	/**
	 * Holds the fill and stroke paths of the segment.
	 */
	Path fillPath, strokePath;
	/**
	 * Holds the number of data points of the segment.
	 */
	int dataCount;
	/**
	 * Holds the information of Series.
	 */
	XyDataSeries series;
	/**
	 * Holds the information of X values.
	 */
	ArrayList<Double> xValues;
	/**
	 * Holds the information of Y values.
	 */
	private ArrayList<Double> yValues;
	/**
	 * Holds the information of Empty point.
	 */
	boolean isEmpty;

	/**
	 * Returns Xvalues.
	 * 
	 * @return xValues
	 */
	public ArrayList<Double> getXValues() {
		return xValues;
	}

	/**
	 * Returns Yvalues
	 * 
	 * @return yValues
	 */
	public ArrayList<Double> getYValues() {
		return yValues;
	}

	public AreaSegment() {
		fillPath = new Path();
		strokePath = new Path();
	}

	/**
	 * Set values to each segments.
	 * 
	 * @param xValues
	 * @param yValues
	 */
	public void setData(ArrayList<Double> xValues, ArrayList<Double> yValues) {
		// An empty list leaves the y bounds at their sentinels, and the Math.min and Math.max
		// calls below then leave the series y bounds unchanged.
		dataCount = xValues.size();
		this.xValues = xValues;
		this.yValues = yValues;
		double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		// In indexed mode the x bounds cover the whole series, 0 to mDataCount - 1 (0..4 for five
		// points), not just this segment's own x values.
		if (series.isIndexed()) {
			minX = 0;
			maxX = series.mDataCount - 1;
			for (int i = 0; i < dataCount; i++) {
				double y = yValues.get(i);
				if (y > maxY)
					maxY = y;
				if (y < minY)
					minY = y;
			}
		} else {
			for (int i = 0; i < dataCount; i++) {
				double x = xValues.get(i);
				double y = yValues.get(i);
				if (x > maxX)
					maxX = x;
				if (x < minX)
					minX = x;
				if (y > maxY)
					maxY = y;
				if (y < minY)
					minY = y;
			}
		}
		// The series bounds only ever widen, so together the segments build up the series' overall
		// extent.
		series.xAxisMin = Math.min(minX, series.xAxisMin);
		series.xAxisMax = Math.max(maxX, series.xAxisMax);

		series.yAxisMin = Math.min(minY, series.yAxisMin);
		series.yAxisMax = Math.max(maxY, series.yAxisMax);
	}

	@Override
	public void onLayout() {
		// Paths are built only when the series has more than one point, and never for empty-point
		// segments.
		if (series.mDataCount > 1 && !isEmpty) {
			generateInteriorPoints();
			if (mStrokeWidth > 0)
				generateStrokePoints(this.xValues, this.yValues);
		}
	}

	/**
	 * Create Fill Path.
	 */
	void generateInteriorPoints() {
		ChartAxis xAxis = series.getActualXAxis();
		ChartAxis yAxis = series.getActualYAxis();
		// The baseline is the pixel for value 0. The fill rises from it at the first x, follows
		// every point and drops back to it at the last x, which closes the area.
		float y0 = yAxis.valueToPoint(0);
		fillPath.reset();
		fillPath.moveTo(xAxis.valueToPoint(xValues.get(0)), y0);
		for (int i = 0; i < dataCount; i++) {
			float x = xAxis.valueToPoint(xValues.get(i));
			float y = yAxis.valueToPoint(yValues.get(i));
			fillPath.lineTo(x, y);
		}
		fillPath.lineTo(xAxis.valueToPoint(xValues.get(dataCount - 1)), y0);
	}

	/**
	 * Create Stroke Path.
	 * 
	 * @param xPoints
	 * @param yPoints
	 */
	void generateStrokePoints(ArrayList<Double> xPoints,
			ArrayList<Double> yPoints) {
		strokePath.reset();
		ChartAxis xAxis = series.getActualXAxis();
		ChartAxis yAxis = series.getActualYAxis();
		// Each vertex is offset by half the stroke width: toward larger pixel y for non-negative
		// values and smaller pixel y for negative ones. For example, a width of 4 gives an offset
		// of 2.
		float strokeY = series.mStrokeWidth / 2;
		float x, y;
		strokePath.moveTo(xAxis.valueToPoint(xPoints.get(0)),
				yAxis.valueToPoint(yPoints.get(0))
						+ ((yPoints.get(0) >= 0) ? strokeY : -strokeY));
		for (int i = 1; i < dataCount; i++) {
			x = xAxis.valueToPoint(xPoints.get(i));
			y = yAxis.valueToPoint(yPoints.get(i));
			strokePath.lineTo(x, y
					+ ((yPoints.get(i) >= 0) ? strokeY : -strokeY));
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (!isEmpty) {
			canvas.drawPath(fillPath, getFillPaint());
			if (mStrokeWidth > 0 && mStrokeColor != 0) {
				// The clip limits the stroke to the x span from series.xAxisMin to xAxisMax and to
				// the clip rect's vertical span, so round caps stay inside it; save and restore
				// keep the clip from affecting later drawing.
				canvas.save();
				ChartAxis xAxis = series.getActualXAxis();
				canvas.clipRect(xAxis.valueToPoint(series.xAxisMin),
						series.mArea.mSeriesClipRect.top,
						xAxis.valueToPoint(series.xAxisMax),
						series.mArea.mSeriesClipRect.bottom);
				Paint paint = getStrokePaint();
				paint.setStrokeCap(Paint.Cap.ROUND);
				canvas.drawPath(strokePath, paint);
				canvas.restore();
			}
		}
	}

	@Override
	protected int hitTest(float x, float y) {
		// Returns -1 for every point, so a segment-level hit test never matches;
		// AreaSeries.getDataPointIndex tests points itself.
		return -1;
	}
}
