package com.evdevex.example;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Runs the example: starts the activity, lays it out at 800x1000, draws it and saves target/example.png. */
@RunWith(RobolectricTestRunner.class)
public class ExampleTest {
    @Test
    public void example() throws Exception {
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        View content = activity.findViewById(android.R.id.content);
        for (int pass = 0; pass < 2; pass++) {
            content.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 800, 1000);
        }
        Bitmap bitmap = Bitmap.createBitmap(800, 1000, Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(bitmap));
        File file = new File("target/example.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Example picture: " + file);
        assertTrue(activity.chart.getSeries().get(0).getChartSegments().size() > 0);
        assertTrue(activity.busyIndicator.getChildCount() > 1);
    }
}
