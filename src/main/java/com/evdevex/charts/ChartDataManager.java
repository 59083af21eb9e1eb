/*
 * Mirrors a chart series' data points into parallel primitive double arrays (x, y, high, low,
 * open, close, size), with a string list in place of numeric x when the x axis holds categories,
 * and keeps them in step with the series' data source. setDataSource stores the source and, when
 * it is an ObservableArrayList, attaches one of four change listeners picked by the series'
 * runtime type. It then rebuilds every array through iterateDataPoints. Each listener patches the
 * arrays in place on add, insert, remove or clear, grows them by one shared rule, adjusts any
 * cached totals and moves mSize and chartSeries.mDataCount together. Totals are summed lazily from
 * the arrays and afterwards kept current incrementally, and every change ends by calling the
 * series' onDataChanged.
 */
package com.evdevex.charts;

import com.evdevex.charts.enums.ChartValueType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;

/**
 * The ChartDataManager class handles the chart data collection changes.
 */
public class ChartDataManager {

    /**
     * The series whose runtime type selects which arrays and which listener are used; this manager
     * reads and writes its mXAxisValueType and mDataCount fields directly.
     */
    ChartSeries chartSeries;

    //region Variables
    static final int CAPACITY = 12;

    /**
     * Number of data points currently stored in the value arrays.
     */
    int mSize;

    /**
     * Numeric x values, where a Number is stored through doubleValue and a Date through getTime as
     * epoch milliseconds. swapValueType leaves exactly one of xValues and mXStringValues non-null,
     * and xValues is the null one on a String axis.
     */
    double[] xValues;

    /**
     * Y values, allocated only for plain XY and bubble series.
     */
    double[] yValues;

    /**
     * High values, used by range and financial series.
     */
    double[] highValues;

    double[] lowValues;

    /**
     * Open values, allocated only for financial series.
     */
    double[] openValues;

    /**
     * Close values, allocated only for financial series.
     */
    double[] closeValues;

    /**
     * Bubble sizes, kept index-aligned with xValues and yValues.
     */
    double[] sizeValues;

    /**
     * Category x values for a String axis; the list grows on its own, so the array capacity checks
     * skip it.
     */
    ArrayList<String> mXStringValues;

    /**
     * Range and financial series never get yValues from iterateDataPoints, so for them the high
     * values stand in as the y values.
     */
    public double[] getActualYValues() {
        return (yValues != null) ? yValues : highValues;
    }
    //endregion

    //#region Total value properties

    Double totalY;

    /**
     * Totals are boxed so that null can mean "not computed". A getter fills its total once from
     * the arrays, and the update helpers add only to a total that is already non-null, so a total
     * read once stays current through later adds and removes.
     */
    Double totalHigh;

    Double totalLow;

    Double totalOpen;

    Double totalClose;

    /**
     * Sums the first chartSeries.mDataCount y values and skips NaN, then caches the sum; for
     * example y values {2, NaN, 5} give 7. The loop is bounded by mDataCount rather than mSize
     * because the listeners move the two counters together.
     */
    Double getTotalY() {
        if (totalY == null) {
            double totalyValue = 0;
            for (int i = 0; i < chartSeries.mDataCount; i++) {
                if (!Double.isNaN(yValues[i])) {
                    totalyValue += yValues[i];
                }
            }

            totalY = totalyValue;
        }


        return totalY;
    }

    /**
     * Same lazy pattern as getTotalY over highValues, but NaN is not skipped here, so a single NaN
     * high makes the cached total NaN.
     */
    Double getTotalHigh() {
        if (totalHigh == null) {
            double totalHigh = 0;
            for (int i = 0; i < chartSeries.mDataCount; i++) {
                totalHigh += highValues[i];
            }

            this.totalHigh = totalHigh;
        }

        return totalHigh;
    }

    /**
     * Lazy sum of the first mDataCount low values, cached until a clear or reset sets it back to
     * null.
     */
    Double getTotalLow() {
        if (totalLow == null) {
            double totalLow = 0;
            for (int i = 0; i < chartSeries.mDataCount; i++) {
                totalLow += lowValues[i];
            }

            this.totalLow = totalLow;
        }

        return totalLow;
    }

    /**
     * Lazy sum of the first mDataCount open values, used only by financial series.
     */
    Double getTotalOpen() {
        if (totalOpen == null) {
            double totalOpen = 0;
            for (int i = 0; i < chartSeries.mDataCount; i++) {
                totalOpen += openValues[i];
            }

            this.totalOpen = totalOpen;
        }

        return totalOpen;
    }

    /**
     * Lazy sum of the first mDataCount close values, used only by financial series.
     */
    Double getTotalClose() {
        if (totalClose == null) {
            double totalClose = 0;
            for (int i = 0; i < chartSeries.mDataCount; i++) {
                totalClose += closeValues[i];
            }

            this.totalClose = totalClose;
        }

        return totalClose;
    }
    //#endregion

    private boolean isFinanceSeries(){
        // Wherever these type tests are combined, financial is tested first, then bubble, then
        // range, and plain XY comes last, so a series matching more than one test takes the
        // earliest branch.
        return chartSeries instanceof FinancialSeriesBase;
    }

    private boolean isBubbleSeries(){
        return chartSeries instanceof BubbleSeries;
    }
    
    private boolean isRangeSeriesBase(){
        return chartSeries instanceof RangeSeriesBase;
    }

    /**
     * Only binds the series; no array exists until setDataSource runs iterateDataPoints, which
     * allocates the arrays this series type needs.
     */
    public ChartDataManager(ChartSeries series) {
        this.chartSeries = series;
    }
    

