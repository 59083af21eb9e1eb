/*
 * Checks that each series type, bound to small data sets and drawn at 800 by 600, builds at least
 * one chart segment and colours some pixels. It also checks that a Percentage label on a candle
 * series divides a point's open by the open total. Finally, data-marker connector lines must take
 * a stroke colour that is changed after the first draw.
 */
package com.evdevex.charts;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.evdevex.charts.enums.CircularSeriesDataMarkerPosition;
import com.evdevex.charts.enums.LabelContent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each series type, added to a chart as a user does, builds its segments and draws them. */
@RunWith(RobolectricTestRunner.class)
public class SeriesTest {
    /**
     * Three category points A, B, C with Y values 10, 30, 20.
     */
    private static ObservableArrayList<ChartDataPoint> xy() {
        return ChartTestSupport.points("A", 10, "B", 30, "C", 20);
    }

    /**
     * The same categories with a second number each, for range columns and bubbles.
     */
    private static ObservableArrayList<ChartDataPoint> sized() {
        ObservableArrayList<ChartDataPoint> data = new ObservableArrayList<>();
        data.add(new ChartDataPoint("A", 10, 4));
        data.add(new ChartDataPoint("B", 30, 12));
        data.add(new ChartDataPoint("C", 20, 8));
        return data;
    }

    /**
     * The first number of each point is the open (12, 16, 11) and the second the high.
     */
    private static ObservableArrayList<ChartDataPoint> financial() {
        ObservableArrayList<ChartDataPoint> data = new ObservableArrayList<>();
        data.add(new ChartDataPoint("A", 12, 20, 8, 16));
        data.add(new ChartDataPoint("B", 16, 24, 10, 11));
        data.add(new ChartDataPoint("C", 11, 18, 6, 15));
        return data;
    }

    private static void assertDraws(ChartSeries series, ObservableArrayList<ChartDataPoint> data) {
        series.setDataSource(data);
        // Cartesian series get a category X axis and a numerical Y axis; the rest, such as pie and
        // funnel, are built with no axes.
        SfChart chart = series instanceof CartesianSeries
                ? ChartTestSupport.chart(new CategoryAxis(), new NumericalAxis(), series)
                : ChartTestSupport.chart(null, null, series);
        int pixels = ChartTestSupport.draw(chart);
        // Requires built segments and at least one non-white pixel.
        assertFalse(series.getChartSegments().isEmpty());
        assertTrue(pixels > 0);
    }

    /**
     * The line, area, column and bar variants all take the same three-point data.
     */
    @Test public void line() { assertDraws(new LineSeries(), xy()); }
    @Test public void fastLine() { assertDraws(new FastLineSeries(), xy()); }
    @Test public void spline() { assertDraws(new SplineSeries(), xy()); }
    @Test public void splineArea() { assertDraws(new SplineAreaSeries(), xy()); }
    @Test public void area() { assertDraws(new AreaSeries(), xy()); }
    @Test public void stackingArea() { assertDraws(new StackingAreaSeries(), xy()); }
    @Test public void stackingArea100() { assertDraws(new StackingArea100Series(), xy()); }
    @Test public void column() { assertDraws(new ColumnSeries(), xy()); }
    @Test public void bar() { assertDraws(new BarSeries(), xy()); }
    @Test public void stackingColumn() { assertDraws(new StackingColumnSeries(), xy()); }
    @Test public void stackingColumn100() { assertDraws(new StackingColumn100Series(), xy()); }
    @Test public void stackingBar() { assertDraws(new StackingBarSeries(), xy()); }
    @Test public void stackingBar100() { assertDraws(new StackingBar100Series(), xy()); }
    /**
     * Range column and bubble need the second number; candle and high-low-open-close need the four
     * prices.
     */
    @Test public void rangeColumn() { assertDraws(new RangeColumnSeries(), sized()); }
    @Test public void scatter() { assertDraws(new ScatterSeries(), xy()); }
    @Test public void bubble() { assertDraws(new BubbleSeries(), sized()); }
    @Test public void candle() { assertDraws(new CandleSeries(), financial()); }
    @Test public void hiLoOpenClose() { assertDraws(new HiLoOpenCloseSeries(), financial()); }
    /**
     * Pie, doughnut, pyramid and funnel go through the no-axis branch.
     */
    @Test public void pie() { assertDraws(new PieSeries(), xy()); }
    @Test public void doughnut() { assertDraws(new DoughnutSeries(), xy()); }
    @Test public void pyramid() { assertDraws(new PyramidSeries(), xy()); }
    @Test public void funnel() { assertDraws(new FunnelSeries(), xy()); }

    @Test
    public void financialOpenLabelShowsItsPercentageOfTheOpenTotal() {
        CandleSeries candle = new CandleSeries();
        List<String> labels = new ArrayList<>();
        candle.setOnDataMarkerLabelCreatedListener(label -> labels.add(label.getLabel()));
        candle.getDataMarker().setShowLabel(true);
        candle.getDataMarker().setLabelContent(LabelContent.Percentage);
        candle.setDataSource(financial());
        ChartTestSupport.draw(ChartTestSupport.chart(new CategoryAxis(), new NumericalAxis(), candle));
        // The opens 12, 16 and 11 total 39, and 12 / 39 = 0.30769, so A's label must read 30.77%.
        assertTrue(labels.contains("30.77%"));
    }

    // A connector colour set after the first draw shows on the next one.
    private static void assertConnectorsTakeANewStrokeColour(ChartSeries series, ObservableArrayList<ChartDataPoint> data) {
        series.setDataSource(data);
        series.getDataMarker().setShowLabel(true);
        series.getDataMarker().getConnectorLineStyle().setStrokeWidth(4);
        series.getDataMarker().getConnectorLineStyle().setConnectorHeight(20);
        SfChart chart = series instanceof CartesianSeries
                ? ChartTestSupport.chart(new CategoryAxis(), new NumericalAxis(), series)
                : ChartTestSupport.chart(null, null, series);
        ChartTestSupport.draw(chart);
        // The colour changes only after the first draw; count lays the chart out and draws it
        // again, and at least one green pixel must appear.
        series.getDataMarker().getConnectorLineStyle().setStrokeColor(Color.GREEN);
        assertTrue(ChartTestSupport.count(chart, Color.GREEN) > 0);
    }

    @Test
    public void connectorsTakeANewStrokeColour() {
        PieSeries pie = new PieSeries();
        // The pie's markers go outside the slices, while the other three series keep their
        // defaults.
        pie.setDataMarkerPosition(CircularSeriesDataMarkerPosition.Outside);
        assertConnectorsTakeANewStrokeColour(pie, xy());
        // Together these cover a circular, a plain, a range and a financial series, each with the
        // data shape it needs.
        assertConnectorsTakeANewStrokeColour(new ColumnSeries(), xy());
        assertConnectorsTakeANewStrokeColour(new RangeColumnSeries(), sized());
        assertConnectorsTakeANewStrokeColour(new CandleSeries(), financial());
    }
}
