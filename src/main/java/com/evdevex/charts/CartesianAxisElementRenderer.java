/*
 * Draws an axis's line and its major and minor ticks inside a box whose top-left corner the layout
 * stores through setLeft and setTop. measure must run before onDraw, because drawTick and
 * drawAxisLine read mDesiredSize to find the far edge of the box. The box's thickness is the
 * larger tick size plus the axis line's stroke width. Tick positions are axis values mapped to a 0
 * to 1 coefficient and scaled across the axis's rendered rectangle.
 */
package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.evdevex.charts.enums.AxisElementPosition;
import com.evdevex.charts.enums.Orientation;

import java.util.ArrayList;

public class CartesianAxisElementRenderer implements LayoutCalculator 
{
	/**
	 * Supplies every style, tick list and rectangle that this renderer reads.
	 */
	ChartAxis mChartAxis;
	CartesianAxisElementRenderer(ChartAxis chartAxis)
	{
		mChartAxis = chartAxis;
	}
	
	@Override
	public final void onDraw(Canvas canvas,Size finalSize)
	{
		if(mChartAxis.mLineStyle.canDraw())
		drawAxisLine(canvas);
		if(mChartAxis.mMajorTickStyle.canDraw())
		drawMajorTicks(canvas);
		// The cast to RangeAxisBase is reached only when mSmallTickRequired is true, because the
		// && stops evaluating first.
		if(mChartAxis.mSmallTickRequired && ((RangeAxisBase)mChartAxis).getMinorTickStyle().canDraw())
		drawMinorTicks(canvas);
	}

	/**
	 * Stored for the layout that places this element; the drawing code here does not read it.
	 */
	float mLeft;
	@Override
	public final float getLeft() {
		return this.mLeft;
	}

	@Override
	public final void setLeft(float value) {
		this.mLeft = value;
	}
	 float mTop;
	@Override
	public final float getTop() {
		return this.mTop;
	}

	@Override
	public final void setTop(float value) {
		this.mTop = value;
	}

	private Size mDesiredSize;
	@Override
	public final Size getDesiredSize()
	{
		return this.mDesiredSize;
	}
	
	@Override
	public final Size measure(Size availableSize)
	{
		float size = 0;
		// Minor ticks add to the thickness only when they are drawn.
		if (mChartAxis.mSmallTickRequired)
            size = ((RangeAxisBase)mChartAxis).mMinorTickStyle.size;
	
		Size desiredSize;
		 if (mChartAxis.mOrientation == Orientation.Vertical)
         {
			 // For example, a major tick of 6, a minor tick of 4 and a stroke of 1 give a
			 // thickness of 7.
			 desiredSize = new Size(Math.max(mChartAxis.mMajorTickStyle.size, size) + this.mChartAxis.mLineStyle.getStrokeWidth(), availableSize.mWidth);
         }
         else
         {
        	 desiredSize = new Size(availableSize.mHeight, Math.max(mChartAxis.mMajorTickStyle.size, size) + this.mChartAxis.mLineStyle.getStrokeWidth());
         }
		 
		 mDesiredSize = desiredSize;
		 return desiredSize;
		
	}
	private final void drawMajorTicks(Canvas context)
	{
		Orientation orientation = mChartAxis.mOrientation;
		AxisElementPosition position = mChartAxis.tickPosition;
		boolean canInvert = mChartAxis.mOpposedPosition;
		float tickSize = mChartAxis.mMajorTickStyle.size;
		ArrayList<Double> tickpositions = mChartAxis.tickPositions;
		for (Double value : tickpositions)
		{
			// The paint is fetched again for each tick position.
			Paint paint = mChartAxis.mMajorTickStyle.getPaint();
			drawTick(context, paint, orientation, position, canInvert, tickSize, value);
		}
	}
	private final void drawMinorTicks(Canvas context)
	{
		RangeAxisBase axis=(RangeAxisBase)mChartAxis;
		Orientation orientation = mChartAxis.mOrientation;
		AxisElementPosition position = axis.tickPosition;
		boolean canInvert = mChartAxis.mOpposedPosition;
		float tickSize = axis.mMinorTickStyle.size;

		ArrayList<Double> smallTickPoints = axis.mSmallTickPoints;
		int count = smallTickPoints.size();
		for (int i = 0; i < count; i++)
		{
            Paint paint = ((RangeAxisBase)mChartAxis).mMinorTickStyle.getPaint();
            drawTick(context, paint, orientation, position, canInvert, tickSize, (double)smallTickPoints.get(i));
		}
	}
	
