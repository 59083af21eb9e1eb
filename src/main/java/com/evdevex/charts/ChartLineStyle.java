package com.evdevex.charts;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PathEffect;

/**
 * Holds the properties of stroke pattern in chart elements such as series and axis.
 *
 */
public class ChartLineStyle extends ChartStyle {

    private Paint paint = new Paint();

    /**
     * Indicates whether the stroke color is changed.
     * @exclude
     */
    boolean isStrokeColorChanged;

    /**
     * Constructor
     */
    public ChartLineStyle() {
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Returns the stroke color of the series
     * 
     * @return int value
     */
    public int getStrokeColor() {
        return paint.getColor();
    }

    /**
     * Indicates the stroke color of the series
     * 
     * @param strokeColor Set the Paint Stroke Color
     */
	public void setStrokeColor(int strokeColor) {
        if (paint.getColor() != strokeColor) {
            paint.setColor(strokeColor);
            isStrokeColorChanged=true;
            if (valueChangedListener != null) {
                valueChangedListener.onValueChanged("ChartLineStyle.strokeColor", false);
            }
        }
    }

    /**
     * Returns the stroke width of the series
     * 
     * @return value
     */
    public float getStrokeWidth() {
        return paint.getStrokeWidth();
    }

    /**
     * Indicates the stroke width of the series
     * 
     * @param strokeWidth Set the Paint Stroke Width
     */
	public void setStrokeWidth(float strokeWidth) {
        if (paint.getStrokeWidth() != strokeWidth) {
            paint.setStrokeWidth(strokeWidth);
            if (valueChangedListener != null) {
                valueChangedListener.onValueChanged("ChartLineStyle.strokeWidth", true);
            }
        }
    }

    /**
     * Returns the pathEffect of the series type Stroke
     * 
     * @return value
     */
    public PathEffect getPathEffect() {
        return paint.getPathEffect();
    }

    /**
     * Indicates the pathEffect of the series type Stroke
     * 
     * @param pathEffect Set the PathEffect(dash or line pattern)
     */
    public void setPathEffect(PathEffect pathEffect) {
        if (paint.getPathEffect() != pathEffect) {
            paint.setPathEffect(pathEffect);
            if (valueChangedListener != null) {
                valueChangedListener.onValueChanged("ChartLineStyle.pathEffect", false);
            }
        }
    }

    /**
     * Indicates that whether stroke width is more than zero and color is not transparent.
     * @return boolean
     */
    boolean canDraw() {
        return paint.getStrokeWidth() > 0 && paint.getColor() != Color.TRANSPARENT;
    }

    /**
     * Returns the Color and stroke for drawing chart series
     *
     * @return Paint
     */
    Paint getPaint() {
        return paint;
    }
}
