/*
 * Implements a chart trackball. A long press turns it on, and each touch move or layout change
 * rebuilds the list of data points nearest the touch for every visible series reachable through an
 * x-axis. It then filters that list by display mode and lays out the labels before requesting a
 * redraw. onDraw paints the tracking line, the axis labels, the markers, and either one floating
 * label per point or a single shared box whose rectangle lives in mGroupingBackground. Range and
 * financial points also go into mFinancialPointInfo so they share that box. Shared pixel and value
 * fields (mXPos, mYPos, mXValue) are written during generation and read again by layout and
 * drawing, so those steps must run in that order.
 */
package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.evdevex.charts.enums.ChartLabelAlignment;
import com.evdevex.charts.enums.EdgeLabelsDrawingMode;
import com.evdevex.charts.enums.Orientation;
import com.evdevex.charts.enums.TrackballLabelDisplayMode;
import com.evdevex.charts.enums.Visibility;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Trackball displays a tooltip to a series element, which contain details about the currently selected data point.
 */
public class ChartTrackballBehavior extends ChartBehavior
{

    /**
     * Read only by onDraw, which draws the tracking line across the series area when this is true.
     */
    private boolean mShowLine;
    /**
     * Gates per-point label drawing in onDraw and the text rows in drawGroupedLabels.
     */
    private boolean mShowLabel;
    /**
     * NearestPoint makes generateAllPoints run validateBehaviorForAllSeries. GroupAllPoints lays
     * every label into one box and skips the per-point layout. Any other mode gets floating
     * per-point labels from updateFloatAllPointLabels.
     */
    private TrackballLabelDisplayMode mLabelDisplayMode;
    /**
     * Data x value of the point most recently processed during generation; generateAxisLabel
     * formats it for every axis label, vertical axes included.
     */
    private double mXValue;
    /**
     * Y value of the point most recently processed; overwritten for every point, including each
     * High/Low/Open/Close entry through updateDataPointInfo.
     */
    private double mYValue;
    /**
     * Last accepted touch position in view pixels; onLayoutUpdated replays it so the trackball
     * follows a relayout without a new touch.
     */
    private float touchXPos;
    private float touchYPos;
    /**
     * Gap in pixels between a point and its label, and also the width of each pointer triangle's
     * base; 10 by default.
     */
    private float mConnectorHeight;
    /**
     * Set by show and cleared by hide or touch-up; while false, onTouchMove, onLayoutUpdated and
     * onDraw do nothing.
     */
    private boolean mIsActive;
    /**
     * Set during generation when any hit series is not drawn side by side;
     * validateBehaviorForAllSeries reads it to decide whether the vertical nearest-label filter
     * applies.
     */
    private boolean isAnyContinuesSeries;
    /**
     * Bottom edge of the floating label placed just before the current one; colliding labels are
     * stacked from here downward, and checkBottomCollision can move it to the bottom of the range
     * box.
     */
    private float mLastYPosition;
    /**
     * Screen x of the trackball line, also used as scratch during generation; onDraw draws nothing
     * when a horizontal primary axis puts it outside the series bounds.
     */
    private float mXPos;
    /**
     * Screen y used for the line when the primary axis is vertical and for grouped-box placement;
     * onDraw skips drawing when that case puts it outside the series bounds.
     */
    private float mYPos;
    private ChartTrackballMarkerStyle mMarkerStyle;
    private ChartLineStyle mLineStyle;
    private ChartTrackballLabelStyle mLabelStyle;
    /**
     * Every point found for the current touch. It is cleared before each regeneration, sorted,
     * then filtered in place.
     */
    private ArrayList<ChartPointInfo> mTrackballInfo;
    /**
     * The entries of mTrackballInfo that come from range series (financial and range column).
     * Their labels are drawn as rows in mGroupingBackground instead of floating one by one.
     */
    private ArrayList<ChartPointInfo> mFinancialPointInfo;
    /**
     * Rectangle of the shared label box in view pixels, sized and positioned by
     * updateRangeSeriesRect or updateGroupedAllPointLabels; zeroed on touch-up.
     */
    private RectF mGroupingBackground;

    /**
     * Defaults are: line and labels shown, floating labels for all points, a black 1-pixel line,
     * and white 13-size text on black with 5-pixel margins and a "#.##" value format.
     */
    public ChartTrackballBehavior()
    {
        mShowLine = true;
        mShowLabel = true;
        mMarkerStyle = new ChartTrackballMarkerStyle();
        mLabelDisplayMode = TrackballLabelDisplayMode.FloatAllPoints;
        mConnectorHeight = 10f;
        mLineStyle = new ChartLineStyle();
        mLineStyle.setStrokeColor(Color.BLACK);
        mLineStyle.setStrokeWidth(1f);
        mTrackballInfo = new ArrayList<ChartPointInfo>();
        mFinancialPointInfo = new ArrayList<ChartPointInfo>();
        mGroupingBackground = new RectF();
        // The double-brace block is an anonymous subclass whose instance initializer applies these
        // defaults as the style is constructed.
        mLabelStyle = new ChartTrackballLabelStyle()
        {
            {
                setTextSize(13);
                setStrokeColor(Color.BLACK);
                setTextColor(Color.WHITE);
                setBackgroundColor(Color.BLACK);
                // Clearing both flags lets onDraw and drawGroupedLabels replace the background
                // with each point's series color and, in grouped mode, the text color too; a
                // caller that sets a color explicitly keeps it only if the flag ends up true.
                isTextColorUpdated = false;
                isBackgroundColorUpdated = false;
                setStrokeWidth(0.3f);
                setMarginBottom(5f);
                setMarginLeft(5f);
                setMarginRight(5f);
                setMarginTop(5f);
            }
        };
        // With "#.##" a value keeps at most two decimals and drops trailing zeros: 7.5 prints as
        // "7.5" and 2.0 as "2".
        mLabelStyle.setLabelFormat("#.##");
    }

    /**
     * Gets the <see cref="ChartTrackballLabelStyle"/> to customize trackball label text.
     *
     * @return Gets the <see cref="ChartTrackballLabelStyle"/>
     */
    public ChartTrackballLabelStyle getLabelStyle()
    {
        return mLabelStyle;
    }

    /**
     * Gets the Stroke which represents the line that passes through the tapped point on trackball behavior.
     *
     * @return Gets the Stroke which represents the line that passes through the tapped point on trackball behavior.
     */
    public ChartLineStyle getLineStyle()
    {
        return mLineStyle;
    }

    /**
     * Gets the marker style which represents the marker data point value.
     *
     * @return Gets the marker style
     */
    public ChartTrackballMarkerStyle getMarkerStyle()
    {
        return mMarkerStyle;
    }

    /**
     * Gets boolean value which represents, whether line should be visible or not.
     * DefaultValue = True
     * Value Description - True: line will be visible.
     * False: line will not be visible.
     *
     * @return boolean value which represents, whether line should be visible or not.
     */
    public boolean getShowLine()
    {
        return mShowLine;
    }

    /**
     * Sets boolean value which represents, whether line should be visible or not.
     * DefaultValue = True
     * Value Description - True: line will be visible.
     * False: line will not be visible.
     *
     * @param showLine boolean value which represents, whether line should be visible or not.
     */
    public void setShowLine(boolean showLine)
    {
        // Only the field changes; no redraw is requested, so the new value appears on the next
        // onDraw.
        if (mShowLine != showLine)
        {
            mShowLine = showLine;
        }
    }

    /**
     * Gets boolean value which represents, whether label should be visible or not.
     * DefaultValue = True
     * Value Description - True: label will be visible.
     * False: label will not be visible.
     *
     * @return boolean value which represents, whether label should be visible or not.
     */
    public boolean getShowLabel()
    {
        return mShowLabel;
    }

    /**
     * Sets boolean value which represents, whether label should be visible or not.
     * DefaultValue = True
     * Value Description - True: label will be visible.
     * False: label will not be visible.
     *
     * @param showLabel boolean value which represents, whether label should be visible or not.
     */
    public void setShowLabel(boolean showLabel)
    {
        // Like setShowLine, this takes effect at the next redraw only.
        if (mShowLabel != showLabel)
        {
            mShowLabel = showLabel;
        }
    }

    /**
     * Gets label Display mode, which represents the mode which trackball label should be displayed.
     *
     * @return Gets label Display mode, which represents the mode which trackball label should be displayed.
     */
    public TrackballLabelDisplayMode getLabelDisplayMode()
    {
        return mLabelDisplayMode;
    }

    /**
     * Sets label Display mode, which represents the mode which trackball label should be displayed.
     *
     * @param labelDisplayMode TrackballLabelDisplayMode
     */
    public void setLabelDisplayMode(TrackballLabelDisplayMode labelDisplayMode)
    {
        // A new mode affects filtering and layout only from the next updateTrackballPosition,
        // because labels for the current touch are already laid out.
        if (mLabelDisplayMode != labelDisplayMode)
        {
            mLabelDisplayMode = labelDisplayMode;
        }
    }

    /**
     * Activation is refused while double-tap mode is on and when areaType is not 0; otherwise the
     * trackball appears at the press position.
     */
    @Override
    protected void onLongPress(float mTouchXPos, float mTouchYPos)
    {
        if ((!isDoubleTapActivated) && (sfChart.areaType == 0))
        {
            show(mTouchXPos, mTouchYPos);
        }
    }

    /**
     * Moves follow the finger only after a long press has made the trackball active, so an
     * ordinary drag never shows it.
     */
    @Override
    protected void onTouchMove(float x, float y)
    {
        if (mIsActive)
        {
            updateTrackballPosition(x, y);
        }
    }

    /**
     * Re-running the stored touch after layout keeps labels and markers in line with the new axis
     * scales and series bounds.
     */
    @Override
    protected void onLayoutUpdated()
    {
        if (mIsActive)
        {
            updateTrackballPosition(touchXPos, touchYPos);

        }
    }

    /**
     * Clears every position, value and the shared box so that a later show starts from nothing,
     * then repaints through behaviorRenderer so the trackball disappears at once.
     */
    @Override
    protected void onTouchUp(float x, float y)
    {
        super.onTouchUp(x, y);
        mIsActive = false;
        mXValue = 0;
        mYValue = 0;
        mXPos = 0;
        mYPos = 0;
        mGroupingBackground.set(0, 0, 0, 0);
        touchXPos = 0;
        touchYPos = 0;
        behaviorRenderer.invalidate();
    }

    /**
     * The listener runs first, on the same list object that is laid out afterwards. In floating
     * modes the range box is positioned before the floating labels, so checkBottomCollision can
     * push them clear of it. The grouped path needs at least one entry because it reads element 0.
     */
    protected void onLabelsGenerated(List<ChartPointInfo> chartPointInfo)
    {
        sfChart.raiseOnLabelsGeneratedListener(chartPointInfo);
        if (mLabelDisplayMode != TrackballLabelDisplayMode.GroupAllPoints)
        {
            if (mFinancialPointInfo.size() > 0)
                updateRangeSeriesRect();
            updateFloatAllPointLabels(chartPointInfo);
        }
        else if (chartPointInfo.size() > 0)
            updateGroupedAllPointLabels();
    }

