/*
 * Base for series plotted against an x axis and a y range axis. It keeps the series registered
 * with its axes and builds x and y ranges from min and max fields. It also works out the slot this
 * series takes inside a shared side-by-side band. Axis changes go through validateXAxis and
 * validateYAxis, which move the series' registration from the old axis to the new one and keep the
 * area's axis list in step. When no axis is set, the area's primary or secondary axis is used
 * instead. internalCreateSegments resets the extremes and prepares area-wide side-by-side and
 * stacking data before the base class builds segments; updateRange then turns the extremes into
 * mXRange and mYRange.
 */
package com.evdevex.charts;

import android.graphics.PointF;
import android.graphics.RectF;

import com.evdevex.charts.enums.DateTimeRangePadding;
import com.evdevex.charts.enums.NumericalPadding;
import com.evdevex.charts.enums.Orientation;

import java.util.ArrayList;
import java.util.List;

public abstract class CartesianSeries extends ChartSeries
{
    private ChartAxis mXAxis;
    private RangeAxisBase mYAxis;

    DoubleRange mXRange;
    DoubleRange mYRange;

    /**
     * Sentinels: each min starts at the largest double and each max at the most negative, so any
     * real value replaces them. updateRange treats a sentinel that was never replaced as no data
     * and uses 0 instead.
     */
    double xAxisMin = Double.MAX_VALUE;
    double xAxisMax = -Double.MAX_VALUE;
    double yAxisMin = Double.MAX_VALUE;
    double yAxisMax = -Double.MAX_VALUE;

    /**
     * Position of this series among the side-by-side series of its x axis; getSideBySideInfo uses
     * it to pick this series' segment of the band.
     */
    int sideBySideIndex;
    DoubleRange sbsInfo;
    boolean isSbsValueCalculated;

    /**
     * Returns the offset range around a category position that this series occupies. The band is
     * the area's minimum width shrunk by the spacing fraction: width 1 with spacing 0.2 gives 0.8.
     * With side-by-side placement off, every series gets -0.4..0.4 and they overlap. With
     * placement on, 2 series give segments of 0.4; index 1 gets left = 0.4 - 0.4 = 0 and right =
     * 0.4.
     */
    public DoubleRange getSideBySideInfo()
    {
        DoubleRange sbsInfoValue = DoubleRange.getEmpty();
        double actualSpacing = getActualSpacing();
        double actualWidth = mArea.mSideBySideMinWidth - (actualSpacing * mArea.mSideBySideMinWidth);

        if (!mArea.mSideBySideSeriesPlacement)
        {
            double left = -actualWidth / 2.0;
            double right = actualWidth / 2.0;
            sbsInfoValue = new DoubleRange(left, right);
        }
        else
        {
            // Without an x axis the side-by-side series count cannot be read, so the empty range
            // is returned.
            if (this.getActualXAxis() == null)
            {
                return sbsInfoValue;
            }

            int sbsSeriesCount = this.getActualXAxis().sideBySideSeriesCount;
            double segmentWidth = actualWidth / sbsSeriesCount;

            double left = (sideBySideIndex * segmentWidth) - (actualWidth / 2.0);
            double right = left + segmentWidth;

            sbsInfoValue = new DoubleRange(left, right);
        }

        return sbsInfoValue;
    }

    /**
     * Fraction of the side-by-side band left empty. It is 0 here, so the full minimum width is
     * used unless a subclass overrides this.
     */
    double getActualSpacing()
    {
        return 0;
    }

    @Override
    protected void onAttachedToChart()
    {
        super.onAttachedToChart();

        // The minimum width is stored on the area, so it can only be updated once the series is
        // attached.
        updateMinWidth();
    }

    @Override
    protected void onDataChanged()
    {
        super.onDataChanged();

        // Data can change before the series is attached; without an area there is nothing to
        // update.
        if (mArea != null)
        {
            updateMinWidth();
        }
    }

    @Override
    void internalCreateSegments()
    {
        // The extremes are reset so a rebuild does not keep bounds from earlier data.
        xAxisMin = Double.MAX_VALUE;
        xAxisMax = -Double.MAX_VALUE;
        yAxisMin = Double.MAX_VALUE;
        yAxisMax = -Double.MAX_VALUE;

        // Side-by-side slots and stacked totals are prepared on the area before the base class
        // builds the segments.
        if (this.isSideBySide() || this instanceof StackingSeriesBase)
        {
            mArea.calculateSbsPosition();
        }

        if (this instanceof StackingSeriesBase)
        {
            mArea.updateStackingValues();
        }

        super.internalCreateSegments();
    }

