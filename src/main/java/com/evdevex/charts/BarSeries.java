package com.evdevex.charts;

import android.graphics.Canvas;

import com.evdevex.charts.enums.DataMarkerLabelPosition;
import com.evdevex.charts.enums.DataMarkerPosition;

/**
 * Represents type of <see cref="Series"/> to plot bar charts. 
 */

public class BarSeries extends XyDataSeries {

	/**
	 * Represents the width of a single bar in terms of the distance between data points.
	 * 
	 * Specifies the bar width in terms of the distance between data points. 
	 * Its value can vary from 0 to 1.
	 */
	private double mSpacing = 0.2;

	DataMarkerPosition dataMarkerPosition = DataMarkerPosition.Top;
	
	
	 /**
     * Gets the position of the Data Marker.
     * 
     * Data Marker will appear near to the data point by default
     * @return {@link DataMarkerPosition}
     */
	public DataMarkerPosition getDataMarkerPosition(){
		return dataMarkerPosition;
	}
    /** 
     * Sets the position of the Data Marker.
     * 
     * @param dataMarkerPosition The position of the Data Marker.       
     */
	public void setDataMarkerPosition(DataMarkerPosition dataMarkerPosition){
		if (this.dataMarkerPosition != dataMarkerPosition) {
			this.dataMarkerPosition = dataMarkerPosition;
			if(dataMarker != null){
				dataMarker.invalidate();
			}
		}
	}
	
	/** 
	 * Sets the outer border color of the {@link BarSeries}. 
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
	 * Gets the outer border color of the {@link BarSeries}
	 * 
	 * @return color Represents a color as height-order 32bit ARGB (Alpha, Red, Green, Blue). 
	 */
	public int getStrokeColor() {
		return this.strokeColor;
	}
	
	/**
	 * Gets the spacing between bar and categoryAxis width.
	 * 
	 * <p>Spacing can vary from 0 to 1 only. It is applied for calculating bar width.
	 * Spacing accounts for combined width of bar plus space. Its default value is 0.2</p>
	 *  
	 * @return The spacing.
	 */
	public double getSpacing() {
		return mSpacing;
	}

	/**
	 * 
	 * Sets the spacing between bar and categoryAxis width.
	 * 
	 * <p>Spacing can vary from 0 to 1 only. It is applied for calculating bar width.
	 *  Spacing accounts for combined width of bar plus space.
	 *   Its default value is 0.2</p>
	 *   
	 * @param spacing The spacing to set.
	 */
	public void setSpacing(double spacing) {
		if (this.mSpacing != spacing) {
			this.mSpacing = spacing;
			mSegmentsCreated = false;
			updateArea();
		}
	}		
	
	@Override
	double getActualSpacing() {
		return mSpacing;
	}

	@Override
	boolean isTransposed() {
		return true;
	}

	@Override
	boolean isSideBySide() {
		return true;
	}

	@Override
	void updateRange() {
		super.updateRange();

		double min = mYRange.mStart > 0 ? 0 : mYRange.mStart;
		mYRange = new DoubleRange(min, mYRange.mEnd);
	}

	@Override
	public ChartDataMarker getDataMarker() {
		if (dataMarker == null) {
			dataMarker = new ChartDataMarker(this);
			dataMarker.getConnectorLineStyle().setConnectorRotationAngle(0f);
		}

		return super.getDataMarker();
	}

	@Override
	protected void createSegments() {
		double[] xValues = getXValues();
		double[] yValues = getYValues();
		int count = mDataCount;

		sbsInfo = getSideBySideInfo();

		if (isIndexed() || xValues == null) {
			for (int i = 0; i < count; ++i) {
				createBarSegment(sbsInfo.mStart + i, yValues[i], sbsInfo.mEnd + i, 0);
			}
		}else{
			for (int i = 0; i < count; ++i) {
				double xVal = xValues[i];
				createBarSegment(sbsInfo.mStart + xVal, yValues[i], sbsInfo.mEnd + xVal, 0);
			}
		}
	}

