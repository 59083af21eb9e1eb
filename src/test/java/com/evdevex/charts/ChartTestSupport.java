package com.evdevex.charts;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

/** Builds charts as a user does and lays them out and draws them at a real size. */
class ChartTestSupport {
    static SfChart chart(ChartAxis primary, RangeAxisBase secondary, ChartSeries... series) {
        SfChart chart = new SfChart(RuntimeEnvironment.getApplication());
        if (primary != null) chart.setPrimaryAxis(primary);
        if (secondary != null) chart.setSecondaryAxis(secondary);
        for (ChartSeries s : series) chart.getSeries().add(s);
        return chart;
    }

    static ObservableArrayList<ChartDataPoint> points(Object... xy) {
        ObservableArrayList<ChartDataPoint> data = new ObservableArrayList<>();
        for (int i = 0; i < xy.length; i += 2)
            data.add(new ChartDataPoint((Comparable) xy[i], (Number) xy[i + 1]));
        return data;
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 600);
    }

    /** Lays the view out twice (the chart schedules a second pass), draws it and counts the non-white pixels. */
    static int draw(View view) {
        return 800 * 600 - count(view, Color.WHITE);
    }

    /** Lays the view out twice, draws it on white and counts the pixels of the given colour. */
    static int count(View view, int color) {
        layout(view);
        layout(view);
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        int count = 0;
        for (int y = 0; y < 600; y++)
            for (int x = 0; x < 800; x++)
                if (bitmap.getPixel(x, y) == color) count++;
        return count;
    }
}