    /**
     * Shows the trackball at interaction point.
     *
     * @param x chart cursor X location value.
     * @param y chart cursor Y location value.
     */
    public void show(float x, float y)
    {
        // The touch is stored before the update so that onLayoutUpdated can replay the same point
        // later.
        mIsActive = true;
        touchXPos = x;
        touchYPos = y;
        updateTrackballPosition(touchXPos, touchYPos);
    }

    /**
     * Hides trackball.
     */
    public void hide()
    {
        // Unlike onTouchUp, the collected points and positions are kept; onDraw ignores them
        // because mIsActive is false.
        mIsActive = false;
        invalidate();
    }

    /**
     * Does nothing without a chart or when areaType is not 0. A touch outside the series bounds
     * hides the trackball. Otherwise every list and scratch field is reset before regeneration, so
     * no entry from the previous touch survives. The order is then generate, notify and lay out,
     * invalidate.
     */
    protected void updateTrackballPosition(float x, float y)
    {
        if (sfChart != null)
        {
            RectF r = sfChart.getSeriesBounds();
            if (sfChart.areaType == 0)
            {
                // A 2x2 box around the touch that still overlaps the bounds counts as inside, so a
                // touch on the very border keeps the trackball alive.
                if (!r.contains(x, y) && !r.intersect(x - 1, y - 1, x + 1, y + 1))
                {
                    hide();
                }
                else
                {
                    touchXPos = x;
                    touchYPos = y;
                    mTrackballInfo.clear();
                    mFinancialPointInfo.clear();
                    mXValue = 0;
                    mYValue = 0;
                    mXPos = 0;
                    mYPos = 0;
                    generateAllPoints();
                    onLabelsGenerated(mTrackballInfo);
                    invalidate();
                }
            }
        }
    }

    /**
     * A non-null labelFormat goes through a new DecimalFormat on each call. A null format falls
     * back to String.valueOf, so 7.0 prints as "7.0" instead of "7".
     */
    private String getFormattedValue(double labelYValue)
    {
        String labelValue;
        if (mLabelStyle.labelFormat != null)
        {
            DecimalFormat decimalFormat = new DecimalFormat(mLabelStyle.labelFormat);
            labelValue = decimalFormat.format(labelYValue);
        }
        else
        {
            labelValue = String.valueOf(labelYValue);
        }
        return labelValue;
    }

    /**
     * Walks each visible series' x-axis once and visits every series registered on it, asking each
     * one for the points nearest the touch. Each hit becomes a pixel position: range series go
     * through their own helpers, and other series get one entry when the point lies inside the
     * bounds. leastX keeps the hit x pixel nearest the touch, and the sort and optional filtering
     * use it.
     */
    private void generateAllPoints()
    {
        String labelYValue;
        RectF r = sfChart.getSeriesBounds();
        ChartAxis chartAxis;
        boolean isAnySideBySideSeries = false;
        int seriesIndex = 0;
        float leastX = 0;
        // Axes already handled are remembered, so several visible series sharing one x-axis are
        // processed once through that axis's registered list rather than once each.
        ArrayList<ChartAxis> internalAxis = new ArrayList<>();
        for (ChartSeries series : sfChart.mVisibleSeries)
        {
            CartesianSeries cartesianSeries = (CartesianSeries) series;
            chartAxis = cartesianSeries.getActualXAxis();
            if (chartAxis == null)
                continue;
            if (!internalAxis.contains(chartAxis))
            {
                internalAxis.add(chartAxis);
                for (ChartSeries s : chartAxis.mRegisteredSeries)
                {
                    // Series registered on the axis but set to Gone contribute no points.
                    if (s.mVisibility == Visibility.Gone)
                        continue;

                    // An empty series that is not side-by-side returns from the whole method at
                    // once, so the sort and filtering below are skipped as well; an empty
                    // side-by-side series is only skipped.
                    if (s.mDataCount <= 0)
                    {
                        if (!s.isSideBySide())
                            return;
                    }

                    cartesianSeries = (CartesianSeries) s;

                    if (cartesianSeries.mDataCount <= 0)
                        continue;

                    // The touch is offset by the chart's left and top padding before the series
                    // searches for its nearest points.
                    List<ChartDataPoint> chartDataPoints = cartesianSeries
                            .findNearestChartPoints(
                                    touchXPos
                                            - sfChart
                                            .getPaddingLeft(),
                                    touchYPos
                                            - sfChart
                                            .getPaddingTop());
                    if (chartDataPoints == null)
                    {
                        continue;
                    }
                    for (ChartDataPoint cDataPoint : chartDataPoints)
                    {
                        // The index points into the series' x, y, stacking and segment arrays
                        // alike.
                        int i = cDataPoint.index;
                        mXValue = cartesianSeries.getXValues()[i];
                        mXPos = sfChart.valueToPoint(cartesianSeries
                                .getXAxis(), mXValue);
                        // Points whose x maps to NaN have no on-screen position and are skipped.
                        if (Double.isNaN(mXPos))
                        {
                            continue;
                        }

                        // leastX starts from the first series processed and then keeps whichever x
                        // pixel is nearer the touch. With the touch at 100, a current leastX of 90
                        // (distance 10) gives way to a point at 104 (distance 4).
                        if (seriesIndex == 0)
                        {
                            leastX = mXPos;
                        }
                        if (Math.abs(leastX - touchXPos) > Math.abs(mXPos - touchXPos))
                        {
                            leastX = mXPos;
                        }
                        // Side-by-side series only count as side-by-side when the chart actually
                        // places them that way; every other hit marks a continuous series for the
                        // later filter.
                        if (cartesianSeries.isSideBySide() && sfChart.isSideBySideSeriesPlacement())
                        {
                            isAnySideBySideSeries = true;
                        }
                        else
                        {
                            isAnyContinuesSeries = true;
                        }
                        // A side-by-side point is moved to the middle of its own slot. With x = 3,
                        // slot start -0.4 and end -0.2, xMidVal is 3 - 0.4 + 0.1 = 2.7. leastX was
                        // already taken from the unshifted position.
                        if (cartesianSeries.isSideBySide())
                        {
                            double xMidVal =
                                    mXValue
                                            + cartesianSeries.sbsInfo.mStart
                                            + (cartesianSeries.sbsInfo.mEnd - cartesianSeries.sbsInfo
                                            .mStart) / 2;
                            mXPos = sfChart.valueToPoint(cartesianSeries
                                    .getXAxis(), xMidVal);
                        }

                        // Range series add their own High/Low (and Open/Close) entries and skip
                        // the single-value path below, including its bounds check.
                        if (cartesianSeries.isRangeSeries())
                        {
                            if (cartesianSeries instanceof FinancialSeriesBase)
                            {
                                updateFinancialSeriesPoint(cartesianSeries, i);
                            }
                            else if (cartesianSeries instanceof RangeColumnSeries)
                            {
                                updateRangeColumnSeriesPoint(cartesianSeries, i);
                            }
                            continue;
                        }

                        // A point with no y value gets no entry.
                        if (cDataPoint.yValue == null)
                            continue;
                        mYValue = cDataPoint.yValue.doubleValue();
                        // The label is formatted from the point's own y value before stacking
                        // replaces mYValue, so a stacked label shows the segment's value while its
                        // marker sits at the top of the stack.
                        labelYValue = getFormattedValue(mYValue);
                        // A NaN y in a stacked series is skipped; otherwise the y used for
                        // placement becomes the cumulative top of the stack at this index.
                        if (cartesianSeries instanceof StackingSeriesBase)
                        {
                            if (Double.isNaN(mYValue))
                            {
                                continue;
                            }
                            else
                            {
                                StackingSeriesBase series1 = (StackingSeriesBase) cartesianSeries;
                                mYValue = series1.topValues[i];
                            }

                        }

                        if (Double.isNaN(mYValue))
                        {
                            continue;
                        }
                        mYPos = sfChart.valueToPoint(cartesianSeries
                                .getYAxis(), mYValue);
                        // When transposed, the two pixel values swap so that mXPos and mYPos stay
                        // the horizontal and vertical screen positions.
                        if (series.isTransposed())
                        {
                            float tempValue = mYPos;
                            mYPos = mXPos;
                            mXPos = tempValue;
                        }
                        // Only points inside the series bounds, with the same 1-pixel tolerance as
                        // the touch test, get an entry.
                        if (r.contains(mXPos, mYPos)
                                || r
                                .intersect(mXPos - 1, mYPos - 1, mXPos + 1, mYPos + 1))
                        {
                            addChartPointInfo(cartesianSeries, mXPos,
                                    mYPos, i, labelYValue);
                            // In grouped mode the line position snaps to the nearest hit x, unless
                            // that lies left of the series area, so the grouped box and the line
                            // center on one column.
                            if (mLabelDisplayMode == TrackballLabelDisplayMode.GroupAllPoints)
                            {
                                if (leastX >= r.left)
                                {
                                    mXPos = leastX;
                                }

                            }
                        }
                    }
                    seriesIndex++;
                }
            }
            // This runs inside the per-series loop, so the list is re-sorted, and possibly
            // re-filtered, after each visible series. Sorting uses ChartPointInfo's own ordering,
            // and the neighbor checks in validateBehaviorForAllSeries compare entries in that
            // order.
            if (mTrackballInfo.size() > 0)
            {
                Collections.sort(mTrackballInfo);
                // && binds tighter than ||, so filtering runs in NearestPoint mode, or whenever a
                // side-by-side series was hit and the mode is not GroupAllPoints.
                if (mLabelDisplayMode == TrackballLabelDisplayMode.NearestPoint || isAnySideBySideSeries && mLabelDisplayMode != TrackballLabelDisplayMode.GroupAllPoints)
                    validateBehaviorForAllSeries(leastX);
            }
        }
    }

