/*
 * Turns touch gestures and API calls into per-axis zoom state. Each ChartAxis keeps mZoomFactor,
 * the visible fraction of its range with 1 showing everything, and mZoomPosition, where that
 * window starts. When the chart has an axis, onTouchEvent passes each event to the base behavior
 * and to a ScaleGestureDetector, whose listener drives the pinch methods. Double taps, and drags
 * begun by a double-tap down, go through onDoubleTap and the selection methods. Shared flags for
 * pinch, scroll and selection keep these gestures from interfering. Each change is offered to the
 * chart's optional listeners, some of which can cancel it, before a redraw is scheduled.
 */
package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.evdevex.charts.enums.Orientation;
import com.evdevex.charts.enums.ZoomMode;
import com.evdevex.charts.utils.ChartMath;

import java.util.Date;

/**
 * Zooming and panning are important options that enables you to scale a
 * particular area with more precision for detailed data analysis.
 * <p/>
 */
public class ChartZoomPanBehavior extends ChartBehavior {

    boolean mZoomingEnabled = true;
    boolean mScrollingEnabled = true;
    boolean mDoubleTapEnabled = true;
    /**
     * Chooses which axes gestures may change; canZoom and zoom(RectF) read it. For transposed
     * series the horizontal axis follows Y and the vertical axis follows X.
     */
    ZoomMode mZoomMode = ZoomMode.XY;
    /**
     * Largest scale level (1 / mZoomFactor) that pinch and selection zooming may reach; NaN means
     * no cap.
     */
    float mMaximumZoomLevel = Float.NaN;
    /**
     * Scale level reused by zoomIn and zoomOut, which step it by 0.25. A double tap sets it to 2.5
     * when zooming in and to 1 when resetting.
     */
    float mCumulativeLevel = 1;
    /**
     * Rectangle that is drawn and finally applied by onSelectionZoomEnd; it is cleared to zero
     * size after each selection.
     */
    RectF mSelectionRect = new RectF();
    /**
     * Candidate rectangle handed to the selection delta listener before it is copied into
     * mSelectionRect.
     */
    RectF mCurrentSelectionRect = new RectF();
    /**
     * Single Paint shared by the stroke and fill getters, each of which reconfigures it before
     * use.
     */
    Paint mRectPaint = new Paint();
    float mRectStrokeWidth = 2;
    int mRectFillColor = Color.parseColor("#F6F6F6");
    int mRectStrokeColor = Color.parseColor("#000000");
    PathEffect mRectPathEffect;
    boolean mSelectionZoomingEnabled;
    /**
     * Anchor corner of a selection, in chart coordinates less padding, fixed at double-tap down so
     * that each move measures from the same point.
     */
    float mStartX;
    float mStartY;
    /**
     * Moving corner of the selection; after onSelectionZoomDelta it holds the larger x and y of
     * the two corners, clamped to the series bounds.
     */
    float mEndX;
    float mEndY;
    /**
     * Set while a pinch is in progress; it stops a selection from starting and gates
     * ScaleListener.onScale.
     */
    boolean mIsPinchingActivated;
    /**
     * Set from double-tap down until the selection is applied or turned into a double tap. While
     * it is set, pinch zoom and double-tap zoom are ignored.
     */
    boolean mIsSelectionZoomingActivated;
    /**
     * Set by any scroll and cleared on finger up; it lets pinch zoom run within a gesture when
     * selection zooming is enabled.
     */
    boolean mIsScrollActivated;
    /**
     * Created in init; onTouchEvent forwards each event to it.
     */
    private ScaleGestureDetector scaleGestureDetector;

    
  
    /**
     * sets the rect fill color for the selection zooming
     * 
     * @param fillColor
     *            Variable to set rect fill color
     */
    public void setSelectionRectFillColor(int fillColor) {
        mRectFillColor = fillColor;
    }

    /**
     * sets the rect Stroke color for the selection zooming
     * 
     * @param strokeColor
     *            Variable to set rect Stroke color
     */
    public void setSelectionRectStrokeColor(int strokeColor) {
        mRectStrokeColor = strokeColor;
    }

    /**
     * Sets the PathEffect used for the selection rect.
     * 
     * @param pathEffect
     *            Variable to set rect PathEffect
     */
    public void setSelectionRectPathEffect(PathEffect pathEffect) {
        mRectPathEffect = pathEffect;
    }

    /**
     * sets the rect Stroke Width for the selection zooming
     * 
     * @param strokeWidth
     *            Variable to set rect Stroke width
     */
    public void setSelectionRectStrokeWidth(float strokeWidth) {
        this.mRectStrokeWidth = strokeWidth;
    }

    
    /**
     * Indicates whether the zoom pan behavior has been enabled.
     * 
     * @default_value true
     * 
     * @param isEnabled
     *            Indicates a true or false condition.
     * 
     */
    public void setZoomingEnabled(boolean isEnabled) {
        if (mZoomingEnabled != isEnabled) {
            mZoomingEnabled = isEnabled;
        }
    }

    /**
     * Indicates the scrolling has been enabled.
     * 
     * @default_value true
     * 
     * @param isScrollingEnabled
     *            Indicates a true or false condition.
     */
    public void setScrollingEnabled(boolean isScrollingEnabled) {
        if (mScrollingEnabled != isScrollingEnabled) {
            mScrollingEnabled = isScrollingEnabled;
        }
    }

    
    
    /**
     * Indicates zooming type like XY, X or Y.
     * 
     * @param zoomMode
     *            ZoomMode variable
     * @see ZoomMode
     */
    public void setZoomMode(ZoomMode zoomMode) {
        if (mZoomMode != zoomMode) {
            mZoomMode = zoomMode;
        }
    }

