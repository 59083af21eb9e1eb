/*
 * Abstract base for a chart axis. It turns the data ranges of the chart's series into an actual
 * range, a visible (zoomed or auto-scrolled) window, a tick interval and a list of labels, and it
 * maps between data values and pixel positions. During layout the chart calls computeDesiredSize,
 * which runs calculateRangeAndInterval and then rebuilds the labels and sizes the axis renderer;
 * setArrangeRect then fixes the rectangle that valueToPoint and pointToValue depend on. Style
 * objects and strip lines report changes through onValueChanged, which either schedules a full
 * chart relayout or only redraws the axis and grid layers. Registering a series links its two axes
 * to each other and posts a deferred check that all registered series share one transposition.
 */
package com.evdevex.charts;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import com.evdevex.charts.enums.AxisElementPosition;
import com.evdevex.charts.enums.AxisLabelsIntersectAction;
import com.evdevex.charts.enums.ChartValueType;
import com.evdevex.charts.enums.EdgeLabelsDrawingMode;
import com.evdevex.charts.enums.Orientation;
import com.evdevex.charts.enums.Visibility;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

public abstract class ChartAxis
    implements
        ChartStyle.OnValueChangedListener
{
    Orientation                              mOrientation;                 //x变化方向还是Y变化方向
    /**
     * Multipliers that calculateNiceInterval tries against a power of ten, from the largest step
     * to the smallest; the order matters because the loop stops at the first step that yields too
     * many intervals.
     */
    final int[]                              mIntervalDivs                 = new int[]
                                                                           {
            10, 5, 2, 1
                                                                           };            //坐标轴刻度间隔

    /**
     * Read only when a range listener supplies a visible range: true recomputes a nice interval
     * for that window, false keeps the actual interval.
     */
    boolean                                  mAutoIntervalOnZoomingEnabled = true;       //自动间隔
    boolean                                  mIsInversed;
    /**
     * Scales the desired interval count in getActualDesiredIntervalsCount; zero or less makes
     * updateLabels clear the labels and generate none.
     */
    int                                      mMaximumLabels                = 3;

    private boolean                          mShowMajorGridLines           = true;
    boolean                                  mShowTrackballInfo;


    Visibility                               mVisibility                   = Visibility.Visible;
    /**
     * NaN turns auto scrolling off; a value of zero or more pins the visible window to the last
     * that many units of the actual range.
     */
    double                                   mAutoScrollingDelta           = Double.NaN; //自动滚动时长度
    String                                   mName;
    boolean                                  mOpposedPosition;
    /**
     * Fraction of the actual range that is visible; only values below 1 make calculateVisibleRange
     * cut a window, whose start is set by mZoomPosition as a fraction of the actual range.
     */
    float                                    mZoomFactor                   = 1f;         //缩放因子
    float                                    mZoomPosition;

    boolean                                  canScale                      = true;

    AxisTitleStyle                           mTitle;                                     //坐标轴标题样式
    ChartAxisLabelStyle                      mLabelStyle;                                //坐标轴标签样式


    SfChart                                  mSfChart;
    AxisLabelsIntersectAction                mLabelsIntersectAction        = AxisLabelsIntersectAction.Hide;
    EdgeLabelsDrawingMode                    mEdgeLabelsDrawingMode        = EdgeLabelsDrawingMode.Center;

    OnActualRangeChangedListener             onActualRangeChangedListener;
    OnLabelCreatedListener                   onLabelCreatedListener;

    /**
     * Rebuilt on every layout by updateLabels; each add is forwarded to onLabelCreatedListener
     * through axisCollectionChanged.
     */
    ObservableArrayList<ChartAxisLabel>      mVisibleLabels;              //坐标轴对应得标签
    ObservableArrayList<ChartStripLine>      mStripLines;                 //坐标轴的条带线


    float                                    axisLineOffset;
    AxisElementPosition                      tickPosition;
    ChartAxisTickStyle                       mMajorTickStyle;
    ChartLineStyle                           mMajorGridLineStyle;
    boolean                                  mSmallTickRequired;
    ChartLineStyle                           mLineStyle;                  //坐标轴样式




    /**
     * Axes that share at least one series with this axis, filled in both directions by
     * addRegisteredSeries.
     */
    private ArrayList<ChartAxis>             mAssociatedAxes;
    ArrayList<ChartSeries>                   mRegisteredSeries;           //已注册的序列

    ChartTrackballAxisLabelStyle             mTrackballLabelStyle;
    ArrayList<Double>                        tickPositions;


    float                                    labelExtent;
    float                                    labelRotationAngle;


    /**
     * Inset applied at each end of the axis length, so it is subtracted twice from the plot size
     * and from the arrange rectangle; a hidden axis resets it to mPlotOffset.
     */
    float                                    mActualPlotOffset;

    LayoutCalculator                         mAxisElementRenderer;
    LayoutCalculator                         mAxisLabelsRenderer;

    ChartCartesianAxisRenderer               mAxisRenderer;

    /**
     * Rectangle the chart assigns in setArrangeRect; mRenderedRect is that rectangle shrunk by the
     * plot offset along the axis direction.
     */
    RectF                                    mArrangeRect;                //布局矩形
    RectF                                    mRenderedRect;               //绘制矩形
    /**
     * After setArrangeRect these hold the rendered rectangle's offset from the arrange rectangle,
     * not absolute coordinates.
     */
    float                                    leftOffset;
    float                                    topOffset;

    /**
     * Keeps postTransposeCheck to a single pending check until the posted runnable finishes.
     */
    boolean                                  isTransposeCheckPosted;



    Size                                     mAvailableSize;
    Size                                     mComputedDesiredSize;
    double                                   mActualInterval;
    double                                   mInterval                     = Double.NaN;
    DoubleRange                              mActualRange;
    DoubleRange                              mVisibleRange;



    float                                    mPlotOffset;
    double                                   mVisibleInterval;
    int                                      sideBySideSeriesCount;



    float                                    mInsidePadding;             //内边距

    /**
     * While true with an auto scrolling delta set, calculateRangeAndInterval keeps the existing
     * actual range and only recomputes the visible window.
     */
    boolean                                  isScrolling;

    /**
     * One axis label: the data value where it sits and the content shown for it, plus a visibility
     * flag.
     */
    public class ChartAxisLabel
    {
        boolean isVisible   = true;
        Object  labelContent;
        double  position;

        /**
         * Get the visibility of the label
         * 
         * @return boolean
         */
        public boolean isVisible()
        {
            return isVisible;
        }

        /*
         * @param value
         */
        public void setIsVisible(boolean value)
        {
            isVisible = value;
        }

        /**
         * @param value
         */
        ChartAxisLabel(double value, Object label)
        {
            position = value;
            labelContent = label;
        }

        /**
         * Get the content of the label
         * 
         * @return Object
         */
        public Object getLabelContent()
        {
            return this.labelContent;
        }

        /**
         * Set the content of the label
         * 
         * @param value
         */
        public void setLabelContent(Object value)
        {
            this.labelContent = value;
        }

        /**
         * Get the position of the label in the axis
         * 
         * @return double
         */
        public double getPosition()
        {
            return position;
        }

        /**
         * Set the Position of the label in the axis
         * 
         * @param value
         */
        public void setPosition(double value)
        {
            position = value;
        }

    }

    public ChartAxis()
    {
        // init runs from this constructor, before any subclass field initializers have run.
        init();
    }

    private final void init()
    {
        mVisibleLabels = new ObservableArrayList<ChartAxisLabel>();
        // The strip line list type follows the runtime subclass; DateTimeAxis is tested first, so
        // a type matching both checks gets the date-time list, and every other subclass is cast to
        // CategoryAxis.
        if (this instanceof DateTimeAxis) {
            ((DateTimeAxis) this).setStripLines(new ObservableArrayList<DateTimeStripLine>());
        } else if (this instanceof NumericalAxis) {
            ((NumericalAxis) this).setStripLines(new ObservableArrayList<NumericalStripLine>());
        } else {
            ((CategoryAxis) this).setStripLines(new ObservableArrayList<NumericalStripLine>());
        }

        // Lets each label added to the list be reported to onLabelCreatedListener.
        mVisibleLabels.setOnCollectionChangedListener(axisCollectionChanged);

        tickPositions = new ArrayList<Double>();

        mLineStyle = new ChartLineStyle();
        // Each style gets this axis as its listener, so its changes arrive in onValueChanged and
        // cause a relayout or a redraw.
        mLineStyle.valueChangedListener = this;
        mLineStyle.setStrokeWidth(1.0f);
        mLineStyle.setStrokeColor(Color.rgb(89, 89, 89));

        mLabelStyle = new ChartAxisLabelStyle();
        mLabelStyle.valueChangedListener = this;
        mLabelStyle.setTextColor(Color.rgb(89, 89, 89));
        mLabelStyle.setTextSize(9);
        mLabelStyle.marginTop = 2;
        mLabelStyle.marginLeft = 2;
        mLabelStyle.marginRight = 2;
        mLabelStyle.marginBottom = 2;

        mMajorGridLineStyle = new ChartLineStyle();
        mMajorGridLineStyle.valueChangedListener = this;
        mMajorGridLineStyle.setStrokeColor(Color.rgb(89, 89, 89));
        mMajorGridLineStyle.setStrokeWidth(0.5f);
        mMajorGridLineStyle.getPaint().setAntiAlias(true);

        mMajorTickStyle = new ChartAxisTickStyle();
        mMajorTickStyle.valueChangedListener = this;

        mTrackballLabelStyle = new ChartTrackballAxisLabelStyle();
        // The trackball style gets only a back reference and no listener, so its changes do not
        // pass through onValueChanged.
        mTrackballLabelStyle.mAxis = this;

        mRegisteredSeries = new ArrayList<ChartSeries>();
        mAssociatedAxes = new ArrayList<ChartAxis>();
    }

    /**
     * Creates the title style lazily; getTitle calls this on first access, so mTitle stays null
     * until then.
     */
    private void initTitle()
    {
        mTitle = new AxisTitleStyle();
        mTitle.axis = this;
        mTitle.valueChangedListener = this;
        mTitle.setTextSize(12.0f);
        mTitle.marginTop = 7;
        mTitle.marginBottom = 7;
        mTitle.marginLeft = 7;
        mTitle.marginRight = 7;

    }

    /**
     * Gives a range one unit wide starting at d, used when the data range is empty or has zero
     * width; all values equal to 5 give 5 to 6.
     */
    DoubleRange addDefaultRange(Double d)
    {
        return new DoubleRange(d.doubleValue(), d.doubleValue() + 1);
    }

    /**
     * Creates both layout calculators once, then refills the axis renderer's list on every call,
     * labels first and elements second; clearing first keeps repeated layouts from adding
     * duplicates.
     */
    private void updateRenderers()
    {
        if (mAxisLabelsRenderer == null)
            mAxisLabelsRenderer = new CartesianAxisLabelsRenderer(this);

        if (mAxisElementRenderer == null)
            mAxisElementRenderer = new CartesianAxisElementRenderer(this);

        if (mAxisRenderer != null) {
            mAxisRenderer.mLayoutCalculators.clear();
        } else {
            mAxisRenderer = new ChartCartesianAxisRenderer(this);
        }
        mAxisRenderer.mLayoutCalculators.add(mAxisLabelsRenderer);
        mAxisRenderer.mLayoutCalculators.add(mAxisElementRenderer);

    }

    /**
     * Only additions are acted on; the index comes from indexOf at the moment of adding, which is
     * before updateLabels reverses the list for an inversed axis.
     */
    ObservableArrayList.OnCollectionChangedListener axisCollectionChanged = new ObservableArrayList.OnCollectionChangedListener()
                                                              {
                                                                  public void onRemoveObject(
                                                                      Object item)
                                                                  {

                                                                  }

                                                                  public void onAddObject(
                                                                      Object item)
                                                                  {
                                                                      if (onLabelCreatedListener != null) {
                                                                          onLabelCreatedListener
                                                                              .onLabelCreated(
                                                                                  mVisibleLabels
                                                                                      .indexOf(item),
                                                                                  (ChartAxisLabel) item);
                                                                      }
                                                                  }

                                                                  public void onAddIndex(
                                                                      int location, Object item)
                                                                  {

                                                                  }

                                                                  public void onSetObject(
                                                                      int location, Object item)
                                                                  {

                                                                  }

                                                                  public void onRemoveIndex(
                                                                      int location, Object item)
                                                                  {

                                                                  }

                                                                  public void onClearList()
                                                                  {
                                                                  }

                                                                  @Override
                                                                  public void onAddAll(int location)
                                                                  {

                                                                  }

                                                              };

    /**
     * Wires strip lines to this axis: added or replaced lines get this axis as owner and as the
     * listener of their label style, then redraw. Removal only redraws the strip line layer and
     * clearing schedules a full layout; the removal handlers use mSfChart directly, so the axis
     * must be attached to a chart when a strip line is removed.
     */
    ObservableArrayList.OnCollectionChangedListener stripLinesCollectionChanged = new ObservableArrayList.OnCollectionChangedListener()
                                                            {
                                                                @Override
                                                                public void onRemoveObject(
                                                                    Object item)
                                                                {
                                                                    mSfChart.mChartStripLinesRenderer
                                                                        .invalidate();
                                                                }

                                                                @Override
                                                                public void onRemoveIndex(
                                                                    int location, Object item)
                                                                {
                                                                    mSfChart.mChartStripLinesRenderer
                                                                        .invalidate();
                                                                }

                                                                @Override
                                                                public void onClearList()
                                                                {
                                                                    layoutAxis();
                                                                }

                                                                @Override
                                                                public void onSetObject(
                                                                    int location, Object value)
                                                                {
                                                                    ChartStripLine stripLine = (ChartStripLine) value;
                                                                    stripLine.mAxis = ChartAxis.this;
                                                                    stripLine.mLabelStyle.valueChangedListener = ChartAxis.this;
                                                                    stripLine.mLabelStyle.mAxis = ChartAxis.this;
                                                                    stripLine.invalidate();
                                                                }

                                                                @Override
                                                                public void onAddObject(Object item)
                                                                {
                                                                    ChartStripLine stripLine = (ChartStripLine) item;
                                                                    stripLine.mAxis = ChartAxis.this;
                                                                    stripLine.mLabelStyle.valueChangedListener = ChartAxis.this;
                                                                    stripLine.mLabelStyle.mAxis = ChartAxis.this;
                                                                    stripLine.invalidate();
                                                                }

                                                                @Override
                                                                public void onAddIndex(
                                                                    int location, Object item)
                                                                {
                                                                    ChartStripLine stripLine = (ChartStripLine) item;
                                                                    stripLine.mAxis = ChartAxis.this;
                                                                    stripLine.mLabelStyle.valueChangedListener = ChartAxis.this;
                                                                    stripLine.mLabelStyle.mAxis = ChartAxis.this;
                                                                    stripLine.invalidate();
                                                                }

                                                                @Override
                                                                public void onAddAll(int location)
                                                                {

                                                                }
                                                            };
    private void setStyle(int value)
    {

    }

    /**
     * Posts the transposition check to the chart instead of running it now, so several series
     * registered in one pass are checked once together; nothing is posted while the axis has no
     * chart.
     */
    private void postTransposeCheck()
    {
        if (!isTransposeCheckPosted && mSfChart != null) {
            mSfChart.post(new Runnable()
            {
                public void run()
                {
                    // Every registered series is cast to CartesianSeries and compared with the
                    // first one; any series whose transposition differs from the first makes the
                    // runnable throw IllegalStateException.
                    for (ChartSeries series : mRegisteredSeries) {
                        CartesianSeries s0 = (CartesianSeries) mRegisteredSeries.get(0);
                        CartesianSeries s1 = (CartesianSeries) series;
                        if (s0.isTransposed() != s1.isTransposed())
                            throw new IllegalStateException("The Axis of "
                                + mRegisteredSeries.get(0).getClass()
                                + " is not compatible with the Axis of " + series.getClass());
                    }
                    isTransposeCheckPosted = false;
                }
            });
            isTransposeCheckPosted = true;
        }
    }

    /**
     * Records the series and links its declared x and y axes to each other without duplicates,
     * then schedules the transposition check.
     */
    void addRegisteredSeries(ChartSeries chartSeries)
    {
        mRegisteredSeries.add(chartSeries);
        CartesianSeries series = (CartesianSeries) chartSeries;
        ChartAxis xAxis = series.getXAxis();
        ChartAxis yAxis = series.getYAxis();
        if (xAxis != null && yAxis != null) {
            if (!xAxis.mAssociatedAxes.contains(yAxis))
                xAxis.mAssociatedAxes.add(yAxis);
            if (!yAxis.mAssociatedAxes.contains(xAxis))
                yAxis.mAssociatedAxes.add(xAxis);
        }

        postTransposeCheck();
    }

    /**
     * Uses the series' actual axes, and removes a link only when the partner axis is no longer in
     * the chart's axis list; with no chart attached the links are kept.
     */
    void removeRegisteredSeries(ChartSeries chartSeries)
    {
        mRegisteredSeries.remove(chartSeries);
        CartesianSeries series = (CartesianSeries) chartSeries;
        ChartAxis xAxis = series.getActualXAxis();
        ChartAxis yAxis = series.getActualYAxis();
        if (mSfChart != null && xAxis != null && yAxis != null) {
            if (!mSfChart.mAxes.contains(yAxis))
                xAxis.mAssociatedAxes.remove(yAxis);
            if (!mSfChart.mAxes.contains(xAxis))
                yAxis.mAssociatedAxes.remove(xAxis);
        }
    }

    /**
     * Computes the actual range, interval and visible window for one layout pass. With auto
     * scrolling active during a scroll, only the visible window is recomputed, using the full
     * available size.
     */
    private final void calculateRangeAndInterval(Size availableSize)
    {
        if (!isScrolling || Double.isNaN(mAutoScrollingDelta)) {
            DoubleRange range = calculateActualRange();
            // An empty data range becomes 0 to 1, and a zero-width range such as 5 to 5 becomes 5
            // to 6, so the interval math never divides by a zero delta.
            if (range.mIsEmpty)
                range = addDefaultRange(0.0);
            if (range.getStart() == range.getEnd())
                range = addDefaultRange(range.getStart());
            Size plotArea;
            // The plot offset is removed from both ends along the axis direction: width 400 with
            // offset 10 leaves 380 for a horizontal axis.
            if (this.mOrientation == Orientation.Horizontal) {
                plotArea = new Size(availableSize.mWidth - mActualPlotOffset * 2,
                    availableSize.mHeight);
            } else {
                plotArea = new Size(availableSize.mWidth, availableSize.mHeight - mActualPlotOffset
                    * 2);
            }
            // The interval is computed on the unpadded range, and padding is then applied using
            // that interval.
            mActualInterval = calculateActualInterval(range, plotArea);
            mActualRange = applyRangePadding(range, mActualInterval);
            // Auto scrolling shows the last delta units: actual 0 to 100 with delta 20 gives 80 to
            // 100, zoom factor 0.2 and position 0.8. Either path below rewrites mVisibleRange, and
            // calculateVisibleRange rebuilds the same 80 to 100 window from that factor and
            // position.
            if (!Double.isNaN(mAutoScrollingDelta) && mAutoScrollingDelta >= 0) {
                mVisibleRange = new DoubleRange(getAutoScrollingDeltaStart(mActualRange),
                    mActualRange.getEnd());
                mZoomFactor = (float) (mVisibleRange.getDelta() / mActualRange.getDelta());
                mZoomPosition = (1 - mZoomFactor);
            }

            if (onActualRangeChangedListener != null) {
                applyCustomVisibleRange(plotArea);
            } else {
                calculateVisibleRange(plotArea);
            }
        } else {
            calculateVisibleRange(availableSize);
        }
    }

    double getAutoScrollingDeltaStart(DoubleRange actualRange)
    {
        return actualRange.getEnd() - mAutoScrollingDelta;
    }

    /**
     * Passes the actual minimum and maximum to the user listener, which may replace the actual
     * range, the visible range or both.
     */
    void applyCustomVisibleRange(Size plotArea)
    {
        ActualRangeChangedEvent args = new ActualRangeChangedEvent(this);
        args.setActualMaximum(mActualRange.getEnd());
        args.setActualMinimum(mActualRange.getStart());

        onActualRangeChangedListener.onActualRangeChanged(args);

        DoubleRange actualRange = args.getActualRange();
        // Compares references: when the event hands back a range object other than the current
        // one, it replaces the actual range and the interval is recomputed for it.
        if (actualRange != mActualRange) {
            mActualRange = actualRange;
            mActualInterval = calculateActualInterval(mActualRange, plotArea);
        }

        DoubleRange newVisibleRange = args.getVisibleRange();

        // An empty visible range from the listener falls back to the normal zoom windowing.
        if (newVisibleRange.isEmpty()) {
            calculateVisibleRange(plotArea);
        } else {
            mVisibleRange = newVisibleRange;
            mVisibleInterval = mAutoIntervalOnZoomingEnabled ? calculateNiceInterval(
                mVisibleRange,
                plotArea) : mActualInterval;

            // Zoom state is derived back from the chosen window: actual 0 to 100 with visible 20
            // to 50 gives position 0.2 and factor 0.3.
            mZoomPosition = (float) ((mVisibleRange.getStart() - mActualRange.getStart()) / mActualRange
                .getDelta());

            mZoomFactor = (float) ((mVisibleRange.getEnd() - mVisibleRange.getStart()) / mActualRange
                .getDelta());
        }
    }

    /**
     * Layout entry point for this axis; the ranges are always recomputed, and the axis's size
     * depends on visibility.
     */
    void computeDesiredSize(Size availableSize)
    {
        mAvailableSize = availableSize;
        calculateRangeAndInterval(availableSize);
        if (mVisibility == Visibility.Visible) {
            mInsidePadding = 0.0f;
            updateRenderers();
            updateLabels();
            mComputedDesiredSize = mAxisRenderer.computeSize(availableSize);

        } else {
            // A hidden axis still builds labels and ranges but drops its renderer, so
            // setArrangeRect skips renderer layout, and it reports no thickness across the axis:
            // width by 0 when horizontal, 0 by height when vertical.
            updateLabels();

            mActualPlotOffset = this.mPlotOffset;
            mInsidePadding = 0.0f;
            mAxisRenderer = null;
            mComputedDesiredSize = this.mOrientation == Orientation.Horizontal ? new Size(
                availableSize.mWidth, 0.0f) : new Size(0.0f, availableSize.mHeight);
        }
    }

    /**
     * Schedules a full chart relayout, which recomputes ranges and labels; it does nothing while
     * the axis has no chart.
     */
    final void layoutAxis()
    {
        if (mSfChart != null)
            mSfChart.scheduleUpdateArea();
    }

    /**
     * Only invalidates the axis and grid line layers, for changes that leave ranges and sizes
     * unchanged.
     */
    final void redrawAxis()
    {
        if (mSfChart != null) {
            mSfChart.mChartCartesianAxisRenderer.invalidate();
            mSfChart.mGridLinesRenderer.invalidate();
        }
    }

    private final void updateLabels()
    {

        // With a visible range of zero width the labels and tick positions from the previous pass
        // are left in place.
        if (mVisibleRange.getDelta() > 0) {

            mVisibleLabels.clear();
            tickPositions.clear();

            if (mMaximumLabels > 0) {
                this.generateVisibleLabels();
                if (isInversed())
                    Collections.reverse(mVisibleLabels);
            }
        }
    }

    /**
     * Generate the labels for visible range
     * 
     * @return void
     */
    protected void generateVisibleLabels()
    {
        // The start is aligned to a multiple of the actual interval through the remainder, then
        // stepped by the visible interval, and positions outside the range are dropped. Visible 13
        // to 47 with both intervals at 10 starts at 10 and keeps 20, 30 and 40.
        double visibleMax = mVisibleRange.getStart() - mVisibleRange.getStart() % mActualInterval;
        double offset = mVisibleInterval;

        for (double position = visibleMax; position <= mVisibleRange.getEnd(); position += offset) {
            if (mVisibleRange.inside(position)) {
                mVisibleLabels
                    .add(new ChartAxisLabel(position, getLabelContent(position)));
            }
        }

    }

    /**
     * Formats a label value; a null format is treated as an empty pattern, and a new format object
     * is built on every call.
     */
    protected Object getLabelContent(double position)
    {

        // label format for axis
        String labelFormat = mLabelStyle.getLabelFormat();
        labelFormat = labelFormat == null ? "" : labelFormat;

        String formattedString = "";

        boolean dateTimeAxisSpecialCase = false;
        // Dates are used only when the first registered series has Date x values and this axis
        // carries the x values: vertical with a transposed first visible series, or horizontal
        // with an untransposed one. This branch reads mSfChart directly.
        if (mRegisteredSeries != null && mRegisteredSeries.size() > 0
            && mRegisteredSeries.get(0).mXAxisValueType == ChartValueType.Date)
        {
            if (mOrientation == Orientation.Vertical
                && mSfChart.mVisibleSeries != null
                && mSfChart.mVisibleSeries.size() > 0 && mSfChart.mVisibleSeries.get(0).isTransposed()
                || mOrientation == Orientation.Horizontal
                && mSfChart.mVisibleSeries != null
                && mSfChart.mVisibleSeries.size() > 0 && !mSfChart.mVisibleSeries.get(0).isTransposed()) {
                dateTimeAxisSpecialCase = true;
            }

        }

        if (dateTimeAxisSpecialCase) {
            // DateFormat.format accepts a Number and treats it as milliseconds, so the double
            // position is formatted as an instant.
            DateFormat format = new SimpleDateFormat(labelFormat);
            formattedString = format.format(position);
        } else {

            // format string for other axis
            DecimalFormat labelformat = new DecimalFormat(labelFormat);
            // Numbers are shown with up to six fraction digits, whatever the pattern asks for.
            labelformat.setMaximumFractionDigits(6);
            formattedString = labelformat.format(position);
        }

        return formattedString;
    }

    /**
     * Desired interval count is length × maximum labels × (0.54 when horizontal, otherwise 1) /
     * 100, never below 1. A horizontal 500-pixel axis with 3 labels gives 500 × 1.62 / 100 = 8.1;
     * a vertical 300-pixel axis with 3 labels gives 9.
     */
    protected double getActualDesiredIntervalsCount(Size availableSize)
    {

        double length;
        if (this.mOrientation == Orientation.Horizontal) {
            length = availableSize.mWidth;
        } else {
            length = availableSize.mHeight;
        }

        double actualDesiredIntervalsCount = mMaximumLabels *
            ((mOrientation == Orientation.Horizontal) ? 0.54 : 1);
        actualDesiredIntervalsCount = Math.max(length * actualDesiredIntervalsCount / 100, 1);
        return actualDesiredIntervalsCount;
    }

    /**
     * Picks the smallest candidate step, a power of ten times 10, 5, 2 or 1, whose interval count
     * does not exceed the desired count. Delta 100 with a desired count of 3 gives a raw step of
     * 33.3 and a power of ten of 10; 100 gives 1 interval and 50 gives 2, while 20 gives 5, which
     * stops the loop, so the result is 50. When even the largest candidate gives too many
     * intervals, the raw step is returned.
     */
    protected double calculateNiceInterval(DoubleRange range, Size plotArea)
    {
        double delta = range.getDelta();
        double actualDesiredIntervalsCount = getActualDesiredIntervalsCount(plotArea);

        double interval = delta / actualDesiredIntervalsCount;
        double minInterval = Math.pow(10, Math.floor(Math.log10(interval)));
        double val = interval;

        for (double n : mIntervalDivs) {
            double y = minInterval * n;
            double err = delta / y;

            if (actualDesiredIntervalsCount < err)
                break;
            val = y;
        }

        return val;
    }

    /**
     * Base version always returns 1; subclasses that override it supply the real interval.
     */
    protected double calculateActualInterval(DoubleRange range, Size plotArea)
    {
        return 1;

    }

    /**
     * Base version adds no padding and returns the same range object.
     */
    protected DoubleRange applyRangePadding(DoubleRange range, double interval)
    {
        return range;
    }

    /**
     * The visible range starts as the same object as the actual range with the actual interval; av
     * is not read here.
     */
    protected void calculateVisibleRange(Size av)
    {
        mVisibleRange = mActualRange;
        mVisibleInterval = mActualInterval;

        // The window keeps its width and is shifted back inside the actual range: actual 0 to 100
        // with position 0.9 and factor 0.3 gives 90 to 120, shifted to 70 to 100. mZoomPosition
        // itself is not updated by the shift.
        if (mZoomFactor < 1) {
            DoubleRange actualRange = mActualRange;

            double start = actualRange.getStart() + mZoomPosition * actualRange.getDelta();
            double end = start + mZoomFactor * actualRange.getDelta();

            if (start < actualRange.getStart()) {
                end += actualRange.getStart() - start;

                start = actualRange.getStart();
            }

            if (end > actualRange.getEnd()) {
                start -= end - actualRange.getEnd();
                end = actualRange.getEnd();
            }

            mVisibleRange = new DoubleRange(start, end);
        }
    }

    /**
     * Collects into actualRange, through union, the x range of every visible Cartesian series
     * whose actual x axis is this one, or else its y range when its actual y axis is this one;
     * this requires mSfChart to be set.
     */
    protected DoubleRange calculateActualRange()
    {
        DoubleRange actualRange = DoubleRange.getEmpty();

        for (ChartSeries series : mSfChart.mVisibleSeries) {
            if (!(series instanceof CartesianSeries))
                continue;

            CartesianSeries s = (CartesianSeries) series;

            if (s.getActualXAxis() == this)
                actualRange.union(s.mXRange);
            else if (s.getActualYAxis() == this)
                actualRange.union(s.mYRange);
        }
        return actualRange;
    }

    /**
     * Maps a 0 to 1 fraction onto the visible range: visible 0 to 200 with 0.25 gives 50, or 150
     * when inversed.
     */
    public double coefficientToValue(double coefficient)
    {
        double c = mIsInversed ? 1 - coefficient : coefficient;
        double result = mVisibleRange.getStart() + mVisibleRange.getDelta() * c;
        return result;
    }

    /**
     * Called by the style objects; propertyName is not read, only whether layout is affected.
     */
    public void onValueChanged(String propertyName, boolean affectLayout)
    {
        if (affectLayout)
            layoutAxis();
        else
            redrawAxis();

    }

    /**
     * Inverse of coefficientToValue; values outside the visible range give fractions below 0 or
     * above 1.
     */
    public float valueToCoefficient(double value)
    {
        double coef = (value - mVisibleRange.getStart()) / mVisibleRange.getDelta();

        if (mIsInversed)
            coef = 1 - coef;

        return (float) coef;
    }

    public float valueToPoint(double value)
    {
        float coef = valueToCoefficient(value);

        // Vertical axes flip the fraction because screen y grows downward, so the visible start
        // lies at the bottom. The result is relative to the arrange rectangle: offset 10 with
        // rendered width 380 puts fraction 0.5 at 200.
        return mOrientation == Orientation.Horizontal ? leftOffset + coef
            * mRenderedRect.width() : topOffset + (1 - coef) * mRenderedRect.height();
    }

    public float pointToValue(PointF point)
    {
        // Inverse of valueToPoint, taking a point in the same arrange-relative coordinates; it
        // returns NaN while the axis has no chart, and the value is narrowed to float.
        return mSfChart != null ? mOrientation == Orientation.Horizontal ? (float) coefficientToValue((point.x - leftOffset)
            / mRenderedRect
                .width()) : (float) coefficientToValue(1 - (point.y - topOffset)
            / mRenderedRect.height()) : Float.NaN;
    }

    float pointToValue(float x, float y)
    {
        return mSfChart != null ? mOrientation == Orientation.Horizontal ?

        (float) coefficientToValue((x - leftOffset)
            / mRenderedRect
                .width()) : (float) coefficientToValue(1 - (y - topOffset) / mRenderedRect.height())
            : Float.NaN;
    }

    /**
     * Called from applyCustomVisibleRange on every range calculation, where the handler may
     * replace the actual and visible ranges.
     */
    static public interface OnActualRangeChangedListener
    {

        public void onActualRangeChanged(ActualRangeChangedEvent event);
    }

    /**
     * Called once for each label added to the visible labels, with its index at the time it is
     * added.
     */
    static public interface OnLabelCreatedListener
    {

        public void onLabelCreated(int index, ChartAxisLabel chartAxisLabel);
    }

    public AxisElementPosition getTickPosition()
    {
        return tickPosition;
    }

    public void setTickPosition(AxisElementPosition value)
    {
        // Like most setters here, only a real change schedules work; a tick position change needs
        // a full relayout.
        if (tickPosition != value) {
            tickPosition = value;
            onValueChanged("ChartAxis.tickPosition", true);
        }

    }

    /**
     * Sets the custom listener to be triggered after actual range changed
     * 
     * @param listener
     */

    public void setOnActualRangeChangedListener(OnActualRangeChangedListener listener)
    {
        onActualRangeChangedListener = listener;
    }

    /**
     * Sets the custom listener to be triggered while chart label were created
     * 
     * @param listener
     */
    public void setOnLabelCreatedListener(OnLabelCreatedListener listener)
    {
        onLabelCreatedListener = listener;
    }

    /**
     * Gets the Angle with which labels should be rotated
     * 
     * @return the labelsRotationAngle
     */

    public float getLabelRotationAngle()
    {
        return labelRotationAngle;
    }

    /**
     * Sets the Angle with which labels should be rotated
     * 
     * @param value the labelsRotationAngle to set
     */

    public void setLabelRotationAngle(float value)
    {
        if (labelRotationAngle != value) {
            labelRotationAngle = value;
            layoutAxis();
        }
    }

    public float getAxisLineOffset()
    {
        return axisLineOffset;
    }

    public void setAxisLineOffset(float value)
    {
        // Axis line offset changes only redraw the axis and grid layers, without recomputing
        // layout.
        if (axisLineOffset != value) {
            axisLineOffset = value;
            redrawAxis();
        }
    }

    /**
     * @return the labelExtent
     */
    public float getLabelExtent()
    {
        return labelExtent;
    }

    /**
     * @param labelExtent the labelExtent to set
     */
    public void setLabelExtent(float labelExtent)
    {
        if (this.labelExtent != labelExtent) {
            this.labelExtent = labelExtent;
            layoutAxis();
        }
    }

    /**
     * Gets the range interval
     * 
     * @return the interval
     */
    public double getInterval()
    {
        return mInterval;
    }

    /**
     * Sets the range interval
     * 
     * @param interval the interval to set
     */
    public void setInterval(double interval)
    {
        // NaN never equals itself, so setting NaN again still counts as a change and schedules a
        // layout.
        if (mInterval != interval) {
            mInterval = interval;
            layoutAxis();
        }
    }

    /**
     * Gets the plot offset for the ChartAxis of the chart
     * 
     * @return the plotOffset
     */
    public float getPlotOffset()
    {
        return mPlotOffset;
    }

    /**
     * Sets the plot offset for the ChartAxis of the chart
     * 
     * @param plotOffset the plotOffset to set
     */
    public void setPlotOffset(float plotOffset)
    {
        // Also resets the effective offset, which computeDesiredSize and setArrangeRect use to
        // inset the axis.
        if (mPlotOffset != plotOffset) {
            mPlotOffset = plotOffset;
            mActualPlotOffset = plotOffset;

            layoutAxis();
        }
    }

    public Visibility getVisibility()
    {
        return mVisibility;
    }

    public void setVisibility(Visibility value)
    {
        if (mVisibility != value) {
            mVisibility = value;
            layoutAxis();
        }
    }

    public boolean isInversed()
    {
        return mIsInversed;
    }

    public void setInversed(boolean value)
    {
        if (mIsInversed != value) {
            mIsInversed = value;
            layoutAxis();
        }
    }

    public Orientation getOrientation()
    {
        return mOrientation;
    }

    public ChartLineStyle getLineStyle()
    {
        return mLineStyle;
    }

    public ChartAxisLabelStyle getLabelStyle()
    {
        return mLabelStyle;
    }

    public ChartLineStyle getMajorGridLineStyle()
    {
        return mMajorGridLineStyle;
    }

    public ChartAxisTickStyle getMajorTickStyle()
    {
        return mMajorTickStyle;
    }

    /**
     * Gets or sets the number of labels to be drawn on the axis.
     */
    public int getMaximumLabels()
    {
        return mMaximumLabels;
    }

    public void setMaximumLabels(int value)
    {
        if (mMaximumLabels != value) {
            mMaximumLabels = value;
            layoutAxis();
        }
    }

    boolean canDrawMajorGridLines()
    {
        // Grid lines are drawn only when the flag is on and the style itself reports it can draw.
        return mShowMajorGridLines && mMajorGridLineStyle.canDraw();
    }

    public boolean getShowMajorGridLines()
    {
        return mShowMajorGridLines;
    }

    public void setShowMajorGridLines(boolean value)
    {
        if (mShowMajorGridLines != value) {
            mShowMajorGridLines = value;
            layoutAxis();
        }
    }

    public boolean getShowTrackballInfo()
    {
        return mShowTrackballInfo;
    }

    public void setShowTrackballInfo(boolean value)
    {
        // Stores the flag without layout or redraw, so a change shows only on the next drawing
        // pass.
        mShowTrackballInfo = value;
    }

    public AxisTitleStyle getTitle()
    {
        if (mTitle == null)
            initTitle();

        return mTitle;
    }

    public AxisLabelsIntersectAction getLabelsIntersectAction()
    {
        return mLabelsIntersectAction;
    }

    public void setLabelsIntersectAction(AxisLabelsIntersectAction value)
    {
        if (mLabelsIntersectAction != value) {
            mLabelsIntersectAction = value;
            layoutAxis();
        }
    }

    public EdgeLabelsDrawingMode getEdgeLabelsDrawingMode()
    {
        return mEdgeLabelsDrawingMode;
    }

    public void setEdgeLabelsDrawingMode(EdgeLabelsDrawingMode value)
    {
        if (mEdgeLabelsDrawingMode != value) {
            mEdgeLabelsDrawingMode = value;
            layoutAxis();
        }
    }

    /**
     * Returns the live list that series registration edits, not a copy.
     */
    public ArrayList<ChartAxis> getAssociatedAxes()
    {
        return mAssociatedAxes;
    }

    public ObservableArrayList<ChartAxisLabel> getVisibleLabels()
    {
        return mVisibleLabels;
    }

    public DoubleRange getVisibleRange()
    {
        return mVisibleRange;
    }

    public ChartTrackballAxisLabelStyle getTrackballLabelStyle()
    {
        return mTrackballLabelStyle;
    }

    /**
     * Compares references, so the same RectF object with changed bounds is ignored. Horizontal
     * example: left 50, width 400 and offset 10 give a rendered span of 60 to 450 (380 wide);
     * width and height are clamped at 0 when the offset exceeds half the size.
     */
    void setArrangeRect(RectF rect)
    {
        if (mArrangeRect != rect) {
            mArrangeRect = rect;
            if (mOrientation == Orientation.Horizontal) {
                float w = Math.max(0, rect.width() - mActualPlotOffset * 2f);
                leftOffset = rect.left + mActualPlotOffset;
                topOffset = rect.top;
                mRenderedRect = new RectF(leftOffset, topOffset, w + leftOffset, rect.height()
                    + topOffset);
            } else {
                leftOffset = rect.left;
                topOffset = rect.top + mActualPlotOffset;
                float h = Math.max(0, rect.height() - mActualPlotOffset * 2f);
                mRenderedRect = new RectF(leftOffset, topOffset, rect.width() + leftOffset, h
                    + topOffset);
            }

            // Turns the offsets into distances from the arrange rectangle, so valueToPoint and
            // pointToValue work in coordinates local to that rectangle.
            leftOffset = mRenderedRect.left - rect.left;
            topOffset = mRenderedRect.top - rect.top;

            if (mAxisRenderer != null)
                mAxisRenderer.layout(new Size(mArrangeRect.width(), mArrangeRect.height()));
        }
    }

    /**
     * Gets or sets a value indicating whether to calculate the interval dynamically after zooming.
     * 
     * @return the autoIntervalOnZoomingEnabled
     */
    public boolean isAutoIntervalOnZoomingEnabled()
    {
        return mAutoIntervalOnZoomingEnabled;
    }

    /**
     * @param value the autoIntervalOnZoomingEnabled to set
     */
    public void setAutoIntervalOnZoomingEnabled(boolean value)
    {
        if (mAutoIntervalOnZoomingEnabled != value) {
            mAutoIntervalOnZoomingEnabled = value;
            layoutAxis();
        }
    }

    public float getZoomPosition()
    {
        return mZoomPosition;
    }

    /**
     * Takes effect at the next layout through calculateVisibleRange; an active auto scrolling
     * delta overwrites it there.
     */
    public void setZoomPosition(float value)
    {
        if (mZoomPosition != value) {
            mZoomPosition = value;
            layoutAxis();
        }
    }

    /**
     * Gets or sets the auto scrolling delta.
     * 
     * @return the autoScrollingDelta
     */
    public double getAutoScrollingDelta()
    {
        return mAutoScrollingDelta;
    }

    /**
     * @param value the autoScrollingDelta to set
     */
    public void setAutoScrollingDelta(double value)
    {
        // NaN never equals itself, so setting NaN repeatedly still schedules a layout each time.
        if (mAutoScrollingDelta != value) {
            mAutoScrollingDelta = value;
            layoutAxis();
        }
    }

    public float getZoomFactor()
    {
        return mZoomFactor;
    }

    public void setZoomFactor(float value)
    {
        if (mZoomFactor != value) {
            mZoomFactor = value;
            layoutAxis();
        }
    }

    public boolean isOpposedPosition()
    {
        return mOpposedPosition;
    }

    public void setOpposedPosition(boolean value)
    {
        if (mOpposedPosition != value) {
            mOpposedPosition = value;
            layoutAxis();
        }
    }

    public String getName()
    {
        return mName;
    }

    public void setName(String value)
    {
        // Compares String references, so equal text held in a different String object still counts
        // as a change and schedules a layout.
        if (mName != value) {
            mName = value;
            layoutAxis();
        }
    }

}
