/*
 * Lays out and draws the tick labels of a vertical axis in columns. measure lets the base class
 * size the labels, then calls calcBounds to place one rectangle per label, keyed by label index,
 * in a single column. It reports the wider of layoutElements' width and the axis label extent.
 * onDraw walks those rectangles and draws each visible label's background and text, optionally
 * rotated, moving column by column away from the plot side.
 */
package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.evdevex.charts.enums.EdgeLabelsDrawingMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

class VerticalLabelLayout extends AxisLabelLayout {

    protected void onDraw(Canvas canvas, Size availableSize) {
        if (mRectByRowsAndCols != null) {
            final boolean isOpposed = isOpposed();
            final ChartAxisLabelStyle labelStyle = mAxis.mLabelStyle;
            final float padding = mAxis.mActualPlotOffset;
            final float angle = mAxis.labelRotationAngle;
            final Paint textPaint = labelStyle.getTextPaint();

            // Horizontal start of the current column of labels.
            float left = isOpposed ? 0 : availableSize.getWidth();
            float labelOffsetX, labelOffsetY;

            float maxWidth = 0;

            final Rect bounds = new Rect();

            for (HashMap<Integer, RectF> index : mRectByRowsAndCols) {
                for (Map.Entry<Integer, RectF> entry : index.entrySet()) {

                    final int labelIndex = entry.getKey();
                    final ChartAxis.ChartAxisLabel label = mAxis.mVisibleLabels.get(labelIndex);
                    if (!label.isVisible)
                        continue;

                    final Size desiredSize = mDesiredSize.get(labelIndex);
                    final Size computedSize = mComputedSize.get(labelIndex);

                    // Centers the desired width within the computed width: computed 60 and desired
                    // 40 give a 10-pixel inset.
                    float tempX = (computedSize.getWidth() - desiredSize.getWidth()) / 2;
                    float xPos = left + tempX;

                    final RectF rectBound = entry.getValue();
                    final float topPos = rectBound.top;
                    final float tempY = (computedSize.getHeight() / 2);
                    float width = computedSize.getWidth();

                    // Adds back the plot offset that measure subtracted from the height, and
                    // centers the desired height on the middle of the computed rectangle.
                    float yPos = padding + topPos - desiredSize.getHeight() / 2 + tempY;

                    xPos = xPos - (isOpposed ? 0 : computedSize.getWidth());

                    String labelString = label.labelContent.toString();

                    textPaint.getTextBounds(labelString, 0, labelString.length(), bounds);

                    labelOffsetX = xPos + marginLeft;
                    // drawText takes a baseline; adding height minus bottom of the text bounds
                    // (that is, -top) puts the top of the glyphs at yPos plus the top margin.
                    labelOffsetY = yPos + marginTop + (bounds.height() - bounds.bottom);

                    if (mNeedToRotate) {

                        // Rotates about the text's center, and save/restore keeps the rotation
                        // from affecting later labels.
                        canvas.save();
                        canvas.rotate(angle, labelOffsetX + bounds.exactCenterX(), labelOffsetY + bounds.exactCenterY());

                        if (labelStyle.canDraw()) {
                            drawLabelBackground(canvas, xPos, yPos, desiredSize);
                        }

                        canvas.drawText(labelString, labelOffsetX, labelOffsetY, textPaint);

                        canvas.restore();
                    } else {

                        if (labelStyle.canDraw()) {
                            drawLabelBackground(canvas, xPos, yPos, desiredSize);
                        }

                        canvas.drawText(labelString, labelOffsetX, labelOffsetY, textPaint);
                    }

                    if (width > maxWidth) {
                        maxWidth = width;
                    }
                }

                // Each column shifts by its widest label so the next column does not overlap it.
                if (isOpposed)
                    left = left + maxWidth;
                else
                    left = left - maxWidth;
            }
        }
    }

    VerticalLabelLayout(ChartAxis axis) {
        super(axis);
    }

