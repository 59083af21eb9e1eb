/*
 * Builds category charts with column series and checks how the legend lays out its header and
 * items, that data marker labels carry each point's value, and that a strip line fills its band in
 * its colour the same way on each draw.
 */
package com.evdevex.charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.CornerPathEffect;

import com.evdevex.charts.enums.ChartDock;
import com.evdevex.charts.enums.LegendPosition;
import com.evdevex.charts.enums.Visibility;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The legend, data markers and strip lines of a chart. */
@RunWith(RobolectricTestRunner.class)
public class ChartPartsTest {
    /**
     * A column series with the given legend label over A, B, C at 10, 30, 20.
     */
    private static ColumnSeries column(String label) {
        ColumnSeries series = new ColumnSeries();
        series.setLabel(label);
        series.setDataSource(ChartTestSupport.points("A", 10, "B", 30, "C", 20));
        return series;
    }

    @Test
    public void legendListsTheSeriesUnderItsTitle() {
        SfChart chart = ChartTestSupport.chart(new CategoryAxis(), new NumericalAxis(), column("Sales"), column("Costs"));
        chart.getLegend().setVisibility(Visibility.Visible);
        chart.getLegend().getTitle().setText("Fruit");
        ChartTestSupport.draw(chart);
        ChartLegendLayout legend = chart.getLegend().legendLayout;
        // The titled header must have height and end above the items, and the items must list the
        // series in the order they were added.
        assertTrue(legend.header.getHeight() > 0);
        assertTrue(legend.header.getBottom() <= legend.itemsLayout.getTop());
        List<ChartLegendItem> items = legend.legendItems;
        assertEquals(2, items.size());
        assertEquals("Sales", items.get(0).labelView.getText().toString());
        assertEquals("Costs", items.get(1).labelView.getText().toString());
    }

    @Test
    public void legendInsideThePlotSitsBelowTheChartTitle() {
        SfChart chart = ChartTestSupport.chart(new CategoryAxis(), new NumericalAxis(), column("Sales"));
        chart.getTitle().setText("Chart");
        chart.getLegend().setVisibility(Visibility.Visible);
        ChartTestSupport.draw(chart);
        // Drawn first with the default legend, then moved inside the plot, docked left and drawn
        // again; the legend must start below the chart title and end above the 600 px bottom.
        chart.getLegend().setLegendPosition(LegendPosition.Inside);
        chart.getLegend().setDockPosition(ChartDock.Left);
        ChartTestSupport.draw(chart);
        ChartLegendLayout legend = chart.getLegend().legendLayout;
        assertTrue(legend.getY() > chart.getTitle().getHeight());
        assertTrue(legend.getY() + legend.getHeight() < chart.getHeight());
    }

    @Test
    public void dataMarkersShowALabelForEachPoint() {
        ColumnSeries series = column("Sales");
        // A TreeMap keyed by point index lists the labels in index order and keeps one per point
        // however often the listener fires.
        Map<Integer, String> labels = new TreeMap<>();
        series.setOnDataMarkerLabelCreatedListener(label -> labels.put(label.getIndex(), label.getLabel()));
        series.getDataMarker().setShowLabel(true);
        ChartTestSupport.draw(ChartTestSupport.chart(new CategoryAxis(), new NumericalAxis(), series));
        assertEquals("[10, 30, 20]", labels.values().toString());
    }

    @Test
    public void stripLineFillsItsBand() {
        NumericalAxis axis = new NumericalAxis();
        NumericalStripLine stripLine = new NumericalStripLine();
        // A band from 12 to 16 on the value axis, filled red.
        stripLine.setStart(12);
        stripLine.setWidth(4);
        stripLine.setFillColor(Color.RED);
        stripLine.setStrokeWidth(2);
        stripLine.setStrokePathEffect(new CornerPathEffect(40));
        axis.getStripLines().add(stripLine);
        SfChart chart = ChartTestSupport.chart(new CategoryAxis(), axis, column("Sales"));
        int filled = ChartTestSupport.count(chart, Color.RED);
        // More than 1000 red pixels, and a second layout and draw must give the same count.
        assertTrue(filled > 1000);
        assertEquals(filled, ChartTestSupport.count(chart, Color.RED));
    }
}
