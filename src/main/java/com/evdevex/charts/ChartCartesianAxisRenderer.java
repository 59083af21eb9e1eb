/*
 * Measures, positions and draws the pieces of one axis: its layout calculators, covering labels
 * and tick elements, and its optional title. computeSize sums their desired sizes across the axis
 * and records the part that sits inside the plot area as the axis' inside padding. layout then
 * orders the pieces along the axis' thickness and assigns each a left or top offset, using the
 * desired sizes produced by computeSize. onDraw paints each calculator at its offset, then the
 * title.
 */
package com.evdevex.charts;

import android.graphics.Canvas;

import com.evdevex.charts.enums.AxisElementPosition;
import com.evdevex.charts.enums.Orientation;

import java.util.ArrayList;
import java.util.Collections;

public class ChartCartesianAxisRenderer {

    /**
     * Calculators in draw order; layout expects the labels renderer at index 0 and the element
     * renderer at index 1, so it needs at least two entries.
     */
    ArrayList<LayoutCalculator> mLayoutCalculators;
    ChartAxis mChartAxis;

    ChartCartesianAxisRenderer(ChartAxis chartAxis) {
        mLayoutCalculators = new ArrayList<>();
        mChartAxis = chartAxis;
    }

    /**
     * A vertical axis sums widths and keeps the given height, and a horizontal axis does the
     * reverse. Inside padding counts inside-positioned labels in full and inside-positioned ticks
     * minus the axis line's stroke width.
     */
    Size computeSize(Size size) {
        float width = 0;
        float height = 0;
        AxisTitleStyle title = mChartAxis.mTitle;
        float insideHorizontalPadding = 0, insideVerticalPadding = 0;
        for (LayoutCalculator layout : mLayoutCalculators) {
            // Each calculator is measured at the origin; layout assigns the real offsets
            // afterwards.
            layout.setLeft(0);
            layout.setTop(0);
            layout.measure(size);
            Size sz = layout.getDesiredSize();

            // Calculate the Inside Padding for Vertical and Horizontal
            if (layout instanceof CartesianAxisLabelsRenderer && mChartAxis.mLabelStyle.labelsPosition == AxisElementPosition.Inside) {
                insideHorizontalPadding += sz.mWidth;
                insideVerticalPadding += sz.mHeight;
            }

            if (layout instanceof CartesianAxisElementRenderer && mChartAxis.tickPosition == AxisElementPosition.Inside) {
                insideHorizontalPadding += sz.mWidth - mChartAxis.mLineStyle.getStrokeWidth();
                insideVerticalPadding += sz.mHeight - mChartAxis.mLineStyle.getStrokeWidth();
            }

            width += sz.mWidth;
            height += sz.mHeight;
        }

        if (title != null && title.text != null) {
            title.measure();
            Size sz = title.getDesiredSize();
            width += sz.mWidth;
            height += sz.mHeight;
        }

        Size desiredSize;

        if (mChartAxis.mOrientation == Orientation.Vertical) {
            mChartAxis.mInsidePadding = insideHorizontalPadding;
            desiredSize = new Size(width, size.mHeight);
        } else {
            mChartAxis.mInsidePadding = insideVerticalPadding;
            desiredSize = new Size(size.mWidth, height);
        }
        return desiredSize;
    }

    final void layout(Size size) {
        LayoutCalculator labelsRenderer = mLayoutCalculators.get(0);
        LayoutCalculator elementsRender = mLayoutCalculators.get(1);

        ArrayList<Object> elements = new ArrayList<>();
        ArrayList<Size> sizes = new ArrayList<>();
        boolean isVertical = mChartAxis.mOrientation == Orientation.Vertical;
        // True for a non-opposed vertical axis and an opposed horizontal axis, whose plot area
        // lies at the far end of the axis rectangle; reversing puts the title at offset 0 and the
        // pieces nearest the plot last.
        boolean isInversed = mChartAxis.mOpposedPosition ^ isVertical;
        // Axis Element could be Inside or outside Labels
        if (mChartAxis.tickPosition == AxisElementPosition.Inside) {
            elements.add(0, elementsRender);
            sizes.add(0, elementsRender.getDesiredSize());
        } else {
            elements.add(elementsRender);
            sizes.add(elementsRender.getDesiredSize());
        }

        // Calculate Axis Label Position
        if (mChartAxis.mLabelStyle.labelsPosition == AxisElementPosition.Inside) {
            elements.add(0, labelsRenderer);
            sizes.add(0, labelsRenderer.getDesiredSize());
        } else {
            elements.add(labelsRenderer);
            sizes.add(labelsRenderer.getDesiredSize());
        }

        AxisTitleStyle title = mChartAxis.mTitle;
        if (title != null && title.text != null) {
            elements.add(title);
            sizes.add(title.getDesiredSize());
        }

        // Inverse the Layou Calculators based on the Axis orientation and Opposed position
        if (isInversed) {
            Collections.reverse(elements);
            Collections.reverse(sizes);
        }

        // Example: a left axis with outside ticks 8 wide, labels 30 and title 20 reverses to
        // title, labels, ticks, giving the title left 0, the labels left 20 and the ticks left 50.
        // The title's other coordinate is set to half the given size.
        float currentProgress = 0;
        for (int i = 0; i < elements.size(); i++) {
            Object obj = elements.get(i);
            if (isVertical) {
                if (obj == title) {
                    title.top = size.mHeight / 2;
                    title.left = currentProgress;
                } else {
                    LayoutCalculator calc = (LayoutCalculator) obj;
                    calc.setLeft(currentProgress);
                }
                currentProgress += sizes.get(i).mWidth;
            } else {
                if (obj == title) {
                    title.left = size.mWidth / 2;
                    title.top = currentProgress;
                } else {
                    LayoutCalculator calc = (LayoutCalculator) obj;
                    calc.setTop(currentProgress);
                }
                currentProgress += sizes.get(i).mHeight;
            }
        }
    }

    /**
     * Each calculator is translated to its own offset inside the axis rectangle; the title is
     * drawn at the coordinates layout gave it, without translation.
     */
    void onDraw(Canvas canvas) {
        for (LayoutCalculator layout : mLayoutCalculators) {
            canvas.save();
            canvas.translate(layout.getLeft(), layout.getTop());
            layout.onDraw(canvas, layout.getDesiredSize());
            canvas.restore();
        }
        AxisTitleStyle title = mChartAxis.mTitle;
        if (title != null && title.text != null)
            title.draw(canvas);
    }
}
