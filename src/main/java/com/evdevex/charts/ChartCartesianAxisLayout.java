/*
 * Lays out the axes of a cartesian chart around its plotting area and draws them. measure splits
 * the chart's axes by orientation, then measureAxis sizes vertical and horizontal axes against
 * each other until the remaining plot rectangle settles. It stores that rectangle and the four
 * side thicknesses on the chart. updateArrangeRect then stacks each axis outward from the plot
 * edges using those thicknesses, and onDraw paints each axis inside its arranged rectangle,
 * skipping any axis whose rectangle is still null.
 */
package com.evdevex.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evdevex.charts.enums.Orientation;
import com.evdevex.charts.utils.ChartLayoutUtils;

import java.util.ArrayList;

public class ChartCartesianAxisLayout extends View {

    /**
     * Owning chart; measure reads its axes and writes the series clip rectangle and axis thickness
     * back to it without a null check, while onDraw does check for null.
     */
    SfChart mArea;

    /**
     * Total thickness taken by axes on each side of the plot area, rebuilt on every measure pass
     * and used as the starting offsets when arranging.
     */
    private float mLeft;
    private float mRight;
    private float mTop;
    private float mBottom;
    /**
     * Thickness of each axis on a side, in axis order. The top and bottom lists carry over between
     * passes of measureAxis, so a pass that does not re-measure horizontal axes still counts them.
     */
    private ArrayList<Float> mLeftSizes;
    private ArrayList<Float> mTopSizes;
    private ArrayList<Float> mRightSizes;
    private ArrayList<Float> mBottomSizes;
    /**
     * Axes split by orientation; both lists are cleared at the start of measure so repeated calls
     * do not duplicate entries.
     */
    ArrayList<ChartAxis> mVerticalAxis;
    ArrayList<ChartAxis> mHorizontalAxis;

    public ChartCartesianAxisLayout(Context context) {
        this(context, null);
    }

    public ChartCartesianAxisLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartCartesianAxisLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    final void init() {
        mLeftSizes = new ArrayList<>();
        mTopSizes = new ArrayList<>();
        mRightSizes = new ArrayList<>();
        mBottomSizes = new ArrayList<>();
        mVerticalAxis = new ArrayList<>();
        mHorizontalAxis = new ArrayList<>();
    }

    /**
     * Always returns null: results reach the chart through its clip rectangle and thickness, and
     * reach each axis through its arrange rectangle. A null availableSize leaves the clip
     * rectangle null and skips arrangement.
     */
    public Size measure(Size availableSize) {
        mLeft = mTop = mRight = mBottom = 0;
        mVerticalAxis.clear();
        mHorizontalAxis.clear();
        for (ChartAxis axis : mArea.mAxes) {
            if (axis.mOrientation == Orientation.Vertical)
                mVerticalAxis.add(axis);
            else
                mHorizontalAxis.add(axis);
        }

        // 1. Measure Phase
        mLeftSizes.clear();
        mRightSizes.clear();
        mTopSizes.clear();
        mBottomSizes.clear();

        // Must run before arrangement, which reads the side thicknesses and each axis' desired
        // size left behind by this measurement.
        mArea.mSeriesClipRect = measureAxis(availableSize);
        mArea.setAxisThickness(mLeft, mTop, mRight, mBottom);

        // 2. Arrangement phase
        updateArrangeRect(availableSize);
        return null;
    }