    /**
     * Filters mTrackballInfo in place using three independent tests: a horizontal slot test for
     * side-by-side series, a vertical span test for stacked side-by-side series, and a
     * nearest-label test for the modes other than FloatAllPoints. Each test removes the entry when
     * the touch falls outside the region it claims. leastX is the nearest hit x pixel from
     * generation.
     */
    private void validateBehaviorForAllSeries(float leastX)
    {
        double touchPos;
        boolean isLastInGroup;
        float y;
        // Iterating a snapshot lets entries be removed from the live list without breaking the
        // loop, and keeps neighbor indexes from the original sorted order.
        List<ChartPointInfo> infos = (List<ChartPointInfo>) mTrackballInfo.clone();
        for (final ChartPointInfo info : infos)
        {
            ChartAxis axis = ((CartesianSeries) info.mSeries).getActualXAxis();
            // mXPos is recomputed from the raw x value, the same basis leastX was taken from
            // before the side-by-side midpoint shift, so the two can be compared exactly.
            mXValue = info.mSeries.getXValues()[info.mDataPointIndex];
            mXPos = sfChart.valueToPoint(axis, mXValue);
            if (info.mSeries.isSideBySide() && sfChart.isSideBySideSeriesPlacement() && mLabelDisplayMode != TrackballLabelDisplayMode.GroupAllPoints)
            {
                boolean sbsInversed = ((CartesianSeries) info.mSeries).getActualXAxis().isInversed();
                // Pixel span of this series' slot around its x value; startPos and endPos bound
                // the column it draws.
                double startVal = mXValue + ((CartesianSeries) info.mSeries).sbsInfo.mStart;
                double endVal = mXValue + ((CartesianSeries) info.mSeries).sbsInfo.mEnd;
                double startPos = sfChart.valueToPoint(axis, startVal);
                double endPos = sfChart.valueToPoint(axis, endVal);
                // The first and last slots of a group also claim touches beyond the group's outer
                // edges.
                boolean isFirstInGroup = ((CartesianSeries) info.mSeries).sideBySideIndex == 0;
                isLastInGroup = ((CartesianSeries) info.mSeries).sideBySideIndex == axis.sideBySideSeriesCount - 1;

                // The touch is measured along the x-axis direction, which is vertical when the
                // series is transposed.
                if (info.mSeries.isTransposed())
                    touchPos = touchYPos - sfChart.getPaddingTop();
                else
                    touchPos = touchXPos - sfChart.getPaddingLeft();

                // The swap happens when exactly one of inversed and transposed holds. It then
                // exchanges both the slot edges and the first/last roles, so the comparisons below
                // keep working when the axis runs the other way.
                if ((sbsInversed || info.mSeries.isTransposed())
                        && (!sbsInversed || !info.mSeries.isTransposed()))
                {

                    double temp = startPos;
                    startPos = endPos;
                    endPos = temp;

                    boolean tempBool = isLastInGroup;
                    isLastInGroup = isFirstInGroup;
                    isFirstInGroup = tempBool;
                }

                // Any entry at an x other than the nearest one is dropped first.
                if (leastX != mXPos)
                {
                    mTrackballInfo.remove(info);

                }
                else if (touchPos < leastX && isFirstInGroup)
                {
                    // The first slot keeps the touch when it is before the slot or inside it. With
                    // a slot of 40..60, a touch at 30 or 50 keeps the entry and a touch at 70
                    // removes it.
                    if ((touchPos < startPos) || (touchPos < endPos && touchPos >= startPos))
                    {
                        ;
                    }
                    else
                    {
                        mTrackballInfo.remove(info);
                    }
                }
                else if (touchPos > leastX && isLastInGroup)
                {
                    // Mirror of the first-slot case: the last slot keeps the touch past its end or
                    // inside its span.
                    if ((touchPos > endPos && touchPos > startPos) || (touchPos < endPos && touchPos >= startPos))
                    {
                        ;
                    }
                    else
                    {
                        mTrackballInfo.remove(info);
                    }
                }
                else
                {

                    // A middle slot keeps only touches inside [startPos, endPos).
                    if (touchPos < endPos && touchPos >= startPos)
                    {
                        ;
                    }
                    else
                    {
                        mTrackballInfo.remove(info);
                    }
                }

            }

            // For stacked side-by-side series, only the segment whose vertical span contains the
            // touch survives, so one column's labels show per stack.
            if (info.mSeries instanceof StackingSeriesBase && info.mSeries.isSideBySide())
            {
                boolean yInversed = ((CartesianSeries) info.mSeries).getActualYAxis().isInversed();
                double yPos1;
                // Here the touch is measured along the value axis, the opposite direction from the
                // slot test.
                if (info.mSeries.isTransposed())
                    yPos1 = touchXPos - sfChart.getPaddingLeft();
                else
                    yPos1 = touchYPos - sfChart.getPaddingTop();
                double bottomVal = ((StackingSeriesBase) info.mSeries).bottomValues[info.mDataPointIndex];

                // A NaN bottom skips every remaining test for this entry, including the
                // nearest-label filter and the transposed line update.
                if (Double.isNaN(bottomVal))
                    continue;

                float bottomPos = sfChart.valueToPoint(((StackingSeriesBase) info.mSeries).getActualYAxis(), bottomVal);
                double yPos2;
                if (info.mSeries.isTransposed())
                    yPos2 = info.mXPosition;
                else
                    yPos2 = info.mYPosition;

                // left means the touch lies between the segment's top pixel and its bottom pixel;
                // right only requires the touch above the bottom, letting one boundary entry catch
                // touches past its top. With bottomPos 200 and top 150, a touch at 170 sets both,
                // and a touch at 120 sets only right.
                boolean left = yPos1 < bottomPos && yPos1 >= yPos2;
                boolean right = yPos1 < bottomPos;
                boolean previous = mTrackballInfo.size() > 0 && mTrackballInfo.indexOf(info) != 0;

                if (yInversed || info.mSeries.isTransposed())
                {
                    // Exactly one of inversed / transposed flips the comparison direction
                    if (!yInversed || !info.mSeries.isTransposed())
                    {
                        left = yPos1 > bottomPos && yPos1 <= yPos2;
                        right = yPos1 > bottomPos;
                    }
                    // Whenever either flag is set, the entry allowed the looser test becomes the
                    // last in the list instead of the first, since the stacking order runs the
                    // other way on screen.
                    previous = mTrackballInfo.size() - 1 >= 1 && mTrackballInfo.get(mTrackballInfo.size() - 1) != info;
                }
                // Entries other than the boundary one need the touch inside their own span; the
                // boundary entry only needs the touch on the correct side of its bottom.
                if (previous)
                {
                    if (!left)
                    {
                        mTrackballInfo.remove(info);
                    }
                }
                else
                {
                    if (!right)
                    {
                        mTrackballInfo.remove(info);
                    }
                }
            }

            // The nearest-label test applies outside FloatAllPoints when a continuous series was
            // hit, or when a non-transposed series sits in a chart without side-by-side placement.
            if (mLabelDisplayMode != TrackballLabelDisplayMode.FloatAllPoints
                    && ((isAnyContinuesSeries) || (!info.mSeries.isTransposed() && !sfChart.isSideBySideSeriesPlacement())))
            {
                if (leastX != mXPos)
                {
                    mTrackballInfo.remove(info);
                }
                // Neighbors come from the snapshot, so indexes stay stable even after earlier
                // entries were removed from the live list.
                int j = infos.indexOf(info);

                // y is the touch position offset by chart padding; it is compared with label
                // anchor positions of neighboring entries.
                y = touchYPos
                        - (info.mSeries.isTransposed() ? sfChart
                        .getPaddingTop() : sfChart
                        .getPaddingLeft());

                // An entry with a following neighbor is skipped when both share one y, or when it
                // is first and lies below the touch. Otherwise it is kept only when the touch is
                // above the midpoint to the next entry and, if not first, below the midpoint to
                // the previous one. With previous 40, this 100 and next 160, a touch at 120 passes
                // both tests: 120 < 130 and not 120 < 70.
                if (j < infos.size() - 1)
                {
                    ChartPointInfo nextInfo = infos.get(j + 1);
                    if (nextInfo.mYPosition == info.mYPosition || (info.mYPosition > y && j == 0))
                        continue;

                    float mHeight = nextInfo.mYPosition
                            - info.mYPosition;
                    boolean inVal = y < nextInfo.mYPosition - mHeight / 2;
                    if (!inVal)
                    {
                        mTrackballInfo.remove(info);
                    }
                    else if (j != 0)
                    {
                        ChartPointInfo prevInfo = infos.get(j - 1);
                        mHeight = info.mYPosition
                                - prevInfo.mYPosition;
                        inVal = y < info.mYPosition - mHeight / 2;
                        if (inVal)
                        {
                            mTrackballInfo.remove(info);
                        }
                    }
                }
                else
                {
                    // The last entry is dropped when the touch is above the previous entry or
                    // above the midpoint between them. With previous 100 and this 160, a touch at
                    // 120 removes it and a touch at 150 keeps it.
                    if (j != 0 && j == infos.size() - 1)
                    {
                        ChartPointInfo prevInfo = infos.get(j - 1);
                        if (y < prevInfo.mYPosition)
                            mTrackballInfo.remove(info);
                        float mHeight = info.mYPosition
                                - prevInfo.mYPosition;
                        if (y < info.mYPosition - mHeight / 2)
                            mTrackballInfo.remove(info);
                    }
                }
            }

            // For transposed series the nearest x pixel becomes mYPos, which onDraw and the
            // grouped box use as the line position.
            if (info.mSeries.isTransposed())
                mYPos = leastX;
        }
    }

