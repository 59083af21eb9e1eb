/*
 * Both tests lay out and draw through draw before they assert. The first runs the full activity,
 * saves a picture of its content view and checks that the column series produced segments and that
 * the indicator has several children. The second checks that a logarithmic axis, used from this
 * package, yields visible labels.
 */
package com.evdevex.example;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evdevex.charts.CategoryAxis;
import com.evdevex.charts.LineSeries;
import com.evdevex.charts.LogarithmicAxis;
import com.evdevex.charts.SfChart;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the example: starts the activity, lays it out at 800x1000, draws it and saves target/example.png; and builds a chart from outside the library's package. */
@RunWith(RobolectricTestRunner.class)
public class ExampleTest {
    @Test
    public void example() throws Exception {
        // setup() runs the activity through creation to resume, so onCreate has built the layout
        // before the view is looked up.
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        // The content frame holds what setContentView installed, so the whole layout is drawn.
        Bitmap bitmap = draw(activity.findViewById(android.R.id.content));
        // The path is resolved against the working directory, and FileOutputStream throws if the
        // target directory does not exist.
        File file = new File("target/example.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Example picture: " + file);
        // Series 0 is the "Shop" column series.
        assertTrue(activity.chart.getSeries().get(0).getChartSegments().size() > 0);
        // When busy, the indicator holds its animation views plus a Header, three children for
        // DoubleCircle.
        assertTrue(activity.busyIndicator.getChildCount() > 1);
    }

    @Test
    public void logarithmicAxisFromAnotherPackage() {
        SfChart chart = new SfChart(RuntimeEnvironment.getApplication());
        chart.setPrimaryAxis(new CategoryAxis());
        LogarithmicAxis axis = new LogarithmicAxis();
        chart.setSecondaryAxis(axis);
        // The values grow tenfold each step, 1 to 10000, so all are positive and span four decades
        // on the log axis.
        chart.getSeries().add(ExampleActivity.series(new LineSeries(), "Web", 1, 10, 100, 1000, 10000));
        draw(chart);
        assertFalse(axis.getVisibleLabels().isEmpty());
    }

    /** Lays the view out twice at 800x1000 (the chart schedules a second pass) and draws it. */
    private static Bitmap draw(View view) {
        for (int pass = 0; pass < 2; pass++) {
            view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 800, 1000);
        }
        Bitmap bitmap = Bitmap.createBitmap(800, 1000, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
