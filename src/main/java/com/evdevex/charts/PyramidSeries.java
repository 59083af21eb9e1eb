/*
 * Splits a series' y values into stacked pyramid segments whose tops and heights are normalized so
 * the stack of segments and gaps spans 0 to 1. createSegments totals the absolute non-NaN values
 * and hands off to the linear or the surface calculation, chosen by mPyramidMode. Both
 * calculations emit one PyramidSegment per data index through createPyramidSegment, into
 * mChartSegments. The label and connector overrides then read each segment's label point and
 * mActualHeight by that same index.
 */
package com.evdevex.charts;

import android.graphics.Canvas;

import com.evdevex.charts.enums.ChartColorPalette;
import com.evdevex.charts.enums.ChartPyramidMode;
import com.evdevex.charts.enums.DataMarkerLabelPosition;

/**
 * Represents the series that is rendered like a Pyramid. The PyramidSeries represents the data
 * points in pyramid shape. It is useful to find out the stage of some process progress.
 */
public class PyramidSeries extends TriangularSeries {

    /**
     * Scratch roots written by solveQuadraticEquation and read at once by getSurfaceHeight, so the
     * two calls must stay paired.
     */
    float mRoot1;
    float mRoot2;
    // pyramid mode - the default value is Linear
    ChartPyramidMode mPyramidMode = ChartPyramidMode.Linear;

    /**
     * Initializes a new instance of the PyramidSeries class.
     */
    public PyramidSeries() {
        super();
        mPaint.setAntiAlias(true);
        mColorModel.setColorPalette(ChartColorPalette.Metro);
    }

    /**
     * Gets or sets the type of pyramid mode.
     * The available modes are Linear and Surface.
     *
     * @return A ChartPyramidMode determines the type of the pyramid mode.
     */
    public ChartPyramidMode getPyramidMode() {
        return mPyramidMode;
    }

    public void setPyramidMode(ChartPyramidMode pyramidMode) {
        if (mPyramidMode != pyramidMode) {
            mPyramidMode = pyramidMode;
            // Marks the existing segments stale so that updateArea rebuilds them with the new
            // mode.
            mSegmentsCreated = false;
            updateArea();
        }
    }

    @Override
    protected void createSegments() {
        int i, count = mDataCount;
        double[] yValues = getYValues();
        float sum = 0;
        float gapRatio = mGapRatio;
        ChartPyramidMode pyramidMode = mPyramidMode;
        if (yValues == null) {
            return;
        }

        // initial sum of the yvalues
        for (i = 0; i < count; i++) {
            if (!Double.isNaN(yValues[i]))
                sum += Math.abs(yValues[i]);
        }

        // Spreads gapRatio over the count - 1 gaps, so 0.1 with three points gives 0.05; a single
        // point gets no gap.
        double gapHeight = count > 1 ? (gapRatio / (count - 1)) : 0;

        // surface type calculation
        if (pyramidMode == ChartPyramidMode.Linear)
            calculateLinearSegment(sum, gapRatio, count, yValues);
        else
            calculateSurfaceSegment(sum, gapHeight, count, yValues);
    }

    private void calculateLinearSegment(float sum, float gapRatio, int count, double[] yValues) {
        double currY = 0.0;
        double currHeight = 0.0;
        int i;
        // Scales the values to fill 1 - gapRatio, leaving gapRatio for the gaps. For example,
        // gapRatio 0.2 and sum 10 give coef 1 / (10 * 1.25) = 0.08, so the values take 0.8 in
        // total.
        double coef = 1.0 / (sum * (1 + gapRatio / (1 - gapRatio)));

        // Counts only non-NaN points, so the gap is shared among real segments only.
        int length = count;
        for (i = 0; i < count; i++) {
            if (Double.isNaN(yValues[i]))
                length--;
        }
        for (i = 0; i < count; i++) {
            // A NaN point still gets a zero-height segment at the current y. This keeps segment
            // indexes aligned with data indexes for the marker lookups.
            currHeight = coef * Math.abs(Double.isNaN(yValues[i]) ? 0.0 : yValues[i]);
            createPyramidSegment(currY, currHeight);
            if (!Double.isNaN(yValues[i]))
                currY = currY + currHeight + (gapRatio / (length - 1));
        }
    }

