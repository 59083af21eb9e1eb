package com.evdevex.charts;

/**
 * Represents a range column series in the chart.
 * A range column series draws the bars for distribution of data between two points along the category axis.
 * This series draws a range column with the actual series segments being controlled by the inherited segment class.
 * Each segment is composed of a low and high value, which together define the range.
 */
public class RangeColumnSeries extends RangeSeriesBase {

    private double mSpacing = 0.2;

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        if (strokeColor != color) {
            strokeColor = color;
            onColorChanged();
        }
    }

    /**
     * Gets and sets the spacing between the data points.
     * By default, it is 0.2.
     */
    public double getSpacing() {
        return mSpacing;
    }

    public void setSpacing(double spacing) {
        if (mSpacing != spacing) {
            mSpacing = spacing;
            mSegmentsCreated = false;
            updateArea();
        }
    }

    @Override
    double getActualSpacing() {
        return mSpacing;
    }

    @Override
    boolean isSideBySide() {
        return true;
    }

    @Override
    protected void createSegments() {
        int i, count;
        double start, end;
        double[] xValues = getXValues();
        double[] highValues = getHighValues();
        double[] lowValues = getLowValues();
        count = mDataCount;
        sbsInfo = getSideBySideInfo();

        for (i = 0; i < count; i++) {
            double x = xValues[i];
            start = x + sbsInfo.mStart;
            end = x + sbsInfo.mEnd;
            createColumnSegment(start, highValues[i], end, lowValues[i]);
        }
    }

    private void createColumnSegment(double start, double yHigh, double end, double yLow) {
        ColumnSegment columnSegment = (ColumnSegment) createSegment();
        columnSegment.columnSeries = this;
        columnSegment.setData(new double[]{start, yHigh, end, yLow});
        mChartSegments.add(columnSegment);
    }

    @Override
    protected ChartSegment createSegment() {
        return new ColumnSegment();
    }

    @Override
    protected float getMarkerXPos(int index, double xValue) {
        return super.getMarkerXPos(index, ((ColumnSegment) mChartSegments.get(index)).center);
    }

}