    /**
     * Indicates whether the double tap has been enabled.
     * 
     * @default_value true
     * 
     * @param isDoubleTapEnabled
     *            Variable to set true or false
     * 
     */
    public void setDoubleTapEnabled(boolean isDoubleTapEnabled) {
        if (mDoubleTapEnabled != isDoubleTapEnabled) {
            mDoubleTapEnabled = isDoubleTapEnabled;
        }
    }
  

    /**
     * Indicates whether the selection zooming has been enabled.
     * 
     * @default_value false
     * 
     * @param isEnabled
     *            Variable to set true or false
     */
    public void setSelectionZoomingEnabled(boolean isEnabled) {
        if (mSelectionZoomingEnabled != isEnabled) {
            mSelectionZoomingEnabled = isEnabled;
        }
    }

    /**
     * Indicates the maximum zoom level.
     * 
     * @param maximumZoomLevel
     *            Variable to set maximum level
     */
    public void setMaximumZoomLevel(float maximumZoomLevel) {
        // Passing Float.NaN removes the cap. NaN never equals itself, so this comparison is true
        // whenever either value is NaN and the assignment still happens.
        if (mMaximumZoomLevel != maximumZoomLevel) {
            mMaximumZoomLevel = maximumZoomLevel;
        }
    }

    /**
     * Indicates whether the zoom pan behavior has been enabled.
     * 
     * @default_value true
     * 
     * @return true or false condition
     */
    public boolean isZoomingEnabled() {
        return mZoomingEnabled;
    }

    /**
     * Indicates the scrolling has been enabled.
     * 
     * @default_value true
     * 
     * @return true or false condition
     */
    public boolean isScrollingEnabled() {
        return mScrollingEnabled;
    }

    /**
     * Indicates whether the double tap has been enabled.
     * 
     * @default_value true
     * 
     * @return true or false condition
     */
    public boolean isDoubleTapEnabled() {
        return mDoubleTapEnabled;
    }

    /**
     * Indicates zooming type like XY, X or Y.
     * 
     * @return ZoomMode object
     * @see ZoomMode
     */
    public ZoomMode getZoomMode() {
        return mZoomMode;
    }

    /**
     * Indicates selection zooming is enabled or disabled.
     * 
     * @return true or false
     */
    public boolean isSelectionZoomingEnabled() {
        return mSelectionZoomingEnabled;
    }

    /**
     * Indicates the maximum zoom level.
     * 
     * @return Zoom level
     */
    public float getMaximumZoomLevel() {
        return mMaximumZoomLevel;
    }

    
    
    /**
     * Indicates the current selection zoom rect fill color.
     * 
     * default value is #F6F6F6.
     * 
     * @return color code
     */
    public int getSelectionRectFillColor() {
        return mRectFillColor;
    }

    /**
     * Indicates the current selection zoom rect stroke color.
     * 
     * default value is #000000.
     * 
     * @return color code
     */
    public int getSelectionRectStrokeColor() {
        return mRectStrokeColor;
    }

    /**
     * drawn rectangle stroke width
     * 
     * @return width
     */
    public float getSelectionRectStrokeWidth() {
        return mRectStrokeWidth;
    }

    /**
     * Gets the path effect object to show the dashed stroke of the selection
     * rect.
     * 
     * @return rect PathEffect
     */
    public PathEffect getSelectionRectPathEffect() {
        return mRectPathEffect;
    }

    

    @Override
    protected void onScroll(float startX, float startY, float endX, float endY) {
        // Uses the same scale as onScaleDelta: a zoom factor of 0.25 gives 4, so translate moves
        // the window a quarter as far per pixel as it would unzoomed. Factors at or above 1 give
        // 1.
        if (mScrollingEnabled) {
            for (ChartAxis axis : sfChart.mAxes) {
                axis.isScrolling = true;
                translate(axis, endX, endY,
                        Math.max(1 / ChartMath.minMax(axis.mZoomFactor, 0, 1), 1));
            }
            sfChart.scheduleUpdateArea();
        }
        // Set even when scrolling is disabled, so a pinch later in the same gesture can still pass
        // the check in onScaleDelta.
        mIsScrollActivated = true;
    }

    @Override
    protected void onTouchDown(float x, float y) {
        // Chart-wide flag marking that a finger is down; onTouchUp clears it.
        sfChart.isTouchDown = true;
    }

