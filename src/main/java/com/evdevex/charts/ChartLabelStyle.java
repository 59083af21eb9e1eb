package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public class ChartLabelStyle extends ChartStyle{
    private Paint textPaint, strokePaint;
    Paint backgroundPaint;
    float mTextSize, marginLeft, marginTop, marginBottom, marginRight;
    String labelFormat;
    boolean isTextColorUpdated, isLabelFormatUpdated, isStrokeColorUpdated, isBackgroundColorUpdated;
    Rect rect = new Rect();

    public ChartLabelStyle() {
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);

        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.TRANSPARENT);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.TRANSPARENT);
    }

    /**
     * Gets Font family of ChartLabelStyle.
     */
    public Typeface getTypeface() {
        return textPaint.getTypeface();
    }

    /**
     * Represents Font family of ChartLabelStyle.
     *
     * @param typeface Represent the Typeface object.
     */
    public void setTypeface(Typeface typeface) {
        if (textPaint.getTypeface() != typeface) {
            textPaint.setTypeface(typeface);
            onValueChanged("ChartLabelStyle.typeface", false);
        }
    }

    /**
     * Gets Left margin of ChartLabelStyle.
     */
    public float getMarginLeft() {
        return marginLeft;
    }

    /**
     * Represents Left margin of ChartLabelStyle.
     * @param marginLeft Represent the margin left of the label.
     */
    public void setMarginLeft(float marginLeft) {
        if (this.marginLeft != marginLeft) {
            this.marginLeft = marginLeft;
            onValueChanged("ChartLabelStyle.marginLeft",true);
        }
    }

    /**
     * Gets Top margin of ChartLabelStyle.
     */
    public float getMarginTop() {
        return marginTop;
    }

    /**
     * Represents Top margin of ChartLabelStyle.
     *
     * @param marginTop Represent the margin top of the label.
     */
    public void setMarginTop(float marginTop) {
        if (this.marginTop != marginTop) {
            this.marginTop = marginTop;
            onValueChanged("ChartLabelStyle.marginTop",true);
        }
    }

    /**
     * Gets Bottom margin of ChartLabelStyle.
     */
    public float getMarginBottom() {
        return marginBottom;
    }

    /**
     * Represents Bottom margin of ChartLabelStyle.
     *
     * @param marginBottom Represent the margin bottom of the label.
     */
    public void setMarginBottom(float marginBottom) {
        if (this.marginBottom != marginBottom) {
            this.marginBottom = marginBottom;
            onValueChanged("ChartLabelStyle.marginBottom",true);
        }
    }

    /**
     * Gets Right margin of ChartLabelStyle.
     */
    public float getMarginRight() {
        return marginRight;
    }

    /**
     * Represents Right margin of ChartLabelStyle.
     * @param marginRight Represent the margin right of the label.
     */
    public void setMarginRight(float marginRight) {
        if (this.marginRight != marginRight) {
            this.marginRight = marginRight;
            onValueChanged("ChartLabelStyle.marginRight",true);
        }
    }

    /**
     * Gets Font size of ChartLabelStyle.
     */
    public float getTextSize() {
        return mTextSize;
    }

    /**
     * Represents Font size of ChartLabelStyle.
     *
     * @param textSize Represents Font size of ChartLabelStyle.
     */
    public void setTextSize(float textSize) {
        if (mTextSize != textSize) {
            mTextSize = textSize;
            textPaint.setTextSize(mTextSize * SfChart.DENSITY);
            onValueChanged("ChartLabelStyle.textSize",true);
        }
    }

    /**
     * Gets Color of the label.
     */
    public int getTextColor() {
        return textPaint.getColor();
    }

    /**
     * Represents Color of the label.
     *
     * @param textColor Represents Color of the label.
     */
    public void setTextColor(int textColor) {
        isTextColorUpdated = true;
        if (textPaint.getColor() != textColor) {
            textPaint.setColor(textColor);
            onValueChanged("ChartLabelStyle.textColor",false);
        }
    }

    /**
     * Gets Background color of the label.
     */
    public int getBackgroundColor() {
        return backgroundPaint.getColor();
    }

    /**
     * Represents Background color of the label.
     *
     * @param backgroundColor Represents Background color of the label.
     */
    public void setBackgroundColor(int backgroundColor) {
        isBackgroundColorUpdated = true;
        if (backgroundPaint.getColor() != backgroundColor) {
            backgroundPaint.setColor(backgroundColor);
            onValueChanged("ChartLabelStyle.fill",false);
        }
    }

    /**
     * Gets StrokeColor of label.
     */
    public int getStrokeColor() {
        return strokePaint.getColor();
    }

    /**
     * Represents StrokeColor of label.
     *
     * @param strokeColor Represents StrokeColor of label.
     */
    public void setStrokeColor(int strokeColor) {
        if (strokePaint.getColor() != strokeColor){
            isStrokeColorUpdated = true;
            strokePaint.setColor(strokeColor);
            onValueChanged("ChartLabelStyle.strokeColor",false);
        }

    }

    /**
     * Gets StrokeWidth of label.
     */
    public float getStrokeWidth() {
        return strokePaint.getStrokeWidth();
    }

    /**
     * Represents StrokeWidth of label.
     * @param width Represents StrokeWidth of label.
     */
    public void setStrokeWidth(float width){
        if (strokePaint.getStrokeWidth() != width){
            strokePaint.setStrokeWidth(width);
            onValueChanged("ChartLabelStyle.strokeWidth",true);
        }
    }

    /**
     * Gets label Format of label.
     */
    public String getLabelFormat() {
        return labelFormat;
    }

    /**
     * Represents label Format of label.
     *
     * @param labelFormat Represents label Format of label.
     */
    public void setLabelFormat(String labelFormat) {
        isLabelFormatUpdated = true;
        if (this.labelFormat != labelFormat) {
            this.labelFormat = labelFormat;
            onValueChanged("ChartLabelStyle.labelFormat",true);
        }
    }

    Paint getTextPaint() {
        return textPaint;
    }

    Paint getStrokePaint() {
        return strokePaint;
    }

    Paint getBackgroundPaint() {
        return backgroundPaint;
    }

    Boolean canDraw() {
        return isBackgroundColorUpdated || isStrokeColorUpdated;
    }

    Size measureLabel(String text) {
        textPaint.getTextBounds(text, 0, text.length(), rect);
        return new Size(rect.width() + marginLeft + marginRight, rect.height() + marginTop + marginBottom);
    }

    void drawLabel(Canvas canvas, String text, float x, float y) {
        textPaint.getTextBounds(text, 0, text.length(), rect);
        canvas.drawText(text, x - rect.exactCenterX(), y - rect.exactCenterY(), textPaint);
    }

    void drawBackground(Canvas canvas, float x, float y) {
        float left = marginLeft + rect.width() / 2;
        float right = marginRight + rect.width() / 2;
        float top = marginTop + rect.height() / 2;
        float bottom = marginBottom + rect.height() / 2;
        canvas.drawRect(x - left, y - top, x + right, y + bottom, getBackgroundPaint());
        if (getStrokePaint().getStrokeWidth() > 0)
            canvas.drawRect(x - left, y - top, x + right, y + bottom, getStrokePaint());
    }
}