	private final void createBarSegment(double x1, double y1, double x2, double y2) {
		BarSegment s = (BarSegment) createSegment();
		s.barSeries = this;
		s.setData(new double[] { x1, y1, x2, y2 });
		mChartSegments.add(s);
	}

	@Override
	protected ChartSegment createSegment() {
		return new BarSegment();
	}

	// For getting x position for position of data marker
	@Override
	protected float getMarkerXPos(int i, double xVal) {
		BarSegment segment = (BarSegment) mChartSegments.get(i);
		return super.getMarkerXPos(i, segment.center);
	}

	@Override
	protected float getMarkerYPos(int i, double yVal) {		
		return dataMarkerPosition == DataMarkerPosition.Bottom ?
				getActualYAxis().valueToPoint(0) : dataMarkerPosition == DataMarkerPosition.Center ?
				getActualYAxis().valueToPoint(yVal / (double)2) : super.getMarkerYPos(i, yVal);
	}
	@Override
	void drawAutoLabel(int i, Canvas canvas, String label, float xPos, float yPos,
			float labelWidth, float labelHeight, double yVal, float dataMarkerPadding) {

		float labelXPos = 0,labelYPos = yPos;
		if(getDataMarkerPosition() == DataMarkerPosition.Top || getDataMarkerPosition() == DataMarkerPosition.Center){
			if(yVal > 0){
				if (getXAxis().getZoomFactor() < 1 || getYAxis().getZoomFactor() < 1) {
					labelXPos = xPos + labelWidth / 2 + dataMarkerPadding;
				}
				else{
					if (xPos <= 0) {
						labelXPos = labelWidth / 2 + dataMarkerPadding;	
					}
					else if(xPos + labelWidth + dataMarkerPadding >= mArea.mSeriesClipRect.width()){
						if(dataMarker.getConnectorLineStyle().connectorHeight > 0)
							labelXPos = mArea.mSeriesClipRect.width() - labelWidth /2;						
						else
							labelXPos = xPos - labelWidth / 2 - dataMarkerPadding;
					}
					else {
						labelXPos = xPos + labelWidth / 2 + dataMarkerPadding;	
					}
					if (yPos <= 0) {
						labelYPos = labelHeight / 2 + dataMarkerPadding;
					}
					else if(yPos >= mArea.mSeriesClipRect.height()){
						labelYPos = mArea.mSeriesClipRect.height() - labelHeight / 2 - dataMarkerPadding;
					}
					else{
						labelYPos = yPos;
					}
				}
			}
			else{
				if (getXAxis().getZoomFactor() < 1 || getYAxis().getZoomFactor() < 1) {
					labelXPos = xPos - labelWidth / 2 - dataMarkerPadding;
				}
				else{
					if(xPos - labelWidth - dataMarkerPadding <= 0){
						if(dataMarker.getConnectorLineStyle().connectorHeight > 0)
							labelXPos = labelWidth / 2 + dataMarkerPadding;
						else
							labelXPos = labelWidth / 2 + xPos + dataMarkerPadding;
					}
					else if(xPos + labelWidth / 2 + dataMarkerPadding >= mArea.mSeriesClipRect.width()){
						labelXPos = mArea.mSeriesClipRect.width() - labelWidth / 2 - dataMarkerPadding;
					}else{
						labelXPos = xPos - labelWidth / 2 - dataMarkerPadding;
					}
					if(yPos - labelHeight <= 0){
						labelYPos = labelHeight / 2 + dataMarkerPadding;
					}else if(labelHeight / 2 + yPos + dataMarkerPadding >= mArea.mSeriesClipRect.height()){
						labelYPos = mArea.mSeriesClipRect.height() - labelHeight / 2 - dataMarkerPadding;
					}else{
						labelYPos = yPos;
					}
				}
			}
		}else{
			if (this.getXAxis().getZoomFactor() < 1 || this.getYAxis().getZoomFactor() < 1) {
				if (yVal > 0)
					labelXPos = xPos - labelWidth / 2 - dataMarkerPadding;
				else
					labelXPos = xPos + labelWidth / 2 + dataMarkerPadding;
			}
			else {
				if (yVal > 0) {
					if (xPos - labelWidth / 2 - dataMarkerPadding <= 0)
						labelXPos = labelWidth / 2 + dataMarkerPadding;
					else if (xPos + labelWidth / 2 + dataMarkerPadding >= mArea.mSeriesClipRect.width())
						labelXPos = mArea.mSeriesClipRect.width() - labelWidth / 2 - dataMarkerPadding;
					else
						labelXPos = xPos - labelWidth / 2 - dataMarkerPadding;
				}
				else {
					if (xPos - labelWidth / 2 - dataMarkerPadding <= 0)
						labelXPos = labelWidth / 2 + dataMarkerPadding;
					else if (xPos + labelWidth / 2 + dataMarkerPadding >= mArea.mSeriesClipRect.width())
						labelXPos = mArea.mSeriesClipRect.width() - labelWidth / 2 - dataMarkerPadding;
					else
						labelXPos = xPos + labelWidth / 2 + dataMarkerPadding;
				}
				if(yPos - labelHeight / 2 <= 0)
					labelYPos = labelHeight / 2 + dataMarkerPadding;
				else if(yPos + labelHeight / 2 + dataMarkerPadding >= mArea.mSeriesClipRect.height())
					labelYPos = mArea.mSeriesClipRect.height() - labelHeight / 2;
				else
					labelYPos = yPos;
			}
		}
		drawDataMarkerLabel(i, canvas, label, labelXPos,labelYPos);
	}
	@Override
	void drawInnerLabel(int i, Canvas canvas, String label, float xPos, float yPos,
			float labelWidth, float labelHeight, double yVal, float dataMarkerPadding) 
	{
		ChartDataMarkerHelper.drawBarInnerPosition(this, i, canvas, label, xPos,yPos, labelWidth, yVal, dataMarkerPadding, getDataMarkerPosition());
	}
	