    @Override
    protected void onTouchUp(float x, float y) {
        sfChart.isTouchDown = false;
    }

   
    @Override
    protected void onDoubleTap(float x, float y) {
        // The tap point, less padding, must fall inside the series bounds, and no selection may be
        // active. onTouchEvent clears mIsSelectionZoomingActivated before calling here for a short
        // drag, so that case passes.
        if (mDoubleTapEnabled && !mIsSelectionZoomingActivated
                && sfChart.getSeriesBounds().contains(x - sfChart.getPaddingLeft(), y - sfChart.getPaddingTop())) {
            // Tap position relative to the series area, in pixels; getOrigin turns it into the
            // zoom centre.
            float manipulationX = x - sfChart.getSeriesBounds().left - sfChart.getPaddingLeft();
            float manipulationY = y - sfChart.getSeriesBounds().top - sfChart.getPaddingTop();
            float width = sfChart.getSeriesBounds().width();
            float height = sfChart.getSeriesBounds().height();
            // A double tap toggles. If any axis is zoomed in, the zoomable axes go back to factor
            // 1 and position 0; otherwise each zoomable axis zooms to 2.5x about the tap.
            if (canReset()) {
                for (ChartAxis chartAxis:sfChart.mAxes) {
                    if (canZoom(chartAxis)) {
                        float previousZoomFactor = chartAxis.mZoomFactor;
                        float previousZoomPosition = chartAxis.mZoomPosition;
                        chartAxis.mZoomPosition = 0;
                        chartAxis.mZoomFactor = 1;
                        raiseResetZoomEvent(chartAxis, previousZoomFactor, previousZoomPosition);
                        mCumulativeLevel = 1;
                    }
                }
            } else {
                for (ChartAxis chartAxis: sfChart.mAxes) {
                    if (canZoom(chartAxis)) {
                        // Take a 400 px wide area and a tap 100 px from its left edge with no plot
                        // offset: origin is 0.25. zoom(2.5) from factor 1 and position 0 gives
                        // factor 0.4 and position 0.6 * 0.25 = 0.15. The tapped value stays a
                        // quarter of the way across, since 0.15 + 0.4 * 0.25 = 0.25.
                        float origin = getOrigin(manipulationX, manipulationY, width, height, chartAxis);
                        zoom(2.5f, origin, chartAxis);
                        mCumulativeLevel = 2.5f;
                    }
                }
            }
            // Clears the inherited isDoubleTapActivated flag and the selection flag before the
            // redraw.
            isDoubleTapActivated = false;
            mIsSelectionZoomingActivated = false;
            sfChart.scheduleUpdateArea();
        }
    }

    
    /**
     * Reports whether any axis, zoomable or not, shows less than its full range; onDoubleTap uses
     * this to choose between reset and zoom.
     */
    private boolean canReset() {
        boolean result;
        for (ChartAxis axis : sfChart.mAxes) {
            if (axis.mZoomFactor < 1) {
                result = true;
                return result;
            }
        }
        result = false;
        return result;
    }

    
    /**
     * Only raises the pinch flag; the position and scale passed in are not used.
     */
    protected void onScaleStart(float x, float y, float scaleDelta) {
        mIsPinchingActivated = true;
    }

    /**
     * Applies one pinch step to each zoomable axis whose zoom start was not cancelled. scaleDelta
     * multiplies the axis's current level 1 / mZoomFactor: at factor 0.5 (level 2), a delta of 1.1
     * gives 2.2. That level is cut to mMaximumZoomLevel if a lower cap is set, then zoomed about
     * the focus point once raiseZoomDeltaEvent allows it.
     */
    protected void onScaleDelta(float x, float y, float scaleDelta) {
        // Pinch is ignored during a selection. When selection zooming is enabled, it runs only
        // after a scroll has been seen in the same gesture.
        if (mZoomingEnabled && !mIsSelectionZoomingActivated
                && (!mSelectionZoomingEnabled || mIsScrollActivated)) {
            float width = sfChart.getSeriesBounds().width();
            float height = sfChart.getSeriesBounds().height();
            for (ChartAxis chartAxis:sfChart.mAxes) {
                if (chartAxis.canScale && canZoom(chartAxis)) {
                    float currentScale = (float) Math.max(1 / ChartMath.minMax(chartAxis.mZoomFactor, 0, 1), 1);
                    currentScale = currentScale * scaleDelta;
                    if (!Float.isNaN(mMaximumZoomLevel)) {
                        currentScale = currentScale <= mMaximumZoomLevel ? currentScale : mMaximumZoomLevel;
                    }
                    float origin = getOrigin(x, y, width, height, chartAxis);
                    if(raiseZoomDeltaEvent(currentScale, origin, chartAxis)) {
                        zoom(currentScale, origin, chartAxis);
                    }
                }
            }
            mIsPinchingActivated = true;
            isDoubleTapActivated = false;
            sfChart.scheduleUpdateArea();
        }
    }

    /**
     * Maps a point to a 0..1 fraction along the axis, measured from the axis start after removing
     * mPlotOffset. Horizontal axes count from the left and vertical axes from the bottom, since
     * screen y grows downward; inversed axes count from the other end. On a vertical axis 300 px
     * tall with offset 0, y 75 gives 1 - 0.25 = 0.75.
     */
    private float getOrigin(float x, float y, float width, float height, ChartAxis chartAxis) {
        return chartAxis.mOrientation == Orientation.Horizontal ? (chartAxis.isInversed()? 1 - ((x - chartAxis.mPlotOffset) / width) : ((x - chartAxis.mPlotOffset) / width)) 
                : (chartAxis.isInversed() ? ((y - chartAxis.mPlotOffset) / height) : (1 - ((y - chartAxis.mPlotOffset) / height)));
    }

    /**
     * Clears the pinch flag and reports the final factor and position of every axis, zoomable or
     * not, to the zoom end listener.
     */
    protected void onScaleEnd(float x, float y, float scaleDelta) {
        mIsPinchingActivated = false;
        for (ChartAxis chartAxis:sfChart.mAxes) {
            raiseChartZoomEndEvent(chartAxis);
        }
    }

    /**
     * Starts a rectangle selection when selection zooming is on and no pinch is active. The anchor
     * is stored with padding removed, the same coordinates onSelectionZoomDelta uses for the
     * moving corner.
     */
    @Override
    void onDoubleTapDown(float x, float y) {
        super.onDoubleTapDown(x, y);

        if (mSelectionZoomingEnabled && !mIsPinchingActivated) {
            mIsSelectionZoomingActivated = true;
            onSelectionZoomStart(x, y);
            mStartX = x - sfChart.getPaddingLeft();
            mStartY = y - sfChart.getPaddingTop();
        }
    }

