/*
 * Base for touch behaviors on a chart. Each MotionEvent goes to a GestureDetector and is also sent
 * by action to the down, move and up hooks. The detector's long-press, scroll and double-tap
 * callbacks reach the matching hooks. A double tap is split: the detector's callback sets
 * isDoubleTapActivated, and the next ACTION_UP calls onDoubleTap instead of onTouchUp. init must
 * run after sfChart is set and before any touch event, since it creates the detector and takes the
 * behavior renderer.
 */
package com.evdevex.charts;

import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;

public abstract class ChartBehavior
{

    private GestureDetector mDetector;
    SfChart sfChart;

    /**
     * Gets the SfChart.
     */
    public SfChart getChart()
    {
        return sfChart;
    }

    BehaviorRenderer behaviorRenderer;

    boolean isDoubleTapActivated;

    void onTouchEvent(MotionEvent event)
    {
        // The detector is fed first, so a double tap it sees on a down sets the flag before that
        // tap's ACTION_UP is handled.
        mDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            this.onTouchDown(event.getX(), event.getY());
        }
        else if (event.getAction() == MotionEvent.ACTION_UP)
        {
            // The flag is cleared before onDoubleTap runs, so only one up is turned into a double
            // tap.
            if (isDoubleTapActivated)
            {
                isDoubleTapActivated = false;
                this.onDoubleTap(event.getX(), event.getY());
            }
            else
            {
                this.onTouchUp(event.getX(), event.getY());
            }
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
            this.onTouchMove(event.getX(), event.getY());
        }
    }

    void init()
    {
        // sfChart must already be set, because its context is read to build the detector.
        mDetector = new GestureDetector(sfChart.getContext(), new GestureListener());
        if (sfChart != null)
        {
            behaviorRenderer = sfChart.mBehaviorRenderer;
        }
    }

    protected void onLongPress(float x, float y)
    {

    }

    protected void onTouchMove(float x, float y)
    {
    }

    protected void onScroll(float x, float y, float distanceX, float distanceY)
    {
    }

    protected void onTouchUp(float x, float y)
    {
        isDoubleTapActivated = false;
    }

    protected void onTouchDown(float x, float y)
    {
    }

    void onDoubleTapDown(float x, float y)
    {
    }

    protected void onDoubleTap(float x, float y)
    {

    }

    /**
     * Invalidates the chart area.
     **/
    public void invalidate()
    {
        // Does nothing until init has taken the chart's behavior renderer.
        if (behaviorRenderer != null)
        {
            behaviorRenderer.invalidate();
        }
    }

    /**
     * when layout updated on chart
     */
    protected void onLayoutUpdated()
    {

    }

    /**
     * when on draw updated on Behavior renderer
     */
    protected void onDraw(Canvas canvas)
    {

    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener
    {
        @Override
        public boolean onDown(MotionEvent e)
        {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e)
        {
            ChartBehavior.this.onLongPress(e.getX(), e.getY());
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {
            // Positions come from the current event e2; the distances are the movement since the
            // previous scroll callback.
            ChartBehavior.this.onScroll(e2.getX(), e2.getY(), distanceX, distanceY);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e)
        {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e)
        {
            // The double-tap down is sent at once; onDoubleTap itself waits for the matching
            // ACTION_UP in onTouchEvent.
            ChartBehavior.this.onDoubleTapDown(e.getX(), e.getY());
            isDoubleTapActivated = true;
            return true;

        }
    }
}
