/*
 * Draws one candle: a vertical wick from the high to the low pixel at the centre x, and a body
 * rectangle spanning the open and close pixels, ordered so top lies above bottom and left lies
 * left of right whatever the candle's direction. Hit-testing reuses the same wick and body
 * geometry.
 */
package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 *  Represents a class that describes details about a segment associated with Candle Series.
 */
public class CandleSegment extends HiLoOpenCloseSegment {

    @Override
    protected Paint getStrokePaint() {
        // The parent's stroke paint is recoloured with getStrokeColor, and the wick and the body
        // outline then share it.
        Paint paint = super.getStrokePaint();
        paint.setColor(getStrokeColor());
        return paint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A candle with any NaN price is not drawn at all.
        if (Double.isNaN(open) || Double.isNaN(high) || Double.isNaN(low) || Double.isNaN(close)) {
            return;
        }
        
        float oY = openPointY;
        float clY = closePointY;
        float oX = openPointX;
        float clX = closePointX;
        
        float top = 0;
        float bottom = 0;
        float left = 0;
        float right = 0;
        
        // Screen y grows downward, so the smaller of the open and close y is the body's top; e.g.
        // open at 120 and close at 80 give top 80 and bottom 120.
        if (oY > clY) {
            top = clY;
            bottom = oY;
        } else {
            top = oY;
            bottom = clY;
        }
        
        if (clX < oX) {
            right = oX;
            left = clX;
        } else {
            right = clX;
            left = oX;
        }
        
        final Paint strokePaint = getStrokePaint();

        // The wick is drawn before the body, so the body covers its middle part.
        canvas.drawLine(centerPointX, highPointY, centerPointX, lowPointY, strokePaint);

        if (mStrokeWidth > 0 && mStrokeColor != Color.TRANSPARENT) {
            // With a visible stroke, the fill is inset by a quarter of the stroke width and the
            // outline by half; e.g. stroke 4 insets the fill by 1 and the outline by 2.
            float mid = mStrokeWidth / 4;
            canvas.drawRect(left + mid, top + mid, right - mid, bottom - mid, getFillPaint());
            mid = mStrokeWidth / 2;
            canvas.drawRect(left + mid, top + mid, right - mid, bottom - mid, getStrokePaint());
        } else {
            canvas.drawRect(left, top, right, bottom, getFillPaint());
        }
    }
    
    @Override
    protected int hitTest(float x, float y) {
        float oY = openPointY;
        float clY = closePointY;
        float oX = openPointX;
        float clX = closePointX;
        
        float top = 0;
        float bottom = 0;
        float left = 0;
        float right = 0;

        if (oY > clY) {
            top = clY;
            bottom = oY;
        } else {
            top = oY;
            bottom = clY;
        }
        
        if (clX < oX) {
            right = oX;
            left = clX;
        } else {
            right = clX;
            left = oX;
        }
        
        // A touch counts if it falls on the wick line, checked with the series stroke width, or
        // inside the body; a hit returns this segment's index in the series list.
        boolean isValid = isRectContains(centerPointX, highPointY, centerPointX, lowPointY, x, y, chartSeries.getStrokeWidth())
                || isRectContains(left, top, right, bottom, x, y);
        
        return isValid ? chartSeries.getChartSegments().indexOf(this) : -1;
    }
}