    /**
     * Sets the XAxis value for the CartesianSeries. If the X axis is set null, then the primary axis of the area is used.
     */
    public void setXAxis(ChartAxis xAxis)
    {
        // The current axis is passed as the old one, so the series is unregistered from it before
        // mXAxis is replaced.
        this.validateXAxis(this.mXAxis, xAxis);

        // A new x axis can change isIndexed (category or not), and isIndexed feeds the area's
        // minimum-width calculation.
        this.updateMinWidth();
    }

    public void setYAxis(RangeAxisBase yAxis)
    {
        this.validateYAxis(this.mYAxis, yAxis);
    }

    /**
     * Unregisters from the old axis and clears the area's cached side-by-side positions. An old
     * axis that no series uses any more is dropped from the area's axis list, unless it is the
     * primary or secondary axis. The new axis is registered, added to the list unless it is
     * primary or secondary, and linked to the area. It is horizontal, or vertical when transposed.
     * A null new axis makes getActualXAxis fall back to the primary axis.
     */
    private void validateXAxis(ChartAxis oldaxis, ChartAxis newaxis)
    {
        if (oldaxis != null && oldaxis.mRegisteredSeries.contains(this))
        {
            oldaxis.removeRegisteredSeries(this);
            if (mArea != null)
                mArea.sideBySideSeriesPosition = null;

            if (oldaxis.mRegisteredSeries.size() == 0)
            {
                if (mArea != null && mArea.mAxes.contains(oldaxis) && mArea.mPrimaryAxis != oldaxis &&
                        mArea.mSecondaryAxis != oldaxis)
                {
                    mArea.mAxes.remove(oldaxis);
                }
            }
        }

        this.mXAxis = newaxis;

        if (newaxis != null)
        {
            if (mArea != null && !mArea.mAxes.contains(newaxis) &&
                    newaxis != mArea.mPrimaryAxis && newaxis != mArea.mSecondaryAxis)
            {
                mArea.mAxes.add(newaxis);
            }

            newaxis.mSfChart = mArea;

            if (!newaxis.mRegisteredSeries.contains(this))
            {
                newaxis.addRegisteredSeries(this);
            }

            newaxis.mOrientation = this.isTransposed() ? Orientation.Vertical : Orientation.Horizontal;
        }

        this.updateArea();
    }

    /**
     * Same steps as validateXAxis, but the side-by-side cache is left as it is and the orientation
     * is the opposite one.
     */
    private void validateYAxis(RangeAxisBase oldaxis, RangeAxisBase newaxis)
    {
        if (oldaxis != null && oldaxis.mRegisteredSeries.contains(this))
        {
            oldaxis.removeRegisteredSeries(this);

            if (oldaxis.mRegisteredSeries.size() == 0)
            {
                if (mArea != null && mArea.mAxes.contains(oldaxis) && mArea.mPrimaryAxis != oldaxis &&
                        mArea.mSecondaryAxis != oldaxis)
                {
                    mArea.mAxes.remove(oldaxis);
                }
            }
        }

        this.mYAxis = newaxis;

        if (newaxis != null)
        {
            if (mArea != null && !mArea.mAxes.contains(newaxis) &&
                    newaxis != mArea.mPrimaryAxis && newaxis != mArea.mSecondaryAxis)
            {
                mArea.mAxes.add(newaxis);
            }

            newaxis.mSfChart = mArea;

            if (!newaxis.mRegisteredSeries.contains(this))
            {
                newaxis.addRegisteredSeries(this);
            }

            newaxis.mOrientation = this.isTransposed() ? Orientation.Horizontal : Orientation.Vertical;
        }

        this.updateArea();
    }

    /**
     * Returns the value that represents the Xaxis assigned for the chart series.
     */
    public ChartAxis getXAxis()
    {
        return mXAxis;
    }

    /**
     * Returns the value that represents the Yaxis assigned for the chart series.
     */
    public RangeAxisBase getYAxis()
    {
        return mYAxis;
    }