    private void drawTick(Canvas context, Paint paint, Orientation orientation, AxisElementPosition position, 
    		boolean opposed, float tickSize, double value)
    {
        float x1, x2, y1, y2;
        float axisThickness = this.mChartAxis.mLineStyle.getPaint().getStrokeWidth();
        double coeff = mChartAxis.valueToCoefficient(value);
        if (orientation == Orientation.Horizontal) {
			// The pixel position is the plot offset plus the rounded fraction of the rendered
			// width. For example, an offset of 10, a width of 300 and a coeff of 0.25 give 85.
			x2 = x1 = mChartAxis.mActualPlotOffset
					+ Math.round(mChartAxis.mRenderedRect.width() * coeff);
			// Inside, non-opposed ticks sit against the bottom of the box, leaving room for the
			// axis line. Being opposed, or placing ticks outside, swaps them to start just past
			// the line at the top.
			if (position == AxisElementPosition.Inside) {
				if (opposed)
					y1 = axisThickness;
				else
					y1 = mDesiredSize.mHeight - tickSize - axisThickness;
			} else {
				if (opposed)
					y1 = mDesiredSize.mHeight - tickSize - axisThickness;
				else
					y1 = axisThickness;
			}

			y2 = y1 + tickSize;
		} else {

			// 1 - coeff makes larger values rise. For example, a height of 200 and a coeff of 0.25
			// put the tick 150 below the offset.
			y2 = y1 = mChartAxis.mActualPlotOffset
					+ Math.round(mChartAxis.mRenderedRect.height() * (1 - coeff));
			if (position == AxisElementPosition.Inside) {
				if (opposed)
					x1 = mDesiredSize.mWidth - tickSize - axisThickness;
				else
					x1 = axisThickness;
			} else {
				if (opposed)
					x1 = axisThickness;
				else
					x1 = mDesiredSize.mWidth - tickSize - axisThickness;
			}

			x2 = x1 + tickSize;
		}
		context.drawLine(x1, y1, x2, y2, paint);
	}
    
    private void drawAxisLine(Canvas context)
    {
        float x1, y1, x2, y2;
        float width = mChartAxis.mArrangeRect.width();
        float height = mChartAxis.mArrangeRect.height();
        Orientation orientation = mChartAxis.mOrientation;
        boolean invert = mChartAxis.isOpposedPosition();
        AxisElementPosition  tickPosition = mChartAxis.tickPosition;
        // Inside ticks flip the side the line sits on, so an opposed axis with inside ticks draws
        // its line where a normal outside axis does.
        invert ^= (tickPosition == AxisElementPosition.Inside);
        // axisLineOffset shortens both ends of the line by the same amount.
        float side = mChartAxis.axisLineOffset;
        // Insetting by half the stroke width keeps the whole stroke inside the measured box.
        float offset = mChartAxis.mLineStyle.getStrokeWidth() / 2;

        if (orientation == Orientation.Horizontal)
        {
            x1 = side;
            x2 = width - side;
            if (invert)
            {
                y1 = mDesiredSize.mHeight - offset;
            }
            else
            {
                y1 = offset;
            }
            y2 = y1;
        }
        else
        {
            if (invert)
            {
                x1 = offset;
            }
            else
            {
                x1 = mDesiredSize.mWidth - offset;
            }
            x2 = x1;
            y1 = side;
            y2 = height - side;
        }
        Path path = new Path();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        context.drawPath(path, mChartAxis.mLineStyle.getPaint());
       
	}	
}