    /**
     * Does nothing until the chart has a primary or secondary axis. Otherwise the event goes to
     * the base behavior and the scale detector, then a move extends an active selection and finger
     * up ends it.
     */
    @Override
    protected void onTouchEvent(MotionEvent event) {
        if(sfChart.mPrimaryAxis !=null || sfChart.mSecondaryAxis != null) {
            super.onTouchEvent(event);
            scaleGestureDetector.onTouchEvent(event);

            if (event.getAction() == MotionEvent.ACTION_MOVE
                    && mIsSelectionZoomingActivated) {
                onSelectionZoomDelta(event.getX(), event.getY());
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (mSelectionZoomingEnabled && mIsSelectionZoomingActivated) {

                    // A selection wider or taller than 20 px is applied; a smaller one becomes a
                    // double tap at the lift point. The flag is cleared first because onDoubleTap
                    // ignores taps while a selection is active. onDraw uses the same 20 px limit
                    // to decide whether to show the rectangle.
                    if (mSelectionRect.width() > 20 || mSelectionRect.height() > 20) {
                        onSelectionZoomEnd();
                    } else {
                        mIsSelectionZoomingActivated = false;
                        onDoubleTap(event.getX(), event.getY());
                    }
                }
                // Ends the scroll phase of the gesture, so under selection zooming the next pinch
                // again needs a scroll first.
                mIsScrollActivated = false;
            }
        }
    }

    /**
     * Collapses the selection to a point at the touch and tells the start listener. The event
     * carries mSelectionRect itself, so later moves change the rectangle the listener holds.
     */
    void onSelectionZoomStart(float x, float y) {
        mSelectionRect.set(x, y, x, y);
        raiseSelectionZoomStartEvent(mSelectionRect);
    }

    void onSelectionZoomDelta(float curPos1, float curPos2) {

        mEndX = curPos1 - sfChart.getPaddingLeft();
        mEndY = curPos2 - sfChart.getPaddingTop();
        float startX = mStartX;
        float startY = mStartY;
        // Normalises so that left <= right and top <= bottom. Only the locals and the moving
        // corner are swapped, so the anchor survives a drag that crosses it. Anchor (200, 150) and
        // touch (120, 90) give the rectangle (120, 90, 200, 150).
        if (startX > mEndX) {
            startX = mEndX;
            mEndX = mStartX;
        }
        if (startY > mEndY) {
            startY = mEndY;
            mEndY = mStartY;
        }

        // Clamps each edge to the series bounds so the rectangle stays inside the plot area.
        if (sfChart.getSeriesBounds().left > startX) {
            startX = sfChart.getSeriesBounds().left;
        }
        if (sfChart.getSeriesBounds().top > startY) {
            startY = sfChart.getSeriesBounds().top;
        }
        if (sfChart.getSeriesBounds().right < mEndX) {
            mEndX = sfChart.getSeriesBounds().right;
        }
        if (sfChart.getSeriesBounds().bottom < mEndY) {
            mEndY = sfChart.getSeriesBounds().bottom;
        }
        mCurrentSelectionRect.set(startX, startY, mEndX, mEndY);
        // Unlike the scroll and zoom delta helpers, this one returns true when the listener
        // cancels. The rectangle is kept and redrawn only when it returns false.
        if(!raiseSelectionZoomDeltaEvent(mCurrentSelectionRect)) {
            mSelectionRect.set(startX, startY, mEndX, mEndY);
            invalidate();
        }
    }

    /**
     * Applies the selection, then always reports it to the end listener before clearing it. The
     * listener receives mSelectionRect itself and must read it during the callback, since it is
     * set to zero size right after.
     */
    private final void onSelectionZoomEnd() {
        if (mIsSelectionZoomingActivated && sfChart!= null && sfChart.mSeriesClipRect != null
                && sfChart.mAxes != null) {
            zoom(mSelectionRect);
            isDoubleTapActivated = false;
            mIsSelectionZoomingActivated = false;
        }
        raiseSelectionZoomEndEvent(mSelectionRect);
        mSelectionRect.set(0, 0, 0, 0);
        invalidate();
    }


    /**
     * Builds the scale detector with the chart's context after the base init. onTouchEvent uses
     * the detector, so this must run before touch events arrive.
     */
    @Override
    void init() {
        super.init();
        scaleGestureDetector = new ScaleGestureDetector(sfChart.getContext(), new ScaleListener());
    }

    /**
     * Bridges ScaleGestureDetector callbacks to the behavior's onScaleStart, onScaleDelta and
     * onScaleEnd.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

            // Reports the end only while the pinch flag is still set. canScale is restored on
            // every axis either way, undoing any cancellation by the zoom start listener.
            if (mIsPinchingActivated) {
                ChartZoomPanBehavior.this.onScaleEnd(detector.getFocusX(), detector.getFocusY(), detector.getScaleFactor());
            }
            for (ChartAxis chartAxis:sfChart.mAxes) {
                chartAxis.canScale = true;
            }
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true tells the detector to go on with this gesture; the zoom start
            // listener may clear canScale per axis here.
            onScaleStart(detector.getFocusX(), detector.getFocusY(), detector.getScaleFactor());
            for(ChartAxis chartAxis: sfChart.mAxes) {
                raiseChartZoomStartEvent(chartAxis);
            }
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            boolean handled = false;

            // When this returns false, the detector keeps accumulating the scale factor instead of
            // starting afresh on the next call.
            if (mIsPinchingActivated) {
                onScaleDelta(detector.getFocusX(), detector.getFocusY(), detector.getScaleFactor());
                handled = true;
            }

            return handled;
        }
    }


    /**
     * Scrolls one axis by a pixel delta. The delta becomes a fraction of the range by dividing by
     * the series width or height and by the current scale: 100 px on a 400 px area at scale 4 is
     * 0.0625. The new position is held within 0 to 1 - mZoomFactor and is stored only if the
     * scroll listener does not cancel.
     */
    private final void translate(ChartAxis axis, double pixelDeltaX, double pixelDeltaY, double currentScale) {
        float position = 0;
        if (axis.mOrientation == Orientation.Horizontal) {
            double delta = pixelDeltaX
                    / sfChart.getSeriesBounds().width() / currentScale;
            position = (float) ChartMath
                    .minMax(axis.isInversed() ? axis.mZoomPosition - delta : axis.mZoomPosition + delta, 0, 1 - axis.mZoomFactor);
        } else {
            // Vertical axes subtract the delta on normal axes and add it on inversed ones,
            // mirroring the horizontal case, because their origin counts from the bottom.
            double delta = pixelDeltaY
                    / sfChart.getSeriesBounds().height() / currentScale;
            position = (float) ChartMath
                    .minMax(axis.isInversed() ? axis.mZoomPosition + delta : axis.mZoomPosition - delta, 0, 1 - axis.mZoomFactor);
        }
        if (raiseScrollEvent(axis, position)) {
            axis.mZoomPosition = position;
        }

    }


