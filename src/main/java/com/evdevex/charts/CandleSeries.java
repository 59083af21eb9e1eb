/*
 * Represents each data point as a CandleSegment with a stroke colour that defaults to gray.
 * Data-marker labels for the open and close values are positioned by one of two helpers, chosen by
 * whether the candle's close is above or below its open. Each helper moves the label vertically by
 * half its height plus padding, or clamps it inside the series clip rectangle. It then hands the
 * label to drawDataMarkerLabel.
 */
package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.Color;

import com.evdevex.charts.enums.DataMarkerLabelPosition;

public class CandleSeries extends HiLoOpenCloseSeries
{
	/**
	 * CandleSeries is used to represent the financial data using candle stick
     * type series.
     */
	public CandleSeries()
	{
		// Gray is the default until setStrokeColor supplies another colour.
		strokeColor = Color.GRAY;
	}
    
    /**
	 * Gets or sets color of the candle series 
	 * 
	 * @return the strokeColor.
	 */
	public int getStrokeColor() {
		return strokeColor;
	}

	/**
	 * Gets or sets color of the candle series 
	 * 
	 * @param strokeColor the strokeColor to set.
	 */
	public void setStrokeColor(int strokeColor) {
		// The equality check means onColorChanged runs only when the colour really changes, so
		// setting the same value again causes no redraw work.
		if(this.strokeColor!= strokeColor)
		{
			this.strokeColor = strokeColor;
			onColorChanged();
		}
	}
	
	@Override 
	protected ChartSegment createSegment()
	{
		// drawCloseValue and drawOpenValue cast entries of mChartSegments to CandleSegment, which
		// relies on this factory producing every segment.
		return new CandleSegment();
	}
	
	@Override
	void drawCloseValue(int index, Canvas canvas, String label, float actualX, float actualY, Size labelSize)
	{
		float padding = 0;			
		CandleSegment segment = (CandleSegment)mChartSegments.get(index);
		// Padding is used only when there is no connector line; with a connector it stays 0 and
		// labels shift by half their height alone.
		if (dataMarker.getConnectorLineStyle().connectorHeight == 0)
            padding = dataMarker.labelStyle.getLabelPadding();
		 // A falling candle (close below open) places its close label with drawOpenLabel's rules,
		 // and a rising or flat one uses drawCloseLabel.
		 if (segment.close < segment.open)
		 {
			drawOpenLabel(index, canvas, label, actualX,actualY,labelSize,padding);
		}
		
		else
		{
			drawCloseLabel(index, canvas, label, actualX,actualY,labelSize,padding);
			
		}
	}

	private void drawCloseLabel(int index, Canvas canvas, String label, float actualX, float actualY, Size labelSize, float padding)
	{
		if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Inner)
		{
			// Inner moves the label down. For example, a label 20 high with padding 4 moves 14
			// pixels.
			actualY += (labelSize.mHeight / 2) + padding;
		} 
	    else if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Outer)
	    {
	    	actualY -= (labelSize.mHeight / 2) + padding;
	    }
	    else if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Auto) {
	    	// Clamping happens only when neither axis is zoomed in (both zoom factors at least 1),
	    	// so zoomed labels may fall outside the plot.
	    	if (!(this.getXAxis().getZoomFactor() < 1 || this.getYAxis().getZoomFactor() < 1)) {
				if (actualX <= labelSize.mWidth / 2) {
					// Keeps the label's centre at least half its width from the left edge. For
					// example, a label 40 wide at x 10 is moved to x 20.
					actualX = labelSize.mWidth / 2;
	
				} else if (actualX >= mArea.mSeriesClipRect.width()
						- labelSize.mWidth / 2) {
					actualX = mArea.mSeriesClipRect.width()
							- labelSize.mWidth / 2;
				}
	
				if (actualY <= labelSize.mHeight / 2 + padding) {
					actualY = labelSize.mHeight / 2 + padding;
				} else if (actualY >= mArea.mSeriesClipRect.height()
						- labelSize.mHeight / 2 - padding) {
					actualY = mArea.mSeriesClipRect.height()
							- labelSize.mHeight / 2 - padding;
				}
			}
		}
		// The adjusted centre point is what drawDataMarkerLabel receives.
		this.drawDataMarkerLabel(index, canvas, label, actualX, actualY);
	}

	private void drawOpenLabel(int index, Canvas canvas, String label, float actualX, float actualY, Size labelSize, float padding)
	{		
		if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Inner)
        {
            // The opposite of drawCloseLabel: Inner moves the label up and Outer moves it down by
            // half the height plus padding.
            actualY -= (labelSize.mHeight / 2) + padding;
        }
	
        else if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Outer)
        {
        	actualY += (labelSize.mHeight / 2) + padding;
        }
        else if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Auto) {
		
            if (!(this.getXAxis().getZoomFactor() < 1 || this.getYAxis().getZoomFactor() < 1)) {
				if (actualX <= labelSize.mWidth / 2) {
					actualX = labelSize.mWidth / 2;
	
				} else if (actualX >= mArea.mSeriesClipRect.width()
						- labelSize.mWidth / 2) {
					actualX = mArea.mSeriesClipRect.width()
							- labelSize.mWidth / 2;
				}
	
				if (actualY <= labelSize.mHeight / 2 + padding) {
	                actualY = labelSize.mHeight / 2 + padding;
	            }
	            else if (actualY >= mArea.mSeriesClipRect.height()
						- labelSize.mHeight / 2 - padding) {
					actualY = mArea.mSeriesClipRect.height()
							- labelSize.mHeight / 2 - padding;
					
				}
			}
		}
         
		this.drawDataMarkerLabel(index, canvas, label, actualX, actualY);
    }

	@Override
	void drawOpenValue(int index, Canvas canvas, String label, float actualX, float actualY, Size labelSize)
	{
		float padding = 0;			
		CandleSegment segment = (CandleSegment)mChartSegments.get(index);		
		if (dataMarker.getConnectorLineStyle().connectorHeight == 0)
            padding = dataMarker.labelStyle.getLabelPadding();
		 // A rising candle (close above open) sends the open label through drawOpenLabel, and a
		 // falling or flat one uses drawCloseLabel.
		 if (segment.close > segment.open)
		 {
			drawOpenLabel(index, canvas, label, actualX,actualY,labelSize,padding);
		}
		
		else
		{
			drawCloseLabel(index, canvas, label, actualX,actualY,labelSize,padding);			
		}
		
		
	}
}