    /**
     * Builds one entry. The marker sits exactly on the point, while the label anchor moves clear
     * of bubble and scatter dots. The initial label rectangle is centered on the anchor with
     * margins, and later layout may move it. Range entries are also added to mFinancialPointInfo.
     * The marker position, label, index and data point are fixed here, and the layout and draw
     * steps only move the anchor and rectangle.
     */
    private void addChartPointInfo(CartesianSeries cartesianSeries, float xPos, float yPos,
                                   int dataPointIndex, String labelYValue)
    {
        ChartPointInfo pointInfo;
        Size labelSize;
        float leftMargin;
        float rightMargin;
        float topMargin;
        float bottomMargin;
        List<ChartDataPoint> dataPoints = (List<ChartDataPoint>) cartesianSeries
                .getDataSource();
        pointInfo = new ChartPointInfo();
        pointInfo.mSeries = cartesianSeries;
        pointInfo.mMarkerXPos = xPos;
        pointInfo.mMarkerYPos = yPos;
        RectF seriesRect = sfChart.getSeriesBounds();
        // Bubble labels move by the larger of half the marker size and the bubble radius. At the
        // left edge the label goes right, at the right edge it goes left, and anywhere else it
        // goes above. A NaN mYPos adds no entry at all.
        if (cartesianSeries instanceof BubbleSeries)
        {
            if (Double.isNaN(mYPos))
            {
                return;
            }
            if (xPos <= seriesRect.left)
            {
                pointInfo.mAlignment = RectAlignment.Right;
                xPos += mMarkerStyle.mWidth / 2 > ((BubbleSegment) cartesianSeries.getChartSegments().get(dataPointIndex)).getRadius() ? mMarkerStyle.mWidth / 2
                        : ((BubbleSegment) cartesianSeries.getChartSegments().get(dataPointIndex)).getRadius();
            }
            else if (xPos >= seriesRect.right)
            {
                pointInfo.mAlignment = RectAlignment.Left;
                xPos -= mMarkerStyle.mWidth / 2 > ((BubbleSegment) cartesianSeries.getChartSegments().get(dataPointIndex)).getRadius() ? mMarkerStyle.mWidth / 2
                        : ((BubbleSegment) cartesianSeries.getChartSegments().get(dataPointIndex)).getRadius();
            }
            else
            {
                yPos -= mMarkerStyle.mHeight / 2 > ((BubbleSegment) cartesianSeries.getChartSegments().get(dataPointIndex)).getRadius() ? mMarkerStyle.mHeight / 2 : ((BubbleSegment) cartesianSeries.getChartSegments().get(dataPointIndex)).getRadius();

                // If lifting the anchor above the bubble crosses the series top, it moves below
                // instead by the full diameter. With y 5, top 10 and radius 12, it goes 5 - 12 =
                // -7, then -7 + 24 = 17.
                if (yPos < seriesRect.top)
                    yPos += (mMarkerStyle.mHeight) / 2 > ((BubbleSegment) cartesianSeries.getChartSegments().get(dataPointIndex)).getRadius() ? mMarkerStyle.mHeight : 2 * ((BubbleSegment) cartesianSeries.getChartSegments().get(dataPointIndex)).getRadius();
            }
        }
        else if (cartesianSeries instanceof ScatterSeries)
        {
            if (Double.isNaN(mYPos))
            {
                return;
            }
            if (xPos <= seriesRect.left)
            {
                pointInfo.mAlignment = RectAlignment.Right;
                xPos += mMarkerStyle.mWidth > ((ScatterSeries) cartesianSeries).getScatterWidth() ? mMarkerStyle.mWidth / 2
                        : ((ScatterSeries) cartesianSeries).getScatterWidth() / 2;
            }
            else if (xPos >= seriesRect.right)
            {
                pointInfo.mAlignment = RectAlignment.Left;
                xPos -= mMarkerStyle.mWidth > ((ScatterSeries) cartesianSeries).getScatterWidth() ? mMarkerStyle.mWidth / 2
                        : ((ScatterSeries) cartesianSeries).getScatterWidth() / 2;
            }
            else
            {
                yPos -= mMarkerStyle.mHeight > ((ScatterSeries) cartesianSeries).getScatterHeight() ? mMarkerStyle.mHeight / 2
                        : ((ScatterSeries) cartesianSeries).getScatterHeight() / 2;

                // Adding the full larger height turns an anchor half a size above the point into
                // one half a size below it.
                if (yPos < seriesRect.top)
                    yPos += ((mMarkerStyle.mHeight > ((ScatterSeries) cartesianSeries).getScatterHeight() ? mMarkerStyle.mHeight
                            : ((ScatterSeries) cartesianSeries).getScatterHeight()));
            }
        }
        pointInfo.mXPosition = xPos;
        pointInfo.mYPosition = yPos;
        // The color comes from the segment at the point's index, or from the last segment when
        // there are fewer segments than points. The series must have at least one segment.
        if (cartesianSeries.getChartSegments().size() > dataPointIndex)
            pointInfo.mColor = cartesianSeries.getChartSegments().get(dataPointIndex).mColor;
        else
            pointInfo.mColor = cartesianSeries.getChartSegments().get(cartesianSeries.getChartSegments().size() - 1).mColor;
        // The data source must be a List<ChartDataPoint> that holds dataPointIndex.
        pointInfo.mChartDataPoint = dataPoints.get(dataPointIndex);
        pointInfo.mDataPointIndex = dataPointIndex;
        pointInfo.mLabel = labelYValue;
        pointInfo.mLabelStyle = new ChartTrackballLabelStyle(mLabelStyle);
        labelSize = pointInfo.mLabelStyle.measureLabel(labelYValue);
        leftMargin = pointInfo.mLabelStyle.marginLeft;
        rightMargin = pointInfo.mLabelStyle.marginRight;
        topMargin = pointInfo.mLabelStyle.marginTop;
        bottomMargin = pointInfo.mLabelStyle.marginBottom;
        // The label rectangle is centered on the anchor with margins added. A 40x16 label at (100,
        // 50) with 5-pixel margins gives left 75, top 37, right 125 and bottom 63.
        pointInfo.mLabelRect = new RectF(pointInfo.mXPosition - labelSize.mWidth / 2 - leftMargin, pointInfo.mYPosition - labelSize.mHeight / 2 - topMargin, pointInfo.mXPosition + labelSize.mWidth / 2 + rightMargin, pointInfo.mYPosition + labelSize.mHeight / 2 + bottomMargin);
        if (pointInfo.mSeries.isRangeSeries())
            mFinancialPointInfo.add(pointInfo);
        mTrackballInfo.add(pointInfo);
    }

    /**
     * Draws a trackball label for each axis that has trackball info turned on. Every axis shows
     * mXValue, formatted by its own labelFormat or by the axis's label content. Horizontal axes
     * place it at xPos1 and vertical axes at yPos1, just beside the axis's rendered area, on the
     * side set by the opposed position.
     */
    private void generateAxisLabel(Canvas canvas, float xPos1, float yPos1)
    {
        String axisLabelValue;
        DecimalFormat decimalFormat;
        RectF seriesRect = sfChart.getSeriesBounds();
        for (ChartAxis chartAxis : sfChart.mAxes)
        {
            if (chartAxis.mShowTrackballInfo)
            {
                if (chartAxis.mTrackballLabelStyle.labelFormat != null)
                {
                    decimalFormat = new DecimalFormat(chartAxis.mTrackballLabelStyle.labelFormat);
                    axisLabelValue = decimalFormat.format(mXValue);
                }
                else
                    axisLabelValue = (String) chartAxis.getLabelContent(mXValue);
                Size labelSize = chartAxis.mTrackballLabelStyle.measureLabel(axisLabelValue);
                if (chartAxis.mOrientation == Orientation.Horizontal)
                {
                    float yPos = 0;
                    if (chartAxis.isOpposedPosition())
                    {
                        // Opposed horizontal axes put the label center above the series top, past
                        // the axis element's height plus half the label height.
                        yPos = seriesRect.top - chartAxis.mRenderedRect.top - chartAxis.mAxisElementRenderer.getDesiredSize().mHeight - labelSize.mHeight / 2;
                        drawAxisLabel(canvas, chartAxis, axisLabelValue, xPos1, yPos);

                    }
                    else
                    {
                        // Non-opposed horizontal axes put the label below the series top offset by
                        // the axis's rendered top, the axis element's height and half the label
                        // height.
                        yPos = seriesRect.top + chartAxis.mRenderedRect.top + chartAxis.mAxisElementRenderer.getDesiredSize().mHeight + labelSize.mHeight / 2;
                        drawAxisLabel(canvas, chartAxis, axisLabelValue, xPos1, yPos);
                    }

                }
                else
                {
                    float xPos = 0;
                    if (chartAxis.isOpposedPosition())
                    {
                        // Vertical axes compute the label's x from the axis's rendered rectangle
                        // and element width, while the y follows the trackball line.
                        xPos = chartAxis.mRenderedRect.left + chartAxis.mAxisElementRenderer.getDesiredSize().mWidth + labelSize.mWidth / 2;
                        drawAxisLabel(canvas, chartAxis, axisLabelValue, xPos, yPos1);
                    }
                    else
                    {
                        xPos = chartAxis.mRenderedRect.right - chartAxis.mAxisElementRenderer.getDesiredSize().mWidth - labelSize.mWidth / 2;
                        drawAxisLabel(canvas, chartAxis, axisLabelValue, xPos, yPos1);
                    }
                }
            }
        }
    }

    /**
     * Draws nothing while inactive. It also draws nothing when the line position along the primary
     * axis is outside the series bounds. Otherwise the order is line, axis labels, then for each
     * entry its marker and label, then the range box and grouped box on top.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        RectF seriesRect;
        if (!mIsActive)
            return;
        seriesRect = sfChart.getSeriesBounds();
        // && binds tighter than ||, so each orientation checks only its own coordinate: mXPos for
        // a horizontal primary axis and mYPos for a vertical one.
        if (sfChart.getPrimaryAxis().mOrientation == Orientation.Horizontal
                && !(seriesRect.left <= mXPos && mXPos <= seriesRect.right)
                || sfChart.getPrimaryAxis().mOrientation == Orientation.Vertical
                && !(seriesRect.top <= mYPos && mYPos <= seriesRect.bottom))
            return;

        if (mShowLine)
        {
            // A horizontal primary axis gets a vertical line at mXPos from series top to bottom;
            // any other orientation gets a horizontal line at mYPos.
            if (sfChart.getPrimaryAxis() != null
                    && sfChart.getPrimaryAxis().mOrientation == Orientation.Horizontal)
            {
                drawLine(canvas, mXPos, mXPos, seriesRect.top,
                        seriesRect.bottom);
            }
            else
                drawLine(canvas, seriesRect.left, seriesRect.right, mYPos,
                        mYPos);
        }
        generateAxisLabel(canvas, mXPos, mYPos);
        if (mTrackballInfo.size() > 0)
        {
            for (ChartPointInfo pointInfo : mTrackballInfo)
            {
                if (pointInfo.isVisible())
                {
                    // Markers for ordinary series are drawn wherever the entry sits, while
                    // range-series markers are drawn only inside the series bounds.
                    if (mMarkerStyle.mShowMarker && (seriesRect.contains(
                            pointInfo.mMarkerXPos, pointInfo.mMarkerYPos) || !pointInfo.mSeries
                            .isRangeSeries()))
                    {
                        // A marker color of Integer.MAX_VALUE makes each marker take its entry's
                        // series color; the shared fill paint is recolored before every marker.
                        if (mMarkerStyle.mColor == Integer.MAX_VALUE)
                        {
                            mMarkerStyle.getFillPaint().setColor(pointInfo.mColor);
                        }
                        drawMarker(canvas, pointInfo.mMarkerXPos, pointInfo.mMarkerYPos);
                    }
                    // Individual labels are drawn only outside GroupAllPoints and only for
                    // non-range entries, since range entries share the box drawn below.
                    if (mShowLabel && mLabelDisplayMode != TrackballLabelDisplayMode.GroupAllPoints && !pointInfo.mSeries.isRangeSeries())
                    {
                        if (!pointInfo.mLabelStyle.isBackgroundColorUpdated)
                        {
                            pointInfo.mLabelStyle.getBackgroundPaint()
                                    .setColor(pointInfo.mColor);
                        }

                        drawLabel(canvas, pointInfo,
                                pointInfo.mLabelRect);
                    }
                }
            }
            // The range box is drawn only when it lies wholly inside the series bounds.
            if (mFinancialPointInfo.size() > 0 && seriesRect.contains(mGroupingBackground) && mShowLabel)
            {
                drawGroupedLabels(canvas, mFinancialPointInfo,
                        mGroupingBackground);
            }
            if (mLabelDisplayMode == TrackballLabelDisplayMode.GroupAllPoints && mShowLabel)
            {
                drawGroupedLabels(canvas, mTrackballInfo, mGroupingBackground);
            }

        }
    }

    /**
     * Draws the series marker.
     *
     * @param x      x location value.
     * @param y      y location value.
     * @param canvas Graphics.
     */
    protected void drawMarker(Canvas canvas, float x, float y)
    {
        mMarkerStyle.drawMarker(canvas, x, y);
    }

    /**
     * Draws the trackball line.
     *
     * @param x1   x location value 1.
     * @param x2   x location value 2.
     * @param y1   y location value 1.
     * @param y2   y location value 2.
     * @param canvas Graphics.
     */
    protected void drawLine(Canvas canvas, float x1, float x2, float y1, float y2)
    {

        // A new Path is built on each call, and the line is stroked with the line style's paint.
        Path path = new Path();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        canvas.drawPath(path, mLineStyle.getPaint());

    }

