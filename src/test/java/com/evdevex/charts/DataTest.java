/*
 * Checks what a series derives from its data: X and Y ranges, the point count, and the running
 * totals of Y, high, low and open kept by mChartDataManager. Totals are read straight after each
 * change to the observable list, with no draw. The chart's visible-series list is likewise read
 * after collection edits. The last test covers range union, x-axis reassignment and nearest-point
 * lookup.
 */
package com.evdevex.charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import com.evdevex.charts.enums.Visibility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The data a series reads, the totals and ranges made from it, and the series collection follow each change. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
    @Test
    public void negativeValuesKeepTheirRange() {
        LineSeries series = new LineSeries();
        series.setDataSource(ChartTestSupport.points(-5, -10, -1, -2));
        ChartTestSupport.draw(ChartTestSupport.chart(new NumericalAxis(), new NumericalAxis(), series));
        // X values -5 and -1 and Y values -10 and -2 must give range ends of -1 and -2, not 0.
        assertEquals(-1, series.mXRange.mEnd, 0);
        assertEquals(-2, series.mYRange.mEnd, 0);
    }

    @Test
    public void addingAndReplacingPointsKeepsCountsAndTotals() {
        ObservableArrayList<ChartDataPoint> data = ChartTestSupport.points("A", 10, "B", 30);
        LineSeries line = new LineSeries();
        line.setDataSource(data);
        // 10 + 30 = 40; adding C at 20 makes three points and 60; a new one-point source at 1
        // replaces the total rather than adding to it.
        assertEquals(40, line.mChartDataManager.getTotalY(), 0);
        data.addAll(ChartTestSupport.points("C", 20));
        assertEquals(3, line.mDataCount);
        assertEquals(60, line.mChartDataManager.getTotalY(), 0);
        line.setDataSource(ChartTestSupport.points("D", 1));
        assertEquals(1, line.mChartDataManager.getTotalY(), 0);

        ObservableArrayList<ChartDataPoint> range = new ObservableArrayList<>();
        range.add(new ChartDataPoint("A", 10, 4));
        RangeColumnSeries rangeSeries = new RangeColumnSeries();
        rangeSeries.setDataSource(range);
        // Totals of the first and second numbers: 10 and 4, then 40 and 16 after adding 30 and 12,
        // and 0 once the list is cleared.
        assertEquals(10, rangeSeries.mChartDataManager.getTotalHigh(), 0);
        assertEquals(4, rangeSeries.mChartDataManager.getTotalLow(), 0);
        range.add(new ChartDataPoint("B", 30, 12));
        assertEquals(40, rangeSeries.mChartDataManager.getTotalHigh(), 0);
        assertEquals(16, rangeSeries.mChartDataManager.getTotalLow(), 0);
        range.clear();
        assertEquals(0, rangeSeries.mChartDataManager.getTotalLow(), 0);

        ObservableArrayList<ChartDataPoint> financial = new ObservableArrayList<>();
        financial.add(new ChartDataPoint("A", 12, 20, 8, 16));
        CandleSeries candle = new CandleSeries();
        candle.setDataSource(financial);
        // A's open is 12; inserting B at the front adds 16 for 28; removing index 0 drops B again,
        // leaving A's high of 20.
        assertEquals(12, candle.mChartDataManager.getTotalOpen(), 0);
        financial.add(0, new ChartDataPoint("B", 16, 24, 10, 11));
        assertEquals(28, candle.mChartDataManager.getTotalOpen(), 0);
        financial.remove(0);
        assertEquals(20, candle.mChartDataManager.getTotalHigh(), 0);
    }

    @Test
    public void logarithmicRangeReachesValuesBelowOne() {
        LogarithmicAxis axis = new LogarithmicAxis();
        LineSeries series = new LineSeries();
        series.setDataSource(ChartTestSupport.points(0.5, 10, 100, 20));
        ChartTestSupport.draw(ChartTestSupport.chart(axis, new NumericalAxis(), series));
        // The data starts at 0.5, so the first label must sit at or below it.
        assertTrue(axis.getVisibleLabels().get(0).position <= 0.5);
    }

    @Test
    public void seriesCollectionChanges() {
        LineSeries hidden = new LineSeries(), shown = new LineSeries(), replaced = new LineSeries(), replacement = new LineSeries();
        hidden.setVisibility(Visibility.Gone);
        for (LineSeries series : new LineSeries[] {hidden, shown, replaced, replacement})
            series.setDataSource(ChartTestSupport.points("A", 10, "B", 30));
        SfChart chart = ChartTestSupport.chart(new CategoryAxis(), new NumericalAxis(), hidden, shown, replaced);
        // Replacing index 2 must swap replaced for replacement in mVisibleSeries, and setting null
        // series must empty it.
        chart.getSeries().set(2, replacement);
        assertTrue(chart.mVisibleSeries.contains(shown));
        assertTrue(chart.mVisibleSeries.contains(replacement));
        assertFalse(chart.mVisibleSeries.contains(replaced));
        chart.setSeries(null);
        assertTrue(chart.mVisibleSeries.isEmpty());
    }

    @Test
    public void edgesOfAxesAndRanges() {
        DoubleRange range = new DoubleRange(1, 5);
        // A union with the empty range must leave 1 to 5 unchanged.
        range.union(DoubleRange.getEmpty());
        assertEquals(1, range.mStart, 0);
        assertEquals(5, range.mEnd, 0);

        CategoryAxis first = new CategoryAxis(), second = new CategoryAxis();
        LineSeries series = new LineSeries();
        // The last x-axis set wins; the chart gets no primary axis of its own here.
        series.setXAxis(first);
        series.setXAxis(second);
        series.setDataSource(ChartTestSupport.points("A", 10));
        ChartTestSupport.draw(ChartTestSupport.chart(null, new NumericalAxis(), series));
        assertSame(second, series.getActualXAxis());
        // Looking up a point at x 800, the right edge of the 800-wide chart, must return null.
        assertNull(series.findNearestChartPoint(new PointF(800, 300)));
    }
}