    /**
     * Acts only when the type actually changes, and it discards the current x storage. Double and
     * Date share a fresh xValues of CAPACITY slots, while String gets a new empty list. Callers
     * invoke it only while the type is still None, so no stored x values are lost.
     */
    private void swapValueType(ChartValueType valueType) {
        if (this.chartSeries.mXAxisValueType != valueType) {
            if (valueType == ChartValueType.Double || valueType == ChartValueType.Date) {
                mXStringValues = null;
                xValues = new double[CAPACITY];
            } else {
                xValues = null;
                mXStringValues = new ArrayList<String>();
            }
            this.chartSeries.mXAxisValueType = valueType;
        }
    }

    //#region XYdataCollectionChanged event
    ObservableArrayList.OnCollectionChangedListener xyDataChanged = new ObservableArrayList.OnCollectionChangedListener() {
        // Empty, like onRemoveObject below: replacing an element or removing by object leaves the
        // arrays as they are, and only index-based removal is mirrored.
        @Override
        public void onSetObject(int index, Object value) {
        }

        // Appends one point. Totals are updated first, then the first point ever decides the axis
        // type, then the arrays grow if full, and only then is slot mSize written.
        @Override
        public void onAddObject(Object value) {
            DataPoint point = (DataPoint) value;
            double yValue = point.getY().doubleValue();
            updateTotalYValues(yValue);
            // Runs before the capacity check because swapValueType may allocate xValues, and the
            // check must see that array.
            if (chartSeries.mXAxisValueType == ChartValueType.None) {
                swapValueType(getXAxisValueType(point.getX()));
            }
            // Guarantees slot mSize exists; with mSize 12 in a 12-slot array, the arrays grow to
            // 18 before the write.
            checkXYValuesLength();

            // On a numeric axis this writes xValues[mSize]; on a String axis it appends to the
            // list, which is also the list position mSize.
            addXValue(mSize,point.getX());

            yValues[mSize] = yValue;
            mSize++;
            chartSeries.mDataCount++;

            onDataChanged();
        }

        // Inserts at index by shifting the tail one slot right. With mSize 3 and index 1, elements
        // 1..2 move to 2..3 and the new point fills slot 1.
        @Override
        public void onAddIndex(int index, Object value) {
            DataPoint point = (DataPoint) value;
            double yValue = point.getY().doubleValue();
            updateTotalYValues(yValue);
            if (chartSeries.mXAxisValueType == ChartValueType.None) {
                swapValueType(getXAxisValueType(point.getX()));
            }

            checkXYValuesLength();

            // The string list shifts itself on add(index), so only the numeric array needs the
            // manual copy.
            if (xValues == null) {
                mXStringValues.add(index,(String) point.getX()) ;
            } else {
                // Copies mSize - index elements; when index equals mSize nothing moves and this
                // acts as an append.
                System.arraycopy(xValues, index, xValues, index + 1, mSize - index);
                addXValue(index, point.getX());
            }
            // Y gets the same shift as x so that every slot keeps pairing one x with its y.
            System.arraycopy(yValues, index, yValues, index + 1, mSize - index);

            yValues[index] =yValue;
            mSize++;
            chartSeries.mDataCount++;

            onDataChanged();
        }

        // Removes the slot at index. The removed point arrives as value so its y can be taken back
        // out of the totals, and an empty store ignores the call. With mSize 4 and index 1, slots
        // 2..3 move to 1..2, slot 3 is zeroed and mSize becomes 3.
        @Override
        public void onRemoveIndex(int index,Object value) {
            if (mSize != 0) {
                int length = mSize;

                DataPoint chartPoint = (DataPoint) value;
                // Passes the negated y; NaN is skipped on add and on remove alike, so a cached
                // totalY stays consistent.
                updateTotalYValues(-chartPoint.getY().doubleValue());

                if(xValues!=null) {
                    System.arraycopy(xValues, index+1, xValues, index, length-1-index);
                    xValues[length-1]=0;
                }
                else
                    mXStringValues.remove(index);
                System.arraycopy(yValues, index+1, yValues, index, length-1-index);

                // The pre-decrement both shrinks the length and zeroes the slot that the shift
                // left duplicated.
                yValues[(--length)]=  0;
                mSize = length;
                chartSeries.mDataCount--;

                onDataChanged();
            }
        }

        @Override
        public void onRemoveObject(Object value){

        }

        // resetData zeroes the used slots, empties the string list and sets both counters to 0,
        // while keeping array capacity and the axis type.
        @Override
        public void onClearList() {
            resetData();
            totalY = null;
            onDataChanged();
        }

        // Ignores index and rebuilds every array from the whole data source, so a bulk add is
        // never patched slot by slot.
        @Override
        public void onAddAll(int index) {
            iterateDataPoints(true);
            onDataChanged();
        }
    };
    //#endregion

