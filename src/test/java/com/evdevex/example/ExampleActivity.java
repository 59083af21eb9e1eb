/*
 * Builds the example screen in onCreate as a vertical layout: a chart with a month category axis,
 * a units numeric axis and three series filled by the static series helper, and a busy indicator
 * that is started busy. The fields stay package-visible so ExampleTest can inspect them once the
 * activity is set up, and ExampleTest reuses series to build its own chart.
 */
package com.evdevex.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.evdevex.charts.CategoryAxis;
import com.evdevex.charts.ChartDataPoint;
import com.evdevex.charts.ChartTrackballBehavior;
import com.evdevex.charts.ColumnSeries;
import com.evdevex.charts.LineSeries;
import com.evdevex.charts.NumericalAxis;
import com.evdevex.charts.ObservableArrayList;
import com.evdevex.charts.SfChart;
import com.evdevex.charts.SplineSeries;
import com.evdevex.charts.enums.Visibility;
import com.evdevex.sfbusyindicator.SfBusyIndicator;
import com.evdevex.sfbusyindicator.enums.AnimationTypes;

/** The library's example: a chart of three series with a legend and a trackball, above a busy indicator. */
public class ExampleActivity extends Activity {
    /**
     * Assigned only in onCreate, so it is null until the activity has been created.
     */
    SfChart chart;
    SfBusyIndicator busyIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chart = new SfChart(this);
        chart.getTitle().setText("Monthly sales");
        CategoryAxis months = new CategoryAxis();
        months.getTitle().setText("Month");
        chart.setPrimaryAxis(months);
        NumericalAxis sales = new NumericalAxis();
        sales.getTitle().setText("Units");
        chart.setSecondaryAxis(sales);
        // Each series gets five values, one for each month name that series has.
        chart.getSeries().add(series(new ColumnSeries(), "Shop", 30, 42, 38, 51, 47));
        chart.getSeries().add(series(new LineSeries(), "Web", 12, 25, 31, 28, 44));
        chart.getSeries().add(series(new SplineSeries(), "Phone", 20, 18, 26, 22, 30));
        chart.getLegend().setVisibility(Visibility.Visible);
        chart.getBehaviors().add(new ChartTrackballBehavior());

        busyIndicator = new SfBusyIndicator(this);
        busyIndicator.setAnimationType(AnimationTypes.DoubleCircle);
        busyIndicator.setViewBoxWidth(80);
        busyIndicator.setViewBoxHeight(80);
        busyIndicator.setTitle("Loading...");
        busyIndicator.setIsBusy(true);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Both children have height 0 and split the height by weight, 3 to 1, so at 1000 px the
        // chart gets about 750 px and the indicator about 250 px.
        layout.addView(chart, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 3));
        layout.addView(busyIndicator, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
    }

    /**
     * Pairs value i with month i. At most five values fit, because a sixth would index past the
     * month array and throw. Fewer values give a shorter series. The generic return keeps the
     * caller's concrete series type.
     */
    static <T extends com.evdevex.charts.ChartSeries> T series(T series, String label, int... values) {
        String[] months = { "Jan", "Feb", "Mar", "Apr", "May" };
        ObservableArrayList<ChartDataPoint> data = new ObservableArrayList<>();
        for (int i = 0; i < values.length; i++)
            data.add(new ChartDataPoint(months[i], values[i]));
        series.setLabel(label);
        series.setDataSource(data);
        return series;
    }
}