    /**
     * Draws the axis label.
     *
     * @param axis   axis value.
     * @param label  label content.
     * @param x      x location value.
     * @param y      y location value.
     * @param canvas Graphics.
     */
    protected void drawAxisLabel(Canvas canvas, ChartAxis axis, String label, float x, float y)
    {
        // The label is centered on the point returned by the style's alignment update. A small
        // triangle on the edge facing the series points at the trackball position. In Shift mode a
        // label that would cross the series edge slides back inside, and its pointer base moves
        // toward the outer side. The outline is painted, then the fill, then the text at the
        // rectangle center.
        RectF drawingArea = sfChart.getSeriesBounds();
        float labelX;
        float labelY;
        PointF startPoint;
        PointF endPoint;
        PointF labelPoint = axis.mTrackballLabelStyle.updateLabelAlignment(x, y);
        float nearX = labelPoint.x;
        float nearY = labelPoint.y;
        Size labelSize = axis.mTrackballLabelStyle.measureLabel(label);
        float left = nearX - labelSize.mWidth / 2;
        float top = nearY - labelSize.mHeight / 2;
        float right = nearX + labelSize.mWidth / 2;
        float bottom = nearY + labelSize.mHeight / 2;
        RectF labelRect = new RectF(left, top, right, bottom);
        if (axis.mOrientation == Orientation.Horizontal)
        {
            // edgeY is the label edge facing the series, measured from a label centered on y: its
            // bottom for opposed axes and its top otherwise.
            float edgeY = y;
            if (axis.isOpposedPosition())
            {
                edgeY += labelSize.mHeight / 2;
            }
            else
                edgeY -= labelSize.mHeight / 2;

            // Center alignment gives a 4-pixel pointer base centered on x. Near ends a 5-pixel
            // base at x, and any other alignment starts one at x.
            if (axis.mTrackballLabelStyle.mLabelAlignment == ChartLabelAlignment.Center)
            {
                startPoint = new PointF(x - 2, edgeY);
                endPoint = new PointF(x + 2, edgeY);
            }
            else if (axis.mTrackballLabelStyle.mLabelAlignment == ChartLabelAlignment.Near)
            {
                startPoint = new PointF(x - 5, edgeY);
                endPoint = new PointF(x, edgeY);
            }
            else
            {
                startPoint = new PointF(x, edgeY);
                endPoint = new PointF(x + 5, edgeY);
            }
            // The pointer tip sits 5 pixels past the edge, toward the series.
            labelX = x;
            if (axis.mOpposedPosition)
            {
                labelY = edgeY + 5;
            }
            else
                labelY = edgeY - 5;
            // Only the rectangle slides; the tip stays at the true position. With series left 20,
            // a label spanning 10..60 becomes 20..70 and its base moves to the right of x.
            if (axis.mEdgeLabelsDrawingMode == EdgeLabelsDrawingMode.Shift)
            {
                if (labelRect.left < drawingArea.left)
                {
                    labelRect.set(drawingArea.left, labelRect.top, drawingArea.left + labelRect.width(), labelRect.bottom);
                    startPoint = new PointF(x, edgeY);
                    endPoint = new PointF(x + 5, edgeY);
                }
                else if (labelRect.right > drawingArea.right)
                {
                    labelRect.set(drawingArea.right - labelRect.width(), labelRect.top, drawingArea.right, labelRect.bottom);
                    startPoint = new PointF(x - 5, edgeY);
                    endPoint = new PointF(x, edgeY);
                }
            }
        }
        else
        {
            // The vertical-axis version measures edgeX from the label width and clamps against the
            // series top and bottom instead.
            float edgeX = x;
            if (axis.isOpposedPosition())
            {
                edgeX -= labelSize.mWidth / 2;
            }
            else
                edgeX += labelSize.mWidth / 2;
            if (axis.mTrackballLabelStyle.mLabelAlignment == ChartLabelAlignment.Center)
            {
                startPoint = new PointF(edgeX, y - 2);
                endPoint = new PointF(edgeX, y + 2);
            }
            else if (axis.mTrackballLabelStyle.mLabelAlignment == ChartLabelAlignment.Near)
            {
                startPoint = new PointF(edgeX, y);
                endPoint = new PointF(edgeX, y - 5);
            }
            else
            {
                startPoint = new PointF(edgeX, y + 5);
                endPoint = new PointF(edgeX, y);
            }
            if (axis.mOpposedPosition)
            {
                labelX = edgeX - 5;
            }
            else
                labelX = edgeX + 5;
            labelY = y;
            if (axis.mEdgeLabelsDrawingMode == EdgeLabelsDrawingMode.Shift)
            {
                if (labelRect.top < drawingArea.top)
                {
                    labelRect.set(labelRect.left, drawingArea.top, labelRect.right, drawingArea.top + labelRect.height());
                    startPoint = new PointF(edgeX, y + 5);
                    endPoint = new PointF(edgeX, y);
                }
                else if (labelRect.bottom > drawingArea.bottom)
                {
                    labelRect.set(labelRect.left, drawingArea.bottom - labelRect.height(), labelRect.right, drawingArea.bottom);
                    startPoint = new PointF(edgeX, y);
                    endPoint = new PointF(edgeX, y - 5);
                }
            }

        }
        // The pointer triangle and rectangle form one path, so a single stroke and a single fill
        // cover both; the fill is painted over the stroke.
        Path backgroundPath = new Path();
        backgroundPath.reset();
        backgroundPath.moveTo(startPoint.x, startPoint.y);
        backgroundPath.lineTo(labelX, labelY);
        backgroundPath.lineTo(endPoint.x, endPoint.y);
        backgroundPath.lineTo(startPoint.x, startPoint.y);
        backgroundPath.addRect(labelRect, Path.Direction.CW);
        backgroundPath.close();
        canvas.drawPath(backgroundPath, axis.mTrackballLabelStyle.getStrokePaint());
        canvas.drawPath(backgroundPath, axis.mTrackballLabelStyle.getBackgroundPaint());
        axis.mTrackballLabelStyle.drawLabel(canvas, label, labelRect.centerX(), labelRect.centerY());
    }

    /**
     * Draws one floating label with its pointer. For Left, Right and Top alignment the label sits
     * on that side of the point, and for any other alignment it sits below. When markers are shown
     * for non-bubble, non-scatter series, both the tip and the rectangle move out by half the
     * marker size so the pointer clears the marker. The tip then moves 2 pixels toward the label.
     * These shifts are written into the entry itself.
     */
    protected void drawLabel(Canvas canvas, ChartPointInfo pointInfo, RectF labelRect)
    {
        boolean isDotSeries = pointInfo.mSeries instanceof BubbleSeries || pointInfo.mSeries instanceof ScatterSeries;
        PointF startPoint;
        PointF endPoint;
        if (pointInfo.mAlignment == RectAlignment.Left)
        {
            if (mMarkerStyle.mShowMarker && !isDotSeries)
            {
                pointInfo.mXPosition -= mMarkerStyle.mWidth / 2;
                pointInfo.mLabelRect.set(pointInfo.mLabelRect.left - mMarkerStyle.mWidth / 2, pointInfo.mLabelRect.top, pointInfo.mLabelRect.right - mMarkerStyle.mWidth / 2, pointInfo.mLabelRect.bottom);
            }
            // The pointer base lies on the label edge facing the point and spans mConnectorHeight,
            // centered on the label.
            startPoint = new PointF(pointInfo.mLabelRect.right, pointInfo.mLabelRect.centerY() - mConnectorHeight / 2);
            endPoint = new PointF(pointInfo.mLabelRect.right, pointInfo.mLabelRect.centerY() + mConnectorHeight / 2);

            pointInfo.mXPosition -= 2;
        }
        else if (pointInfo.mAlignment == RectAlignment.Right)
        {
            if (mMarkerStyle.mShowMarker && !isDotSeries)
            {
                pointInfo.mXPosition += mMarkerStyle.mWidth / 2;
                pointInfo.mLabelRect.set(pointInfo.mLabelRect.left + mMarkerStyle.mWidth / 2, pointInfo.mLabelRect.top, pointInfo.mLabelRect.right + mMarkerStyle.mWidth / 2, pointInfo.mLabelRect.bottom);
            }
            startPoint = new PointF(pointInfo.mLabelRect.left, pointInfo.mLabelRect.centerY() - mConnectorHeight / 2);
            endPoint = new PointF(pointInfo.mLabelRect.left, pointInfo.mLabelRect.centerY() + mConnectorHeight / 2);
            pointInfo.mXPosition += 2;
        }
        else if (pointInfo.mAlignment == RectAlignment.Top)
        {
            if (mMarkerStyle.mShowMarker && !isDotSeries)
            {
                pointInfo.mYPosition -= mMarkerStyle.mHeight / 2;
                pointInfo.mLabelRect.set(pointInfo.mLabelRect.left, pointInfo.mLabelRect.top - mMarkerStyle.mHeight / 2, pointInfo.mLabelRect.right, pointInfo.mLabelRect.bottom - mMarkerStyle.mHeight / 2);
            }
            startPoint = new PointF(pointInfo.mLabelRect.centerX() - mConnectorHeight / 2, pointInfo.mLabelRect.bottom);
            endPoint = new PointF(pointInfo.mLabelRect.centerX() + mConnectorHeight / 2, pointInfo.mLabelRect.bottom);
            pointInfo.mYPosition -= 2;
        }
        else
        {
            if (mMarkerStyle.mShowMarker && !isDotSeries)
            {
                pointInfo.mYPosition += mMarkerStyle.mHeight / 2;
                pointInfo.mLabelRect.set(pointInfo.mLabelRect.left, pointInfo.mLabelRect.top + mMarkerStyle.mHeight / 2, pointInfo.mLabelRect.right, pointInfo.mLabelRect.bottom + mMarkerStyle.mHeight / 2);
            }
            startPoint = new PointF(pointInfo.mLabelRect.centerX() - mConnectorHeight / 2, pointInfo.mLabelRect.top);
            endPoint = new PointF(pointInfo.mLabelRect.centerX() + mConnectorHeight / 2, pointInfo.mLabelRect.top);
            pointInfo.mYPosition += 2;
        }

        Path backgroundPath = new Path();
        backgroundPath.reset();
        backgroundPath.moveTo(startPoint.x, startPoint.y);
        backgroundPath.lineTo(pointInfo.mXPosition, pointInfo.mYPosition);
        backgroundPath.lineTo(endPoint.x, endPoint.y);
        backgroundPath.lineTo(startPoint.x, startPoint.y);
        backgroundPath.addRect(pointInfo.mLabelRect, Path.Direction.CW);
        backgroundPath.close();
        canvas.drawPath(backgroundPath, pointInfo.mLabelStyle.getStrokePaint());
        canvas.drawPath(backgroundPath, pointInfo.mLabelStyle.getBackgroundPaint());
        // In onDraw the labelRect argument is the entry's own mLabelRect, so the text follows the
        // marker offset applied above.
        pointInfo.mLabelStyle.drawLabel(canvas, pointInfo.mLabel, labelRect.centerX(), labelRect.centerY());
    }