    //#region BubbleDataCollectionChanged event
    ObservableArrayList.OnCollectionChangedListener bubbleDataChanged = new ObservableArrayList.OnCollectionChangedListener() {
        // Bubble insert: same steps as the XY insert, with sizeValues shifted and written
        // alongside y so all three arrays stay index-aligned.
        @Override
        public void onAddIndex(int index, Object value) {
            DataPoint point = (DataPoint)value;
            double yValue = point.getY().doubleValue();
            updateTotalYValues(yValue);
            if (chartSeries.mXAxisValueType == ChartValueType.None)
                swapValueType(getXAxisValueType(point.getX()));
            checkBubbleValuesLength();
            if (xValues == null) {
                mXStringValues.add(index,(String) point.getX()) ;
            } else {
                System.arraycopy(xValues, index, xValues, index + 1, mSize - index);
                addXValue(index, point.getX());
            }

            System.arraycopy(yValues, index, yValues, index + 1, mSize - index);

            // Uses the same source range and count as the x and y shifts, so the size slot moves
            // together with its point.
            System.arraycopy(sizeValues, index, sizeValues, index + 1, mSize - index);
            yValues[index] =yValue;
            sizeValues[index] = point.getSize().doubleValue();

            mSize++;
            chartSeries.mDataCount++;

            onDataChanged();
        }

        // Bubble append: writes x, y and size at slot mSize after the capacity check.
        @Override
        public void onAddObject(Object value) {
            DataPoint point = (DataPoint)value;
            double yValue = point.getY().doubleValue();
            updateTotalYValues(yValue);
            if (chartSeries.mXAxisValueType == ChartValueType.None)
                swapValueType(getXAxisValueType(point.getX()));
            checkBubbleValuesLength();
            addXValue(mSize, point.getX());
            yValues[mSize] = yValue;
            sizeValues[mSize] = point.getSize().doubleValue();
            mSize++;
            chartSeries.mDataCount++;
            onDataChanged();
        }

        // Bubble removal: shifts x, y and size left over the removed slot and zeroes the freed
        // last slot in each array.
        @Override
        public void onRemoveIndex(int index,Object value){
            if (mSize != 0) {
                int length = mSize;

                DataPoint chartPoint = (DataPoint) value;
                updateTotalYValues(-chartPoint.getY().doubleValue());

                if(xValues!=null) {
                    System.arraycopy(xValues, index+1, xValues, index, length-1-index);
                    xValues[length-1]=0;
                }
                else
                    mXStringValues.remove(index);
                System.arraycopy(yValues, index+1, yValues, index, length-1-index);

                // The size array needs the same left shift as y, otherwise the sizes after index
                // would pair with the wrong points.
                System.arraycopy(sizeValues, index + 1, sizeValues, index, length - 1 - index);

                yValues[(--length)]=  0;

                // length has already been decremented, so this zeroes the same freed slot as the y
                // line above.
                sizeValues[length] = 0;
                mSize = length;
                chartSeries.mDataCount--;

                onDataChanged();
            }
        }

        @Override
        public void onRemoveObject(Object value) {
        }

        // Clears every array through resetData; totals are nulled so the next getter sums from
        // scratch.
        @Override
        public void onClearList() {
            resetData();
            totalY = null;
            onDataChanged();
        }

        // Rebuilds from the full source, as the XY listener does.
        @Override
        public void onAddAll(int index) {
            iterateDataPoints(true);
            onDataChanged();
        }

        // Empty, so a replaced bubble point is not mirrored.
        @Override
        public void onSetObject(int index, Object value) {

        }
    };
    //#endregion

    //#region RangeBaseDataCollectionChanged event
    ObservableArrayList.OnCollectionChangedListener rangeBaseDataChanged = new ObservableArrayList.OnCollectionChangedListener() {
        // Range insert: high and low take the role of y. totalHigh and totalLow are adjusted
        // first, and both arrays are shifted right from index.
        @Override
        public void onAddIndex(int index, Object value) {
            DataPoint point = (DataPoint)value;
            double high = point.getHigh().doubleValue();
            double low = point.getLow().doubleValue();
            // NaN highs or lows are skipped, and a total that is still null stays null.
            updateRangeColumnSeriesTotalValues(high,low);
            if (chartSeries.mXAxisValueType == ChartValueType.None)
                swapValueType(getXAxisValueType(point.getX()));
            checkRangeValuesLength();
            if (xValues == null) {
                mXStringValues.add(index,(String) point.getX()) ;
            } else {
                System.arraycopy(xValues, index, xValues, index + 1, mSize - index);
                addXValue(index, point.getX());
            }

            System.arraycopy(highValues, index, highValues, index + 1, mSize - index);

            System.arraycopy(lowValues, index, lowValues, index + 1, mSize - index);
            highValues[index] =high;
            lowValues[index] = low;

            mSize++;
            chartSeries.mDataCount++;
            onDataChanged();
        }

        // Range append: writes x, high and low at slot mSize after growing whichever arrays are
        // full.
        @Override
        public void onAddObject(Object value) {
            DataPoint point = (DataPoint)value;
            double high = point.getHigh().doubleValue();
            double low = point.getLow().doubleValue();
            updateRangeColumnSeriesTotalValues(high,low);
            if (chartSeries.mXAxisValueType == ChartValueType.None)
                swapValueType(getXAxisValueType(point.getX()));
            checkRangeValuesLength();
            addXValue(mSize, point.getX());
            highValues[mSize] = high;
            lowValues[mSize] = low;
            mSize++;
            chartSeries.mDataCount++;
            onDataChanged();
        }

        // Range removal: subtracts the removed point's high and low from any cached totals, then
        // shifts both arrays left and zeroes the freed slot.
        @Override
        public void onRemoveIndex(int index,Object value){
            if (mSize != 0) {
                int length = mSize;
                DataPoint chartPoint = (DataPoint) value;

                updateRangeColumnSeriesTotalValues(-chartPoint.getHigh().doubleValue(),-chartPoint.getLow().doubleValue());
                if(xValues!=null) {
                    System.arraycopy(xValues, index+1, xValues, index, length-1-index);
                    xValues[length-1]=0;
                }
                else
                    mXStringValues.remove(index);
                System.arraycopy(highValues, index+1, highValues, index, length-1-index);
                System.arraycopy(lowValues, index+1, lowValues, index,length-1-index );
                highValues[(--length)]=  0;
                lowValues[length] =0;
                mSize = length;
                chartSeries.mDataCount--;
                onDataChanged();
            }
        }

        @Override
        public void onRemoveObject(Object value) {
        }

        // resetData already nulls every total; the explicit nulls here leave the next read to
        // recompute from the arrays.
        @Override
        public void onClearList() {
            resetData();
            totalY = null;
            totalHigh = null;
            onDataChanged();
        }

        // Full rebuild from the source.
        @Override
        public void onAddAll(int index) {
            iterateDataPoints(true);
            onDataChanged();
        }

        // Empty, so a replaced range point is not mirrored.
        @Override
        public void onSetObject(int index, Object value) {

        }
    };
    //#endregion