    /**
     * Zooms one axis to an absolute scale level about origin, a 0..1 fraction along the axis. The
     * new factor is 1 / zoomFactor, bounded to 0..1 through ChartMath.minMax. The position shifts
     * by the shrink in factor times origin, so the value at origin stays put. A level of exactly 1
     * resets to factor 1 and position 0. Returns true only when something changed.
     */
    public boolean zoom(float zoomFactor, float origin, ChartAxis axis) {
        if (axis != null) {
            float calcZoomFactor;
            float calcZoomPos;
            if(zoomFactor == 1) {
                calcZoomFactor = 1;
                calcZoomPos = 0;
            } else {
                calcZoomFactor =  (float) ChartMath.minMax(1 / zoomFactor, 0, 1);
                calcZoomPos = axis.mZoomPosition + (axis.mZoomFactor - calcZoomFactor) * origin;
            }
            if (axis.mZoomPosition != calcZoomPos || axis.mZoomFactor != calcZoomFactor) {

                axis.mZoomPosition = calcZoomPos;
                // If the window would run past the end of the range, the factor is trimmed so that
                // position + factor is 1; the position itself is kept.
                if (calcZoomPos + calcZoomFactor > 1) {
                    calcZoomFactor = 1 - calcZoomPos;
                }
                axis.mZoomFactor = calcZoomFactor;
                return true;
            }
        }
        return false;
    }

    /**
     * Works out the same factor and position that zoom(float, float, ChartAxis) would set, without
     * touching the axis. It offers the previous and proposed values to the zoom delta listener and
     * returns false only when that listener cancels; with no listener it returns true.
     */
    public boolean raiseZoomDeltaEvent(float zoomFactor, float origin, ChartAxis axis) {
        float calcZoomFactor;
        float calcZoomPos;
        if(zoomFactor == 1) {
            calcZoomFactor = 1;
            calcZoomPos = 0;
        } else {
            calcZoomFactor =  (float) ChartMath.minMax(1 / zoomFactor, 0, 1);
            calcZoomPos = axis.mZoomPosition + (axis.mZoomFactor - calcZoomFactor) * origin;
        }
        float newZoomFacter;
        float newZoomPosition = calcZoomPos;
        if (calcZoomPos + calcZoomFactor > 1) {
            newZoomFacter = 1 - calcZoomPos;
        } else {
            newZoomFacter = calcZoomFactor;
        }
        boolean result = true;
        if(sfChart.onZoomDeltaListener != null){
            ChartZoomDeltaEvent chartZoomDeltaEvent = new ChartZoomDeltaEvent();
            chartZoomDeltaEvent.chartAxis = axis;
            chartZoomDeltaEvent.previousZoomPosition = axis.mZoomPosition;
            chartZoomDeltaEvent.previousZoomFactor = axis.mZoomFactor;
            chartZoomDeltaEvent.currentZoomFactor = newZoomFacter;
            chartZoomDeltaEvent.currentZoomPosition = newZoomPosition;
            sfChart.onZoomDeltaListener.OnZoomDeltaListener(sfChart,chartZoomDeltaEvent);
            result = !chartZoomDeltaEvent.isCancel();
        }
        return result;
    }

    /**
     * This method is used to reset the zooming.
     * 
     */
    public void reset() {
        // Resets every axis, zoomable or not, and reports each one with its old values;
        // mCumulativeLevel is left as it is.
        for (ChartAxis chartAxis:sfChart.mAxes) {
            float previousZoomFactor = chartAxis.mZoomFactor;
            float previousZoomPosition = chartAxis.mZoomPosition;
            chartAxis.mZoomPosition = 0;
            chartAxis.mZoomFactor = 1;
            raiseResetZoomEvent(chartAxis, previousZoomFactor, previousZoomPosition);
        }
        sfChart.scheduleUpdateArea();
    }
    

    /**
     * This method is used to zoom in.
     */
    public void zoomIn() {
        if (mZoomingEnabled) {
            // The step depends only on the first axis: the level rises by 0.25 while that axis's
            // position is below 1. Every zoomable axis then zooms about its centre. From level
            // 2.5, one call gives 2.75, a factor of about 0.364.
            if (sfChart.mAxes.size() > 0 && sfChart.mAxes.get(0).mZoomPosition < 1) {
                mCumulativeLevel += 0.25f;
            }
            for (ChartAxis chartAxis : sfChart.mAxes) {
                if (chartAxis != null && canZoom(chartAxis)) {
                    zoom(mCumulativeLevel, 0.5f, chartAxis);
                }
            }
            sfChart.scheduleUpdateArea();
        }
    }

    /**
     * This method is used to zoom out the chart.
     * 
     */
    public void zoomOut() {
        if (mZoomingEnabled) {
            // Lowers the level by 0.25 while the first axis has a position above 0. Since 0.25 is
            // exact in binary, stepping down from 1.25 lands on exactly 1, which zoom treats as a
            // full reset to factor 1 and position 0.
            if (sfChart.mAxes.size() > 0 && sfChart.mAxes.get(0).mZoomPosition > 0) {
                mCumulativeLevel -= 0.25f;
            }
            for (ChartAxis chartAxis : sfChart.mAxes) {
                if (chartAxis != null && canZoom(chartAxis)) {
                    zoom(mCumulativeLevel, 0.5f, chartAxis);
                }
            }
            sfChart.scheduleUpdateArea();
        }
    }

