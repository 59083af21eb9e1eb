/*
 * Checks that numerical, category, date-time and logarithmic axes each produce visible labels once
 * a line chart is drawn at 800 by 600, and that base-2 labels fall on powers of two.
 */
package com.evdevex.charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each axis type lays out and draws its labels and title in a chart. */
@RunWith(RobolectricTestRunner.class)
public class AxisTest {
    /**
     * Titles the axis, pairs it with a numerical secondary axis and a line series, then requires
     * labels on both axes and some non-white pixels.
     */
    private static void assertDrawsLabels(ChartAxis axis, ObservableArrayList<ChartDataPoint> data) {
        axis.getTitle().setText("Title");
        LineSeries series = new LineSeries();
        series.setDataSource(data);
        NumericalAxis secondary = new NumericalAxis();
        int pixels = ChartTestSupport.draw(ChartTestSupport.chart(axis, secondary, series));
        assertFalse(axis.getVisibleLabels().isEmpty());
        assertFalse(secondary.getVisibleLabels().isEmpty());
        assertTrue(pixels > 0);
    }

    @Test public void numerical() { assertDrawsLabels(new NumericalAxis(), ChartTestSupport.points(1, 10, 5, 30, 9, 20)); }
    @Test public void category() { assertDrawsLabels(new CategoryAxis(), ChartTestSupport.points("A", 10, "B", 30, "C", 20)); }
    @Test public void dateTime() {
        // 86400000 ms is one day, so the points fall at the epoch and 40 and 90 days after it.
        assertDrawsLabels(new DateTimeAxis(), ChartTestSupport.points(new Date(0), 10, new Date(86400000L * 40), 30, new Date(86400000L * 90), 20));
    }

    @Test public void logarithmicLabelsStandAtPowersOfItsBase() {
        LogarithmicAxis axis = new LogarithmicAxis();
        axis.setLogarithmicBase(2);
        LineSeries series = new LineSeries();
        // X values 2, 16 and 64 are 2 to the 1st, 4th and 6th powers.
        series.setDataSource(ChartTestSupport.points(2, 10, 16, 30, 64, 20));
        ChartTestSupport.draw(ChartTestSupport.chart(axis, new NumericalAxis(), series));
        assertFalse(axis.getVisibleLabels().isEmpty());
        // Rounds log2 of each position to the nearest exponent and requires an exact power: a
        // label at 8 passes, one at 10 would fail.
        for (ChartAxis.ChartAxisLabel label : axis.getVisibleLabels())
            assertEquals(String.valueOf(label.getLabelContent()), Math.pow(2, Math.round(Math.log(label.position) / Math.log(2))), label.position, 1e-9);
    }
}