    //#region FinancialDataCollectionChanged event
    ObservableArrayList.OnCollectionChangedListener financialDataChanged = new ObservableArrayList.OnCollectionChangedListener() {
        // Empty, so a replaced financial point is not mirrored.
        @Override
        public void onSetObject(int index, Object value) {

        }

        // Financial append; the totals are updated inside addFinancialValues as the four values
        // are written.
        @Override
        public void onAddObject(Object value) {
            DataPoint point = (DataPoint) value;
            if (chartSeries.mXAxisValueType == ChartValueType.None)
                swapValueType(getXAxisValueType(point.getX()));

            // Grows xValues and, as a group, high, low, open and close when highValues is full.
            checkFinancialValuesLength();

            addXValue(mSize, point.getX());

            addFinancialValues(point, mSize);
            mSize++;
            chartSeries.mDataCount++;

            onDataChanged();
        }

        // Financial insert: shifts all four value arrays right from index, writes the new point,
        // then feeds the values just stored into the totals.
        @Override
        public void onAddIndex(int index, Object value) {
            DataPoint point = (DataPoint) value;
            if (chartSeries.mXAxisValueType == ChartValueType.None)
                swapValueType(getXAxisValueType(point.getX()));
            checkFinancialValuesLength();
            if (xValues == null) {
                mXStringValues.add(index,(String) point.getX()) ;
            } else {
                System.arraycopy(xValues, index, xValues, index + 1, mSize - index);
                addXValue(index, point.getX());
            }
            System.arraycopy(highValues, index, highValues, index + 1, mSize - index);
            System.arraycopy(lowValues, index, lowValues, index + 1, mSize - index);
            System.arraycopy(openValues, index, openValues, index + 1, mSize - index);
            System.arraycopy(closeValues, index, closeValues, index + 1, mSize - index);

            highValues[index] = point.getHigh().doubleValue();
            lowValues[index] = point.getLow().doubleValue();
            openValues[index] = point.getOpen().doubleValue();
            closeValues[index] = point.getClose().doubleValue();
            // Reads back from the freshly written slots, so the totals see the same doubles that
            // the arrays hold.
            updateFinancialSeriesTotalValues(highValues[index], lowValues[index], openValues[index], closeValues[index]);

            mSize++;
            chartSeries.mDataCount++;
            onDataChanged();
        }

        // Financial removal: negates all four values for the totals, then shifts every array left
        // and zeroes the freed last slot.
        @Override
        public void onRemoveIndex(int index,Object value) {
            if (mSize != 0) {
                int length = mSize;
                DataPoint chartPoint = (DataPoint) value;

                updateFinancialSeriesTotalValues(-chartPoint.getHigh().doubleValue(),-chartPoint.getLow().doubleValue(),-chartPoint.getOpen().doubleValue(),-chartPoint.getClose().doubleValue());
                if(xValues!=null) {
                    System.arraycopy(xValues, index+1, xValues, index, length-1-index);
                    xValues[length-1]=0;
                }
                else
                    mXStringValues.remove(index);
                System.arraycopy(highValues, index+1, highValues, index, length-1-index);
                System.arraycopy(lowValues, index+1, lowValues, index,length-1-index );
                System.arraycopy(openValues, index+1, openValues, index,length-1-index );
                System.arraycopy(closeValues, index+1, closeValues, index,length-1-index );

                highValues[(--length)]=  0;
                lowValues[length] =0;
                openValues[length] = 0;
                closeValues[length] = 0;

                mSize = length;
                chartSeries.mDataCount--;
                onDataChanged();
            }
        }

        @Override
        public void onRemoveObject(Object value) {

        }

        // All four financial totals are nulled; resetData has also nulled totalY.
        @Override
        public void onClearList() {
            resetData();
            totalHigh = null;
            totalClose = null;
            totalOpen = null;
            totalLow = null;

            onDataChanged();
        }

        // Full rebuild from the source.
        @Override
        public void onAddAll(int index) {
            iterateDataPoints(true);
            onDataChanged();
        }
    };
    //#endregion

    //#region Iterable property
    private Iterable mDataSource;

    /**
     * A listener is attached only when the source is an ObservableArrayList; any other Iterable is
     * read once here and its later changes are not observed.
     */
    public void setDataSource(Iterable source) {
        mDataSource = source;

        // The listener chosen must match the arrays that iterateDataPoints allocates for this
        // series type, since each listener writes only its own set of arrays.
        if (mDataSource instanceof ObservableArrayList){
            if(isFinanceSeries())
                ((ObservableArrayList) mDataSource).setOnCollectionChangedListener(financialDataChanged);
            else if(isBubbleSeries())
                ((ObservableArrayList) mDataSource).setOnCollectionChangedListener(bubbleDataChanged);
            else if(isRangeSeriesBase())
                    ((ObservableArrayList) mDataSource).setOnCollectionChangedListener(rangeBaseDataChanged);
            else
                ((ObservableArrayList) mDataSource).setOnCollectionChangedListener(xyDataChanged);
       }

        // Builds the arrays from the new source at once, so they match it even before any change
        // event arrives.
        iterateDataPoints(true);
        onDataChanged();

    }

    /**
     * Returns the source exactly as passed to setDataSource.
     */
    public Iterable getDataSource() {
        return mDataSource;
    }