	@Override
	void drawOuterLabel(int i, Canvas canvas, String label, float xPos, float yPos,
			float labelWidth, float labelHeight, double yVal, float dataMarkerPadding) {

		ChartDataMarkerHelper.drawBarOuterPosition(this, i, canvas, label, xPos,yPos, labelWidth, yVal, dataMarkerPadding, getDataMarkerPosition());
	}
	@Override
	float getConnectorLineEndPointX(int i,float xPos,double yVal,float connectorRotationAngle,float connectorLineHeight) {
		if (getDataMarkerPosition() == DataMarkerPosition.Bottom) {
			if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Inner)
				return yVal < 0 ? (float) (xPos - Math.cos(connectorRotationAngle)* connectorLineHeight) : (float) (xPos + Math.cos(connectorRotationAngle)* connectorLineHeight);
			return yVal < 0 ? (float) (xPos + Math.cos(connectorRotationAngle)* connectorLineHeight) : (float) (xPos - Math.cos(connectorRotationAngle)* connectorLineHeight);
		}
		else {
			if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Inner)
				return yVal < 0 ? (float) (xPos + Math.cos(connectorRotationAngle)* connectorLineHeight) : (float) (xPos - Math.cos(connectorRotationAngle)* connectorLineHeight);
			return yVal < 0 ? (float) (xPos - Math.cos(connectorRotationAngle)* connectorLineHeight) : (float) (xPos + Math.cos(connectorRotationAngle)* connectorLineHeight);
		}
	}

	@Override
	float getConnectorLineEndPointY(int i,float yPos,double yVal,float connectorRotationAngle,float connectorLineHeight) {
		return (float) (yPos - Math.sin(connectorRotationAngle) * connectorLineHeight);
	}
}
