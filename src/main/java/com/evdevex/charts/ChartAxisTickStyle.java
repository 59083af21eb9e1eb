/*
 * Tick style holding the tick length (default 5) and a stroke Paint of width 1 in dark gray. Each
 * setter calls onValueChanged under its own key, and only when the value actually changes.
 */
package com.evdevex.charts;

import android.graphics.Color;
import android.graphics.Paint;

public class ChartAxisTickStyle extends ChartStyle
{
    float size = 5f;
    private Paint paint;

    public ChartAxisTickStyle()
    {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.0f);
        paint.setColor(Color.rgb(89, 89, 89));
    }

    /**
     * Represents the length of the ticks in the axis.
     */
    public float getTickSize()
    {
        return size;
    }

    public void setTickSize(float value)
    {
        if (size != value)
        {
            size = value;
            onValueChanged("ChartTickStyle.size", true);
        }
    }

    /**
     * Returns the color for the tick styles.
     */
    public int getStrokeColor()
    {
        return paint.getColor();
    }

    public void setStrokeColor(int value)
    {
        if (paint.getColor() != value)
        {
            paint.setColor(value);
            onValueChanged("ChartTickStyle.strokeColor", false);
        }
    }

    /**
     * Determines the width of the ticks in the axis.
     */
    public void setStrokeWidth(float strokeWidth)
    {
        if (paint.getStrokeWidth() != strokeWidth)
        {
            paint.setStrokeWidth(strokeWidth);
            onValueChanged("ChartTickStyle.strokeWidth", true);
        }
    }

    public float getStrokeWidth()
    {
        return paint.getStrokeWidth();
    }

    /**
     * Ticks are drawn only when both the stroke width and the length are positive; zero in either
     * turns them off.
     */
    boolean canDraw()
    {
        return paint.getStrokeWidth() > 0 && size > 0;
    }

    /**
     * Returns the live Paint, so changes made through it do not call onValueChanged.
     */
    Paint getPaint()
    {
        return paint;
    }
}