    /**
     * Needs at least one visible label, since the edge checks read index 0 and the last index;
     * measure guards this.
     */
    protected void calcBounds(float totalHeight) {
        mRectByRowsAndCols = new ArrayList<>();
        mRectByRowsAndCols.add(new LinkedHashMap<Integer, RectF>());
        ArrayList<ChartAxis.ChartAxisLabel> visibleLabels = mAxis.mVisibleLabels;
        int count = visibleLabels.size();
        for (int i = 0; i < count; i++) {
            ChartAxis.ChartAxisLabel info = visibleLabels.get(i);
            float coeff = mAxis.valueToCoefficient(info.position);
            float labelHeight = mComputedSize.get(i).getHeight();

            // A coefficient of 0 maps to the bottom: coeff 0.25, height 400 and label height 20
            // give 300 - 10 = 290 for the top.
            float yPos = (1 - coeff) * totalHeight - labelHeight / 2;
            yPos -= (marginTop - marginBottom) / 2;

            HashMap<Integer, RectF> currRow = mRectByRowsAndCols.get(0);
            currRow.put(i, new RectF(0, yPos, mComputedSize.get(i).getWidth(), yPos + mComputedSize.get(i).getHeight()));
        }

        // Shift moves a first label that overflows the bottom up so it ends at totalHeight, and
        // moves a last label that rises above the top down to 0. Hide zeroes their rectangles and
        // marks the labels invisible, so onDraw skips them.
        if (mAxis.mEdgeLabelsDrawingMode == EdgeLabelsDrawingMode.Shift) {
            if (mRectByRowsAndCols.get(0).get(0).bottom > totalHeight) {
                float yPos = totalHeight - mComputedSize.get(0).getHeight();
                mRectByRowsAndCols.get(0).get(0).set(0, yPos, mComputedSize.get(0).getWidth(), yPos + mComputedSize.get(0).getHeight());
            }

            int lastIndex = visibleLabels.size() - 1;
            if (mRectByRowsAndCols.get(0).get(lastIndex).top < 0) {
                mRectByRowsAndCols.get(0).get(lastIndex).set(0, 0, mComputedSize.get(lastIndex).getWidth(), mComputedSize.get(lastIndex).getHeight());
            }

        } else if (mAxis.mEdgeLabelsDrawingMode == EdgeLabelsDrawingMode.Hide) {
            if (mRectByRowsAndCols.get(0).get(0).bottom > totalHeight) {
                mRectByRowsAndCols.get(0).get(0).set(0, 0, 0, 0);
                visibleLabels.get(0).isVisible = false;
            }

            int lastIndex = visibleLabels.size() - 1;
            if (mRectByRowsAndCols.get(0).get(lastIndex).top < 0) {
                mRectByRowsAndCols.get(0).get(lastIndex).set(0, 0, 0, 0);
                visibleLabels.get(lastIndex).isVisible = false;
            }

        }
    }

    Size measure(Size size) {
        Size newSize;
        // Without an axis or visible labels the width is 0 and calcBounds is not called, so its
        // index 0 access never runs on an empty list.
        if (mAxis != null && mAxis.mVisibleLabels.size() > 0) {
            super.measure(size);
            // Labels are placed over the height left after the plot offset at both ends; for
            // example, 400 with offset 10 gives 380.
            calcBounds(size.getHeight() - 2 * mAxis.mActualPlotOffset);

            float width = Math.max(layoutElements(), mAxis.labelExtent);
            newSize = new Size(width, size.getHeight());
        } else
            newSize = new Size(0, size.getHeight());

        return newSize;
    }

    /**
     * Sums each column's widest rectangle; with the single column calcBounds builds, this is the
     * widest label, and Hide-mode labels count as 0 width.
     */
    protected float layoutElements() {
        super.layoutElements();
        float desideredWidth = 0;
        for (HashMap<Integer, RectF> index : mRectByRowsAndCols) {
            float maxWidth = 0;
            for (Map.Entry<Integer, RectF> entry : index.entrySet()) {
                float width = entry.getValue().width();
                if (width > maxWidth)
                    maxWidth = width;
            }
            desideredWidth += maxWidth;
        }

        return desideredWidth;
    }

}
