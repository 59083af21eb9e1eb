/*
 * Category axis that places labels at whole positions 0..n-1, where n is the data count of one
 * bound series. applyRangePadding binds the visible series with the most points on this axis, and
 * generateVisibleLabels and getLabelContent then read that series. The label text is the index's x
 * value formatted as a date or number, or else the string category at that index. LabelPlacement
 * decides whether tick marks sit on the labels or halfway between them.
 */
package com.evdevex.charts;

import com.evdevex.charts.enums.LabelPlacement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CategoryAxis extends ChartAxis
{
    LabelPlacement mLabelPlacement = LabelPlacement.OnTicks;
    ChartSeries mActualSeries;

    /**
     * Returns the strip lines associated with categoryaxis
     */
    public ObservableArrayList<NumericalStripLine> getStripLines()
    {
        // Casting through the raw type reads the stored strip-line list as numerical strip lines;
        // the same list is returned.
        return (ObservableArrayList<NumericalStripLine>) (ObservableArrayList) mStripLines;
    }

    public void setStripLines(ObservableArrayList<NumericalStripLine> value)
    {
        // A null list is ignored. A new list gets the change listener, and its first strip line is
        // invalidated when it is not empty.
        if (value != null)
        {
            mStripLines = (ObservableArrayList<ChartStripLine>) (ObservableArrayList) value;
            mStripLines.setOnCollectionChangedListener(stripLinesCollectionChanged);
            if (mStripLines.size() > 0)
            {
                mStripLines.get(0).invalidate();
            }
        }
    }

    /**
     * Determines whether the ticks are placed in the center or on either side of the axis labels. The ('OnTicks' and 'BetweenTicks')
     */
    public LabelPlacement getLabelPlacement()
    {
        return mLabelPlacement;
    }

    public void setLabelPlacement(LabelPlacement value)
    {
        if (mLabelPlacement != value)
        {
            mLabelPlacement = value;
            layoutAxis();
        }
    }

    @Override
    protected double calculateActualInterval(DoubleRange range, Size availableSize)
    {
        // A positive mInterval is used as is; otherwise floor(delta / desired count), at least 1.
        // Delta 20 with 3 intervals gives 6; delta 2 with 5 intervals gives 0, so 1 is used.
        return !Double.isNaN(mInterval) && !(mInterval <= 0) ? mInterval : Math.max(1, Math.floor(range.mDelta / this.getActualDesiredIntervalsCount(availableSize)));
    }

    @Override
    protected void generateVisibleLabels()
    {
        if (mActualSeries != null)
        {
            final DoubleRange visible = mVisibleRange;
            final double interval = mActualInterval;
            final double minMinorInterval = mVisibleInterval;
            // Aligns the first tick down to a multiple of the interval: start 7 with interval 3
            // gives 6. A start of -0.5 with interval 1 gives 0.
            double tick = visible.mStart - (visible.mStart % interval);
            int count = mActualSeries.mDataCount;
            while (tick <= visible.mEnd)
            {
                // Only ticks inside the visible range and between 0 and count-1 get labels; the
                // loop steps by mVisibleInterval, not mActualInterval.
                if (visible.inside(tick) && tick < count && tick > -1)
                {
                    int index = (int) Math.round(tick);
                    Object labelContext = this.getLabelContent(index);
                    mVisibleLabels.add(new ChartAxisLabel(index, labelContext));

                    if (mLabelPlacement != LabelPlacement.BetweenTicks)
                    {
                        tickPositions.add((double) index);
                    }
                }

                tick += minMinorInterval;
            }

            // Between-ticks marks sit at index - 0.5, one per category, plus one after the last
            // category. With 3 points and range -0.5..2.5 they fall at -0.5, 0.5, 1.5 and 2.5.
            if (mLabelPlacement == LabelPlacement.BetweenTicks)
            {
                double category = 0.0;
                tick = visible.mStart - (visible.mStart % interval);
                while (tick <= visible.mEnd)
                {
                    category = (int) Math.round(tick) - 0.5;
                    if (visible.inside(category) && category < count && category > -1)
                    {
                        tickPositions.add(category);
                    }
                    tick += 1;
                }

                // ticks are generated for next category for rightside last tick
                double position = category + 1;
                if (visible.inside(position) && position < count && position > -1)
                {
                    tickPositions.add(position);
                }
            }
        }
    }

    @Override
    protected Object getLabelContent(double index)
    {
        // For an index inside the x values, Date values are read as epoch milliseconds and
        // formatted with the label format, or dd/MM/yyyy when none is set. Double values go to the
        // base formatter. Any other value type gives null.
        double[] xArrays = mActualSeries.mChartDataManager.xValues;
        if (xArrays != null && xArrays.length > index && index >= 0)
        {
            switch (mActualSeries.mXAxisValueType)
            {

                case Date:
                    String format = this.mLabelStyle.getLabelFormat();
                    if (format == null)
                    {
                        format = "dd/MM/yyyy";
                    }

                    SimpleDateFormat formatter = new SimpleDateFormat(format);
                    long ticks = (long) xArrays[(int) index];

                    Date date = new Date(ticks);
                    return formatter.format(date);

                case Double:
                    return super.getLabelContent(xArrays[(int) index]);
            }
        }
        else
        {
            // Without usable x values, the string categories are used.
            ArrayList<String> labelListValues = mActualSeries.mChartDataManager.mXStringValues;
            if (labelListValues != null && labelListValues.size() > index && index >= 0)
            {
                return labelListValues.get((int) index);
            }
        }

        return null;
    }

    @Override
    protected DoubleRange applyRangePadding(DoubleRange range, double interval)
    {
        /* binding series */
        this.mActualSeries = this.getActualSeries();

        /* setting category axis start and end value */
        if (mLabelPlacement == LabelPlacement.BetweenTicks)
        {
            // Between-ticks placement gives each category a full unit of width: an end of 4
            // becomes -0.5..4.5.
            return new DoubleRange(-0.5, (int) range.mEnd + 0.5);
        }

        return range;
    }

    /**
     * Strict > means the first series with the highest count wins. Series with no points are never
     * chosen, so the result can be null.
     */
    private final ChartSeries getActualSeries()
    {
        /* Get the visible series with the most data points that uses this axis */
        ChartSeries series = null;
        int count = 0;
        for (ChartSeries s : mSfChart.mVisibleSeries)
        {
            if (s instanceof CartesianSeries && ((CartesianSeries) s).getActualXAxis() == this)
            {
                if (((CartesianSeries) s).mDataCount > count)
                {
                    series = s;
                    count = series.mDataCount;
                }
            }
        }

        return series;
    }
}
