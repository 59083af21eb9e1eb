package com.evdevex.charts;

import android.graphics.Canvas;

import com.evdevex.charts.enums.DataMarkerLabelPosition;

/**
 * Represents a type of {@link Series} to plot Bubbles on an {@link SfChart}. 
 * <p>The range of bubble size is relative with other sizes, so as to understand the proportion 
 * of size all over the series. Maximum and minimum size of the bubble series is manually 
 * re-configurable and the default value is 60.0 for maximum and 30.0 for minimum.</p> 
 */

public class BubbleSeries extends XyDataSeries{
	private float mMaximumRadius = 60.0f;
	private float mMinimumRadius = 30.0f;
	
	public BubbleSeries() {
		super();
		mPaint.setAntiAlias(true);
	}
	
	/** 
	 * Sets the outer border color of the {@link BubbleSeries}. 
	 * 
	 * @param strokeColor Represents a color as height-order 32bit ARGB (Alpha, Red, Green, Blue).
	 */
	public void setStrokeColor(int strokeColor) {
		if (this.strokeColor != strokeColor) {
			this.strokeColor = strokeColor;
			onColorChanged();
		}
	}

	/**
	 * Gets the outer border color of the {@link BubbleSeries}
	 * 
	 * @return color Represents a color as height-order 32bit ARGB (Alpha, Red, Green, Blue). 
	 */
	public int getStrokeColor() {
		return this.strokeColor;
	}
	
	/**
	 * Gets the minimum radius for the bubble segment in a bubble series.
	 * @return The minimum radius of the bubbles that can be interpreted by the bubble series
	 * 
	 */
	public float getMinimumRadius() {
		return mMinimumRadius;
	}

	public float getMaximumRadius() {
		return mMaximumRadius;
	}

	/**
	 * Sets the minimum radius for the bubble segment in a bubble series.
	 * <p>This helps to set an absolute minimum radius for the bubble segment in the bubble series.</p>
	 * 
	 * @param value The minimum radius of the bubbles that can be interpreted by the bubble series
	 */
	public void setMinimumRadius(float value) {
		if (mMinimumRadius != value) {
			mMinimumRadius = value;
		}
		mSegmentsCreated = false;
		updateArea();
	}

	/**
	 * Sets the maximum radius for the bubble segment in a bubble series.
	 * <p>This helps to set an absolute maximum radius for the bubble segment in the bubble series.
	 * The default value is 60.</p>
	 * @param value The maximum radius of the bubbles that can be interpreted by the bubble series
	 */
	public void setMaximumRadius(float value) {
		if (mMaximumRadius != value) {
			mMaximumRadius = value;
		}
		mSegmentsCreated = false;
		updateArea();
	}
	
	@Override
	protected void createSegments() {
		double[] xValues = getXValues();
		double[] yValues = getYValues();
		double[] size = getSize();
		double max = Math.abs(size[0]);
		
		for (int i = 0; i < size.length; i++) {
			if(Math.abs(size[i]) > max){
				max = Math.abs(size[i]);
			}
		}
		int count = mDataCount;
		
		if (isIndexed() || xValues == null) {
			for (int i = 0; i < count; ++i) {
				createBubbleSegment(i, yValues[i], Math.abs(size[i]), max);
			}
		} else {
			for (int i = 0; i < count; ++i) {
				createBubbleSegment(xValues[i], yValues[i], Math.abs(size[i]), max);
			}	
		}
	}

	private final void createBubbleSegment(double x, double y, double z, double max) {
		float radius = getMaximumRadius() - getMinimumRadius();
		float val = getMinimumRadius() + ((float) ((z / max)) * radius);

		BubbleSegment segment = (BubbleSegment) createSegment();
		segment.mSeries = this;
		segment.setData(new double[] { x, y, val });
		mChartSegments.add(segment);
	}

	double[] getSize() {
		return mChartDataManager != null ? mChartDataManager.sizeValues : null;
	}

	@Override
	protected ChartSegment createSegment() {
		return new BubbleSegment();
	}
	
	@Override
	void drawInnerLabel(int i, Canvas canvas, String label, float xPos,
			float yPos, float labelWidth, float labelHeight, double yVal,
			float dataMarkerPadding) {
		float offset = getDataMarker().getConnectorLineStyle().getConnectorHeight();
		float labelYPos = offset == 0 ? (float) (yPos - ((BubbleSegment) mChartSegments.get(i)).mSize + labelHeight / 2 + dataMarkerPadding) : yPos;
		drawDataMarkerLabel(i, canvas, label, xPos,labelYPos);
	}
	
	@Override	
	void drawOuterLabel(int i, Canvas canvas, String label, float xPos,
			float yPos, float labelWidth, float labelHeight, double yVal,
			float dataMarkerPadding) {
		float offset = getDataMarker().getConnectorLineStyle().getConnectorHeight();
		float labelYPos = offset == 0 ? (float) (yPos - ((BubbleSegment) mChartSegments.get(i)).mSize - labelHeight / 2 - dataMarkerPadding) : yPos;

		drawDataMarkerLabel(i, canvas, label, xPos, labelYPos);
	}

	@Override
	void drawAutoLabel(int i,Canvas canvas, String label, float xPos, float yPos, float labelWidth,
			float labelHeight, double yVal, float dataMarkerPadding) {
		float labelXPos,labelYPos;
		if(getXAxis().getZoomFactor() < 1 || getYAxis().getZoomFactor() < 1){
			labelXPos = xPos;
			labelYPos = yPos;
		}
		else{
			if(xPos - labelWidth / 2 - dataMarkerPadding <= 0){
				labelXPos = labelWidth / 2 + dataMarkerPadding;
			}else if(labelWidth / 2 + xPos + dataMarkerPadding >= mArea.mSeriesClipRect.width()){							
				labelXPos = mArea.mSeriesClipRect.width() - labelWidth / 2 - dataMarkerPadding; 

			}else{
				labelXPos = xPos;
			}
			if(yPos - labelHeight / 2 - dataMarkerPadding <= 0){
				labelYPos = labelHeight / 2 + dataMarkerPadding;
			}else if(labelHeight / 2 + yPos + dataMarkerPadding >= mArea.mSeriesClipRect.height()){
				labelYPos = mArea.mSeriesClipRect.height() - labelHeight / 2 - dataMarkerPadding;
			}else{
				labelYPos = yPos;
			}
		}
		drawDataMarkerLabel(i, canvas, label, labelXPos,labelYPos);
	}
	
	@Override
	float getConnectorLineStartPointX(int i,float labelXPos,float connectorRotationAngle,Size labelSize) {
		if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Outer) {
			labelXPos += ((BubbleSegment) mChartSegments.get(i)).mSize * Math.cos(connectorRotationAngle);
		}
		else if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Inner) {
			double radius = ((BubbleSegment) mChartSegments.get(i)).mSize - (labelSize.mHeight / 2);
			labelXPos += radius * Math.cos(connectorRotationAngle);
		}
		return labelXPos;
	}

	@Override
	float getConnectorLineStartPointY(int i,float labelYPos, float connectorAngle, Size labelSize) {
		if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Outer) {
			labelYPos -= ((BubbleSegment) mChartSegments.get(i)).mSize * Math.sin(connectorAngle);
		}
		else if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Inner) {
			double radius = ((BubbleSegment) mChartSegments.get(i)).mSize - (labelSize.mHeight / 2);
			labelYPos -= radius * Math.sin(connectorAngle);
		}
		return labelYPos;
	}
}
