/*
 * Drives the chart with synthetic MotionEvents and checks zoom, pan, reset, trackball labels,
 * Y-only selection zoom and point selection. Each test builds a three-column category chart and
 * draws it so series bounds exist. It then touches the centre of those bounds and reads the axis
 * zoom state or the names recorded in events.
 */
package com.evdevex.charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;

import com.evdevex.charts.enums.ZoomMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Zoom/pan, trackball and selection behaviors react to touches on the chart and raise their events. */
@RunWith(RobolectricTestRunner.class)
public class BehaviorTest {
    /**
     * Listeners append event names here; JUnit makes a new instance per test, so it starts empty
     * each time.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Feeds A, B, C at 10, 30, 20, adds the behavior when one is given, and draws once so
     * getSeriesBounds is filled before any touch.
     */
    private SfChart chart(ChartBehavior behavior, CartesianSeries series) {
        series.setDataSource(ChartTestSupport.points("A", 10, "B", 30, "C", 20));
        SfChart chart = ChartTestSupport.chart(new CategoryAxis(), new NumericalAxis(), series);
        if (behavior != null) chart.getBehaviors().add(behavior);
        ChartTestSupport.draw(chart);
        return chart;
    }

    private static void touch(SfChart chart, int action, long time, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
        chart.onTouchEvent(event);
        event.recycle();
    }

    /**
     * A down and then an up 10 ms later at the same point.
     */
    private static void tap(SfChart chart, long time, float x, float y) {
        touch(chart, MotionEvent.ACTION_DOWN, time, x, y);
        touch(chart, MotionEvent.ACTION_UP, time + 10, x, y);
    }

    @Test
    public void zoomPanZoomsOnDoubleTapScrollsAndResets() {
        SfChart chart = chart(new ChartZoomPanBehavior(), new ColumnSeries());
        chart.setOnScrollListener((c, e) -> events.add("scroll"));
        chart.setOnResetZoomListener((c, e) -> events.add("reset"));
        RectF bounds = chart.getSeriesBounds();
        float x = bounds.centerX(), y = bounds.centerY();
        // Taps at 0 and 100 ms make a double tap, which must zoom in and bring the primary axis
        // zoom factor below 1.
        tap(chart, 0, x, y);
        tap(chart, 100, x, y);
        assertTrue(chart.getPrimaryAxis().mZoomFactor < 1);
        // Dragging 100 px to the left must raise the scroll event.
        touch(chart, MotionEvent.ACTION_DOWN, 1000, x, y);
        touch(chart, MotionEvent.ACTION_MOVE, 1050, x - 100, y);
        touch(chart, MotionEvent.ACTION_UP, 1100, x - 100, y);
        assertTrue(events.contains("scroll"));
        // A second double tap on the zoomed chart must put the factor back to exactly 1 and raise
        // the reset event.
        tap(chart, 2000, x, y);
        tap(chart, 2100, x, y);
        assertEquals(1, chart.getPrimaryAxis().mZoomFactor, 0);
        assertTrue(events.contains("reset"));
    }

    @Test
    public void trackballLabelsThePointsUnderALongPress() {
        SfChart chart = chart(new ChartTrackballBehavior(), new ColumnSeries());
        List<ChartPointInfo> labels = new ArrayList<>();
        chart.setOnLabelsGeneratedListener((c, info) -> labels.addAll(info));
        RectF bounds = chart.getSeriesBounds();
        touch(chart, MotionEvent.ACTION_DOWN, 0, bounds.centerX(), bounds.centerY());
        // Advances the main looper a second with the press held so delayed long-press work runs;
        // labels for the points under the touch must then arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(labels.isEmpty());
    }

    @Test
    public void selectionZoomInYOnABarSeriesLeavesItsVerticalAxisWhole() {
        SfChart chart = chart(null, new BarSeries());
        RectF bounds = chart.getSeriesBounds();
        ChartZoomPanBehavior zoomPan = new ChartZoomPanBehavior();
        zoomPan.setZoomMode(ZoomMode.Y);
        chart.getBehaviors().add(zoomPan);
        // The behavior is added after the first draw and zooms only in Y; zooming to the top-left
        // quarter must leave the primary axis at factor 1, position 0.
        zoomPan.zoom(new RectF(bounds.left, bounds.top, bounds.centerX(), bounds.centerY()));
        assertEquals(1, chart.getPrimaryAxis().mZoomFactor, 0);
        assertEquals(0, chart.getPrimaryAxis().mZoomPosition, 0);
    }

    @Test
    public void selectionSelectsTheTappedPoint() {
        ColumnSeries series = new ColumnSeries();
        series.setDataPointSelectionEnabled(true);
        SfChart chart = chart(null, series);
        chart.setOnSelectionChangingListener((c, e) -> events.add("changing"));
        chart.setOnSelectionChangedListener((c, e) -> events.add("changed " + e.getSelectedDataPointIndex()));
        RectF bounds = chart.getSeriesBounds();
        // The centre lies over B, the middle of three columns, so index 1 is selected and the
        // changing event fires before the changed one.
        tap(chart, 0, bounds.centerX(), bounds.centerY());
        assertEquals("[changing, changed 1]", events.toString());
        assertEquals(1, series.getSelectedDataPointIndex());
    }
}