    /**
     * Falls back to the area's primary axis when none is set; returns null if no axis is set and
     * the series is not attached.
     */
    public ChartAxis getActualXAxis()
    {
        return (mXAxis == null && mArea != null) ? mArea.mPrimaryAxis : mXAxis;
    }

    /**
     * Falls back to the area's secondary axis when none is set; returns null if no axis is set and
     * the series is not attached.
     */
    public RangeAxisBase getActualYAxis()
    {
        return (mYAxis == null && mArea != null) ? mArea.mSecondaryAxis : mYAxis;
    }

    /**
     * Converts the extremes into ranges; with no data every bound becomes 0, giving 0..0.
     */
    void updateRange()
    {
        if (xAxisMin == Double.MAX_VALUE)
        {
            xAxisMin = 0.0;
        }

        if (xAxisMax == -Double.MAX_VALUE)
        {
            xAxisMax = 0.0;
        }

        if (yAxisMin == Double.MAX_VALUE)
        {
            yAxisMin = 0.0;
        }

        if (yAxisMax == -Double.MAX_VALUE)
        {
            yAxisMax = 0.0;
        }

        mXRange = new DoubleRange(xAxisMin, xAxisMax);
        mYRange = new DoubleRange(yAxisMin, yAxisMax);

        // For side-by-side series the x range grows by half the spacing width on each side. Min
        // width 1 and spacing 0.2 give padding 0.1, so 0..4 becomes -0.1..4.1. When a numerical or
        // date axis has padding None, the range then shrinks by half the min width on each side,
        // giving 0.4..3.6.
        if (isSideBySide() && mDataCount > 0 && mChartDataManager != null)
        {
            double padding = (mArea.mSideBySideMinWidth * (this.getActualSpacing() / 2.0));
            mXRange = new DoubleRange(mXRange.mStart - padding, mXRange.mEnd + padding);

            if (((this.getActualXAxis() instanceof NumericalAxis &&
                    ((NumericalAxis) (this.getActualXAxis())).mRangePadding == NumericalPadding.None) ||
                    (this.getActualXAxis() instanceof DateTimeAxis &&
                            ((DateTimeAxis) (this.getActualXAxis())).mRangePadding == DateTimeRangePadding.None)) &&
                    mXRange != null)
            {
                padding = mArea.mSideBySideMinWidth / 2.0;
                mXRange = new DoubleRange(mXRange.mStart + padding, mXRange.mEnd - padding);
            }
        }
        else
        {
            // A single point with no segments yet gets a zero-width range at its own x and y;
            // financial series use the high value as y.
            if (mChartSegments.size() == 0 && mDataCount == 1 && mChartDataManager != null)
            {
                double[] xArr = this.getXValues();
                double[] yArr = this instanceof FinancialSeriesBase ? mChartDataManager.highValues : mChartDataManager.yValues;

                if (xArr != null && xArr.length > 0)
                {
                    mXRange = new DoubleRange(xArr[0], xArr[0]);
                }

                if (yArr != null && yArr.length > 0)
                {
                    mYRange = new DoubleRange(yArr[0], yArr[0]);
                }
            }
        }
    }

    @Override
    boolean isIndexed()
    {
        // On a category axis points are placed by their index, not by their x value.
        return (this.getActualXAxis() instanceof CategoryAxis);
    }

    /**
     * Finds a pointf value within the data for the given point in the chart.
     */
    public PointF findNearestChartPoint(PointF point)
    {
        ChartAxis xaxis = this.getActualXAxis();
        PointF chartPoint = null;

        double[] xvalues = mChartDataManager.xValues;
        // Non-indexed case: the touch x becomes an axis value and every point is scanned for the
        // smallest distance in x. Because the test uses <=, ties go to the later point. The scan
        // starts from the visible range start, so if no point is at least that close the result
        // stays NaN, NaN.
        if (xvalues != null && !(this.isIndexed()))
        {
            double nearestPoint = Double.NaN;
            double nearestY = Double.NaN;
            double nearestX = xaxis.mVisibleRange.mStart;
            double[] yvalues = mChartDataManager.getActualYValues();
            // The caller's PointF is changed in place: its x becomes the axis value.
            point.x = mArea.pointToValue(xaxis, point.x, point.y);

            double pointX = point.x;
            for (int i = 0; i < mDataCount; i++)
            {
                double x = xvalues[i];
                if (Math.abs(pointX - x) <= Math.abs(pointX - nearestX))
                {
                    nearestX = x;
                    nearestPoint = x;
                    nearestY = yvalues[i];
                }
            }
            chartPoint = new PointF((float) nearestPoint, (float) nearestY);
        }
        else
        {
            // Indexed case: the rounded axis value is the index, so 2.6 picks index 3; an index
            // outside 0..mDataCount-1 returns null.
            if (mArea != null)
            {
                point.x = mArea.pointToValue(xaxis, point.x, point.y);
                int index = Math.round(point.x);
                double[] yvalues = mChartDataManager.getActualYValues();
                if (index < mDataCount && index >= 0)
                    chartPoint = new PointF(index, (float) yvalues[index]);
            }
        }
        return chartPoint;
    }