    /**
     * Draws one box and its pointer, then stacks one text row per visible entry from the box top
     * down. The first entry decides the colors, the pointer side and the row height. Callers pass
     * non-empty lists, since the first element is read without a check.
     */
    protected void drawGroupedLabels(Canvas canvas, List<ChartPointInfo> chartPointInfos, RectF groupingBackground)
    {
        float lastHeight;
        PointF startPoint;
        PointF endPoint;
        PointF labelPoint;
        RectF drawingArea = sfChart.getSeriesBounds();
        ChartPointInfo pointInfo = chartPointInfos.get(0);
        // yPos is where a side pointer meets the box. It is the box center when that lies below
        // the first entry and the series bottom otherwise. When the first entry is above the
        // series top, it is the box center if that is above mYPos, or the series top.
        float yPos = groupingBackground.centerY() > pointInfo.mYPosition ? groupingBackground.centerY() : drawingArea.bottom;
        if (pointInfo.mYPosition < drawingArea.top)
        {
            if (groupingBackground.centerY() < this.mYPos)
                yPos = groupingBackground.centerY();
            else
                yPos = drawingArea.top;
        }
        // The range box uses the first entry's alignment and series color; the grouped box instead
        // hangs its pointer at the trackball line.
        if (mLabelDisplayMode != TrackballLabelDisplayMode.GroupAllPoints)
        {
            if (!pointInfo.mLabelStyle.isBackgroundColorUpdated)
            {
                pointInfo.mLabelStyle.getBackgroundPaint().setColor(pointInfo.mColor);
            }
            // Top means the box is above the point, so the pointer hangs from its bottom edge by
            // mConnectorHeight and the tip pulls back 2 pixels.
            if (pointInfo.mAlignment == RectAlignment.Top)
            {
                startPoint = new PointF(groupingBackground.centerX() - mConnectorHeight / 2, groupingBackground.bottom);
                endPoint = new PointF(groupingBackground.centerX() + mConnectorHeight / 2, groupingBackground.bottom);
                labelPoint = new PointF(groupingBackground.centerX(), groupingBackground.bottom + mConnectorHeight);
                labelPoint.y -= 2;
            }
            else if (pointInfo.mAlignment == RectAlignment.Bottom)
            {
                startPoint = new PointF(groupingBackground.centerX() - mConnectorHeight / 2, groupingBackground.top);
                endPoint = new PointF(groupingBackground.centerX() + mConnectorHeight / 2, groupingBackground.top);
                labelPoint = new PointF(groupingBackground.centerX(), groupingBackground.top - mConnectorHeight);
                labelPoint.y += 2;
            }
            else if (pointInfo.mAlignment == RectAlignment.Right)
            {
                startPoint = new PointF(groupingBackground.left, yPos - mConnectorHeight / 2);
                endPoint = new PointF(groupingBackground.left, yPos + mConnectorHeight / 2);
                labelPoint = new PointF(groupingBackground.left - mConnectorHeight, yPos);
                labelPoint.x += 2;
                if (startPoint.y < drawingArea.top)
                {
                    startPoint.y = drawingArea.top;
                }
                if (endPoint.y > drawingArea.bottom)
                    endPoint.y = drawingArea.bottom;
            }
            else
            {
                startPoint = new PointF(groupingBackground.right, yPos - mConnectorHeight / 2);
                endPoint = new PointF(groupingBackground.right, yPos + mConnectorHeight / 2);
                labelPoint = new PointF(groupingBackground.right + mConnectorHeight, yPos);
                if (startPoint.y < drawingArea.top)
                {
                    startPoint.y = drawingArea.top;
                }
                if (endPoint.y > drawingArea.bottom)
                    endPoint.y = drawingArea.bottom;
                labelPoint.x -= 2;
            }
        }
        else
        {
            // The grouped box points at mYPos from its left edge when transposed. Otherwise it
            // points down from its bottom edge at mXPos, with the base clamped inside the series
            // area horizontally.
            if (pointInfo.mSeries.isTransposed())
            {
                startPoint = new PointF(groupingBackground.left, mYPos - mConnectorHeight / 2);
                endPoint = new PointF(groupingBackground.left, mYPos + mConnectorHeight / 2);
                labelPoint = new PointF(groupingBackground.left - mConnectorHeight, mYPos);
                if (startPoint.y < drawingArea.top)
                {
                    startPoint.y = drawingArea.top;
                }
                if (endPoint.y > drawingArea.bottom)
                    endPoint.y = drawingArea.bottom;
            }
            else
            {
                startPoint = new PointF(mXPos - mConnectorHeight / 2, groupingBackground.bottom);
                endPoint = new PointF(mXPos + mConnectorHeight / 2, groupingBackground.bottom);
                labelPoint = new PointF(mXPos, groupingBackground.bottom + mConnectorHeight);

                if (startPoint.x < drawingArea.left)
                {
                    startPoint.x = drawingArea.left;
                }
                if (endPoint.x > drawingArea.right)
                    endPoint.x = drawingArea.right;
            }
        }
        Path backgroundPath = new Path();
        backgroundPath.reset();
        backgroundPath.moveTo(startPoint.x, startPoint.y);
        backgroundPath.lineTo(labelPoint.x, labelPoint.y);
        backgroundPath.lineTo(endPoint.x, endPoint.y);
        backgroundPath.lineTo(startPoint.x, startPoint.y);
        backgroundPath.addRect(groupingBackground, Path.Direction.CW);
        backgroundPath.close();
        // Rows start at the box top and each adds the first entry's label height. The baseline is
        // the row middle plus the top margin: with top 10 and height 20, the first row ends at 30
        // and its text sits at 30 - 10 + 5 = 25 with a 5-pixel margin.
        lastHeight = groupingBackground.top;
        canvas.drawPath(backgroundPath, pointInfo.mLabelStyle.getStrokePaint());
        canvas.drawPath(backgroundPath, pointInfo.mLabelStyle.getBackgroundPaint());
        for (ChartPointInfo chartPointInfo : chartPointInfos)
        {
            if (mShowLabel && chartPointInfo.isVisible())
            {
                // In grouped mode each row takes its series color unless a text color was set
                // explicitly.
                if (!chartPointInfo.mLabelStyle.isTextColorUpdated && mLabelDisplayMode == TrackballLabelDisplayMode.GroupAllPoints)
                {
                    chartPointInfo.mLabelStyle.getTextPaint().setColor(chartPointInfo.mColor);
                }
                lastHeight += pointInfo.mLabelRect.height();
                chartPointInfo.mLabelStyle.getTextPaint().getTextBounds(chartPointInfo.mLabel, 0, chartPointInfo.mLabel.length(), chartPointInfo.mLabelStyle.rect);
                canvas.drawText(chartPointInfo.mLabel, groupingBackground.left + chartPointInfo.mLabelStyle.marginLeft, lastHeight - pointInfo.mLabelRect.height() / 2 + chartPointInfo.mLabelStyle.marginTop, chartPointInfo.mLabelStyle.getTextPaint());
            }
        }
    }

    /**
     * Lays out the floating label of each non-range entry in list order. A first placement is
     * pushed back into bounds, and a label that collides with earlier labels is stacked below the
     * previous one. Each label is then lifted so the rest still fit above the series bottom.
     * mLastYPosition and lastLeft carry the previous label's edges into the next iteration.
     */
    private void updateFloatAllPointLabels(List<ChartPointInfo> chartPointInfo)
    {
        float height = 0;
        mLastYPosition = 0;
        float lastLeft = 0;
        for (ChartPointInfo pointInfo : chartPointInfo)
        {
            Size labelSize;
            if (!pointInfo.mSeries.isRangeSeries())
            {
                RectF seriesRect = sfChart.getSeriesBounds();
                labelSize = pointInfo.mLabelStyle
                        .measureLabel(pointInfo.mLabel);
                // Only an entry already aligned Top, from an individual-segment non-transposed
                // series, keeps the above-the-point placement; every other entry starts to the
                // right of its point.
                if (((pointInfo.mSeries.isIndividualSegment()) && (!pointInfo.mSeries
                        .isTransposed()))
                        && (pointInfo.mAlignment == RectAlignment.Top))
                {
                    pointInfo.mAlignment = RectAlignment.Top;
                    // With the point at (100, 200), a 40x16 label and a 10-pixel connector, the
                    // rectangle above is 80..120 by 174..190.
                    pointInfo.mLabelRect.set(pointInfo.mXPosition - labelSize.mWidth / 2, pointInfo.mYPosition - labelSize.mHeight - mConnectorHeight,
                            pointInfo.mXPosition + labelSize.mWidth / 2, pointInfo.mYPosition - mConnectorHeight);
                }
                else
                {
                    pointInfo.mAlignment = RectAlignment.Right;
                    // For the same example the rectangle to the right is 110..150 by 192..208,
                    // vertically centered on the point.
                    pointInfo.mLabelRect.set(pointInfo.mXPosition + mConnectorHeight, pointInfo.mYPosition - labelSize.mHeight / 2,
                            pointInfo.mXPosition + labelSize.mWidth + mConnectorHeight, pointInfo.mYPosition + labelSize.mHeight / 2);
                }
                if (!seriesRect.contains(pointInfo.mLabelRect))
                {
                    calculateBounds(pointInfo);
                }
                // On a collision the label is rebuilt beside the point. It stays centered on the
                // point when that clears the previous label's bottom, and otherwise starts at
                // mLastYPosition so labels stack downward.
                if (checkBottomCollision(pointInfo))
                {
                    if (pointInfo.mAlignment == RectAlignment.Top)
                    {
                        pointInfo.mAlignment = RectAlignment.Right;
                        if (pointInfo.mYPosition - labelSize.mHeight / 2 > mLastYPosition)
                        {
                            pointInfo.mLabelRect.set(pointInfo.mXPosition + mConnectorHeight, pointInfo.mYPosition - labelSize.mHeight / 2,
                                    pointInfo.mXPosition + labelSize.mWidth + mConnectorHeight, pointInfo.mYPosition + labelSize.mHeight / 2);
                        }
                        else
                        {
                            pointInfo.mLabelRect.set(pointInfo.mXPosition + mConnectorHeight, mLastYPosition,
                                    pointInfo.mXPosition + labelSize.mWidth + mConnectorHeight, mLastYPosition + labelSize.mHeight);
                        }
                    }
                    else if (pointInfo.mAlignment == RectAlignment.Right)
                    {
                        // Transposed labels stack directly under the previous label at its left
                        // edge, without regard to the point's own position.
                        if (pointInfo.mSeries.isTransposed())
                        {
                            pointInfo.mLabelRect.set(lastLeft, mLastYPosition,
                                    labelSize.mWidth + lastLeft, mLastYPosition + labelSize.mHeight);
                        }
                        else if (chartPointInfo.indexOf(pointInfo) == 0)
                        {
                            pointInfo.mLabelRect.set(pointInfo.mXPosition + mConnectorHeight, pointInfo.mYPosition - labelSize.mHeight,
                                    pointInfo.mXPosition + labelSize.mWidth + mConnectorHeight, pointInfo.mYPosition);
                        }
                        else if (pointInfo.mYPosition - labelSize.mHeight / 2 > mLastYPosition)
                        {
                            pointInfo.mLabelRect.set(pointInfo.mXPosition + mConnectorHeight, pointInfo.mYPosition - labelSize.mHeight / 2,
                                    pointInfo.mXPosition + labelSize.mWidth + mConnectorHeight, pointInfo.mYPosition + labelSize.mHeight / 2);
                        }
                        else
                        {
                            pointInfo.mLabelRect.set(pointInfo.mXPosition + mConnectorHeight, mLastYPosition,
                                    pointInfo.mXPosition + labelSize.mWidth + mConnectorHeight, mLastYPosition + labelSize.mHeight);
                        }
                    }
                    else if (pointInfo.mAlignment == RectAlignment.Bottom)
                    {
                        pointInfo.mAlignment = RectAlignment.Top;
                        if (pointInfo.mYPosition - labelSize.mHeight / 2 > mLastYPosition)
                        {
                            pointInfo.mLabelRect.set(pointInfo.mXPosition - labelSize.mWidth - mConnectorHeight, pointInfo.mYPosition - labelSize.mHeight / 2,
                                    pointInfo.mXPosition - mConnectorHeight, pointInfo.mYPosition + labelSize.mHeight / 2);
                        }
                        else
                        {
                            pointInfo.mLabelRect.set(pointInfo.mXPosition - labelSize.mWidth - mConnectorHeight, mLastYPosition,
                                    pointInfo.mXPosition - mConnectorHeight, mLastYPosition + labelSize.mHeight);
                        }
                    }
                    else
                    {
                        pointInfo.mAlignment = RectAlignment.Left;
                        if (pointInfo.mYPosition - labelSize.mHeight / 2 > mLastYPosition)
                        {
                            pointInfo.mLabelRect.set(pointInfo.mXPosition - labelSize.mWidth - mConnectorHeight, pointInfo.mYPosition - labelSize.mHeight / 2,
                                    pointInfo.mXPosition - mConnectorHeight, pointInfo.mYPosition + labelSize.mHeight / 2);
                        }
                        else
                        {
                            pointInfo.mLabelRect.set(pointInfo.mXPosition - labelSize.mWidth - mConnectorHeight, mLastYPosition,
                                    pointInfo.mXPosition - mConnectorHeight, mLastYPosition + labelSize.mHeight);
                        }
                    }
                }
                if (!seriesRect.contains(pointInfo.mLabelRect))
                {
                    calculateBounds(pointInfo);
                }
                // totalSize.mHeight becomes the height of this and every later floating label: all
                // labels minus range labels minus those already placed. With series bottom 300, 60
                // pixels remaining and a 20-pixel label at top 260, 260 + 60 >= 300, so the label
                // moves to 220..240.
                Size totalSize = getTotalLabelSize(mTrackballInfo);
                totalSize.mHeight -= getTotalLabelSize(mFinancialPointInfo).mHeight;
                totalSize.mHeight -= height;
                if (pointInfo.mLabelRect.top + totalSize.mHeight >= seriesRect.bottom)
                {
                    pointInfo.mLabelRect.set(pointInfo.mLabelRect.left, seriesRect.bottom - totalSize.mHeight - pointInfo.mLabelRect.height(),
                            pointInfo.mLabelRect.right, seriesRect.bottom - totalSize.mHeight);
                }
                // The running height and last edges feed the next entry's clamp and stacking.
                height += pointInfo.mLabelRect.height();
                mLastYPosition = pointInfo.mLabelRect.bottom;
                lastLeft = pointInfo.mLabelRect.left;
                // An above or below label whose rectangle no longer spans the point's x is
                // switched to Left or Right, so drawLabel attaches its pointer from the side.
                if (pointInfo.mAlignment == RectAlignment.Bottom || pointInfo.mAlignment == RectAlignment.Top)
                {
                    if (pointInfo.mXPosition > pointInfo.mLabelRect.right)
                    {
                        pointInfo.mAlignment = RectAlignment.Left;
                    }
                    if (pointInfo.mXPosition < pointInfo.mLabelRect.left)
                    {
                        pointInfo.mAlignment = RectAlignment.Right;
                    }
                }
            }
        }
    }