    private void updateArrangeRect(Size availableSize) {
        if (availableSize != null) {
            // The right and bottom cursors start at the far edge of the plot area and move outward
            // by adding; the left and top cursors start at the near plot edge and move outward by
            // subtracting.
            float currRight = availableSize.mWidth - mRight;
            float currLeft = mLeft, currTop = mTop, currBottom = availableSize.mHeight - mBottom;

            boolean isFirstLeft = true;
            boolean isFirstTop = true;
            boolean isFirstRight = true;
            boolean isFistBottom = true;
            for (ChartAxis verticalAxis : mVerticalAxis) {
                // If vertical axis has opposed position
                if (verticalAxis.mOpposedPosition) {
                    // The first right axis is shifted left by its inside padding so its
                    // inside-drawn part overlaps the plot area, matching the padding that was left
                    // out of mRight.
                    currRight -= isFirstRight ? verticalAxis.mInsidePadding : 0;
                    float width = verticalAxis.mComputedDesiredSize.mWidth;
                    float height = verticalAxis.mComputedDesiredSize.mHeight;
                    // Every vertical axis starts at mTop, the top of the plot area, with the
                    // height it measured.
                    verticalAxis.setArrangeRect(new RectF(currRight, mTop, currRight + width, height + mTop));
                    // Accumulate totsl sum of horizontal sizes
                    currRight += width;
                    isFirstRight = false;
                } else {
                    // Example: with mLeft 70 from a first left axis 50 wide with padding 10 and a
                    // second 30 wide, the first gets width 40 and spans 30 to 70, the second spans
                    // 0 to 30.
                    float width = isFirstLeft ? verticalAxis.mComputedDesiredSize.mWidth - verticalAxis.mInsidePadding : verticalAxis.mComputedDesiredSize.mWidth;
                    float height = verticalAxis.mComputedDesiredSize.mHeight;
                    currLeft -= width;
                    verticalAxis.setArrangeRect(new RectF(currLeft, mTop, currLeft + width, height + mTop));
                    isFirstLeft = false;
                }
            }

            for (ChartAxis horizontalAxis : mHorizontalAxis) {
                // If horizontal axis has opposed position
                if (horizontalAxis.mOpposedPosition) {
                    float width = horizontalAxis.mComputedDesiredSize.mWidth;
                    float height = isFirstTop ? horizontalAxis.mComputedDesiredSize.mHeight - horizontalAxis.mInsidePadding : horizontalAxis.mComputedDesiredSize.mHeight;
                    currTop -= height;
                    // Every horizontal axis starts at mLeft, the left edge of the plot area.
                    horizontalAxis.setArrangeRect(new RectF(mLeft, currTop, width + mLeft, height + currTop));
                    isFirstTop = false;
                } else {
                    currBottom -= isFistBottom ? horizontalAxis.mInsidePadding : 0;
                    float width = horizontalAxis.mComputedDesiredSize.mWidth;
                    float height = horizontalAxis.mComputedDesiredSize.mHeight;
                    horizontalAxis.setArrangeRect(new RectF(mLeft, currBottom, width + mLeft, height + currBottom));
                    // Accumulate total sum of horizontal sizes
                    currBottom += height;
                    isFistBottom = false;
                }
            }
        }
    }