    /**
     * Returns the list of ChartDataPoints which is available near by values of x,y.
     */
    public List<ChartDataPoint> findNearestChartPoints(float x, float y)
    {
        ChartAxis xaxis = this.getActualXAxis();
        List<ChartDataPoint> chartPointList = new ArrayList<>();

        double[] xvalues = mChartDataManager.xValues;
        // Collects every point that shares the nearest x. nearestPoint holds the signed distance
        // pointX - x, so an equal signed distance means the same x and the point is appended. A
        // point as close or closer with a different x clears the list first. With pointX 5, a
        // point at 6 (distance -1) replaces one at 4 (distance 1).
        if (xvalues != null && !(this.isIndexed()))
        {
            double nearestPoint = 0.0;
            double nearestX = xaxis.mVisibleRange.mStart;
            double pointX = mArea.pointToValue(xaxis, x, y);
            for (int i = 0; i < mDataCount; i++)
            {
                double xPos = xvalues[i];

                if (nearestPoint == (pointX - xPos))
                {
                    // The data source must be a List of ChartDataPoint; the found item's index
                    // field is written on that shared item.
                    ChartDataPoint point = (ChartDataPoint) ((List) this.getDataSource()).get(i);
                    point.index = i;
                    chartPointList.add(point);
                }
                else if (Math.abs(pointX - xPos) <= Math.abs(pointX - nearestX))
                {
                    nearestX = xPos;
                    nearestPoint = (pointX - xPos);
                    ChartDataPoint point = (ChartDataPoint) ((List) this.getDataSource()).get(i);
                    point.index = i;
                    chartPointList.clear();
                    chartPointList.add(point);
                }
            }
        }
        else if (mArea != null)
        {
            // Indexed case: the rounded axis value is used as the index into the data source;
            // out-of-range values give an empty list.
            int index = Math.round(mArea.pointToValue(xaxis, x, y));
            if (index < mDataCount && index >= 0)
            {
                ChartDataPoint point = (ChartDataPoint) ((List) this.getDataSource()).get(index);
                point.index = index;
                chartPointList.add(point);
            }
        }
        return chartPointList;
    }

    /**
     * Updates the minimum width of the area.
     */
    final void updateMinWidth()
    {
        // Only side-by-side series that have data and an area add to the area's minimum width.
        if (mChartDataManager != null && isSideBySide() && mArea != null)
        {
            mArea.updateMinWidth(mChartDataManager.xValues, mDataCount, isIndexed());
        }
    }

    @Override
    void invalidate()
    {
        // Segments are laid out again only when both axes resolve, since their layout needs both.
        if (this.getActualXAxis() != null && this.getActualYAxis() != null)
        {
            for (int segmentIndex = 0; segmentIndex < mChartSegments.size(); ++segmentIndex)
            {
                ChartSegment segment = mChartSegments.get(segmentIndex);
                segment.onLayout();
            }
        }

        if (mArea.mSeriesClipRect != null && this instanceof CartesianSeries)
        {
            // Renderers are clipped to the size of the series clip rect, with the origin at 0,0 in
            // the renderer's own coordinates.
            RectF rect = mArea.mSeriesClipRect;
            mSeriesRenderer.setClipBounds(new RectF(0, 0, rect.width(), rect.height()));

            if (dataMarker != null && mDataMarkerRenderer != null)
            {
                mDataMarkerRenderer.setClipBounds(new RectF(0, 0, rect.width(), rect.height()));
            }
        }

        mSeriesRenderer.getView().invalidate();

        if (dataMarker != null && mDataMarkerRenderer != null)
        {
            mDataMarkerRenderer.getView().invalidate();
        }
    }
}
