package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Provides rendering and events for ChartArea
 *
 */
public abstract class ChartSegment {
    float mStrokeWidth;
    int mColor=Color.WHITE;
    float mAlpha=1f;
    int mStrokeColor=Color.WHITE;
    Paint mPaint;
    boolean isSelected=false;

    /**
     * @param color Set the Color
     */
    public void setColor(int color) {
        this.mColor=color;
    }

    /**
     *
     * @param alpha Set the Alpha
     */
    public void setAlpha(float alpha) {
        this.mAlpha=alpha;
    }

    /**
     * @return Get the Color
     */
    public int getColor(){
        return mColor;
    }

    /**
     * @return Get the Alpha
     */
    public float getAlpha(){
        return mAlpha;
    }

    /**
     *
     * @param color Set the StrokeColor
     */
    public void setStrokeColor(int color) {
        this.mStrokeColor=color;
    }

    /**
     * @return Get the StrokeColor
     */
    public int getStrokeColor(){
        return mStrokeColor;
    }

    /**
     * @return Get the StrokeWidth
     */
    public float getStrokeWidth(){
        return mStrokeWidth;
    }


    /**
     * @param setStrokeWidth Set the StrokeWidth
     */
    public void setStrokeWidth(float setStrokeWidth){
        this.mStrokeWidth=setStrokeWidth;
    }

    /**
     * Draw the Element to View
     *
     * @param canvas Canvas
     */
    public abstract void onDraw(Canvas canvas);

    /**
     * Layout all the measured object and place them to exact position in view
     */
    public void onLayout(){
    }

    /**
     * Verify the View inside Rectangle or Not
     *
     * @param x float
     * @param y float
     * @return int
     */
    protected abstract int hitTest(float x, float y);

    /**
     * Return Paint value from ChartSegment
     *
     * @return Paint
     */
    protected Paint getStrokePaint(){
        mPaint.setColor(mStrokeColor);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        return mPaint;
    }

    /**
     * Return Fill Paint value from ChartSegment
     *
     * @return Paint
     */
    protected Paint getFillPaint(){
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mColor);
        if(mColor!=Color.TRANSPARENT && (mPaint.getAlpha()==255 || mAlpha!=1) && !isSelected)
        {
            mPaint.setAlpha((int) (getAlpha() * 255));
        }
        return mPaint;
    }

    /**
     * Verify the Point is inside rectangle or not
     *
     * @param left float
     * @param top float
     * @param right float
     * @param bottom float
     * @param x float
     * @param y float
     * @return boolean
     */
    static boolean isRectContains(float left, float top, float right, float bottom, float x, float y){
        return left < x && x < right && top < y && y<bottom;
    }

    /**
     * Verify the Point is inside the square around a center point or not
     *
     * @param centerX float
     * @param centerY float
     * @param x float
     * @param y float
     * @param padding float - half size of the square, at least 20
     * @return boolean
     */
    static boolean isRectContains(float centerX, float centerY, float x, float y, float padding) {
        if(padding < 20.0F){
            padding = 20.0F;
        }
        float left = centerX - padding, top = centerY - padding;
        float right = centerX + padding, bottom = centerY + padding;

        return left < x && x < right && top < y && y<bottom;
    }

    /**
     * Verify the Point is inside the padded rectangle or not
     *
     * @param x1 float
     * @param y1 float
     * @param x2 float
     * @param y2 float
     * @param x float
     * @param y float
     * @param padding float - padding around the rectangle, at least 20
     * @return boolean
     */
    boolean isRectContains(float x1, float y1, float x2, float y2, float x, float y, float padding) {
        if(padding < 20.0F){
            padding = 20.0F;
        }
        float left = x1 - padding;
        float top = y1 - padding;
        float right = x2 + padding;
        float bottom = y2 + padding;

        return left < x && x < right && top < y && y < bottom;
    }
}
