package com.evdevex.charts;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evdevex.charts.enums.ChartColorPalette;
import com.evdevex.charts.enums.Orientation;
import com.evdevex.charts.enums.Visibility;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Chart lets you visualize data points in the form of series. Chart includes support for number of series, labels, markers, different type of axes, and much more.
 */
public class SfChart extends FrameLayout {

    /**
     * Used to indicate that the chart type is an cartesian chart.
     */
    final static int CARTESIAN_AXES = 0;

    /**
     * Used to indicate that the chart type is and unknown one.
     */
    final static int NONE = 1;

    /**
     * Used to convert pixel values to density independent pixels
     */
    static float DENSITY = -1;

    /**
     * Indicates whether the stacking values is calculated
     */
    boolean stackingValuesCalculated;

    /**
     * Indicate whether updateArea is called or not.
     */
    boolean mIsScheduled;

    /**
     * Indicates whether the touch event occurs.
     */
    boolean isTouchDown;

    /**
     * A Rectangle used to clip the series with axes is positioned
     */
    RectF mSeriesClipRect;

    /**
     * Indicates the area type of the chart. It will have anyone of following
     * type at a time.
     *
     * <li>CARTESIAN_AXES = 0</b>
     * <li>NONE = 1</b>
     */
    int areaType;

    /**
     * A collection of series to be drawn.
     */
    ChartSeriesCollection mSeries;

    /**
     * The layout that used to host all the series.
     */
    FrameLayout mSeriesLayout;

    /**
     * The layout that used to host all the datalabels.
     */
    FrameLayout mDataMarkerLayout;

    /**
     * The legend to be drawn for the chart.
     */
    ChartLegend mLegend;

    /**
     * Indicates the layout of the chart to position the chart axis and series.
     */
    ChartRootLayout mRootLayout;

    /**
     * Indicates the layout of the chart.
     */
    ChartAreaLayout mAreaLayout;

    /**
     * Indicates the layout of the chart axis.
     */
    ChartCartesianAxisLayout mChartCartesianAxisRenderer;

    /**
     * Indicates the layout to render the cartesian grid line.
     */
    CartesianGridLinesRenderer mGridLinesRenderer;

    /**
     * Indicates the layout of the strip-line for the chart.
     */
    ChartStripLinesRenderer mChartStripLinesRenderer;

    /**
     * Indicates the title of the chart.
     */
    ChartTitle mTitle;

    /**
     * Indicates the layout to render the behavior.
     */
    BehaviorRenderer mBehaviorRenderer;

    /**
     * collection of behaviors that can added.
     */
    ObservableArrayList<ChartBehavior> mBehaviors;

    /**
     * A collection of series that are drawn on viewport.
     */
    ChartSeriesCollection mVisibleSeries;

    /**
     * A collection of Axes that used in the chart.
     */
    ArrayList<ChartAxis> mAxes;

    /**
     * Indicates the available size of the chart.
     */
    Size mAvailableSize = Size.EMPTY;

    /**
     * Indicates the size of the chart.
     */
    Size mActualSize = Size.EMPTY;

    /**
     * Indicates the color model for a series.
     */
    ChartColorModel mColorModel;

    /**
     * Indicates the rectangle in which series are drawn.
     */
    RectF mSeriesBounds;

    /**
     * Used to calculate the side-by-side values.
     */
    HashMap<Integer, List<ChartSeries>> sideBySideSeriesPosition;

    /**
     * Indicates the minimum rectangle width of the series.
     */
    double mSideBySideMinWidth = Double.MAX_VALUE;

    /**
     * Indicates whether the side by side series to be placed or not.
     * <p>
     * Default value is true
     */
    boolean mSideBySideSeriesPlacement = true;

    /**
     * Listener to fire when the chart selection is changed.
     */
    OnSelectionChangedListener onSelectionChangedListener;

    /**
     * Listener to fire when the chart selection is changing.
     */
    OnSelectionChangingListener onSelectionChangingListener;

    /**
     * Listener to fire when the zooming is started.
     */
    OnZoomStartListener onZoomStartListener;

    /**
     * Listener to fire when the zooming or panning is changed.
     */
    OnZoomDeltaListener onZoomDeltaListener;

    /**
     * Listener to fire when the zooming is finished.
     */
    OnZoomEndListener onZoomEndListener;

    /**
     * Listener which allows to track the zoom behavior to be reset.
     */
    OnResetZoomListener onResetZoomListener;

    /**
     * Listener which allows to track the panning behavior.
     */
    OnScrollListener onScrollListener;

    /**
     * Listener which allows to track the selection zoom behavior to start.
     */
    OnSelectionZoomStartListener onSelectionZoomStartListener;

    /**
     * Listener which allows to track the selection zoom behavior.
     */
    OnSelectionZoomDeltaListener onSelectionZoomDeltaListener;

    /**
     * Listener which allows to track selection zoom behavior to end.
     */
    OnSelectionZoomEndListener onSelectionZoomEndListener;

    /**
     * Thickness of the axes on each side of the series area.
     */
    float mAxisLeft, mAxisRight, mAxisTop, mAxisBottom;

    /**
     * Used to indicate the primary axis of the chart
     */
    ChartAxis mPrimaryAxis;

    /**
     * Used to indicate the secondary axis of the chart.
     */
    RangeAxisBase mSecondaryAxis;

    /**
     * Indicates the listener to fire when the label for the series are generated.
     */
    private OnLabelsGeneratedListener mOnLabelsGeneratedListener;

    /**
     * Initializes a new instance of SfChart class.
     */
    public SfChart(Context context) {
        this(context, null);
    }

