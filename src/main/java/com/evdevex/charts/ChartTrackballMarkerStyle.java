/*
 * Holds the shape, size, fill and outline settings for the marker drawn at a trackball data point,
 * and draws that marker on a canvas. drawMarker builds a Path for the chosen shape, centered on
 * the given point. The two line types are drawn straight onto the canvas instead. Every draw goes
 * through one shared Paint, which getFillPaint and getStrokePaint reconfigure in turn, so each
 * returned Paint must be used before the other getter is called. The setters only store values and
 * never trigger a redraw, so new settings show at the next draw.
 */
package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.evdevex.charts.enums.DataMarkerType;
import com.evdevex.charts.utils.ChartShapeUtils;

/**
 * This class is used to customize the shape and positioning of the data point marker which are
 * shown in the trackball behavior
 */
public class ChartTrackballMarkerStyle {
    /** The type of marker */
    DataMarkerType mMarkerType = DataMarkerType.Ellipse;
    /** The width of the data point marker */
    float mWidth = 6;
    /** The height of the data point marker */
    float mHeight = 6;
    /**
     * This property is used to customize the fill color of the data point marker Default value: No
     * Color
     */
    int mColor = Integer.MAX_VALUE;
    /**
     * drawMarker never reads this flag, so the caller must check isShowMarker before drawing.
     */
    boolean mShowMarker = true;
    /**
     * This property is used to customize the outer boundary color of the marker
     */
    int mStrokeColor = Color.WHITE;
    /**
     * This property is used to customize the width of the marker outer boundary
     */
    float mStrokeWidth;
    /**
     * One Paint serves both fill and stroke and is reconfigured on every getter call rather than
     * allocated per draw.
     */
    Paint mPaint;

    /**
     * Anti-aliasing is set once here and is never changed by the paint getters, so it applies to
     * every marker.
     */
    public ChartTrackballMarkerStyle() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    /**
     * Gets the width of the marker outer boundary Default value: 0
     *
     * @return float
     */
    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    /**
     * Sets the width of the marker outer boundary Default value: 0
     *
     * @param value
     */
    public void setStrokeWidth(float value) {
        // For path shapes the outline is drawn only when this width is above 0, so 0 or a negative
        // value gives a fill-only marker.
        mStrokeWidth = value;
    }

    /**
     * Gets the fill color of the data point marker Default value: No Color
     *
     * @return int
     */
    public int getColor() {
        return mColor;
    }

    /**
     * Sets the fill color of the data point marker Default value: No Color
     *
     * @param value
     */
    public void setColor(int value) {
        // Integer.MAX_VALUE is the no-color value: getFillPaint then leaves the shared Paint's
        // color as it was, so the fill takes whatever color the Paint last held.
        if (mColor != value) {
            mColor = value;
        }
    }

    /**
     * Gets the outer boundary color of the marker Default value: Color.White
     *
     * @return int
     */
    public int getStrokeColor() {
        return mStrokeColor;
    }

    /**
     * Sets the outer boundary color of the marker Default value: Color.White
     *
     * @param value
     */
    public void setStrokeColor(int value) {
        mStrokeColor = value;
    }

    /**
     * Gets the width of the data point marker Default value: 6
     *
     * @return float
     */
    public float getWidth() {
        return mWidth;
    }

    /**
     * Sets the width of the data point marker Default value: 6
     *
     * @param value float
     */
    public void setWidth(float value) {
        if (mWidth != value) {
            mWidth = value;
        }
    }

    /**
     * Gets the height of the data point marker Default value: 6
     *
     * @return float
     */
    public float getHeight() {
        return mHeight;
    }

    /**
     * Sets the height of the data point marker Default value: 6
     *
     * @param value float
     */
    public void setHeight(float value) {
        if (mHeight != value) {
            mHeight = value;
        }
    }

    /**
     * Gets the type of marker
     *
     * @return DataMarkerType
     */
    public DataMarkerType getMarkerType() {
        return mMarkerType;
    }