    /**
     * Full rebuild. It allocates any missing arrays for the series type, optionally resets, peeks
     * at the first element to fix the axis type while it is None, and then calls the generator for
     * that type and axis. The generator's point count is added to mDataCount, which the reset has
     * set to 0.
     */
    private void iterateDataPoints(boolean swapType) {

        if(isFinanceSeries()) {
            if (highValues == null)
                highValues = new double[CAPACITY];

            if (lowValues == null)
                lowValues = new double[CAPACITY];

            if(openValues==null)
                openValues=new double[CAPACITY];

            if(closeValues==null)
                closeValues=new double[CAPACITY];
        }
        else if(isBubbleSeries())
        {
            if (yValues == null)
                yValues = new double[CAPACITY];
            if(sizeValues==null)
                sizeValues=new double[CAPACITY];
        }
        else if(isRangeSeriesBase())
        {
            if(highValues==null)
                highValues = new double[CAPACITY];
            if(lowValues==null)
                lowValues = new double[CAPACITY];
        }
            else if (yValues == null)
                yValues = new double[CAPACITY];

        // Every call in this class passes true, so a rebuild always starts from zeroed arrays and
        // counters.
        if (swapType) {
            this.resetData();
        }

        if (this.mDataSource != null) {
            Iterator iter = mDataSource.iterator();

            // An empty source leaves the arrays zeroed, mSize and mDataCount at 0 and the axis
            // type unchanged.
            if(iter.hasNext()) {
                // This iterator is used only to peek at the first x; each generator opens a fresh
                // iterator, so the first point is not skipped.
                if (chartSeries.mXAxisValueType == ChartValueType.None)
                    swapValueType(getXAxisValueType(((DataPoint) iter.next()).getX()));

                // Date and Double axes both fill xValues, so only String takes the list-based
                // generators.
                if (chartSeries.mXAxisValueType != ChartValueType.String) {
                    if(isFinanceSeries())
                        chartSeries.mDataCount += generateDoubleFinancialValues();
                    else if(isBubbleSeries())
                        chartSeries.mDataCount += generateDoubleBubbleValues();
                    else if(isRangeSeriesBase())
                            chartSeries.mDataCount += generateDoubleRangeValues();
                    else
                        chartSeries.mDataCount += generateDoubleValues();
                }
                else {
                    // String axis: x values are appended to mXStringValues, and only the value
                    // arrays need capacity checks.
                    if(isFinanceSeries())
                        chartSeries.mDataCount += generateStringFinancialValues();
                    else if(isBubbleSeries())
                        chartSeries.mDataCount += generateStringBubbleValues();
                    else if(isRangeSeriesBase())
                            chartSeries.mDataCount += generateStringRangeValues();
                    else
                        chartSeries.mDataCount += generateStringValues();

                }
            }
        }

        // setDataSource and onAddAll also notify after this call returns, so those paths notify
        // the series twice.
        onDataChanged();
    }

    //#region private methods

        private int generateDoubleBubbleValues()
        {
            // Appends every source point from slot mSize onward and returns how many it read;
            // dataCount grows in the loop's update clause, once per point.
            int dataCount = 0;
            if(yValues==null)
                yValues = new double[CAPACITY];
            if(sizeValues==null)
                sizeValues = new double[CAPACITY];
            for (Iterator iter = mDataSource.iterator(); iter.hasNext(); dataCount++) {
                DataPoint dataPoint = (DataPoint)iter.next();
                int countArray = mSize;

                // Growth is keyed on xValues alone and sizes all three arrays alike, so it assumes
                // they share one length. New size is n + 12 below 6 slots, otherwise n + n/2: 12
                // becomes 18 and 18 becomes 27.
                if (countArray == xValues.length) {
                    int newSize = (countArray + (countArray < 6 ? 12 : countArray >> 1)); // increase 50%
                    double[] newArray = new double[newSize];
                    System.arraycopy(xValues, 0, newArray, 0, countArray);
                    xValues = newArray;

                    newArray = new double[newSize];
                    System.arraycopy(yValues, 0, newArray, 0, countArray);
                    yValues = newArray;

                    newArray = new double[newSize];
                    System.arraycopy(sizeValues, 0, newArray, 0, countArray);
                    sizeValues = newArray;
                }

                // An x that is neither a Number nor a Date is stored as 0.
                double xValue = 0;
                Comparable x = dataPoint.getX();
                if (x instanceof Number) {
                    xValue =((Number) x).doubleValue();
                } else if (x instanceof Date) {
                    xValue = ((Date) x).getTime();
                }
                double yValue = dataPoint.getY().doubleValue();
                double size = dataPoint.getSize().doubleValue();
                xValues[countArray] =  xValue;
                yValues[countArray]=yValue;
                sizeValues[countArray] = size;
                mSize = countArray + 1;
            }
            return dataCount;
        }

        /**
         * String-axis bubble fill: y and size are each grown on their own length check, and x goes
         * to the list, so the list index matches the array slot.
         */
        private int generateStringBubbleValues()
        {
            int dataCount = 0;
            if(yValues==null)
                yValues = new double[CAPACITY];
            if(sizeValues==null)
                sizeValues = new double[CAPACITY];
            for (Iterator iter = mDataSource.iterator(); iter.hasNext(); dataCount++) {
                DataPoint dataPoint = (DataPoint)iter.next();
                int countArray = mSize;
                if (countArray == yValues.length) {
                    int newSize = (countArray + (countArray < 6 ? 12 : countArray >> 1)); // increase 50%

                    double[] newArray = new double[newSize];
                    System.arraycopy(yValues, 0, newArray, 0, countArray);
                    yValues = newArray;
                }

                if (countArray == sizeValues.length) {
                    int newSize = (countArray + (countArray < 6 ? 12 : countArray >> 1)); // increase 50%

                    double[] newArray = new double[newSize];
                    System.arraycopy(sizeValues, 0, newArray, 0, countArray);
                    sizeValues = newArray;
                }

                 mXStringValues.add(((String)dataPoint.getX()));
                double yValue = dataPoint.getY().doubleValue();
                double size = dataPoint.getSize().doubleValue();
                yValues[countArray]=yValue;
                sizeValues[countArray] = size;
                mSize = countArray + 1;
            }
            return dataCount;
        }

