/*
 * Turns taps on the chart into data-point selection on its visible series. A touch-up within 5
 * units of its touch-down counts as a click, and onPointerClicked hit-tests the visible series to
 * find a data-point index. It raises a cancellable changing event, whose default handler applies
 * the selection through updateSegmentSelection, and then the changed event. The series' previous
 * and current indexes and this behavior's selectedDataPointIndex are shared state: tapping the
 * previous index again clears the selection, and raiseSelectionChangedListener copies the current
 * index into the previous one, so it must run after the update.
 */
package com.evdevex.charts;

public class ChartSelectionBehavior extends ChartBehavior {

    /**
     * Last hit or applied index, with -1 meaning none; both event builders read it, so it must be
     * set before they run.
     */
    int selectedDataPointIndex = -1;
    /**
     * Touch-down position, compared on touch-up to tell a tap from a drag.
     */
    float previousX, previousY;
	boolean isDefaultBehavior;

    /**
     * Applies the selection only when the series allows it, then reports the segment the series
     * maps this index to; otherwise it just records the index as previous.
     */
    void updateSelection(ChartSeries series, int touchPosition) {

        if (series.mDataPointSelectionEnabled) {
            updateSegmentSelection(series, touchPosition);
            ChartSegment segment = series.getChartSegments().get(series.getSegmentIndex(touchPosition));
            raiseSelectionChangedListener(series, segment);
        } else {
            series.mPreviousSelectedDataPointIndex = touchPosition;
        }
    }

    @Override
    protected void onTouchDown(float motionX, float motionY) {
        super.onTouchUp(motionX, motionY);
        previousX = motionX;
        previousY = motionY;
    }

    @Override
    protected void onTouchUp(float motionX, float motionY) {
        super.onTouchUp(motionX, motionY);
        // For example, down at (100,100) and up at (104,97) differ by 4 and 3, so it is a click;
        // up at (106,100) differs by 6, so it is not.
        if (Math.abs(motionX - previousX) <= 5 && Math.abs(motionY - previousY) <= 5)
            onPointerClicked(motionX, motionY);
    }

    void onPointerClicked(float tX, float tY) {
        ChartSeries series;
        // Later entries in mVisibleSeries are tested first.
        for (int autoIndex = sfChart.mVisibleSeries.size() - 1; autoIndex >= 0; autoIndex--) {
            series = sfChart.mVisibleSeries.get(autoIndex);
            if (series.mDataPointSelectionEnabled) {
                selectedDataPointIndex = series.getDataPointIndex(tX, tY);
                // A negative index means this series was not hit, so the next one is tried.
                if (selectedDataPointIndex < 0)
                    continue;
                if (this.raiseSelectionChangingListener(series, series.mSelectedSegment))
                    raiseSelectionChangedListener(series, series.mSelectedSegment);
                // Stops after the first hit, even when cancelled, so one click affects at most one
                // series.
                return;
            }
        }
    }

