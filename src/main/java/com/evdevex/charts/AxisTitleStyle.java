package com.evdevex.charts;

import android.graphics.Canvas;

import com.evdevex.charts.enums.Orientation;

/**
 * Style and text of an axis title. The axis renderer places the title by its left and top: the
 * centre of its slot along the axis, and the start of its slot across the axis. The title of a
 * vertical axis is drawn turned by -90 degrees.
 */
public class AxisTitleStyle extends ChartLabelStyle {
    ChartAxis axis;
    String text;
    float left, top;
    private Size desiredSize;

    /**
     * Gets the text of the axis title.
     */
    public String getText() {
        return text;
    }

    /**
     * Represents the text of the axis title.
     *
     * @param text Represents the text of the axis title.
     */
    public void setText(String text) {
        if (this.text != text) {
            this.text = text;
            onValueChanged("AxisTitleStyle.text", true);
        }
    }

    boolean isVertical() {
        return axis != null && axis.mOrientation == Orientation.Vertical;
    }

    void measure() {
        Size size = measureLabel(text);
        desiredSize = isVertical() ? new Size(size.mHeight, size.mWidth) : size;
    }

    Size getDesiredSize() {
        return desiredSize;
    }

    void draw(Canvas canvas) {
        canvas.save();
        float x = left, y = top;
        if (isVertical()) {
            x += desiredSize.mWidth / 2;
            canvas.rotate(-90, x, y);
        } else {
            y += desiredSize.mHeight / 2;
        }
        measureLabel(text);
        if (canDraw())
            drawBackground(canvas, x, y);
        drawLabel(canvas, text, x, y);
        canvas.restore();
    }
}
