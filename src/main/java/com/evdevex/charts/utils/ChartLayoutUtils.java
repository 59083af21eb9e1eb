/*
 * Shrinks a rectangle or a Size by per-side insets, clamping each extent at zero, and measures the
 * pixel bounds of a label drawn with a given Paint.
 */
package com.evdevex.charts.utils;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.evdevex.charts.Size;

public class ChartLayoutUtils {

    public static RectF subtractThickness(RectF rectF, float left, float top, float right, float bottom) {
        float l = rectF.left + left;
        float t = rectF.top + top;
        // With left and right insets of 10 and 20, a width of 100 gives 70; insets of 60 and 50
        // give 0, leaving an empty rect at l.
        float r = rectF.width() > left + right ? rectF.width() - (left + right) : 0;
        float b = rectF.height() > top + bottom ? rectF.height() - (top + bottom) : 0;
        return new RectF(l, t, l + r, t + b);
    }

    /**
     * Changes and returns the given Size; the argument order here is left, right, top, bottom.
     */
    public static Size subtractThickness(Size size, float left, float right, float top, float bottom) {
        size.setWidth(Math.max(size.getWidth() - left - right, 0));
        size.setHeight(Math.max(size.getHeight() - top - bottom, 0));
        return size;
    }


    public static Size getDesiredSizeOfText(String label, Paint textPaint) {
        float width = 0, height = 0;
        if (label != null) {
            Rect bounds = new Rect();
            textPaint.getTextBounds(label, 0, label.length(), bounds);
            width = bounds.width();
            height = bounds.height();
        }
        return new Size(width, height);
    }


}