    /**
     * With previous 2 and tap 2, both indexes become -1 and segment 2 is recolored back. With
     * previous 2, selected 2 and tap 5, segment 2 is reset, selected becomes 5 and segment 5 gets
     * the selection color.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    void updateSegmentSelection(ChartSeries series, int touchPosition) {
        // Selecting the already selected point clears the selection.
        if (touchPosition == series.mPreviousSelectedDataPointIndex) {
            series.mSelectedDataPointIndex = -1;
            selectedDataPointIndex = -1;
            resetColor(series, touchPosition);
            if (series instanceof AccumulationSeries)
                sfChart.updateLegendColor(series);

            series.updateSeries();
        } else {
            if (series.mPreviousSelectedDataPointIndex != -1)
                resetColor(series, series.mPreviousSelectedDataPointIndex);

            // To reset the previous selected color.
            if (series.mSelectedDataPointIndex != touchPosition) {
                if (series.mSelectedDataPointIndex != -1)
                    resetColor(series, series.mSelectedDataPointIndex);
                series.mSelectedDataPointIndex = touchPosition;
            }
            selectedDataPointIndex = touchPosition;
            // update the current selected data point color.
            if (series.isIndividualSegment())
                updateSegmentColor(series, touchPosition);

            if (series instanceof AccumulationSeries)
                sfChart.updateLegendColor(series);

            series.updateSeries();
        }
    }

    /**
     * Only individual segments are recolored; position must be a valid index into
     * getChartSegments. Non-candle hi-lo segments take the series color as stroke, and candles
     * take series.strokeColor.
     */
    void resetColor(ChartSeries series, int position) {
        if (series.isIndividualSegment()) {
            ChartSegment segment = series.getChartSegments().get(position);
            segment.isSelected = false;
            segment.setColor(series.getSeriesColor(position));
            if (segment instanceof HiLoOpenCloseSegment && !(segment instanceof CandleSegment)) {
                segment.setStrokeColor(series.getSeriesColor(position));
            } else if (segment instanceof CandleSegment) {
                segment.setStrokeColor(series.strokeColor);
            }
        }
    }

    /**
     * The chart listener runs first, so onSelectionChanging sees any cancel it set; returns true
     * when the change may go on.
     */
    boolean raiseSelectionChangingListener(ChartSeries series,
                                           ChartSegment chartSegment) {
        ChartSelectionChangingEvent chartSelectionEvent = new ChartSelectionChangingEvent();
        chartSelectionEvent.setSelectedDataPointIndex(selectedDataPointIndex);
        chartSelectionEvent.setPreviousSelectedIndex(series.mPreviousSelectedDataPointIndex);
        chartSelectionEvent.setSelectedSeries(series);
        chartSelectionEvent.setSelectedSegment(chartSegment);
        sfChart.raiseOnSelectionChangingListener(chartSelectionEvent);
        onSelectionChanging(chartSelectionEvent);
        return !chartSelectionEvent.isCancel();
    }

    protected void onSelectionChanging(ChartSelectionChangingEvent chartSelectionEvent) {
        if (!chartSelectionEvent.isCancel()) {
            ChartSeries series = chartSelectionEvent.getSelectedSeries();
            updateSegmentSelection(series, selectedDataPointIndex);
        }
    }

    void raiseSelectionChangedListener(ChartSeries series, ChartSegment segment) {
        ChartSelectionEvent chartSelectionEvent = new ChartSelectionEvent();
        chartSelectionEvent.setSelectedDataPointIndex(selectedDataPointIndex);
        chartSelectionEvent.setPreviousSelectedIndex(series.mPreviousSelectedDataPointIndex);
        // The series is left null when the change cleared the selection.
        if (selectedDataPointIndex != -1)
            chartSelectionEvent.setSelectedSeries(series);
        else
            chartSelectionEvent.setSelectedSeries(null);
        chartSelectionEvent.setSelectedSegment(segment);
        sfChart.raiseOnSelectionChangedListener(chartSelectionEvent);
        onSelectionChanged(chartSelectionEvent);
        // Done after listeners run, so they still see the old previous index.
        series.mPreviousSelectedDataPointIndex = series.mSelectedDataPointIndex;
    }

    protected void onSelectionChanged(ChartSelectionEvent chartSelectionEvent) {
    }

    void updateSegmentColor(ChartSeries series, int position) {
        // When mSelectedDataPointColor is Integer.MAX_VALUE, nothing is marked or recolored.
        if (series.mSelectedDataPointColor != Integer.MAX_VALUE) {
            series.getChartSegments().get(position).isSelected = true;
            series.getChartSegments().get(position)
                    .setColor(series.getSelectedDataPointColor());
            if (series instanceof HiLoOpenCloseSeries
                    && !(series instanceof CandleSeries)) {
                series.getChartSegments().get(position)
                        .setStrokeColor(series.getSelectedDataPointColor());
            }
        }
    }
}