        /**
         * Numeric-axis range fill: growth is keyed on xValues and applied to high and low at the
         * same new size.
         */
        private int generateDoubleRangeValues() {
            int dataCount = 0;
            if(highValues==null)
                highValues = new double[CAPACITY];
            if(lowValues==null)
                lowValues = new double[CAPACITY];

            for (Iterator iter = mDataSource.iterator(); iter.hasNext(); dataCount++) {
                DataPoint dataPoint = (DataPoint)iter.next();
                int countArray = mSize;

                if (countArray == xValues.length) {
                    int newSize = (countArray + (countArray < 6 ? 12 : countArray >> 1)); // increase 50%
                    double[] newArray = new double[newSize];
                    System.arraycopy(xValues, 0, newArray, 0, countArray);
                    xValues = newArray;

                    newArray = new double[newSize];
                    System.arraycopy(highValues, 0, newArray, 0, countArray);
                    highValues = newArray;

                    newArray = new double[newSize];
                    System.arraycopy(lowValues, 0, newArray, 0, countArray);
                    lowValues = newArray;
                }

                // An x of any other type stays 0, as in the bubble fill.
                double xValue = 0;
                Comparable x = dataPoint.getX();
                if (x instanceof Number) {
                    xValue =((Number) x).doubleValue();
                } else if (x instanceof Date) {
                    xValue = ((Date) x).getTime();
                }
                double high = dataPoint.getHigh().doubleValue();
                double low = dataPoint.getLow().doubleValue();

                xValues[countArray] =  xValue;
                highValues[countArray]=high;
                lowValues[countArray] = low;

                mSize = countArray + 1;

            }
            return dataCount;
        }

        /**
         * String-axis range fill: high and low are grown independently, and x is appended to the
         * list.
         */
        private int generateStringRangeValues() {
            int dataCount = 0;
            if(highValues==null)
                highValues = new double[CAPACITY];
            if(lowValues==null)
                lowValues = new double[CAPACITY];
            for (Iterator iter = mDataSource.iterator(); iter.hasNext(); dataCount++) {
                DataPoint dataPoint = (DataPoint)iter.next();
                int countArray = mSize;

                if (countArray == highValues.length) {
                    int newSize = (countArray + (countArray < 6 ? 12 : countArray >> 1)); // increase 50%
                    double[] newArray = new double[newSize];
                    System.arraycopy(highValues, 0, newArray, 0, countArray);
                    highValues = newArray;
                }
                if (countArray == lowValues.length) {
                    int newSize = (countArray + (countArray < 6 ? 12 : countArray >> 1)); // increase 50%
                    double[] newArray = new double[newSize];
                    System.arraycopy(lowValues, 0, newArray, 0, countArray);
                    lowValues = newArray;
                }
                mXStringValues.add(((String)dataPoint.getX()));
                double high = dataPoint.getHigh().doubleValue();
                double low = dataPoint.getLow().doubleValue();
                highValues[countArray]=high;
                lowValues[countArray] =low;
                mSize = countArray + 1;
            }
            return dataCount;
        }

        /**
         * Numeric-axis XY fill: x and y grow together when xValues is full, and slot mSize is
         * written for each point.
         */
        private int generateDoubleValues() {
            int dataCount = 0;
            if(yValues==null)
                yValues = new double[CAPACITY];
            for (Iterator iter = mDataSource.iterator(); iter.hasNext(); dataCount++) {

                DataPoint dataPoint = (DataPoint)iter.next();
                int countArray = mSize;
                if (countArray == xValues.length) {
                    int newSize = (countArray + (countArray < 6 ? 12 : countArray >> 1)); // increase 50%
                    double[] newArray = new double[newSize];
                    System.arraycopy(xValues, 0, newArray, 0, countArray);
                    xValues = newArray;

                    newArray = new double[newSize];
                    System.arraycopy(yValues, 0, newArray, 0, countArray);
                    yValues = newArray;
                }
                // Number goes through doubleValue and Date through epoch milliseconds; anything
                // else leaves 0.
                double xValue = 0;
                Comparable x = dataPoint.getX();
                if (x instanceof Number) {
                    xValue = ((Number) x).doubleValue();
                } else if (x instanceof Date) {
                    xValue = ((Date) x).getTime();
                }

                double yValue = dataPoint.getY().doubleValue();
                xValues[countArray] =  xValue;
                yValues[countArray]=yValue;
                mSize = countArray + 1;
            }

            return dataCount;
        }

        /**
         * String-axis XY fill: only yValues needs capacity, because the x labels go to the list.
         */
        private int generateStringValues() {

            int dataCount = 0;
            if(yValues==null)
            yValues = new double[CAPACITY];
            for (Iterator iter = mDataSource.iterator(); iter.hasNext(); dataCount++) {
                DataPoint dataPoint = (DataPoint)iter.next();
                int countArray = mSize;
                if (countArray == yValues.length) {
                    int newSize = (countArray + (countArray < 6 ? 12 : countArray >> 1)); // increase 50%
                    double[] newArray = new double[newSize];
                    System.arraycopy(yValues, 0, newArray, 0, countArray);
                    yValues = newArray;
                }
                mXStringValues.add(((String)dataPoint.getX()));
                double yValue = dataPoint.getY().doubleValue();
                yValues[countArray]=yValue;
                mSize = countArray + 1;
            }

            return dataCount;
        }

