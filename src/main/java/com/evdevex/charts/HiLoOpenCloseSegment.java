/*
 * Stores one high-low-open-close data point, turns it into screen coordinates and draws it as a
 * vertical high-to-low line with an open tick on the left and a close tick on the right. The
 * owning FinancialSeriesBase creates it, sets chartSeries and then calls setData. setData picks
 * the stroke colour and widens the series axis bounds. onLayout maps the values to pixels through
 * the series axes, and onDraw and hitTest use those pixels. chartSeries must be set before setData
 * runs, because both helpers read and write the series.
 */
package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.Paint;

public class HiLoOpenCloseSegment extends ChartSegment {
    /**
     * X values are ordered start, centre, end across the point's slot; the prices come straight
     * from the data.
     */
    double startX, centerX, endX, high, low, open, close;
    float centerPointX, openPointX, closePointX, highPointY, lowPointY, openPointY, closePointY;
    FinancialSeriesBase chartSeries;
    ChartDataMarker chartDataMarker;

    public float getClosePointX() {
        return closePointX;
    }

    public float getHighPointY() {
        return highPointY;
    }

    public float getLowPointY() {
        return lowPointY;
    }

    public float getOpenPointY() {
        return openPointY;
    }

    public float getClosePointY() {
        return closePointY;
    }

    public float getOpenPointX() {
        return openPointX;
    }

    public float getCenterPointX() {
        return centerPointX;
    }

    /**
     * The array order is fixed as start, centre, end, high, low, open, close, which matches the
     * order the series builds in createSegments.
     */
    public void setData(double[] value) {
        startX = value[0];
        centerX = value[1];
        endX = value[2];
        high = value[3];
        low = value[4];
        open = value[5];
        close = value[6];

        updateBullFillBearFill();
        updateMinMax();
    }


    /**
     * A selected data point's colour takes priority over everything else. When mColor differs from
     * Integer.MAX_VALUE it sets the stroke only, and leaves a CandleSeries untouched. Otherwise a
     * rising point (open 10, close 12) gets the bull colour and a flat or falling one gets the
     * bear colour. The index match uses indexOf(this), so the segment must already be in
     * mChartSegments.
     */
    final void updateBullFillBearFill() {
        if (chartSeries.mSelectedDataPointIndex != -1 && chartSeries.getSegmentIndex(chartSeries.mSelectedDataPointIndex) == chartSeries.mChartSegments.indexOf(this)) {
            mStrokeColor = chartSeries.mSelectedDataPointColor;
        } else if (chartSeries.mColor != Integer.MAX_VALUE) {
            if (!(chartSeries instanceof CandleSeries)) {
                mStrokeColor = chartSeries.mColor;
            }
        } else if (open < close) {
            setColor(chartSeries.bullFillColor);
            mStrokeColor = chartSeries instanceof CandleSeries ? ((CandleSeries) chartSeries).strokeColor : chartSeries.bullFillColor;
        } else {
            setColor(chartSeries.bearFillColor);
            mStrokeColor = chartSeries instanceof CandleSeries ? ((CandleSeries) chartSeries).strokeColor : chartSeries.bearFillColor;
        }
    }

    /**
     * Widens the series-wide x and y bounds, which are shared by every segment of the series and
     * are later used for axis ranges.
     */
    final void updateMinMax() {

        if (startX < chartSeries.xAxisMin)
            chartSeries.xAxisMin = startX;

        if (endX > chartSeries.xAxisMax)
            chartSeries.xAxisMax = endX;

        if (high > chartSeries.yAxisMax)
            chartSeries.yAxisMax = high;


        if (high < chartSeries.yAxisMin)
            chartSeries.yAxisMin = high;

        if (low < chartSeries.yAxisMin)
            chartSeries.yAxisMin = low;

        if (open < chartSeries.yAxisMin)
            chartSeries.yAxisMin = open;

        if (open > chartSeries.yAxisMax)
            chartSeries.yAxisMax = open;

        if (close < chartSeries.yAxisMin)
            chartSeries.yAxisMin = close;

        if (close > chartSeries.yAxisMax)
            chartSeries.yAxisMax = close;

    }

    @Override
    public void onLayout() {
        ChartAxis xAxis = chartSeries.getActualXAxis();
        RangeAxisBase yAxis = chartSeries.getActualYAxis();

        // The open tick starts at the slot's start x and the close tick ends at its end x, so the
        // tick length follows the side-by-side slot width.
        centerPointX = xAxis.valueToPoint(centerX);
        openPointX = xAxis.valueToPoint(startX);
        closePointX = xAxis.valueToPoint(endX);

        highPointY = yAxis.valueToPoint(high);
        lowPointY = yAxis.valueToPoint(low);
        openPointY = yAxis.valueToPoint(open);
        closePointY = yAxis.valueToPoint(close);
        chartDataMarker = chartSeries.dataMarker;
        if (chartDataMarker != null) {
        }
    }

    @Override
    protected Paint getStrokePaint() {
        Paint strokePaint = super.getStrokePaint();
        strokePaint.setColor(mStrokeColor);
        // Scales alpha only for a non-zero colour on an unselected segment, for example getAlpha()
        // 0.5 gives 127.
        if (mStrokeColor != 0 && ((strokePaint.getAlpha() == 255) || mAlpha != 1) && !(isSelected)) {
            strokePaint.setAlpha((int) (getAlpha() * 255));
        }
        return strokePaint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Draws nothing when any price is NaN or the stroke width is zero, so gaps in the data
        // leave empty slots.
        if (!Double.isNaN(open) && !Double.isNaN(high) && !Double.isNaN(low) && !Double.isNaN(close) && mStrokeWidth > 0) {
            Paint paint = getStrokePaint();
            canvas.drawLine(centerPointX, highPointY, centerPointX, lowPointY, paint);
            canvas.drawLine(openPointX, openPointY, centerPointX, openPointY, paint);
            canvas.drawLine(centerPointX, closePointY, closePointX, closePointY, paint);
        }
    }

    @Override
    protected int hitTest(float x, float y) {
        // Each of the three drawn lines is tested with the series stroke width as tolerance. A hit
        // on any of them returns this segment's list index, and a miss returns -1.
        boolean line1contains = isRectContains(centerPointX, highPointY, centerPointX, lowPointY, x, y,
                chartSeries.getStrokeWidth());
        boolean line2contains = isRectContains(openPointX, openPointY, centerPointX, openPointY, x, y,
                chartSeries.getStrokeWidth());
        boolean line3contains = isRectContains(centerPointX, closePointY, closePointX, closePointY, x, y,
                chartSeries.getStrokeWidth());
        return (line1contains || line2contains || line3contains) ? chartSeries.getChartSegments()
                .indexOf(this) : -1;
    }

}