    /**
     * Sizes the shared box from the widest label and the summed heights. For transposed series it
     * sits against the right edge centered on mYPos; otherwise it is centered on mXPos at the
     * series top. Each side is then clamped into the series bounds in turn: with mXPos 30, width
     * 80 and left 20, the box moves from -10..70 to 20..100.
     */
    private void updateGroupedAllPointLabels()
    {
        RectF seriesRect = sfChart.getSeriesBounds();
        ChartPointInfo pointInfo;
        Size totalSize = getTotalLabelSize(mTrackballInfo);
        pointInfo = mTrackballInfo.get(0);
        if (pointInfo.mSeries.isTransposed())
        {
            pointInfo.mAlignment = RectAlignment.Right;
            mGroupingBackground.set(seriesRect.right - totalSize.mWidth, mYPos - totalSize.mHeight / 2,
                    seriesRect.right, mYPos + totalSize.mHeight / 2);
        }
        else
        {
            mGroupingBackground.set(mXPos - totalSize.mWidth / 2, seriesRect.top,
                    mXPos + totalSize.mWidth / 2, seriesRect.top + totalSize.mHeight);
        }
        if (mGroupingBackground.right > seriesRect.right)
        {
            mGroupingBackground.set(seriesRect.right - totalSize.mWidth, mGroupingBackground.top,
                    seriesRect.right, mGroupingBackground.bottom);
        }
        if (mGroupingBackground.left < seriesRect.left)
        {
            mGroupingBackground.set(seriesRect.left, mGroupingBackground.top, seriesRect.left + totalSize.mWidth, mGroupingBackground.bottom);
        }
        if (mGroupingBackground.top < seriesRect.top)
        {
            mGroupingBackground.set(mGroupingBackground.left, seriesRect.top, mGroupingBackground.right, seriesRect.top + totalSize.mHeight);
        }
        if (mGroupingBackground.bottom > seriesRect.bottom)
        {
            mGroupingBackground.set(mGroupingBackground.left, seriesRect.bottom - totalSize.mHeight, mGroupingBackground.right, seriesRect.bottom);
        }
    }

    /**
     * Returns true when an earlier entry's label overlaps this one, or when this label covers
     * another series' point. It also returns true when the label lies wholly inside the range box,
     * and then moves mLastYPosition to the box bottom so stacking resumes below it. Range entries
     * and entries without a rectangle are ignored, and an empty list gives false.
     */
    private boolean checkBottomCollision(ChartPointInfo pointInfo)
    {

        for (ChartPointInfo listPoint : mTrackballInfo)
        {
            if (listPoint.mSeries.isRangeSeries() || listPoint.mLabelRect == null)
                continue;
            if (mTrackballInfo.indexOf(listPoint) < mTrackballInfo.indexOf(pointInfo)
                    && pointInfo.mLabelRect.intersect(listPoint.mLabelRect)
                    || listPoint.mSeries != pointInfo.mSeries
                    && pointInfo.mLabelRect.contains(listPoint.mXPosition, listPoint.mYPosition))
            {
                return true;
            }
            if (mGroupingBackground.contains(pointInfo.mLabelRect))
            {
                mLastYPosition = mGroupingBackground.bottom;
                return true;
            }
        }
        return false;
    }

    /**
     * Pulls a label that crosses the series bounds back inside, checking top, bottom, right and
     * left in that order, so a rectangle moved by one check is tested by the next. Transposed
     * labels jump to the other side of their own old rectangle by twice the connector. Other
     * labels move 10 pixels to the opposite side of the point, and their alignment flips only when
     * it pointed toward the edge being left.
     */
    private void calculateBounds(ChartPointInfo pointInfo)
    {
        RectF seriesRect = sfChart.getSeriesBounds();
        if (pointInfo.mSeries.isTransposed())
        {
            if (pointInfo.mLabelRect.top < seriesRect.top)
            {
                pointInfo.mAlignment = RectAlignment.Bottom;
                pointInfo.mLabelRect.set(pointInfo.mLabelRect.left,
                        pointInfo.mLabelRect.bottom + mConnectorHeight * 2,
                        pointInfo.mLabelRect.right,
                        pointInfo.mLabelRect.bottom + mConnectorHeight * 2 + pointInfo.mLabelRect.height());
            }
            if (pointInfo.mLabelRect.bottom > seriesRect.bottom)
            {
                pointInfo.mAlignment = RectAlignment.Top;
                pointInfo.mLabelRect.set(pointInfo.mLabelRect.left, pointInfo.mLabelRect.top - mConnectorHeight * 2 - pointInfo.mLabelRect.height()
                        , pointInfo.mLabelRect.right, pointInfo.mLabelRect.top - mConnectorHeight * 2);
            }
            if (pointInfo.mLabelRect.right > seriesRect.right)
            {
                pointInfo.mLabelRect.set(pointInfo.mLabelRect.left - mConnectorHeight * 2 - pointInfo.mLabelRect.width(), pointInfo.mLabelRect.top, pointInfo.mLabelRect.left - mConnectorHeight * 2, pointInfo.mLabelRect.bottom);
                if (pointInfo.mXPosition > pointInfo.mLabelRect.right)
                {
                    pointInfo.mAlignment = RectAlignment.Left;
                }
            }
            if (pointInfo.mLabelRect.left < seriesRect.left)
            {
                pointInfo.mAlignment = RectAlignment.Right;
                pointInfo.mLabelRect.set(pointInfo.mLabelRect.right + mConnectorHeight * 2, pointInfo.mLabelRect.top,
                        pointInfo.mLabelRect.right + mConnectorHeight * 2 + pointInfo.mLabelRect.width(),
                        pointInfo.mLabelRect.bottom);
            }

        }
        else
        {

            if (pointInfo.mLabelRect.top < sfChart.getSeriesBounds().top)
            {
                pointInfo.mAlignment = pointInfo.mAlignment == RectAlignment.Top ? RectAlignment.Bottom : pointInfo.mAlignment;
                // With the point at y 15, series top 10 and a 16-pixel label spanning -11..5, the
                // label moves to 25..41 and a Top alignment becomes Bottom.
                pointInfo.mLabelRect.set(pointInfo.mLabelRect.left, pointInfo.mYPosition + 10,
                        pointInfo.mLabelRect.right, pointInfo.mYPosition + 10 + pointInfo.mLabelRect.height());
            }
            if (pointInfo.mLabelRect.bottom > sfChart.getSeriesBounds().bottom)
            {
                pointInfo.mAlignment = pointInfo.mAlignment == RectAlignment.Bottom ? RectAlignment.Top : pointInfo.mAlignment;
                pointInfo.mLabelRect.set(pointInfo.mLabelRect.left, pointInfo.mYPosition - 10 - pointInfo.mLabelRect.height()
                        , pointInfo.mLabelRect.right, pointInfo.mYPosition - 10);
            }
            if (pointInfo.mLabelRect.right > sfChart.getSeriesBounds().right)
            {
                pointInfo.mAlignment = pointInfo.mAlignment == RectAlignment.Right ? RectAlignment.Left : pointInfo.mAlignment;
                pointInfo.mLabelRect.set(pointInfo.mXPosition - 10 - pointInfo.mLabelRect.width(), pointInfo.mLabelRect.top, pointInfo.mXPosition - 10, pointInfo.mLabelRect.bottom);
            }
            if (pointInfo.mLabelRect.left < sfChart.getSeriesBounds().left)
            {
                pointInfo.mAlignment = pointInfo.mAlignment == RectAlignment.Left ? RectAlignment.Right : pointInfo.mAlignment;
                pointInfo.mLabelRect.set(pointInfo.mXPosition + 10, pointInfo.mLabelRect.top,
                        pointInfo.mXPosition + 10 + pointInfo.mLabelRect.width(), pointInfo.mLabelRect.bottom);
            }
        }
    }