        /**
         * Growth is keyed on highValues, and checkArrayLength grows all four financial arrays. The
         * total updates inside addFinancialValues do nothing here, because the reset before the
         * rebuild left the totals null.
         */
        private int generateStringFinancialValues() {
            int dataCount=0;
            for (Iterator iter = mDataSource.iterator(); iter.hasNext(); dataCount++) {
                DataPoint point = (DataPoint)iter.next();
                int countArray=mSize;
                if(countArray==highValues.length)
                    checkArrayLength(countArray);
                mXStringValues.add((String)point.getX());
                addFinancialValues(point,countArray);
                mSize = countArray + 1;
            }
            return dataCount;
        }

        /**
         * When xValues is full it grows x first and then the four financial arrays through
         * checkArrayLength, all computed from the same countArray so they stay equal in length.
         */
        private int generateDoubleFinancialValues() {
            int dataCount=0;
            for (Iterator iter = mDataSource.iterator(); iter.hasNext(); dataCount++) {
                DataPoint point = (DataPoint)iter.next();
                int countArray=mSize;
                if(countArray==xValues.length){
                    int newSize = (countArray + (countArray < 6 ? 12 : countArray >> 1)); // increase 50%
                    double[] newArray = new double[newSize];
                    System.arraycopy(xValues, 0, newArray, 0, countArray);
                    xValues = newArray;
                    checkArrayLength(countArray);
                }

                double xValue = 0;
                Comparable x = point.getX();
                if (x instanceof Number) {
                    xValue = ((Number) x).doubleValue();
                } else if (x instanceof Date) {
                    xValue = ((Date) x).getTime();
                }
                xValues[countArray] = xValue;
                addFinancialValues(point,countArray);
                mSize = countArray + 1;
            }
            return dataCount;
        }

        /**
         * Grows high, low, open and close to one new length, keeping the first countArray values:
         * 5 becomes 17 and 6 becomes 9.
         */
        private void checkArrayLength(int countArray) {
            int newSize = (countArray + (countArray < 6 ? 12 : countArray >> 1)); // increase 50%
            double[] newArray = new double[newSize];
            System.arraycopy(highValues, 0, newArray, 0, countArray);
            highValues = newArray;

            newArray = new double[newSize];
            System.arraycopy(lowValues, 0, newArray, 0, countArray);
            lowValues = newArray;

            newArray = new double[newSize];
            System.arraycopy(openValues, 0, newArray, 0, countArray);
            openValues = newArray;

            newSize = (countArray + (countArray < 6 ? 12 : countArray >> 1)); // increase 50%
            newArray = new double[newSize];
            System.arraycopy(closeValues, 0, newArray, 0, countArray);
            closeValues = newArray;
        }

        /**
         * Writes the four financial values at slot countArray; the caller must already have
         * ensured that slot exists and must advance mSize itself.
         */
        private void addFinancialValues(DataPoint point, int countArray) {
            double high = point.getHigh().doubleValue();
            double low = point.getLow().doubleValue();
            double open = point.getOpen().doubleValue();
            double close = point.getClose().doubleValue();
            // Runs before the writes, and has effect only on totals that are already cached.
            updateFinancialSeriesTotalValues(high, low, open, close);
            highValues[countArray]=high;
            lowValues[countArray] =low;
            openValues[countArray]=open;
            closeValues[countArray]=close;
        }

    //#endregion

    //#endregion

    //#region public methods

        void resetData() {

            // Zeroes only the first mSize slots and keeps each array's capacity; with mSize 0 this
            // block is skipped.
            if(mSize!=0) {
                if(xValues!=null)
                Arrays.fill(xValues, 0, mSize, 0);

                if(yValues!=null)
                Arrays.fill(yValues, 0, mSize, 0);

                if(highValues!=null)
                Arrays.fill(highValues, 0, mSize, 0);

                if(lowValues!=null)
                Arrays.fill(lowValues, 0, mSize, 0);

                if(openValues!=null)
                Arrays.fill(openValues, 0, mSize, 0);

                if(closeValues!=null)
                Arrays.fill(closeValues, 0, mSize, 0);

                if(sizeValues!=null)
                    Arrays.fill(sizeValues, 0, mSize, 0);

                if (mXStringValues != null) {
                    mXStringValues.clear();
                }
                mSize = 0;
            }

            // Runs even when mSize is 0, so totals and mDataCount are always cleared, while
            // mXAxisValueType is left as it was.
            totalY = totalHigh = totalLow = totalOpen = totalClose = null;
            chartSeries.mDataCount = 0;
        }

    //#endregion

    private ChartValueType getXAxisValueType(Object value ) {
        // Anything that is not a String or a Date, null included, is classed as Double.
        return value instanceof String ? ChartValueType.String : value instanceof Date ? ChartValueType.Date : ChartValueType.Double;
    }

    /**
     * Single notification point; every listener path and the rebuild end here.
     */
    private final void onDataChanged() {
        chartSeries.onDataChanged();

    }

    /**
     * Grows an array only when mSize has reached its length: 12 full slots become 18, and fewer
     * than 6 gain CAPACITY. xValues is skipped when null on a String axis, and yValues must
     * already exist.
     */
    private final void checkXYValuesLength() {
        if (xValues != null && mSize == xValues.length) {
            int newSize = (mSize + (mSize < 6 ? CAPACITY : mSize >> 1)); // increase 50%
            double[] newArray = new double[newSize];
            System.arraycopy(xValues, 0, newArray, 0, mSize);
            xValues = newArray;
        }
        if (mSize == yValues.length) {
            int newSize = (mSize + (mSize < 6 ? CAPACITY : mSize >> 1)); // increase 50%
            double[] newArray = new double[newSize];
            System.arraycopy(yValues, 0, newArray, 0, mSize);
            yValues = newArray;
        }
    }