    /**
     * This method is used to zoom the chart.
     * 
     * @param zoomFactor
     *            the zoom factor applied to each zoomable axis.
     */

    public void zoom(float zoomFactor) {
        if (mZoomingEnabled) {
            for (ChartAxis chartAxis:sfChart.mAxes) {
                if (canZoom(chartAxis)) {
                    // Here the argument is stored directly as mZoomFactor, the visible fraction,
                    // not the scale level the other zoom methods take; 0.5 shows half the range
                    // starting at position 0.5. Axes whose factor lies outside 0.1..1 are left
                    // unchanged.
                    if (chartAxis.mZoomFactor <= 1 && chartAxis.mZoomFactor >= 0.1) {

                        chartAxis.mZoomFactor = zoomFactor;
                        chartAxis.mZoomPosition = 0.5f;
                    }
                }
            }
            sfChart.scheduleUpdateArea();
        }
    }

    /**
     * Zooms every axis to the selected rectangle. The new factor is the old one times the
     * rectangle's share of the series width or height. The new position adds the rectangle's
     * offset into the series area, scaled by the old factor, to the old position. The zoom mode
     * and whether the axis's first series is transposed decide which axes are held at factor 1.
     */
    public void zoom(RectF zoomRect) {
        for (ChartAxis chartAxis:sfChart.mAxes) {
            if (chartAxis != null) {

                float previousZoomFactor = chartAxis.mZoomFactor;
                float previousZoomPosition = chartAxis.mZoomPosition;

                // A transposed first series swaps the roles: its horizontal axis is held at 1
                // under ZoomMode.X and its vertical axis under ZoomMode.Y. Otherwise the
                // horizontal axis is held under Y and the vertical under X.
                if (chartAxis.mRegisteredSeries.size() > 0
                        && chartAxis.mRegisteredSeries.get(0) != null
                        && chartAxis.mRegisteredSeries.get(0).isTransposed()) {
                    if (chartAxis.mOrientation == Orientation.Horizontal) {
                        float currentZoomFactor = previousZoomFactor
                                * (zoomRect.width() / sfChart
                                        .getSeriesBounds().width());
                        // Caps the zoom at mMaximumZoomLevel. With factor 1, a 100 px selection on
                        // a 400 px area gives 0.25, a level of 4; with a cap of 2, the factor
                        // becomes 0.5.
                        if (!Float.isNaN(mMaximumZoomLevel)) {
                            currentZoomFactor = (1 / currentZoomFactor) <= mMaximumZoomLevel ? currentZoomFactor
                                    : 1 / mMaximumZoomLevel;
                        }
                        chartAxis.mZoomFactor = mZoomMode == ZoomMode.X ? 1
                                : currentZoomFactor;
                        if (currentZoomFactor != previousZoomFactor) {
                            // The offset is measured from the rectangle's left edge, or from its
                            // right edge on an inversed axis, and the result is flipped to 1 -
                            // position for inversed axes.
                            float zoomPosition = mZoomMode == ZoomMode.X ? 0
                                    : (previousZoomPosition + Math
                                            .abs((zoomRect.left
                                                    - sfChart
                                                            .getSeriesBounds().left + (chartAxis
                                                    .isInversed() ? zoomRect
                                                    .width() : (float) 0))
                                                    / sfChart
                                                            .getSeriesBounds()
                                                            .width())
                                            * previousZoomFactor);
                            chartAxis.mZoomPosition = chartAxis.isInversed() ? (1 - zoomPosition)
                                    : zoomPosition;

                        }
                    } else {
                        float currentZoomFactor = (previousZoomFactor * zoomRect
                                .height())
                                / sfChart.getSeriesBounds().height();
                        if (!Float.isNaN(mMaximumZoomLevel)) {
                            currentZoomFactor = (1 / currentZoomFactor) <= mMaximumZoomLevel ? currentZoomFactor
                                    : 1 / mMaximumZoomLevel;
                        }
                        chartAxis.mZoomFactor = mZoomMode == ZoomMode.Y ? 1
                                : currentZoomFactor;
                        if (currentZoomFactor != previousZoomFactor) {
                            // On a normal axis, vertical offsets use the rectangle's bottom edge
                            // and are flipped with 1 minus the share, because the axis counts
                            // upward from the bottom. On an inversed axis the top edge is used.
                            float zoomPosition = mZoomMode == ZoomMode.Y ? 0
                                    : (previousZoomPosition + (1 - Math
                                            .abs(((chartAxis.isInversed() ? 0
                                                    : zoomRect.height()) + zoomRect.top - sfChart
                                                    .getSeriesBounds().top)
                                                    / sfChart.getSeriesBounds()
                                                            .height()))
                                            * previousZoomFactor);
                            chartAxis.mZoomPosition = chartAxis.isInversed() ? (1 - zoomPosition)
                                    : zoomPosition;
                        }
                    }
                } else {
                    if (chartAxis.mOrientation == Orientation.Horizontal) {
                        float currentZoomFactor = previousZoomFactor
                                * (zoomRect.width() / sfChart
                                        .getSeriesBounds().width());
                        if (!Float.isNaN(mMaximumZoomLevel)) {
                            currentZoomFactor = (1 / currentZoomFactor) <= mMaximumZoomLevel ? currentZoomFactor
                                    : 1 / mMaximumZoomLevel;
                        }
                        chartAxis.mZoomFactor = mZoomMode == ZoomMode.Y ? 1
                                : currentZoomFactor;
                        if (currentZoomFactor != previousZoomFactor) {
                            // Take a series area with left 50 and 400 px wide, old position 0 and
                            // old factor 1. A rectangle starting at x 150 gives a new position of
                            // 100 / 400 = 0.25.
                            float zoomPosition = mZoomMode == ZoomMode.Y ? 0
                                    : (previousZoomPosition + Math
                                            .abs((zoomRect.left
                                                    - sfChart
                                                            .getSeriesBounds().left + (chartAxis
                                                    .isInversed() ? zoomRect
                                                    .width() : 0))
                                                    / sfChart
                                                            .getSeriesBounds()
                                                            .width())
                                            * previousZoomFactor);
                            chartAxis.mZoomPosition = chartAxis.isInversed() ? (1 - zoomPosition)
                                    : zoomPosition;
                        }
                    } else {
                        float currentZoomFactor = previousZoomFactor
                                * zoomRect.height()
                                / sfChart.getSeriesBounds()
                                        .height();
                        if (!Float.isNaN(mMaximumZoomLevel)) {
                            currentZoomFactor = (1 / currentZoomFactor) <= mMaximumZoomLevel ? currentZoomFactor
                                    : 1 / mMaximumZoomLevel;
                        }
                        chartAxis.mZoomFactor = mZoomMode == ZoomMode.X ? 1
                                : currentZoomFactor;
                        if (currentZoomFactor != previousZoomFactor) {
                            // Take series bounds at top 0 and 300 px tall, with old position 0 and
                            // old factor 1. A rectangle at top 60 and 90 px tall has its bottom at
                            // 150, half way down, so the new position is 1 - 0.5 = 0.5.
                            float zoomPosition = mZoomMode == ZoomMode.X ? 0
                                    : previousZoomPosition
                                            + (1 - Math
                                                    .abs((zoomRect.top
                                                            - sfChart
                                                                    .getSeriesBounds().top + (chartAxis
                                                            .isInversed() ? 0
                                                            : zoomRect
                                                                    .height()))
                                                            / sfChart
                                                                    .getSeriesBounds()
                                                                    .height()))
                                            * previousZoomFactor;
                            chartAxis.mZoomPosition = chartAxis.isInversed() ? (1 - zoomPosition)
                                    : zoomPosition;
                        }
                    }
                }
            }
        }
        sfChart.scheduleUpdateArea();
    }
    