    /**
     * Vertical axis width depends on plot height and horizontal axis height on plot width, so this
     * alternates. Each pass measures vertical axes at the current clip height. When the clip width
     * moved by more than half a pixel, or on the first pass, it re-measures horizontal axes at the
     * new width and loops again if the clip height moved by more than half a pixel. A later pass
     * where the width held still ends the loop. Returns null when size is null.
     */
    private RectF measureAxis(Size size) {
        RectF seriesClipRect = null;
        boolean isClipChanged = true;
        if (size != null) {
            boolean isFirstLayout = true;
            seriesClipRect = new RectF(0, 0, size.mWidth, size.mHeight);
            while (isClipChanged) {
                mRight = mLeft = mBottom = mTop = 0;
                isClipChanged = false;

                mLeftSizes.clear();
                mRightSizes.clear();
                measureVerticalAxis(mVerticalAxis, new Size(size.mWidth, seriesClipRect.height()), mLeftSizes, mRightSizes);

                for (float left : mLeftSizes) {
                    mLeft += left;
                }

                for (float right : mRightSizes) {
                    mRight += right;
                }

                // On the first pass these lists were just cleared by measure and add nothing;
                // later passes reuse the previous horizontal measurement.
                if (mTopSizes.size() > 0) {
                    for (float top : mTopSizes) {
                        mTop += top;
                    }
                }

                if (mBottomSizes.size() > 0) {
                    for (float bottom : mBottomSizes) {
                        mBottom += bottom;
                    }
                }
                RectF clipRect = ChartLayoutUtils.subtractThickness(new RectF(0, 0, size.mWidth, size.mHeight), mLeft, mTop, mRight, mBottom);
                if (Math.abs(seriesClipRect.width() - clipRect.width()) > 0.5 || isFirstLayout) {
                    seriesClipRect = clipRect;
                    mTopSizes.clear();
                    mBottomSizes.clear();
                    measureHorizontalAxis(mHorizontalAxis, new Size(seriesClipRect.width(), size.mHeight), mTopSizes, mBottomSizes);

                    // Reset because the sums above came from the previous horizontal measurement.
                    mTop = mBottom = 0;
                    for (float top : mTopSizes) {
                        mTop += top;
                    }

                    for (float bottom : mBottomSizes) {
                        mBottom += bottom;
                    }

                    clipRect = ChartLayoutUtils.subtractThickness(new RectF(0, 0, size.mWidth, size.mHeight), mLeft, mTop, mRight, mBottom);

                    if (Math.abs(seriesClipRect.height() - clipRect.height()) > 0.5) {
                        isClipChanged = true;
                    } else {
                        isClipChanged = false;
                    }

                    seriesClipRect = clipRect;
                }
                isFirstLayout = false;
            }
        }
        return seriesClipRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The canvas is translated to each axis' arrange origin so its renderer draws in
        // axis-local coordinates; save and restore stop the translations from accumulating.
        if (mArea != null) {
            for (ChartAxis chartAxis : mArea.mAxes) {
                RectF arrangeRect = chartAxis.mArrangeRect;
                if (arrangeRect != null) {
                    canvas.save();
                    canvas.translate(arrangeRect.left, arrangeRect.top);
                    if (chartAxis.mAxisRenderer != null) {
                        chartAxis.mAxisRenderer.onDraw(canvas);
                    }
                    canvas.restore();
                }
            }
        }
    }

    /**
     * Measures every horizontal axis at the given size and records the height it adds to the top
     * band (opposed) or bottom band. The first axis on each side has its inside padding subtracted
     * because that part lies within the plot area, while axes further out count in full. Example:
     * bottom heights 40 with padding 10, then 25, record 30 and 25.
     */
    private void measureHorizontalAxis(ArrayList<ChartAxis> horizontalAxis, Size size, ArrayList<Float> topSizes, ArrayList<Float> bottomSizes) {

        boolean isFirstTop = true;
        boolean isFirstBottom = true;
        for (ChartAxis chartAxis : horizontalAxis) {
            chartAxis.computeDesiredSize(size);

            if (chartAxis.mOpposedPosition) {
                topSizes.add(isFirstTop ? chartAxis.mComputedDesiredSize.mHeight - chartAxis.mInsidePadding : chartAxis.mComputedDesiredSize.mHeight);
                isFirstTop = false;
            } else {
                bottomSizes.add(isFirstBottom ? chartAxis.mComputedDesiredSize.mHeight - chartAxis.mInsidePadding : chartAxis.mComputedDesiredSize.mHeight);
                isFirstBottom = false;
            }
        }
    }

    /**
     * Same as the horizontal case but with widths, sending non-opposed axes to the left list and
     * opposed axes to the right list.
     */
    private void measureVerticalAxis(ArrayList<ChartAxis> verticalAxis, Size size, ArrayList<Float> leftSizes, ArrayList<Float> rightSizes) {
        boolean isFirstLeft = true;
        boolean isFirstRight = true;
        for (ChartAxis chartAxis : verticalAxis) {
            chartAxis.computeDesiredSize(size);

            if (chartAxis.mOpposedPosition) {
                rightSizes.add(isFirstRight ? chartAxis.mComputedDesiredSize.mWidth - chartAxis.mInsidePadding : chartAxis.mComputedDesiredSize.mWidth);
                isFirstRight = false;
            } else {
                leftSizes.add(isFirstLeft ? chartAxis.mComputedDesiredSize.mWidth - chartAxis.mInsidePadding : chartAxis.mComputedDesiredSize.mWidth);
                isFirstLeft = false;
            }
        }
    }
}