    /**
     * Only visible entries count. Height sums their label rectangles, margins included, while
     * width is the largest measured text width without margins: text widths 30 and 50 with
     * rectangle heights 20 and 20 give 50 x 40.
     */
    private Size getTotalLabelSize(List<ChartPointInfo> pointInfos)
    {
        Size labelSize;
        float height = 0, width = 0;
        for (ChartPointInfo pointInfo : pointInfos)
        {
            if (pointInfo.isVisible())
            {
                labelSize = pointInfo.mLabelStyle.measureLabel(pointInfo.mLabel);
                height += pointInfo.mLabelRect.height();
                width = width < labelSize.mWidth ? labelSize.mWidth : width;
            }
        }
        return new Size(width, height);
    }

    /**
     * Adds four entries at one x pixel, one each at the high, low, open and close pixels, in that
     * order, so the High entry comes first. They are added only when at least one lies inside the
     * bounds. mYPos becomes the low pixel either way, and mXValue becomes this point's x for the
     * axis labels.
     */
    private void updateFinancialSeriesPoint(CartesianSeries cartesianSeries, int i)
    {
        RectF seriesRect = sfChart.getSeriesBounds();
        double high = cartesianSeries.mChartDataManager.highValues[i];
        double low = cartesianSeries.mChartDataManager.lowValues[i];
        double open = cartesianSeries.mChartDataManager.openValues[i];
        double close = cartesianSeries.mChartDataManager.closeValues[i];
        float highPos = sfChart.valueToPoint(cartesianSeries.getYAxis(), high);
        float lowPos = sfChart.valueToPoint(cartesianSeries.getYAxis(), low);
        float openPos = sfChart.valueToPoint(cartesianSeries.getYAxis(), open);
        float closePos = sfChart.valueToPoint(cartesianSeries.getYAxis(), close);
        mXValue = cartesianSeries.getXValues()[i];
        float position = sfChart.valueToPoint(cartesianSeries.getXAxis(), cartesianSeries.getXValues()[i]);
        boolean highContains = seriesRect.contains(position, highPos);
        boolean lowContains = seriesRect.contains(position, lowPos);
        boolean openContains = seriesRect.contains(position, openPos);
        boolean closeContains = seriesRect.contains(position, closePos);
        mYPos = lowPos;
        if (highContains || lowContains || openContains || closeContains)
        {
            updateDataPointInfo(cartesianSeries, i, "High : " + getFormattedValue(high), high, position, highPos);

            updateDataPointInfo(cartesianSeries, i, "Low : " + getFormattedValue(low), low, position, lowPos);
            updateDataPointInfo(cartesianSeries, i, "Open : " + getFormattedValue(open), open, position, openPos);
            updateDataPointInfo(cartesianSeries, i, "Close : " + getFormattedValue(close), close, position, closePos);
        }
    }

    /**
     * Stores the value in mYValue before adding, so after a range point mYValue holds the last
     * value added.
     */
    private void updateDataPointInfo(CartesianSeries cartesianSeries, int i, String infoLabel, double value, float position, float posValue)
    {
        mYValue = value;
        addChartPointInfo(cartesianSeries, position, posValue, i, infoLabel);
    }

    /**
     * The range-column version adds just High and Low entries, under the same bounds rule.
     */
    private void updateRangeColumnSeriesPoint(CartesianSeries cartesianSeries, int i)
    {

        RectF seriesRect = sfChart.getSeriesBounds();
        double high = cartesianSeries.mChartDataManager.highValues[i];
        double low = cartesianSeries.mChartDataManager.lowValues[i];
        float highPos = sfChart.valueToPoint(cartesianSeries.getYAxis(), high);
        float lowPos = sfChart.valueToPoint(cartesianSeries.getYAxis(), low);
        mXValue = cartesianSeries.getXValues()[i];
        float position = sfChart.valueToPoint(cartesianSeries.getXAxis(), cartesianSeries.getXValues()[i]);
        boolean highContains = seriesRect.contains(position, highPos);
        boolean lowContains = seriesRect.contains(position, lowPos);
        mYPos = lowPos;
        if (highContains || lowContains)
        {
            updateDataPointInfo(cartesianSeries, i, "High : " + getFormattedValue(high), high, position, highPos);
            updateDataPointInfo(cartesianSeries, i, "Low : " + getFormattedValue(low), low, position, lowPos);
        }
    }

    /**
     * Places the range box above the first range entry (the High entry of the first range series),
     * centered on its x with its bottom one connector above the point. calculateRangeSeriesEdge
     * then corrects it against the drawn segment. Segment coordinates are offset by the series
     * bounds' left and top to reach view pixels.
     */
    private void updateRangeSeriesRect()
    {
        RectF seriesRect = sfChart.getSeriesBounds();
        ChartPointInfo pointInfo = mFinancialPointInfo.get(0);
        Size labelSize = getTotalLabelSize(mFinancialPointInfo);
        mGroupingBackground.set(pointInfo.mXPosition - labelSize.mWidth / 2, pointInfo.mYPosition - labelSize.mHeight - mConnectorHeight,
                pointInfo.mXPosition + labelSize.mWidth / 2, pointInfo.mYPosition - mConnectorHeight);
        if (pointInfo.mSeries instanceof FinancialSeriesBase)
        {
            FinancialSeriesBase series = (FinancialSeriesBase) pointInfo.mSeries;
            HiLoOpenCloseSegment segment = (HiLoOpenCloseSegment) series
                    .getChartSegments().get(pointInfo.mDataPointIndex);
            // Candles use the open-close body; other financial series use the vertical line at the
            // segment center from open to close.
            if (series instanceof CandleSeries)
            {
                calculateRangeSeriesEdge(new RectF(segment.openPointX + seriesRect.left,
                        segment.openPointY + seriesRect.top,
                        segment.closePointX + seriesRect.left,
                        segment.closePointY + seriesRect.top), pointInfo);
            }
            else
            {
                calculateRangeSeriesEdge(new RectF(segment.centerPointX + seriesRect.left,
                        segment.openPointY + seriesRect.top,
                        segment.centerPointX + seriesRect.left,
                        segment.closePointY + seriesRect.top), pointInfo);
            }
        }
        else if (pointInfo.mSeries instanceof RangeColumnSeries)
        {
            RangeSeriesBase series = (RangeSeriesBase) pointInfo.mSeries;
            ColumnSegment segment = (ColumnSegment) series
                    .getChartSegments().get(pointInfo.mDataPointIndex);
            calculateRangeSeriesEdge(new RectF(segment.mLeft + seriesRect.left,
                    segment.mTop + seriesRect.top, segment.mRight + seriesRect.left,
                    segment.mBottom + seriesRect.top), pointInfo);
        }
    }

    /**
     * Moves the range box when it crosses the series bounds. Crossing the top or bottom places it
     * right of mXPos, crossing the right places it left, and crossing the left places it right,
     * each time centered vertically on the segment. If the segment is visible, a Right or Left box
     * then snaps beside the segment's edge. A final pass fixes only the first remaining overflow,
     * checking top, bottom, right, then left.
     */
    private void calculateRangeSeriesEdge(RectF rectF, ChartPointInfo pointInfo)
    {
        RectF seriesRect = sfChart.getSeriesBounds();
        if (mGroupingBackground.top < seriesRect.top)
        {
            pointInfo.mAlignment = RectAlignment.Right;
            mGroupingBackground.set(mXPos + mConnectorHeight, rectF.centerY() - mGroupingBackground.height() / 2,
                    mXPos + mGroupingBackground.width() + mConnectorHeight, rectF.centerY() + mGroupingBackground.height() / 2);
        }
        if (mGroupingBackground.bottom > seriesRect.bottom)
        {
            pointInfo.mAlignment = RectAlignment.Right;
            mGroupingBackground.set(mXPos + mConnectorHeight, rectF.centerY() - mGroupingBackground.height() / 2,
                    mXPos + mGroupingBackground.width() + mConnectorHeight, rectF.centerY() + mGroupingBackground.height() / 2);
        }
        if (mGroupingBackground.right > seriesRect.right)
        {
            pointInfo.mAlignment = RectAlignment.Left;
            mGroupingBackground.set(mXPos - mGroupingBackground.width() - mConnectorHeight,
                    rectF.centerY() - mGroupingBackground.height() / 2,
                    mXPos - mConnectorHeight, rectF.centerY() + mGroupingBackground.height() / 2);
        }
        if (mGroupingBackground.left < seriesRect.left)
        {
            pointInfo.mAlignment = RectAlignment.Right;
            mGroupingBackground.set(mXPos + mConnectorHeight, rectF.centerY() - mGroupingBackground.height() / 2,
                    mXPos + mConnectorHeight + mGroupingBackground.width(), rectF.centerY() + mGroupingBackground.height() / 2);
        }
        // Snapping to the segment's own edge rather than mXPos keeps the box clear of a wide
        // candle or column body.
        if ((seriesRect.contains(rectF)) || (RectF.intersects(seriesRect, rectF)))
        {
            if (pointInfo.mAlignment == RectAlignment.Right)
            {
                mGroupingBackground.set(rectF.right + mConnectorHeight, mGroupingBackground.top,
                        rectF.right + mConnectorHeight + mGroupingBackground.width(),
                        mGroupingBackground.bottom);
            }
            else if (pointInfo.mAlignment == RectAlignment.Left)
            {
                mGroupingBackground.set(rectF.left - mConnectorHeight - mGroupingBackground.width(),
                        mGroupingBackground.top, rectF.left - mConnectorHeight,
                        mGroupingBackground.bottom);
            }
        }
        if (mGroupingBackground.top < seriesRect.top)
        {
            mGroupingBackground.set(mGroupingBackground.left, seriesRect.top, mGroupingBackground.right, seriesRect.top + mGroupingBackground.height());
        }
        else if (mGroupingBackground.bottom > seriesRect.bottom)
        {
            mGroupingBackground.set(mGroupingBackground.left, seriesRect.bottom - mGroupingBackground.height(), mGroupingBackground.right, seriesRect.bottom);
        }
        else if (mGroupingBackground.right > seriesRect.right)
        {
            pointInfo.mAlignment = RectAlignment.Left;
            // A right overflow keeps a connector-wide gap from the series edge and turns the
            // pointer to come from the left side.
            mGroupingBackground.set(seriesRect.right - mGroupingBackground.width() - mConnectorHeight, mGroupingBackground.top, seriesRect.right - mConnectorHeight, mGroupingBackground.bottom);
        }
        else if (mGroupingBackground.left < seriesRect.left)
        {
            pointInfo.mAlignment = RectAlignment.Right;
            mGroupingBackground.set(seriesRect.left + mConnectorHeight, mGroupingBackground.top, seriesRect.left + mGroupingBackground.width() + mConnectorHeight, mGroupingBackground.bottom);
        }
    }
}