    /**
     * Initializes a new instance of SfChart class.
     */
    public SfChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Initializes a new instance of SfChart class.
     */
    public SfChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressWarnings("deprecation")
    private final void init() {
        DENSITY = getContext().getResources().getDisplayMetrics().density;
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mInflater.inflate(R.layout.chart_layout, this, true);

        mChartCartesianAxisRenderer = (ChartCartesianAxisLayout) findViewById(R.id.axisLayout);
        mRootLayout = (ChartRootLayout) findViewById(R.id.rootLayout);
        mAreaLayout = (ChartAreaLayout) findViewById(R.id.chartAreaLayout);
        mAreaLayout.area = this;

        mChartStripLinesRenderer = (ChartStripLinesRenderer) findViewById(R.id.stripLinesLayout);
        mChartStripLinesRenderer.sfChart = this;

        mSeriesLayout = (FrameLayout) findViewById(R.id.seriesLayout);
        mDataMarkerLayout = (FrameLayout) findViewById(R.id.dataMarkerLayout);

        mGridLinesRenderer = (CartesianGridLinesRenderer) findViewById(R.id.gridLineLayout);
        mGridLinesRenderer.mArea = this;
        mChartCartesianAxisRenderer.mArea = this;
        mVisibleSeries = new ChartSeriesCollection();
        mSeries = new ChartSeriesCollection();
        mSeries.setOnCollectionChangedListener(seriesCollectionChanged);
        mAxes = new ObservableArrayList<ChartAxis>();
        setBehaviors(new ObservableArrayList<ChartBehavior>());
        mColorModel = new ChartColorModel();
        mColorModel.setColorPalette(ChartColorPalette.Metro);
        mColorModel.setValueChangedListener(new ChartColorModel.ValueChangedListener() {

            @Override
            public void valueChanged(String propertyName) {
                for (ChartSeries series : mVisibleSeries) {
                    for (ChartSegment segment : series.mChartSegments) {
                        series.updateColor(segment);
                    }
                }

                updateLegendColor(null);
                scheduleUpdateArea();
            }
        });

        setClipChildren(false);
        setClipToPadding(false);
        mBehaviorRenderer = new BehaviorRenderer(getContext(), this);
        mRootLayout.addView(mBehaviorRenderer);
        mTitle = (ChartTitle) findViewById(R.id.chartTitle);
        mTitle.area = this;
        mTitle.setTextSize(18);
        mTitle.setTextColor(Color.BLACK);

        /* Larger chart padding on large screens */
        int size = getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (size >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            setPadding(20, 20, 20, 20);

        } else {
            setPadding(10, 10, 10, 10);
        }
        mSeriesBounds = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mActualSize.mHeight != mAvailableSize.mHeight
                || mActualSize.mWidth != mAvailableSize.mWidth) {
            mAvailableSize = mActualSize;
            if (!mIsScheduled) {
                measureAxis();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateArea();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (ChartBehavior chartBehavior : mBehaviors) {
            chartBehavior.onTouchEvent(event);
        }

        super.onTouchEvent(event);
        return true;
    }

    private void setAreaType(int value) {
        if (areaType != value) {
            areaType = value;

            if (areaType == NONE) {
                mChartCartesianAxisRenderer.setVisibility(View.GONE);
                mGridLinesRenderer.setVisibility(View.GONE);
            } else {
                mChartCartesianAxisRenderer.setVisibility(View.VISIBLE);
                mGridLinesRenderer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Scheduling the update process when the size of the area is changed.
     */
    void scheduleUpdateArea() {
        if (!mIsScheduled) {
            mIsScheduled = true;
            mRootLayout.requestLayout();
        }
    }

    /**
     * Gets the axes attached to the chart area.
     *
     * @return Collection of axes attached to the area of the chart.
     */
    public ArrayList<ChartAxis> getAxes() {
        return mAxes;
    }

    /**
     * Calculate total value for the areaseries on the specified x value.
     *
     * @param series
     * @param stackingSeries
     */
    final HashMap<Double, Double> getTotalValues(List<ChartSeries> series,
                                                 StackingSeriesBase stackingSeries) {
        HashMap<Double, Double> range = null;
        if (series != null && series.size() > 0) {
            range = new HashMap<Double, Double>();
            for (ChartSeries v : series) {
                if (v.getClass().getName().contains("100")
                        && v.mVisibility == com.evdevex.charts.enums.Visibility.Visible
                        && stackingSeries.getActualXAxis().mRegisteredSeries
                        .contains(v)) {
                    double[] yvalues = ((StackingSeriesBase) v).getYValues();
                    double[] xvalues = ((StackingSeriesBase) v).getXValues();
                    for (int xx = 0; xx < ((StackingSeriesBase) v).mDataCount; xx++) {
                        double val = 0;
                        if (Double.isNaN(yvalues[xx])) {
                            val = 0;
                        } else {
                            val = yvalues[xx];
                        }

                        if (range.containsKey(xvalues[xx])) {
                            val = range.get(xvalues[xx]) + Math.abs(val);
                            range.put(xvalues[xx], val);
                        } else {
                            range.put(xvalues[xx], Math.abs(val));
                        }
                    }
                }
            }
        }
        return range;
    }

    /**
     * Calculates the stacking values for the areaseries.
     *
     */
    final void updateStackingValues() {
        if (sideBySideSeriesPosition != null && !stackingValuesCalculated) {
            for (ChartSeries series : mVisibleSeries) {
                stackingValuesCalculated = true;
                if (series instanceof StackingSeriesBase) {
                    List<ChartSeries> chartSeriesCollections = ((StackingSeriesBase) series)
                            .getActualXAxis().mRegisteredSeries;
                    List<ChartSeries> ySeriesCollections;
                    for (ChartSeries chartSeries : chartSeriesCollections) {
                        if (chartSeries instanceof StackingSeriesBase
                                && chartSeries.mVisibility != com.evdevex.charts.enums.Visibility.Gone) {
                            ChartSeries previousSeries = null;
                            HashMap<Double, Double> rangeval = new HashMap<Double, Double>();
                            HashMap<Double, Double> negrangeval = new HashMap<Double, Double>();
                            ySeriesCollections = ((StackingSeriesBase) series)
                                    .getActualYAxis().mRegisteredSeries;
                            for (ChartSeries currentSeries : ySeriesCollections) {
                                if (currentSeries instanceof StackingSeriesBase
                                        && ((StackingSeriesBase) series).getActualXAxis()
                                        .mRegisteredSeries.contains(currentSeries)
                                        && compareSeries(
                                        ((StackingSeriesBase) currentSeries),
                                        ((StackingSeriesBase) chartSeries))
                                        && currentSeries.mVisibility != com.evdevex.charts.enums.Visibility.Gone) {
                                    if (checkGroupingSeries(
                                            ((StackingSeriesBase) previousSeries),
                                            ((StackingSeriesBase) currentSeries))) {
                                        rangeval = new HashMap<Double, Double>();
                                        negrangeval = new HashMap<Double, Double>();
                                    }

                                    List<ChartSeries> seriesCollection = getGroupedSeries(currentSeries);

                                    if (seriesCollection == null) {
                                        seriesCollection = ((CartesianSeries) series)
                                                .getActualYAxis().mRegisteredSeries;
                                    }

                                    HashMap<Double, Double> totalValues = getTotalValues(
                                            seriesCollection, ((StackingSeriesBase) series));

                                    final int dataCount = ((StackingSeriesBase) currentSeries).mDataCount;
                                    double[] yValuesCollection = ((StackingSeriesBase) currentSeries)
                                            .getYValues();
                                    double[] xValuesCollection = ((StackingSeriesBase) currentSeries)
                                            .getXValues();

                                    int j;
                                    double xValue, yValue;
                                    for (j = 0; j < dataCount; j++) {
                                        xValue = xValuesCollection[j];
                                        yValue = yValuesCollection[j];

                                        if (totalValues != null && totalValues.size() > 0
                                                && currentSeries.getClass().toString().contains("100")) {
                                            yValue = (yValue / totalValues.get(xValue)) * 100;

                                            if (Double.isNaN(yValue)) {
                                                yValue = 0;
                                            }
                                        }

                                        if (yValue >= 0) {
                                            if (!rangeval.containsKey(xValue)) {
                                                rangeval.put(xValue, yValue);

                                                ((StackingSeriesBase) currentSeries).bottomValues[j] = 0;
                                                ((StackingSeriesBase) currentSeries).topValues[j] = yValue;
                                            } else {
                                                yValue = BigDecimal.valueOf(
                                                        rangeval.get(xValue)).setScale(8,
                                                        RoundingMode.HALF_EVEN).doubleValue()
                                                        + BigDecimal.valueOf(yValue)
                                                        .setScale(8, RoundingMode.HALF_EVEN)
                                                        .doubleValue();

                                                ((StackingSeriesBase) currentSeries).bottomValues[j] = rangeval
                                                        .get(xValue);
                                                ((StackingSeriesBase) currentSeries).topValues[j] = yValue;

                                                rangeval.put(xValue, yValue);

                                            }
                                        } else {
                                            if (!negrangeval.containsKey(xValue)) {
                                                negrangeval.put(xValue, yValue);
                                                ((StackingSeriesBase) currentSeries).bottomValues[j] = 0;
                                                ((StackingSeriesBase) currentSeries).topValues[j] = yValue;
                                            } else {
                                                ((StackingSeriesBase) currentSeries).bottomValues[j] = negrangeval
                                                        .get(xValue);
                                                ((StackingSeriesBase) currentSeries).topValues[j] = negrangeval
                                                        .get(xValue)
                                                        + yValue;
                                                yValue = negrangeval.get(xValue) + yValue;
                                                negrangeval.put(xValue, yValue);

                                            }
                                        }
                                    }
                                    previousSeries = currentSeries;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    List<ChartSeries> getGroupedSeries(ChartSeries series) {
        List<ChartSeries> seriesCollection = null;
        for (int key = 0; key < sideBySideSeriesPosition.size(); key++) {
            if (sideBySideSeriesPosition.get(key).contains(
                    series)) {
                seriesCollection = sideBySideSeriesPosition.get(key);
                break;
            }
        }

        return seriesCollection;
    }

    boolean checkGroupingSeries(StackingSeriesBase previousSeries, StackingSeriesBase currentSeries) {
        return previousSeries != null
                && previousSeries.getGroupingLabel() != currentSeries
                .getGroupingLabel()
                && previousSeries.getActualXAxis().mRegisteredSeries
                .contains(currentSeries);
    }

    /**
     * Calculate the side by side series position for the areaseries
     */
    final void calculateSbsPosition() {
        List<ChartSeries> seriesCollection;
        if (sideBySideSeriesPosition == null) {
            sideBySideSeriesPosition = new HashMap<Integer, List<ChartSeries>>();

            for (ChartSeries series : mVisibleSeries) {
                if (series instanceof CartesianSeries) {
                    ((CartesianSeries) series).isSbsValueCalculated = false;
                }
            }
            HashMap<String, Integer> sbsGroupIDIndex;
            int groupIDIndex = -1;
            for (ChartSeries series : mVisibleSeries) {
                if (series instanceof CartesianSeries) {
                    sbsGroupIDIndex = new HashMap<String, Integer>();
                    if (((CartesianSeries) series).getActualXAxis() != null) {
                        seriesCollection = ((CartesianSeries) series)
                                .getActualXAxis().mRegisteredSeries;

                        for (ChartSeries currentSeries : seriesCollection) {
                            if (currentSeries.isSideBySide()) {
                                if (!((CartesianSeries) currentSeries).isSbsValueCalculated) {
                                    if (currentSeries instanceof StackingSeriesBase) {
                                        List<ChartSeries> registeredSeries = ((CartesianSeries) currentSeries)
                                                .getActualYAxis().mRegisteredSeries;

                                        for (ChartSeries stackingSeries : registeredSeries) {
                                            if (((CartesianSeries) currentSeries).getActualXAxis().mRegisteredSeries
                                                    .contains(stackingSeries)
                                                    && stackingSeries instanceof StackingSeriesBase) {
                                                if (!((CartesianSeries) stackingSeries).isSbsValueCalculated) {
                                                    final String groupingLabel = ""
                                                            + ((StackingSeriesBase) stackingSeries)
                                                            .mGroupingLabel;

                                                    int size = 0;
                                                    boolean seriesDependency = false;

                                                    if (sideBySideSeriesPosition.size() > 0
                                                            && sbsGroupIDIndex.size() > 0
                                                            && sbsGroupIDIndex
                                                            .containsKey(groupingLabel)) {
                                                        size = sideBySideSeriesPosition
                                                                .get(sbsGroupIDIndex
                                                                        .get(groupingLabel))
                                                                .size();
                                                    }

                                                    if (size > 0) {
                                                        // on same grouping label, need to check the compatibility
                                                        // between the previously added series in this label and
                                                        // the current series.
                                                        StackingSeriesBase previousSeries = (StackingSeriesBase) sideBySideSeriesPosition
                                                                .get(sbsGroupIDIndex
                                                                        .get(groupingLabel))
                                                                .get(size - 1);

                                                        if (previousSeries != null
                                                                && previousSeries.getActualYAxis().mRegisteredSeries
                                                                .contains(stackingSeries)
                                                                && compareSeries(
                                                                previousSeries,
                                                                ((StackingSeriesBase) stackingSeries))) {
                                                            seriesDependency = true;
                                                        } else {
                                                            seriesDependency = false;
                                                        }
                                                    }

                                                    // Series with a known grouping label that are compatible with the
                                                    // previously added series share its side-by-side position
                                                    if (sbsGroupIDIndex.containsKey(groupingLabel)
                                                            && seriesDependency) {
                                                        sideBySideSeriesPosition.get(sbsGroupIDIndex
                                                                .get(groupingLabel))
                                                                .add(stackingSeries);
                                                        ((CartesianSeries) stackingSeries).sideBySideIndex = sbsGroupIDIndex
                                                                .get(groupingLabel);
                                                        ((CartesianSeries) stackingSeries).isSbsValueCalculated = true;
                                                        continue;
                                                    }

                                                    groupIDIndex++;
                                                    sbsGroupIDIndex.put(groupingLabel, groupIDIndex);
                                                    ((CartesianSeries) series)
                                                            .getXAxis().sideBySideSeriesCount = groupIDIndex + 1;
                                                    sideBySideSeriesPosition.put(groupIDIndex,
                                                            new ArrayList<ChartSeries>());
                                                    sideBySideSeriesPosition.get(groupIDIndex).add(
                                                            stackingSeries);
                                                    ((CartesianSeries) stackingSeries).sideBySideIndex = groupIDIndex;
                                                    ((CartesianSeries) stackingSeries).isSbsValueCalculated = true;
                                                }
                                            }
                                        }
                                    } else {
                                        groupIDIndex++;
                                        sideBySideSeriesPosition.put(groupIDIndex,
                                                new ArrayList<ChartSeries>());
                                        ((CartesianSeries) series).getXAxis().sideBySideSeriesCount = groupIDIndex + 1;
                                        sideBySideSeriesPosition.get(groupIDIndex).add(currentSeries);
                                        ((CartesianSeries) currentSeries).sideBySideIndex = groupIDIndex;
                                        ((CartesianSeries) currentSeries).isSbsValueCalculated = true;
                                    }
                                }
                            }
                        }
                        groupIDIndex = -1;
                    }
                }
            }

        }
    }

    boolean compareSeries(StackingSeriesBase previousSeries, StackingSeriesBase currentSeries) {
        return previousSeries.getClass().toString()
                .equals(currentSeries.getClass().toString());
    }

    /**
     * Update minimum width value for sideby side.
     *
     * @param xValues   x values of current series
     * @param dataCount count of the current series
     * @param isIndexed true to use a minimum width of 1
     */
    final void updateMinWidth(double[] xValues, int dataCount, boolean isIndexed) {
        double minimum = Double.MAX_VALUE;
        if (xValues != null && !isIndexed) {
            double[] clonedArray = xValues.clone();
            Arrays.sort(clonedArray, 0, dataCount);
            for (int x = 0; x < dataCount - 1; x++) {
                double currentvalue = clonedArray[x];
                double nextvalue = clonedArray[x + 1];
                double diff = nextvalue - currentvalue;
                minimum = Math.min(diff == 0 ? minimum : Math.abs(diff), minimum);
            }
        } else {
            minimum = 1;
        }

        if (minimum == Double.MAX_VALUE) {
            minimum = 1;
        }
        mSideBySideMinWidth = Math.min(mSideBySideMinWidth, minimum);
        updateStackingValues();
    }

    void updateLegendColor(ChartSeries series) {
        if (mLegend == null || mLegend.mVisibility != com.evdevex.charts.enums.Visibility.Visible
                || mLegend.legendLayout == null
                || mLegend.legendLayout.legendItems == null) {
            return;
        }

        for (ChartLegendItem legendItem : mLegend.legendLayout.legendItems) {
            if (series == null || series instanceof AccumulationSeries) {
                mLegend.legendLayout.updateLegendIconColor(legendItem);
            } else {
                if (series == legendItem.mSeries) {
                    mLegend.legendLayout.updateLegendIconColor(legendItem);
                    break;
                }
            }
        }

    }

    /**
     * Add the specified series to the end of the chart series collection
     * ({@link #getSeries()}).
     *
     * @param series specifies the series to be added to the chart
     */
    final void addSeries(ChartSeries series) {
        stackingValuesCalculated = false;
        if (mVisibleSeries.size() == 0) {
            if (series instanceof CartesianSeries) {
                setAreaType(CARTESIAN_AXES);
            } else {
                setAreaType(NONE);
            }
        }

        series.mArea = this;
        series.addSeriesView(mSeriesLayout, mDataMarkerLayout);
        if (series instanceof CartesianSeries) {
            CartesianSeries cartesianSeries = (CartesianSeries) series;

            if (cartesianSeries.getXAxis() != null) {
                if (!mAxes.contains(cartesianSeries.getXAxis())) {
                    mAxes.add(cartesianSeries.getXAxis());
                }

                (cartesianSeries.getXAxis()).mSfChart = this;
            }

            if (cartesianSeries.getYAxis() != null) {
                (cartesianSeries.getYAxis()).mSfChart = this;
                if (!mAxes.contains(cartesianSeries.getYAxis())) {
                    mAxes.add(cartesianSeries.getYAxis());
                }
            }

            if (((CartesianSeries) series).isSideBySide()) {
                sideBySideSeriesPosition = null;
            }

            if ((areaType == CARTESIAN_AXES || areaType == Integer.MAX_VALUE)
                    && series.mVisibility == com.evdevex.charts.enums.Visibility.Visible) {
                mVisibleSeries.add(series);
            }
        }
        else {
            if ((areaType == NONE || areaType == Integer.MAX_VALUE)
                    && series.mVisibility == com.evdevex.charts.enums.Visibility.Visible) {
                mVisibleSeries.add(series);
            }
        }

        addLegend(mSeries.indexOf(series), series);
        series.onAttachedToChart();
        resetSegments();
        scheduleUpdateArea();
    }

    /**
     * Adds the specified series to the chart at the given position of the
     * chart series collection ({@link #getSeries()}).
     *
     * @param index  position of the series in the collection
     * @param series specifies the series to be added to the chart
     */
    final void addSeriesAtIndex(int index, ChartSeries series) {
        stackingValuesCalculated = false;
        invalidateVisibleSeries();

        series.mArea = this;
        series.addSeriesView(mSeriesLayout, mDataMarkerLayout);

        if (series instanceof CartesianSeries) {
            CartesianSeries cartesianSeries = (CartesianSeries) series;

            if (cartesianSeries.getXAxis() != null) {
                if (!mAxes.contains(cartesianSeries.getXAxis())) {
                    mAxes.add(cartesianSeries.getXAxis());
                }

                (cartesianSeries.getXAxis()).mSfChart = this;
            }

            if (cartesianSeries.getYAxis() != null) {
                (cartesianSeries.getYAxis()).mSfChart = this;

                if (!mAxes.contains(cartesianSeries.getYAxis())) {
                    mAxes.add(cartesianSeries.getYAxis());
                }
            }

            if (((CartesianSeries) series).isSideBySide()) {
                sideBySideSeriesPosition = null;
            }

            if ((areaType == CARTESIAN_AXES || areaType == Integer.MAX_VALUE) && (series.mVisibility == com.evdevex.charts.enums.Visibility.Visible)
                    && !mVisibleSeries.contains(series)) {
                mVisibleSeries.add(series);
            }
        } else {
            if ((areaType == NONE || areaType == Integer.MAX_VALUE)
                    && (series.mVisibility == com.evdevex.charts.enums.Visibility.Visible)
                    && !mVisibleSeries.contains(series)) {
                mVisibleSeries.add(series);
            }
        }

        addLegend(index, series);
        series.onAttachedToChart();
        resetSegments();
        scheduleUpdateArea();
    }

    void addLegend(int index, ChartSeries series) {
        if (mLegend != null
                && mLegend.mVisibility == com.evdevex.charts.enums.Visibility.Visible
                && series.mVisibilityOnLegend == com.evdevex.charts.enums.Visibility.Visible) {
            mLegend.addLegendItem(index, series);
        }
    }

    /**
     * To remove the chart series
     *
     * @param series Series to remove
     */
    final void removeSeries(ChartSeries series) {
        stackingValuesCalculated = false;
        if (mLegend != null
                && series.mVisibilityOnLegend == com.evdevex.charts.enums.Visibility.Visible) {
            mLegend.removeLegendItem(series);
        }

        if (mVisibleSeries.contains(series)) {
            mVisibleSeries.remove(series);
        }

        invalidateVisibleSeries();
        series.removeSeriesView(mSeriesLayout, mDataMarkerLayout);

        if (!(series instanceof AccumulationSeries)) {
            CartesianSeries cartesianSeries = (CartesianSeries) series;

            ChartAxis xAxis = cartesianSeries.getXAxis();
            ChartAxis yAxis = cartesianSeries.getYAxis();
            if (xAxis != null) {
                if (xAxis.mRegisteredSeries.contains(series)) {
                    xAxis.removeRegisteredSeries(series);
                }

                if (xAxis != mPrimaryAxis) {
                    mAxes.remove(xAxis);
                }
            }

            if (yAxis != null) {
                if (yAxis.mRegisteredSeries.contains(series)) {
                    yAxis.removeRegisteredSeries(series);
                }

                if (yAxis != mSecondaryAxis) {
                    mAxes.remove(yAxis);
                }
            }
        }

        if ((series.isSideBySide()) || series instanceof StackingSeriesBase) {
            sideBySideSeriesPosition = null;
        }

        resetSegments();
        scheduleUpdateArea();
    }

    /**
     * Invalidates the visible series.
     */
    void invalidateVisibleSeries() {
        if (mSeries.size() == 0) {
            setAreaType(CARTESIAN_AXES);
            mVisibleSeries.clear();
        } else {
            int type = (mSeries.get(0) instanceof CartesianSeries) ? CARTESIAN_AXES
                    : NONE;
            if (type != areaType) {
                setAreaType(type);
                mVisibleSeries.clear();

                for (ChartSeries series : mSeries) {
                    if (series.mSeriesRenderer != null) {
                        series.mSeriesRenderer.getView().setVisibility(
                                View.VISIBLE);
                    }
                    if (series.mVisibility == com.evdevex.charts.enums.Visibility.Visible) {
                        if (areaType == CARTESIAN_AXES
                                && series instanceof CartesianSeries) {
                            mVisibleSeries.add(series);
                        } else if (areaType == NONE
                                && series instanceof AccumulationSeries) {
                            mVisibleSeries.add(series);
                        } else {

                            // this series is not drawn on viewport
                            if (series.mSeriesRenderer != null) {
                                series.mSeriesRenderer.getView()
                                        .setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reset the segments when series added or removed from the chart
     */
    private void resetSegments() {
        for (ChartSeries iterator : mVisibleSeries) {
            iterator.mSegmentsCreated = false;
        }
    }

    ObservableArrayList.OnCollectionChangedListener seriesCollectionChanged = new ObservableArrayList.OnCollectionChangedListener() {
        @Override
        public void onSetObject(int index, Object obj) {
            removeSeries(mVisibleSeries.get(index));
            addSeriesAtIndex(index, (ChartSeries) obj);
        }

        @Override
        public void onAddObject(Object obj) {
            addSeries((ChartSeries) obj);
        }

        @Override
        public void onAddIndex(int index, Object obj) {
            addSeriesAtIndex(index, (ChartSeries) obj);
        }

        @Override
        public void onAddAll(int index) {
        }

        @Override
        public void onRemoveObject(Object obj) {
            removeSeries((ChartSeries) obj);
        }

        @Override
        public void onRemoveIndex(int index, Object obj) {
            removeSeries((ChartSeries) obj);
        }

        @Override
        public void onClearList() {
            stackingValuesCalculated = false;
            for (int i = mSeriesLayout.getChildCount() - 1; i >= 0; i--) {
                mSeriesLayout.removeViewAt(i);
            }

            if (mLegend != null) {
                mLegend.clear();
            }

            if (mDataMarkerLayout != null) {
                for (int i = mDataMarkerLayout.getChildCount() - 1; i >= 0; i--) {
                    mDataMarkerLayout.removeViewAt(i);
                }
            }

            for (int j = mVisibleSeries.size() - 1; j >= 0; j--) {
                ChartSeries series = mVisibleSeries.get(j);

                if (!(series instanceof AccumulationSeries)) {
                    CartesianSeries cartesianSeries = (CartesianSeries) series;

                    ChartAxis xAxis = cartesianSeries.getXAxis();
                    ChartAxis yAxis = cartesianSeries.getYAxis();
                    if (xAxis != null) {
                        if (xAxis.mRegisteredSeries.contains(series)) {
                            xAxis.removeRegisteredSeries(series);
                        }

                        if (xAxis != mPrimaryAxis) {
                            mAxes.remove(xAxis);
                        }
                    }

                    if (yAxis != null) {
                        if (yAxis.mRegisteredSeries.contains(series)) {
                            yAxis.removeRegisteredSeries(series);
                        }

                        if (yAxis != mSecondaryAxis) {
                            mAxes.remove(yAxis);
                        }
                    }
                }
            }

            mVisibleSeries.clear();
            scheduleUpdateArea();
        }
    };

    /**
     * Assign the series to axes that used in the chart.
     *
     * @param cartesianSeries
     */
    void setAxisforSeries(CartesianSeries cartesianSeries) {
        if (cartesianSeries != null) {
            if (cartesianSeries.getXAxis() == null) {
                cartesianSeries.setXAxis(mPrimaryAxis);
            }

            if (cartesianSeries.getYAxis() == null) {
                cartesianSeries.setYAxis(mSecondaryAxis);
            }
        }
    }

    /**
     * Sets the thickness of the axes on each side.
     *
     * @param bottom axis bottom position
     * @param top    axis top position
     * @param right  axis right position
     * @param left   axis left position
     */
    void setAxisThickness(float left, float top, float right, float bottom) {
        this.mAxisLeft = left;
        this.mAxisBottom = bottom;
        this.mAxisRight = right;
        this.mAxisTop = top;
    }

    int getSeriesIndex(ChartSeries series) {
        return mSeries.indexOf(series);
    }

    /**
     * To update axis based chart size.
     */
    private void measureAxis() {
        if ((areaType != CARTESIAN_AXES && areaType != Integer.MAX_VALUE)) {
            mSeriesClipRect = new RectF(0, 0, mAvailableSize.mWidth, mAvailableSize.mHeight);
        } else {
            mChartCartesianAxisRenderer.measure(mAvailableSize);
            mChartCartesianAxisRenderer.invalidate();
            mGridLinesRenderer.invalidate();
        }

        mSeriesLayout.setX(mSeriesClipRect.left);
        mSeriesLayout.setY(mSeriesClipRect.top);

        mDataMarkerLayout.setX(mSeriesClipRect.left);
        mDataMarkerLayout.setY(mSeriesClipRect.top);

        mChartStripLinesRenderer.setX(mSeriesClipRect.left);
        mChartStripLinesRenderer.setY(mSeriesClipRect.top);
        mChartStripLinesRenderer.setClipBounds(new RectF(0,
                0, mSeriesClipRect.width(),
                mSeriesClipRect.height()));
    }

    ObservableArrayList.OnCollectionChangedListener behaviorCollectionChanged = new ObservableArrayList.OnCollectionChangedListener() {

        @Override
        public void onSetObject(int index, Object obj) {
        }

        @Override
        public void onRemoveObject(Object obj) {
        }

        @Override
        public void onRemoveIndex(int index, Object obj) {
        }

        @Override
        public void onClearList() {
        }

        @Override
        public void onAddObject(Object obj) {
            ChartBehavior behavior = (ChartBehavior) obj;
            (behavior).sfChart = SfChart.this;

            if (behavior instanceof ChartSelectionBehavior) {
                removeDefaultSelectionBehaviors();
            }

            (behavior).init();
        }

        @Override
        public void onAddIndex(int index, Object obj) {
        }

        @Override
        public void onAddAll(int index) {
        }
    };

    /**
     * Gets the collection of behaviors to the chart.
     *
     * @return Collection containing BehaviorBase used on chart.
     */
    public ObservableArrayList<ChartBehavior> getBehaviors() {
        return mBehaviors;
    }

    /**
     * Sets the collection of behaviors to the chart. The behaviors can
     * customize the appearance and behavior of the chart.
     *
     * @param behaviors collection of behavior to set.
     */
    public void setBehaviors(ObservableArrayList<ChartBehavior> behaviors) {
        this.mBehaviors = behaviors;
        behaviors.setOnCollectionChangedListener(behaviorCollectionChanged);
    }

    /**
     * Removes the default selection behavior from behaviors collection.
     */
    void removeDefaultSelectionBehaviors() {
        int index = -1;
        boolean hasNonDefaultBehavior = false;
        for (ChartBehavior behavior : mBehaviors) {
            if ((behavior instanceof ChartSelectionBehavior)) {
                if (((ChartSelectionBehavior) behavior).isDefaultBehavior) {
                    index = mBehaviors.indexOf(behavior);
                } else {
                    hasNonDefaultBehavior = true;
                }
            }
        }

        if (index >= 0 && hasNonDefaultBehavior) {
            mBehaviors.remove(index);
        }
    }

    /**
     * Updates the chart when the data is change
     */
    void updateArea() {
        for (ChartSeries iterator : mVisibleSeries) {
            if ((iterator) instanceof CartesianSeries) {
                CartesianSeries currentSeries = (CartesianSeries) (iterator);
                setAxisforSeries(currentSeries);
            }
        }

        for (ChartSeries iterator : mVisibleSeries) {
            if (!iterator.mSegmentsCreated) {
                iterator.internalCreateSegments();
                iterator.mSegmentsCreated = true;
            }

            if (iterator instanceof CartesianSeries) {
                ((CartesianSeries) iterator).updateRange();
            }
        }

        measureAxis();
        for (ChartSeries iterator : mVisibleSeries) {

            iterator.invalidate();
        }

        mIsScheduled = false;
        if (mBehaviorRenderer != null) {
            mBehaviorRenderer.invalidate();
        }

        if (mChartStripLinesRenderer != null) {
            mChartStripLinesRenderer.getView().invalidate();
        }

        if (mBehaviors != null) {
            for (ChartBehavior iterator : mBehaviors) {
                iterator.onLayoutUpdated();
            }
        }

        if (!isTouchDown) {
            for (ChartAxis iterator : mAxes) {
                iterator.isScrolling = false;
            }
        }
    }

    /**
     * Gets the title of the SfChart.
     *
     * @return Title of the chart.
     */
    public ChartTitle getTitle() {
        return mTitle;
    }

    /**
     * Gets the ChartLegend of the SfChart, creating it on first access.
     *
     * @return Legend of the chart.
     */
    public ChartLegend getLegend() {
        if (mLegend == null) {
            mLegend = new ChartLegend(getContext());
            mLegend.area = this;
        }

        return mLegend;
    }

    /**
     * ColorModel used to customize the color palette of the chart.
     *
     * @return ColorModel assigned to the chart.
     */
    public ChartColorModel getColorModel() {
        return mColorModel;
    }

    /**
     * Gets whether the side by side series to be placed or not.
     * <p>
     * Default value is true.
     * <p>
     *
     * @return Side by side series placement value.
     */
    public boolean isSideBySideSeriesPlacement() {
        return mSideBySideSeriesPlacement;
    }

    /**
     * Sets whether the side by side series to be placed or not.
     * <p>
     * Default value is true
     * <p>
     *
     * @param value value to set the placement.
     */
    public void setSideBySideSeriesPlacement(boolean value) {
        if (mSideBySideSeriesPlacement != value) {
            mSideBySideSeriesPlacement = value;
            for (ChartSeries chartSeries : mVisibleSeries) {
                if (chartSeries.isSideBySide()) {
                    chartSeries.mSegmentsCreated = false;
                }
            }
            scheduleUpdateArea();
        }
    }

    /**
     * Used to get the series view bounds.
     */
    public RectF getSeriesClipRect() {
        return mSeriesClipRect;
    }

    /**
     * Gets the collection series to be drawn.
     *
     * @return Collection containing series displayed on chart.
     */
    public ChartSeriesCollection getSeries() {
        return mSeries;
    }

    /**
     * Sets the collection series to be drawn.
     *
     * @param series Collection of series displayed on chart.
     */
    public void setSeries(ChartSeriesCollection series) {
        if (mSeries != series) {
            if (mSeries != null) {
                for (ChartSeries value : mSeries) {
                    removeSeries(value);
                }
            }

            mSeries = series;
            mVisibleSeries.clear();
            if (mSeries != null) {
                mSeries.setOnCollectionChangedListener(seriesCollectionChanged);
                for (ChartSeries chartSeries : series) {
                    addSeries(chartSeries);
                }
            }
        }
    }

    /**
     * Gets the primary axis of the chart.
     *
     * @return primary axis instance that have been set for the chart.
     */
    public ChartAxis getPrimaryAxis() {
        return mPrimaryAxis;
    }

    /**
     * Sets the primary axis of the chart.
     *
     * <p>
     * This axis will be assigned for the series on which the primary axis or the x axis
     * is not assigned explicitly using {@link CartesianSeries#setXAxis(ChartAxis)}
     * </p>
     *
     * @param value value of the primary axis to set.
     */
    public void setPrimaryAxis(ChartAxis value) {
        if (mPrimaryAxis != value) {
            if (value == null && mPrimaryAxis != null) {
                mAxes.remove(mPrimaryAxis);
                for (ChartSeries iterator : mVisibleSeries) {
                    if (iterator instanceof CartesianSeries) {
                        CartesianSeries currentSeries = (CartesianSeries) (iterator);
                        if (currentSeries.getXAxis() == mPrimaryAxis) {
                            currentSeries.setXAxis(null);
                            iterator.mSegmentsCreated = false;
                        }
                    }
                }

                mPrimaryAxis = null;
            } else {
                value.mOrientation = Orientation.Horizontal;

                if (mPrimaryAxis != null && mAxes.contains(mPrimaryAxis)) {
                    mAxes.remove(mPrimaryAxis);
                    for (ChartSeries iterator : mVisibleSeries) {
                        if (iterator instanceof CartesianSeries) {
                            CartesianSeries currentSeries = (CartesianSeries) (iterator);
                            if (currentSeries.getXAxis() == mPrimaryAxis) {
                                currentSeries.setXAxis(null);
                            }
                        }
                    }
                }

                mPrimaryAxis = value;
                value.mSfChart = this;
                if (!mAxes.contains(value)) {
                    mAxes.add(0, value);
                }

                for (ChartSeries iterator : mVisibleSeries) {
                    if (iterator instanceof CartesianSeries) {
                        CartesianSeries currentSeries = (CartesianSeries) (iterator);
                        if (currentSeries.getXAxis() == null
                                && currentSeries.isSideBySide()) {
                            currentSeries.updateMinWidth();
                        }
                    }
                }
                scheduleUpdateArea();
            }
        }
    }

    /**
     * Gets the secondary axis of the chart.
     *
     * @return secondary axis instance that have been set for the chart.
     */
    public RangeAxisBase getSecondaryAxis() {
        return mSecondaryAxis;
    }

    /**
     * Sets the secondary axis of the chart.
     *
     * <p>
     * This axis will be assigned for the series on which the secondary axis or the y axis
     * is not assigned explicitly using {@link CartesianSeries#setYAxis(RangeAxisBase)}.
     * </p>
     *
     * @param value value of the secondary axis to set.
     */
    public void setSecondaryAxis(RangeAxisBase value) {
        if (mSecondaryAxis != value) {
            if (value == null && mSecondaryAxis != null) {
                mAxes.remove(mSecondaryAxis);
                for (ChartSeries iterator : mVisibleSeries) {
                    if (iterator instanceof CartesianSeries) {
                        CartesianSeries currentSeries = (CartesianSeries) (iterator);
                        if (currentSeries.getYAxis() == mSecondaryAxis) {
                            currentSeries.setYAxis(null);
                            iterator.mSegmentsCreated = false;
                        }
                    }
                }
                mSecondaryAxis = null;

            } else {
                value.mOrientation = Orientation.Vertical;

                if (mSecondaryAxis != null && mAxes.contains(mSecondaryAxis)) {
                    mAxes.remove(mSecondaryAxis);
                    for (ChartSeries iterator : mVisibleSeries) {
                        if (iterator instanceof CartesianSeries) {
                            CartesianSeries currentSeries = (CartesianSeries) (iterator);
                            if (currentSeries.getYAxis() == mSecondaryAxis) {
                                currentSeries.setYAxis(null);
                            }
                        }
                    }
                }

                mSecondaryAxis = value;
                value.mSfChart = this;
                if (!mAxes.contains(value)) {
                    mAxes.add(0, value);
                }
                scheduleUpdateArea();
            }
        }
    }

    public void redrawChart() {
        if (mChartCartesianAxisRenderer != null) {
            mChartCartesianAxisRenderer.invalidate();
        }

        if (mGridLinesRenderer != null) {
            mGridLinesRenderer.invalidate();
        }

        if (mSeries != null) {
            for (ChartSeries iterator : mSeries) {
                if (iterator.mSeriesRenderer != null) {
                    iterator.mSeriesRenderer.getView().invalidate();
                }

                if (iterator.mDataMarkerRenderer != null) {
                    iterator.mDataMarkerRenderer.getView().invalidate();
                }
            }
        }

        if (mChartStripLinesRenderer != null) {
            mChartStripLinesRenderer.getView().invalidate();
        }
    }

    public void reloadChart() {
        for (ChartSeries iterator : mSeries) {
            iterator.mSegmentsCreated = false;
        }

        scheduleUpdateArea();
    }

    public float pointToValue(ChartAxis axis, PointF point) {
        return axis.pointToValue(new PointF(point.x
                - (getSeriesBounds()).left, point.y - (getSeriesBounds()).top));
    }

    float pointToValue(ChartAxis axis, float x, float y) {
        return axis.pointToValue((x - (getSeriesBounds()).left),
                (y - (getSeriesBounds()).top));
    }

    /**
     * Get the Series Bounds
     */
    public RectF getSeriesBounds() {
        mSeriesBounds.set(mSeriesClipRect.left + mAreaLayout.getX(),
                mSeriesClipRect.top + mAreaLayout.getY(), mSeriesClipRect.right
                + mAreaLayout.getX(), mSeriesClipRect.bottom
                + mAreaLayout.getY());
        return mSeriesBounds;
    }

    public float valueToPoint(ChartAxis axis, double value) {
        if (axis != null) {
            if (axis.mOrientation == Orientation.Horizontal) {
                return axis.valueToPoint(value)
                        + getSeriesBounds().left;
            } else {
                return axis.valueToPoint(value)
                        + getSeriesBounds().top;
            }
        } else {
            return Float.NaN;
        }
    }

    /**
     * Listener fired when the labels of the series are generated.
     */
    public static interface OnLabelsGeneratedListener {
        void onLabelsGenerated(SfChart chart, List<ChartPointInfo> args);
    }

    /**
     * Sets the listener to fire when the labels of series are generated on specified point.
     *
     * @param value value of the listener to set.
     */
    public void setOnLabelsGeneratedListener(OnLabelsGeneratedListener value) {
        mOnLabelsGeneratedListener = value;
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(SfChart Chart, ChartSelectionEvent args);
    }

    /**
     * Sets the listener to fire when the selection is changed on the chart.
     *
     * @param value value of the listener to set.
     */
    public void setOnSelectionChangedListener(
            OnSelectionChangedListener value) {
        onSelectionChangedListener = value;
    }

    public interface OnSelectionChangingListener {
        void onSelectionChanging(SfChart Chart,
                                 ChartSelectionChangingEvent args);
    }

    /**
     * Sets the listener to fire when the selection is changing on the chart.
     *
     * @param value value of the listener to set.
     */
    public void setOnSelectionChangingListener(
            OnSelectionChangingListener value) {
        onSelectionChangingListener = value;
    }

    public interface OnZoomStartListener {
        void OnZoomStartListener(SfChart sfChart, ChartZoomStartEvent args);
    }

    /**
     * Sets the listener to fire just before the zooming starts.
     *
     * @param value value of the listener to set.
     */
    public void setOnZoomStartListener(OnZoomStartListener value) {
        onZoomStartListener = value;
    }

    public interface OnZoomDeltaListener {
        void OnZoomDeltaListener(SfChart sfChart, ChartZoomDeltaEvent args);
    }

    /**
     * Sets the listener to fire when zooming is changed.
     *
     * @param value value of the listener to set.
     */
    public void setOnZoomDeltaListener(OnZoomDeltaListener value) {
        onZoomDeltaListener = value;
    }

    public interface OnZoomEndListener {
        void OnZoomEndListener(SfChart sfChart, ChartZoomEvent args);
    }

    /**
     * Sets the listener to fire when the zooming end or finishes.
     *
     * @param value value of the listener to set.
     */
    public void setOnZoomEndListener(OnZoomEndListener value) {
        onZoomEndListener = value;
    }

    public interface OnResetZoomListener {
        void OnResetZoomListener(SfChart sfChart, ChartResetZoomEvent args);
    }

    /**
     * Sets the listener to fire when the zooming behavior reset.
     *
     * @param value value of the listener to set.
     */
    public void setOnResetZoomListener(OnResetZoomListener value) {
        onResetZoomListener = value;
    }

    public interface OnScrollListener {
        void OnScrollListener(SfChart sfChart, ChartScrollEvent args);
    }

    /**
     * Sets the listener to fire when the panning is changed.
     *
     * @param value value of the listener to set.
     */
    public void setOnScrollListener(OnScrollListener value) {
        onScrollListener = value;
    }

    public interface OnSelectionZoomStartListener {
        void onSelectionZoomStartListener(SfChart sfChart, ChartSelectionZoomEvent args);
    }

    /**
     * Sets the listener to fire when the selection zoom starts.
     *
     * @param value value of the listener to set.
     */
    public void setOnSelectionZoomStartListener(OnSelectionZoomStartListener value) {
        onSelectionZoomStartListener = value;
    }

    public interface OnSelectionZoomDeltaListener {
        void OnSelectionZoomDeltaListener(SfChart sfChart, ChartSelectionZoomDeltaEvent args);
    }

    /**
     * Sets the listener to fire when the selection zoom deltas.
     *
     * @param value value of the listener to set.
     */
    public void setOnSelectionZoomDeltaListener(OnSelectionZoomDeltaListener value) {
        onSelectionZoomDeltaListener = value;
    }

    public interface OnSelectionZoomEndListener {
        void OnSelectionZoomEndListener(SfChart sfChart, ChartSelectionZoomEvent args);
    }

    /**
     * Sets the listener to fire when the zooming behavior finished.
     *
     * @param value value of the listener to set.
     */
    public void setOnSelectionZoomEndListener(OnSelectionZoomEndListener value) {
        onSelectionZoomEndListener = value;
    }

    /**
     * Fire the on selection changed event.
     */
    void raiseOnSelectionChangedListener(ChartSelectionEvent args) {
        if (onSelectionChangedListener != null)
            onSelectionChangedListener.onSelectionChanged(this, args);
    }

    /**
     * Fire the on selection changing event.
     */
    void raiseOnSelectionChangingListener(
            ChartSelectionChangingEvent args) {
        if (onSelectionChangingListener != null)
            onSelectionChangingListener.onSelectionChanging(this, args);
    }

    void raiseOnLabelsGeneratedListener(List<ChartPointInfo> args) {
        if (mOnLabelsGeneratedListener != null)
            mOnLabelsGeneratedListener.onLabelsGenerated(this, args);
    }
}