    /**
     * Sets the type of marker
     *
     * @param value DataMarkerType
     */
    public void setMarkerType(DataMarkerType value) {
        if (mMarkerType != value) {
            mMarkerType = value;
        }
    }

    /**
     * Centers the marker's mWidth by mHeight box on (xPos, yPos). For the default 6 by 6 ellipse
     * at (100, 50), the bounding rect is 97, 47, 103, 53. Path shapes are collected first and
     * painted after the switch; the two line types are drawn inside the switch.
     */
    void drawMarker(Canvas canvas, float xPos, float yPos) {
        Path path = new Path();
        switch (mMarkerType) {
            case Ellipse:
                float left = (xPos - mWidth / 2);
                float top = (yPos - mHeight / 2);
                float right = left + mWidth;
                float bottom = top + mHeight;
                RectF rect = new RectF(left, top, right, bottom);
                // A 360-degree sweep from 0 adds the full oval bounded by the rect.
                path.addArc(rect, 0, 360);
                break;
            case Cross:
                ChartShapeUtils.drawCross(path, xPos, yPos, mWidth, mHeight);
                break;
            case Square:
                float xValue = mWidth / 2;
                float yValue = mHeight / 2;
                path.addRect(xPos - xValue, yPos - yValue, xPos + xValue, yPos + yValue, Path.Direction.CW);
                break;
            case Diamond:
                ChartShapeUtils.drawDiamond(path, xPos, yPos, mWidth, mHeight);
                break;
            case InvertedTriangle:
                ChartShapeUtils.drawInvertedTriangle(path, xPos, yPos, mWidth, mHeight);
                break;
            case Pentagon:
                ChartShapeUtils.drawPentagon(path, xPos, yPos, mWidth, mHeight);
                break;
            case Hexagon:
                ChartShapeUtils.drawHexagon(path, xPos, yPos, mWidth, mHeight);
                break;
            case Plus:
                ChartShapeUtils.drawPlus(path, xPos, yPos, mWidth, mHeight);
                break;
            case Triangle:
                ChartShapeUtils.drawTriangle(path, xPos, yPos, mWidth, mHeight);
                break;
            case HorizontalLine:
                // Drawn at once with the fill paint, spanning mWidth centered on xPos. The line
                // width is whatever stroke width the shared Paint last held.
                canvas.drawLine(xPos - mWidth / 2, yPos, xPos + mWidth / 2, yPos, getFillPaint());
                break;
            case VerticalLine:
                // Uses the stroke paint, so this line takes mStrokeColor and mStrokeWidth and
                // spans mHeight centered on yPos.
                canvas.drawLine(xPos, yPos - mHeight / 2, xPos, yPos + mHeight / 2,
                        getStrokePaint());
                break;
        }

        // The line types were already drawn in the switch and left the path empty, so only path
        // shapes are painted here. Fill goes first so the outline lands on top of it.
        if (mMarkerType != DataMarkerType.HorizontalLine && mMarkerType != DataMarkerType.VerticalLine) {
            canvas.drawPath(path, getFillPaint());
            if (mStrokeWidth > 0) {
                canvas.drawPath(path, getStrokePaint());
            }
        }
    }

    /**
     * Gets a value indicating whether to show a marker in the trackball
     *
     * @return boolean
     */
    public boolean isShowMarker() {
        return mShowMarker;
    }

    /**
     * Sets a value indicating whether to show a marker in the trackball
     *
     * @param value boolean
     */
    public void setShowMarker(boolean value) {
        if (mShowMarker != value) {
            mShowMarker = value;
        }
    }

    /**
     * Sets color, width and STROKE style on the shared Paint and returns that same instance.
     */
    Paint getStrokePaint() {
        mPaint.setColor(mStrokeColor);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        return mPaint;
    }

    Paint getFillPaint() {
        // The style must be reset, because a previous getStrokePaint call may have left the shared
        // Paint in STROKE mode.
        mPaint.setStyle(Paint.Style.FILL);
        if (mColor != Integer.MAX_VALUE) {
            mPaint.setColor(mColor);
        }
        return mPaint;
    }
}
