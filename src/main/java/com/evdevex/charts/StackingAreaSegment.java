/*
 * Holds one unbroken run of a stacked area's points as three parallel lists (x, top, bottom),
 * widens the owning series' axis ranges to cover them, and turns them into a fill path between the
 * bottom and top edges. setData must run before onLayout, because the path is built from the lists
 * and dataCount that setData sets. Hit testing always reports no hit.
 */
package com.evdevex.charts;

import java.util.ArrayList;

public class StackingAreaSegment extends AreaSegment {
    private ArrayList<Double> topValues;

    public ArrayList<Double> getTopValues() {
        return topValues;
    }

    private ArrayList<Double> bottomValues;

    public ArrayList<Double> getBottomValues() {
        return bottomValues;
    }

    @Override
    protected int hitTest(float x, float y) {
        return -1;
    }

    /**
     * Keeps the three lists by reference and takes dataCount from x, so y2s and y1s must hold at
     * least as many entries, or get(i) throws.
     */
    public void setData(ArrayList<Double> x, ArrayList<Double> y2s, ArrayList<Double> y1s) {
        xValues = x;

        topValues = y2s;

        bottomValues = y1s;

        dataCount = xValues.size();

        // The extremes start inverted so the first point sets both bounds; with no points the axis
        // merge below leaves the series ranges unchanged.
        double minX = Double.MAX_VALUE,
                maxX = -Double.MAX_VALUE,
                minY = Double.MAX_VALUE,
                maxY = -Double.MAX_VALUE;

        // Indexed series span x from 0 to the series' full point count minus one, not this run's
        // count (for 5 points that is 0..4), so only y is scanned here.
        if (this.series.isIndexed()) {
            minX = 0.0;
            maxX = this.series.mDataCount - 1;

            for (int i = 0; i < dataCount; i++) {
                double currentY2 = topValues.get(i);
                double currentY1 = bottomValues.get(i);

                if (currentY2 > maxY) maxY = currentY2;
                if (currentY2 < minY) minY = currentY2;
                if (currentY1 > maxY) maxY = currentY1;
                if (currentY1 < minY) minY = currentY1;
            }
        } else {
            for (int i = 0; i < dataCount; i++) {
                double currentX = xValues.get(i);
                double currentY2 = topValues.get(i);
                double currentY1 = bottomValues.get(i);

                if (currentX > maxX) maxX = currentX;
                if (currentX < minX) minX = currentX;
                if (currentY2 > maxY) maxY = currentY2;
                if (currentY2 < minY) minY = currentY2;
                if (currentY1 > maxY) maxY = currentY1;
                if (currentY1 < minY) minY = currentY1;
            }
        }

        // Merges with the series' current ranges, so each segment can only widen them, never
        // shrink them.
        series.xAxisMin = Math.min(minX, series.xAxisMin);
        series.xAxisMax = Math.max(maxX, series.xAxisMax);
        series.yAxisMin = Math.min(minY, series.yAxisMin);
        series.yAxisMax = Math.max(maxY, series.yAxisMax);
    }

    // Traces the bottom edge forward, then the top edge backward to close the area.
    @Override
    void generateInteriorPoints() {
        // Needs at least one point, since get(0) throws on empty lists; for 3 points the path
        // visits b0, b1, b2, t2, t1, t0.
        ChartAxis actualXAxis = series.getActualXAxis();
        ChartAxis actualYAxis = series.getActualYAxis();

        fillPath.reset();
        fillPath.moveTo(actualXAxis.valueToPoint(xValues.get(0)), actualYAxis.valueToPoint(bottomValues.get(0)));

        for (int i = 1; i < dataCount; i++) {
            float x = actualXAxis.valueToPoint(xValues.get(i));
            float y = actualYAxis.valueToPoint(bottomValues.get(i));

            fillPath.lineTo(x, y);
        }

        for (int i = dataCount - 1; i >= 0; i--) {
            float x = actualXAxis.valueToPoint(xValues.get(i));
            float y = actualYAxis.valueToPoint(topValues.get(i));

            fillPath.lineTo(x, y);
        }
    }

    @Override
    public void onLayout() {
        // Skips layout when the whole series has at most one point or this is a placeholder for a
        // gap; the check uses the series' count, not this run's.
        if (series.mDataCount <= 1 || isEmpty) {
        } else {
            generateInteriorPoints();

            // The outline follows only the top edge, and is drawn only when both a positive width
            // and a nonzero colour are set.
            if (mStrokeWidth > 0 && mStrokeColor != 0) {
                generateStrokePoints(xValues, topValues);
            }
        }
    }
}
