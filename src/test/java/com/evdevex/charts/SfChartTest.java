package com.evdevex.charts;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SfChartTest {
    @Test
    public void lineSeriesDraws() {
        LineSeries line = new LineSeries();
        line.setDataSource(ChartTestSupport.points(1, 10, 2, 30, 3, 20));
        SfChart chart = ChartTestSupport.chart(new NumericalAxis(), new NumericalAxis(), line);
        int pixels = ChartTestSupport.draw(chart);
        assertTrue(pixels > 0);
    }
}