    /**
     * Scale ratio. The scale factor ranges from 0 to 1. Scale factor = 0.1 is semantically equal to 10x zoom.
     * @param chartAxis ChartAxis reference
     * @param zoomPosition axis zoom position
     * @param zoomFactor specifies the scale ratio. The scale factor ranges from 0 to 1. Scale factor = 0.1 is semantically equal to 10x zoom.
     */
    public void zoomToFactor(ChartAxis chartAxis, float zoomPosition, float zoomFactor) {
        if (mZoomingEnabled && sfChart != null && chartAxis != null) {
            // Values are stored as given, so callers keep the factor within 0..1 and position +
            // factor within 1, as the gesture paths do.
            if (((chartAxis.mZoomFactor != zoomFactor) || (chartAxis.mZoomPosition != zoomPosition))) {
            	if (canZoom(chartAxis)) {
                chartAxis.mZoomFactor = zoomFactor;
                chartAxis.mZoomPosition = zoomPosition;
                sfChart.scheduleUpdateArea();
            	}
            }
        }
    }
    
    /**
     * This method is used to zoom the Axis programmatically by providing the 
     * Start and End ranges of axis. The applied will be proportionally mapped and applied.
     * @param chartAxis ChartAxis reference.
     * @param start  Range start value
     * @param end  Range end value
     */
    public void zoomByRange(ChartAxis chartAxis, double start, double end) {
        if (mZoomingEnabled && sfChart != null && chartAxis != null) {
            if (canZoom(chartAxis)) {
               if (start > end) {
                   double temp = start;
                   start = end;
                   end = temp;
               }
                // Converts data values to fractions of the actual range. For a range starting at 0
                // with a delta of 200, start 50 and end 150 give position 0.25 and factor 0.5.
                // Reversed arguments are swapped first. A delta of 0 gives infinite or NaN values,
                // because double division does not throw.
                chartAxis.mZoomPosition = (float) ((start - chartAxis.mActualRange.getStart()) / chartAxis.mActualRange.getDelta());
                chartAxis.mZoomFactor = (float) ((end - start) / chartAxis.mActualRange.getDelta());
                sfChart.scheduleUpdateArea();
            }
        }
    }
    
   /**
    * This method is used to zoom the Axis programmatically by providing the 
    * Start and End ranges of axis. The applied will be proportionally mapped and applied.
    * @param chartAxis ChartAxis reference.
    * @param start  Range start value
    * @param End  Range end value
    */
    public void zoomByRange(ChartAxis chartAxis, Date start, Date End) {
        // Date.getTime gives milliseconds since the epoch, so the mapping is right only when the
        // axis range uses the same unit.
        zoomByRange(chartAxis,start.getTime(),End.getTime());
    }

