/*
 * Draws a stacked area by cutting the series into runs of points whose own y values are not NaN.
 * Each run becomes one StackingAreaSegment filled between the shared top and bottom stack arrays.
 * Gaps get separate one-point placeholder segments. Touch lookup tests against the top edge of
 * each point. Label and connector placement follow area-chart rules, and the renderer's view is
 * switched to a software layer.
 */
package com.evdevex.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.evdevex.charts.enums.DataMarkerLabelPosition;

import java.util.ArrayList;

public class StackingAreaSeries extends StackingSeriesBase {
    public StackingAreaSeries() {
        mPaint.setAntiAlias(true);
    }

    @Override
    boolean isIndividualSegment() {
        return false;
    }

    @Override
    protected void createSegments() {
        // Relies on topValues and bottomValues holding mDataCount entries for the same indices as
        // the x values.
        double[] xValues = getXValues();
        createStackingAreaSegment(xValues, topValues, bottomValues);
    }

    /**
     * Example: y = [1, 2, NaN, 4, 5] gives a segment for points 0–1, flushed at i = 2, then a
     * placeholder for point 2, then a segment for 3–4, flushed because 4 is the last index.
     */
    private void createStackingAreaSegment(double[] x, double[] y2s, double[] y1s) {
        ArrayList<Double> xValues = null, topValues = null, bottomValues = null;
        double[] yValues = getYValues();

        for (int i = 0; i < mDataCount; i++) {
            if (!Double.isNaN(yValues[i])) {
                // The lists are created only at the first valid point after a gap, so a null
                // xValues means no run is open.
                if (xValues == null) {
                    xValues = new ArrayList<Double>();
                    topValues = new ArrayList<Double>();
                    bottomValues = new ArrayList<Double>();
                }

                xValues.add(x[i]);
                topValues.add(y2s[i]);
                bottomValues.add(y1s[i]);
            }

            // A run ends at a gap or at the final index, and only a non-empty run becomes a
            // segment.
            if (Double.isNaN(yValues[i]) || (i == mDataCount - 1)) {
                if (xValues != null) {
                    StackingAreaSegment series = (StackingAreaSegment) createSegment();

                    series.series = this;
                    series.setData(xValues, topValues, bottomValues);
                    mChartSegments.add(series);
                    xValues = null;
                    topValues = null;
                    bottomValues = null;
                }

                if (Double.isNaN(yValues[i])) {
                    createEmptyPointSegment(x[i], y2s[i], y1s[i]);
                    xValues = null;
                    topValues = null;
                    bottomValues = null;
                }
            }
        }
    }

    /**
     * Wraps the gap point in a one-point segment flagged isEmpty; its setData call still merges
     * that point's x and stack values into the axis ranges.
     */
    private void createEmptyPointSegment(double x, double y2, double y1) {
        ArrayList<Double> xValues = new ArrayList<Double>();
        ArrayList<Double> topValues = new ArrayList<Double>();
        ArrayList<Double> bottomValues = new ArrayList<Double>();

        xValues.add(x);
        topValues.add(y2);
        bottomValues.add(y1);

        StackingAreaSegment series = (StackingAreaSegment) createSegment();

        series.series = this;
        series.isEmpty = true;
        series.setData(xValues, topValues, bottomValues);
    }

    @Override
    protected ChartSegment createSegment() {
        return new StackingAreaSegment();
    }

    @Override
    public ChartRenderer getRenderer(Context context) {
        super.getRenderer(context);
        // Puts the renderer's view on a software layer, set each time the renderer is requested.
        mSeriesRenderer.getView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        return mSeriesRenderer;
    }

    @Override
    public int getDataPointIndex(float xPos, float yPos) {
        float xVal, yVal;
        xPos -= mArea.getSeriesBounds().left;
        yPos -= mArea.getSeriesBounds().top;

        for (int i = 0; i < mDataCount; i++) {
            xVal = getActualXAxis().valueToPoint(getXValues()[i]);
            yVal = getActualYAxis().valueToPoint(topValues[i]);

            if (ChartSegment.isRectContains(xVal, yVal, xPos, yPos, getStrokeWidth()))
                return i;
        }

        return -1;
    }

    @Override
    void drawInnerLabel(int dataIndex, Canvas canvas, String label, float xPos, float yPos, float width, float height, double yVal, float padding) {
        ChartDataMarkerHelper.drawAreaInnerPosition(this, dataIndex, canvas, label, xPos, yPos, height, yVal, padding);
    }

    @Override
    void drawOuterLabel(int dataIndex, Canvas canvas, String label, float xPos, float yPos, float width, float height, double yVal, float padding) {
        ChartDataMarkerHelper.drawAreaOuterPosition(this, dataIndex, canvas, label, xPos, yPos, height, yVal, padding);
    }

    @Override
    void drawAutoLabel(int dataIndex, Canvas canvas, String label, float xPos, float yPos, float width, float height, double yVal, float padding) {
        // When either axis is zoomed in, the label only moves half its height plus padding, in a
        // direction that depends on the sign of yVal. Otherwise it is first clamped inside the
        // clip rect: for width 40 and padding 5, an xPos of 10 gives 10 - 20 - 5 ≤ 0, so xPos
        // becomes 25.
        if (getXAxis().getZoomFactor() < 1 || getYAxis().getZoomFactor() < 1) {
            if (yVal > 0)
                yPos += height / 2 + padding;
            else
                yPos -= height / 2 + padding;
        } else {
            //X-Position

            if (xPos - width / 2 - padding <= 0)
                xPos = width / 2 + padding;
            else if (xPos + width / 2 + padding >= mArea.mSeriesClipRect.width())
                xPos = mArea.mSeriesClipRect.width() - width / 2 - padding;

            //Y-Position
            if ((yPos - height / 2 - padding) <= 0)
                yPos = yPos + height / 2 + padding;
            else if ((yPos + height / 2 + padding) >= mArea.mSeriesClipRect.height()) {
                // A label that would cross the bottom of the clip rect is pinned just inside it,
                // and the sign of the value is then ignored.
                yPos = mArea.mSeriesClipRect.height() - height / 2 - padding;
            } else if (yVal > 0)
                yPos += height / 2 + padding;
            else
                yPos -= height / 2 + padding;
        }
        drawDataMarkerLabel(dataIndex, canvas, label, xPos, yPos);
    }

    @Override
    float getConnectorLineEndPointX(int dataCount, float xPos, double yVal, float connectorAngle, float connectorlineHeight) {
        // The connector always runs toward increasing x, whatever the sign of the value.
        return (float) (xPos + Math.cos(connectorAngle) * connectorlineHeight);
    }

    @Override
    float getConnectorLineEndPointY(int dataCount, float yPos, double yVal, float connectorAngle, float connectorlineHeight) {
        // For outer labels, positive values subtract the sine offset and negative values add it;
        // inner labels do the reverse.
        return dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Outer ? yVal < 0 ? (float) (yPos + Math.sin(connectorAngle) * connectorlineHeight) : (float) (yPos - Math.sin(connectorAngle) * connectorlineHeight) :
                yVal < 0 ? (float) (yPos - Math.sin(connectorAngle) * connectorlineHeight) : (float) (yPos + Math.sin(connectorAngle) * connectorlineHeight);
    }
}