    /**
     * Same growth rule applied independently to x, y and size, so each array grows only when it is
     * itself full.
     */
    private final void checkBubbleValuesLength(){
        if (xValues != null && mSize == xValues.length) {
            int newSize = (mSize + (mSize < 6 ? CAPACITY : mSize >> 1)); // increase 50%
            double[] newArray = new double[newSize];
            System.arraycopy(xValues, 0, newArray, 0, mSize);
            xValues = newArray;
        }
        if (mSize == yValues.length) {
            int newSize = (mSize + (mSize < 6 ? CAPACITY : mSize >> 1)); // increase 50%
            double[] newArray = new double[newSize];
            System.arraycopy(yValues, 0, newArray, 0, mSize);
            yValues = newArray;
        }
        if (mSize == sizeValues.length) {
            int newSize = (mSize + (mSize < 6 ? CAPACITY : mSize >> 1)); // increase 50%
            double[] newArray = new double[newSize];
            System.arraycopy(sizeValues, 0, newArray, 0, mSize);
            sizeValues = newArray;
        }
    }

    /**
     * Same growth rule for x, high and low.
     */
    private final void checkRangeValuesLength(){
        if (xValues != null && mSize == xValues.length) {
            int newSize = (mSize + (mSize < 6 ? CAPACITY : mSize >> 1)); // increase 50%
            double[] newArray = new double[newSize];
            System.arraycopy(xValues, 0, newArray, 0, mSize);
            xValues = newArray;
        }
        if (mSize == highValues.length) {
            int newSize = (mSize + (mSize < 6 ? CAPACITY : mSize >> 1)); // increase 50%
            double[] newArray = new double[newSize];
            System.arraycopy(highValues, 0, newArray, 0, mSize);
            highValues = newArray;
        }
        if (mSize == lowValues.length) {
            int newSize = (mSize + (mSize < 6 ? CAPACITY : mSize >> 1)); // increase 50%
            double[] newArray = new double[newSize];
            System.arraycopy(lowValues, 0, newArray, 0, mSize);
            lowValues = newArray;
        }
    }

    /**
     * Grows xValues when full, then grows high, low, open and close together, keyed on highValues'
     * length.
     */
    private  final void checkFinancialValuesLength(){
        if (xValues != null && mSize == xValues.length) {
            int newSize = (mSize + (mSize < 6 ? CAPACITY : mSize >> 1)); // increase 50%
            double[] newArray = new double[newSize];
            System.arraycopy(xValues, 0, newArray, 0, mSize);
            xValues = newArray;
            // On this re-entry xValues is no longer full, so only the grouped check runs; after
            // the return, the check below finds highValues already grown and does nothing.
            checkFinancialValuesLength();
        }

        // Low, open and close follow highValues' length without checks of their own; the grouped
        // growth keeps all four the same length.
        if (mSize == highValues.length) {
            int newSize = (mSize + (mSize < 6 ? CAPACITY : mSize >> 1)); // increase 50%
            double[] newArray = new double[newSize];
            System.arraycopy(highValues, 0, newArray, 0, mSize);
            highValues = newArray;

            newSize = (mSize + (mSize < 6 ? CAPACITY : mSize >> 1)); // increase 50%
            newArray = new double[newSize];
            System.arraycopy(lowValues, 0, newArray, 0, mSize);
            lowValues = newArray;

            newSize = (mSize + (mSize < 6 ? CAPACITY : mSize >> 1)); // increase 50%
            newArray = new double[newSize];
            System.arraycopy(openValues, 0, newArray, 0, mSize);
            openValues = newArray;


            newSize = (mSize + (mSize < 6 ? CAPACITY : mSize >> 1)); // increase 50%
            newArray = new double[newSize];
            System.arraycopy(closeValues, 0, newArray, 0, mSize);
            closeValues = newArray;
        }
    }

    /**
     * On a numeric axis this writes xValues[index] in place, so the caller must have grown and
     * shifted first, and an x of another type leaves the slot as it is. On a String axis it
     * appends and ignores index, which is why the insert paths call add(index) on the list
     * themselves.
     */
    private final  void addXValue(int index , Comparable xValue) {
        if (xValues != null) {
            if (xValue instanceof Number) {
                xValues[index] = ((Number) xValue).doubleValue();
            } else if (xValue instanceof Date) {
                xValues[index] = ((Date) xValue).getTime();
            }
        } else{
            mXStringValues.add((String)xValue);
        }

    }

    /**
     * Adds to the cached total only; a null total stays null for the lazy getter. For example,
     * totalY 10 plus 3 gives 13, and removing that point passes -3 back to 10.
     */
    private final void updateTotalYValues(double yValue){
        if(totalY!=null&&!Double.isNaN(yValue))
            totalY+=yValue;
    }

    /**
     * Applied per field: a NaN high still lets the low through, and either total may be cached
     * while the other is still null.
     */
    private final void updateRangeColumnSeriesTotalValues(double high , double low){
        if(totalHigh!=null&&!Double.isNaN(high))
            totalHigh += high;
        if(totalLow!=null&&!Double.isNaN(low))
            totalLow += low;
    }

    /**
     * Reuses the range update for high and low, then adds open and close under the same null and
     * NaN rules.
     */
    private final void updateFinancialSeriesTotalValues(double high , double low , double open , double close){
        updateRangeColumnSeriesTotalValues(high, low);
        if(totalOpen!=null&&!Double.isNaN(open))
            totalOpen += open;
        if(totalClose!=null&&!Double.isNaN(close))
            totalClose += close;
    }

}
