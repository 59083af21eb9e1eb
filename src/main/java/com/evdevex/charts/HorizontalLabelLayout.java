/*
 * Measures and draws horizontal axis labels. Bounds are kept as rows of rectangles keyed by
 * visible-label index. measure runs the base measurement, then calcBounds places every label in a
 * single row from its axis coefficient and applies the edge-label mode. It then sums row heights
 * through layoutElements, with labelExtent as a floor. onDraw walks the stored rows, placing each
 * label relative to the plot offset and stacking rows downward, or upward for an opposed axis. It
 * does nothing until measure has built the rectangles.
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

class HorizontalLabelLayout extends AxisLabelLayout {

    HorizontalLabelLayout(ChartAxis axis) {
        super(axis);
    }

    @Override
    protected void onDraw(Canvas canvas, Size finalSize) {
        if (mRectByRowsAndCols == null) {
            return;
        }

        boolean opposed = isOpposed();
        ChartAxisLabelStyle labelStyle = mAxis.mLabelStyle;
        float plotOffset = mAxis.mActualPlotOffset;
        float labelAngle = mAxis.labelRotationAngle;
        Paint textPaint = labelStyle.getTextPaint();
        // For an opposed axis the labels start at the bottom of the final area and rows go upward,
        // so each label's position is shifted up by its own height.
        float innerOffset = opposed ? finalSize.mHeight : 0;
        Rect textRect = new Rect();
        float maxRowHeight = 0;
        for (HashMap<Integer, RectF> row : mRectByRowsAndCols) {
            for (Map.Entry<Integer, RectF> keyValuePair : row.entrySet()) {
                int idx = keyValuePair.getKey();
                ChartAxis.ChartAxisLabel label = mAxis.mVisibleLabels.get(idx);
                if (!label.isVisible) {
                    continue;
                }

                Size desiredSize = mDesiredSize.get(idx);
                Size computedSize = mComputedSize.get(idx);
                // Half the extra height of the computed box over the desired box, which centres
                // the background vertically; computed sizes can exceed desired ones.
                float shiftBackgroundPosition = (computedSize.mHeight - desiredSize.mHeight) / 2;

                float backgroundPositionX = plotOffset + keyValuePair.getValue().left;
                float backgroundPositionY = innerOffset + shiftBackgroundPosition;

                // Centres the desired-size box horizontally inside the computed-size slot.
                float positionX = backgroundPositionX - (desiredSize.mWidth / 2) + (computedSize.mWidth / 2);

                float positionY = backgroundPositionY - (opposed ? computedSize.mHeight : 0);

                float elementHeight = computedSize.mHeight;
                String text = label.labelContent.toString();
                int textLength = text.length();
                textPaint.getTextBounds(text, 0, textLength, textRect);
                float textX = positionX + marginLeft;
                // The text bounds top is negative, so height minus bottom puts the glyph top at
                // the margin. Example: top -20 and bottom 5 give 25 - 5 = 20 below positionY plus
                // marginTop.
                float textY = marginTop + positionY + textRect.height() - textRect.bottom;

                if (mNeedToRotate) {
                    canvas.save();
                    // The rotation pivots on the text's centre, and the background is drawn inside
                    // the rotated canvas so it turns with the text; restore undoes the rotation
                    // before the next label.
                    canvas.rotate(labelAngle, textX + textRect.exactCenterX(),
                            textY + textRect.exactCenterY());
                    if (labelStyle.canDraw()) {
                        drawLabelBackground(canvas, positionX, positionY, desiredSize);
                    }
                    canvas.drawText(text, textX, textY, textPaint);
                    canvas.restore();
                } else {
                    if (labelStyle.canDraw()) {
                        drawLabelBackground(canvas, positionX, positionY, desiredSize);
                    }
                    canvas.drawText(text, textX, textY, textPaint);
                }

                if (elementHeight > maxRowHeight) {
                    maxRowHeight = elementHeight;
                }
            }

            // After each row the offset moves by the tallest label seen, so the next row does not
            // overlap.
            if (opposed) {
                innerOffset -= maxRowHeight;
            } else {
                innerOffset += maxRowHeight;
            }
        }
    }

    /**
     * All labels go into one row at index 0. Each rectangle is centred on the label's axis
     * position and shifted by half the margin difference. Example: coefficient 0.5, width 400 and
     * label width 60 give left 170 when the margins are equal.
     */
    protected void calcBounds(float width) {
        mRectByRowsAndCols = new ArrayList<>();
        mRectByRowsAndCols.add(new LinkedHashMap<Integer, RectF>());
        ArrayList<ChartAxis.ChartAxisLabel> labels = mAxis.mVisibleLabels;
        int size = labels.size();
        for (int i = 0; i < size; i++) {
            ChartAxis.ChartAxisLabel label = labels.get(i);
            float valuePos = mAxis.valueToCoefficient(label.position);
            float elementLeft = valuePos * width;
            elementLeft = elementLeft - mComputedSize.get(i).mWidth / 2;
            elementLeft -= (marginLeft - marginRight) / 2;
            HashMap<Integer, RectF> currentRow = mRectByRowsAndCols.get(0);
            currentRow.put(i, new RectF(elementLeft, 0, elementLeft + mComputedSize.get(i).mWidth,
                    mComputedSize.get(i).mHeight));
        }
        // Shift pulls an overflowing first label to 0 and an overflowing last label to end at
        // width. Hide collapses that rectangle to zero and marks the label invisible so onDraw
        // skips it. Both read labels 0 and size-1, so there must be at least one label.
        if (mAxis.mEdgeLabelsDrawingMode == EdgeLabelsDrawingMode.Shift) {
            if (mRectByRowsAndCols.get(0).get(0).left < 0) {
                mRectByRowsAndCols.get(0).get(0).set(0, 0, mComputedSize.get(0).mWidth,
                        mComputedSize.get(0).mHeight);
            }
            int lastLabelIdx = labels.size() - 1;
            if (mRectByRowsAndCols.get(0).get(lastLabelIdx).right > width) {
                float elementLeft = width - mComputedSize.get(lastLabelIdx).mWidth;
                mRectByRowsAndCols.get(0).get(lastLabelIdx)
                        .set(elementLeft, 0, elementLeft + mComputedSize.get(lastLabelIdx).mWidth,
                                mComputedSize.get(lastLabelIdx).mHeight);
            }

        } else if (mAxis.mEdgeLabelsDrawingMode == EdgeLabelsDrawingMode.Hide) {
            if (mRectByRowsAndCols.get(0).get(0).left < 0) {
                mRectByRowsAndCols.get(0).get(0).set(0, 0, 0, 0);
                labels.get(0).isVisible = false;
            }
            int lastLabelIdx = labels.size() - 1;
            if (mRectByRowsAndCols.get(0).get(lastLabelIdx).right > width) {
                mRectByRowsAndCols.get(0).get(lastLabelIdx).set(0, 0, 0, 0);
                labels.get(lastLabelIdx).isVisible = false;
            }
        }
    }

    @Override
    Size measure(Size availableSize) {
        Size size;
        if (mAxis != null && mAxis.mVisibleLabels.size() > 0) {
            super.measure(availableSize);
            // The plot offset is removed on both sides, so label positions are measured from the
            // plotted area's left edge.
            calcBounds(availableSize.mWidth - mAxis.mActualPlotOffset * 2);
            float desiredHeightFromRows = layoutElements();
            // labelExtent sets a minimum height even when the labels are shorter.
            desiredHeightFromRows = Math.max(desiredHeightFromRows, mAxis.labelExtent);
            size = new Size(availableSize.mWidth, desiredHeightFromRows);
        } else {
            size = new Size(availableSize.mWidth, 0);
        }
        return size;
    }

    @Override
    protected float layoutElements() {
        // Total height is the sum of each row's tallest rectangle; a hidden label's zero rectangle
        // adds nothing.
        super.layoutElements();
        float totalHeight = 0;
        for (HashMap<Integer, RectF> row : mRectByRowsAndCols) {
            float maxRowHeight = 0;
            for (Map.Entry<Integer, RectF> element : row.entrySet()) {
                float elemHeight = element.getValue().height();
                if (elemHeight > maxRowHeight) {
                    maxRowHeight = elemHeight;
                }
            }
            totalHeight += maxRowHeight;
        }
        return totalHeight;
    }
}
