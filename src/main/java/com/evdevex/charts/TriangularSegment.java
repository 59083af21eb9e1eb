/*
 * Fills one triangular segment's path and strokes it only when stroke width is positive and stroke
 * color is not transparent; hit testing always returns -1.
 */
package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;

public class TriangularSegment extends ChartSegment{
    
    Path path;

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawPath(path,getFillPaint());
        if (mStrokeWidth>0 && mStrokeColor != Color.TRANSPARENT)
            canvas.drawPath(path,getStrokePaint());                
    }
    
    protected int hitTest(float x, float y){
        return -1;
    }
    
}