    private void calculateSurfaceSegment(float sum, double gapHeight, int count, double[] yValues) {
        float currY = 0;
        float[] y = new float[count];
        float[] height = new float[count];
        // when i = 0 we need to calculate rootY of the sum of surface's farthest part
        float preSum = getSurfaceHeight(0, sum);
        int i;

        // calculating all height in range(0,1)
        for (i = 0; i < count; i++) {
            y[i] = currY;
            double temp = Double.isNaN(yValues[i]) ? 0.0 : yValues[i];
            // Solves (y + h)^2 - y^2 = value, so each segment adds area in proportion to its
            // value. For example, y = 2 and value 5 give h^2 + 4h - 5 = 0, so h = 1.
            height[i] = getSurfaceHeight(currY, Math.abs(temp));
            if (!Double.isNaN(yValues[i]))
                currY = (float) (currY + (height[i] + (preSum * gapHeight)));
        }

        // Removes the gap added after the last point and divides by the stacked height, so the
        // scaled stack spans 0 to 1.
        double coef = 1.0 / (currY - (preSum * gapHeight));
        double currHeight = 0;

        // project our values to chart range
        for (i = 0; i < count; i++) {
            currHeight = 0.0;
            if (!Double.isNaN(yValues[i]))
                currHeight = coef * y[i];
            createPyramidSegment(currHeight, coef * height[i]);
        }
    }

    private float getSurfaceHeight(float y, double surface) {
        surface *= -1.0;
        float b, c;
        b = 2 * y;
        c = (float) surface;
        // if real roots exist, return the greater root
        return (solveQuadraticEquation(b, c)) ? Math.max(mRoot1, mRoot2) : Float.NaN;
    }

    private boolean solveQuadraticEquation(float b, float c) {
        float sqrtDelta, a;
        a = 1;
        mRoot1 = 0;
        mRoot2 = 0;
        double delta;
        // The product is taken in double so large float inputs do not overflow before the square
        // root.
        delta = (double) b * b - 4 * a * c;
        boolean flag = false;
        if (delta >= 0) {
            flag = true;
            sqrtDelta = (float) Math.sqrt(delta);
            mRoot1 = (-b - sqrtDelta) / (2 * a);
            mRoot2 = (-b + sqrtDelta) / (2 * a);
        }
        return flag;
    }

    private void createPyramidSegment(double currY, double height) {
        PyramidSegment pyramidSegment = (PyramidSegment) createSegment();
        pyramidSegment.mPyramidSeries = this;
        pyramidSegment.setData(currY, height, mExplodeOffset);
        mChartSegments.add(pyramidSegment);
    }

    @Override
    protected ChartSegment createSegment() {
        return new PyramidSegment();
    }

    @Override
    protected float getMarkerXPos(int index, double xValue) {
        return ((PyramidSegment) mChartSegments.get(index)).mLabelX;
    }

    @Override
    protected float getMarkerYPos(int index, double yValue) {
        return ((PyramidSegment) mChartSegments.get(index)).mLabelY;
    }

    @Override
    void drawOuterLabel(int index, Canvas canvas, String labelText, float xPos,
                        float yPos, float labelWidth, float labelHeight, float left) {
        float y;
        // With no connector, the label moves up by the segment's actual height. Otherwise it is
        // only centred on yPos.
        if (getDataMarker().getConnectorLineStyle().getConnectorHeight() == 0)
            y = yPos - ((PyramidSegment) mChartSegments.get(index)).mActualHeight + labelHeight / 2 + left;
        else
            y = yPos - labelHeight / 2;
        drawDataMarkerLabel(index, canvas, labelText, xPos, y);
    }

    @Override
    void drawInnerLabel(int index, Canvas canvas, String labelText, float xPos,
                        float yPos, float labelWidth, float labelHeight, float left) {
        float y;
        // This mirrors drawOuterLabel: with no connector, the label moves down by the segment's
        // height.
        if (getDataMarker().getConnectorLineStyle().getConnectorHeight() == 0)
            y = yPos + ((PyramidSegment) mChartSegments.get(index)).mActualHeight - labelHeight / 2 - left;
        else
            y = yPos + labelHeight / 2;
        drawDataMarkerLabel(index, canvas, labelText, xPos, y);
    }

    @Override
    float getConnectorLineStartPointY(int index, float labelY, Size labelSize) {
        float startY = labelY;
        // Applies the same shifts as drawInnerLabel and drawOuterLabel so the connector starts at
        // the drawn label.
        if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Inner)
            startY = labelY + ((PyramidSegment) mChartSegments.get(index)).mActualHeight - labelSize.mHeight / 2;
        else if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Outer)
            startY = labelY - ((PyramidSegment) mChartSegments.get(index)).mActualHeight + labelSize.mHeight / 2;
        return startY;
    }

}