    /**
     * Decides by orientation and zoom mode whether an axis takes part in zooming. Only the first
     * registered series is checked. An axis without series is handled as non-transposed, where the
     * horizontal axis follows X and the vertical axis Y; a transposed series swaps the two.
     */
    private boolean canZoom(ChartAxis chartAxis) {
        if (chartAxis.mRegisteredSeries.size() > 0
                && chartAxis.mRegisteredSeries.get(0) != null
                && chartAxis.mRegisteredSeries.get(0).isTransposed()) {
            if ((chartAxis.getOrientation() == Orientation.Horizontal && (mZoomMode == ZoomMode.Y || mZoomMode == ZoomMode.XY))
                    || (chartAxis.getOrientation() == Orientation.Vertical && (mZoomMode == ZoomMode.X || mZoomMode == ZoomMode.XY))) {
                return true;
            }
        } else {
            if ((chartAxis.getOrientation() == Orientation.Vertical && (mZoomMode == ZoomMode.Y || mZoomMode == ZoomMode.XY))
                    || (chartAxis.getOrientation() == Orientation.Horizontal && (mZoomMode == ZoomMode.X || mZoomMode == ZoomMode.XY))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A cancelled start event sets canScale false for that axis, and onScaleDelta then skips it
     * until ScaleListener.onScaleEnd sets it back. With no listener, canScale is not touched.
     */
    private void raiseChartZoomStartEvent(ChartAxis chartAxis){
        if(sfChart.onZoomStartListener != null)
        {
            ChartZoomStartEvent chartZoomStartEvent = new ChartZoomStartEvent();
            chartZoomStartEvent.chartAxis = chartAxis;
            chartZoomStartEvent.currentZoomFactor = chartAxis.mZoomFactor;
            chartZoomStartEvent.currentZoomPosition = chartAxis.mZoomPosition;
            sfChart.onZoomStartListener.OnZoomStartListener(sfChart, chartZoomStartEvent);
            chartAxis.canScale =  !chartZoomStartEvent.isCancel();
        }
    }

    /**
     * Reports the axis's factor and position as they stand when the pinch ends.
     */
    private void raiseChartZoomEndEvent(ChartAxis chartAxis){
        if(sfChart.onZoomEndListener != null){
            ChartZoomEvent chartZoomEvent = new ChartZoomEvent();
            chartZoomEvent.chartAxis = chartAxis;
            chartZoomEvent.currentZoomFactor = chartAxis.mZoomFactor;
            chartZoomEvent.currentZoomPosition = chartAxis.mZoomPosition;
            sfChart.onZoomEndListener.OnZoomEndListener(sfChart,chartZoomEvent);
        }
    }

    /**
     * Called after the axis is reset, so the event carries the values it had before.
     */
    private void raiseResetZoomEvent(ChartAxis chartAxis, float factor, float position){
        if(sfChart.onResetZoomListener != null){
            ChartResetZoomEvent chartResetZoomEvent = new ChartResetZoomEvent();
            chartResetZoomEvent.chartAxis = chartAxis;
            chartResetZoomEvent.previousZoomFactor = factor;
            chartResetZoomEvent.previousZoomPosition = position;
            sfChart.onResetZoomListener.OnResetZoomListener(sfChart,chartResetZoomEvent);
        }
    }

    /**
     * Returns true unless the scroll listener cancels; translate stores the position only on true.
     */
    private boolean raiseScrollEvent(ChartAxis chartAxis, float position) {
        boolean result = true;
        if(sfChart.onScrollListener != null) {
            ChartScrollEvent chartScrollEvent = new ChartScrollEvent();
            chartScrollEvent.chartAxis = chartAxis;
            chartScrollEvent.zoomPosition = position;
            sfChart.onScrollListener.OnScrollListener(sfChart,chartScrollEvent);
            if(chartScrollEvent.isCancel()) {
                result = false;
            }
        }
        return result;
    }

    private void raiseSelectionZoomStartEvent(RectF rectF){
        if(sfChart.onSelectionZoomStartListener != null) {
            ChartSelectionZoomEvent chartSelectionZoomEvent = new ChartSelectionZoomEvent();
            chartSelectionZoomEvent.zoomRect = rectF;
            sfChart.onSelectionZoomStartListener.onSelectionZoomStartListener(sfChart, chartSelectionZoomEvent);
        }
    }

    private boolean raiseSelectionZoomDeltaEvent(RectF rectF){
        boolean result = false;
        if(sfChart.onSelectionZoomDeltaListener != null) {
            ChartSelectionZoomDeltaEvent chartSelectionZoomDeltaEvent = new ChartSelectionZoomDeltaEvent();
            chartSelectionZoomDeltaEvent.zoomRect = rectF;
            sfChart.onSelectionZoomDeltaListener.OnSelectionZoomDeltaListener(sfChart,chartSelectionZoomDeltaEvent);
            result = chartSelectionZoomDeltaEvent.isCancel();
        }
        return result;
    }

    private void raiseSelectionZoomEndEvent(RectF rectF){
        if(sfChart.onSelectionZoomEndListener != null) {
            ChartSelectionZoomEvent chartSelectionZoomEvent = new ChartSelectionZoomEvent();
            chartSelectionZoomEvent.zoomRect = rectF;
            sfChart.onSelectionZoomEndListener.OnSelectionZoomEndListener(sfChart, chartSelectionZoomEvent);
        }
    }

    /**
     * setAlpha comes after setColor because setColor replaces the alpha; the result is the chosen
     * stroke color at half opacity.
     */
    private Paint getRectStrokePaint() {
        mRectPaint.setColor(mRectStrokeColor);
        mRectPaint.setStrokeWidth(mRectStrokeWidth);
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setPathEffect(mRectPathEffect);
        mRectPaint.setAlpha(128);
        return mRectPaint;

    }

    /**
     * Reuses the same Paint, so the path effect set for the stroke stays on it; alpha again
     * follows setColor to give half opacity.
     */
    private Paint getRectFillPaint() {
        mRectPaint.setStyle(Paint.Style.FILL);
        mRectPaint.setColor(mRectFillColor);
        mRectPaint.setAlpha(128);
        return mRectPaint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws only during an active selection when the chart's areaType is 0, and only beyond
        // the same 20 px size that onTouchEvent needs to apply the selection. The half-transparent
        // fill is painted over the stroke.
        if(mSelectionZoomingEnabled && mIsSelectionZoomingActivated && sfChart.areaType == 0){
            if (mSelectionRect.width() > 20 || mSelectionRect.height() > 20) {
                canvas.drawRect(mSelectionRect, getRectStrokePaint());
                canvas.drawRect(mSelectionRect, getRectFillPaint());
            }
        }
    }
}
