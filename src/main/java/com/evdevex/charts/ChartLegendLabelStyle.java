package com.evdevex.charts;

import android.graphics.Color;
import android.graphics.Typeface;

public class ChartLegendLabelStyle {

    int marginTop=2,marginBottom=2,marginRight=2,marginLeft=2;
    int textColor=Color.BLACK;
    int textSize=14;
    Typeface typeface=Typeface.DEFAULT;
    ChartLegend legend;

    /**
     * Specifies the top margin for label of legend item.The default value is 2.
     * Gets or sets the top margin of label for legend item.
     * @return
     */
    public int getMarginTop() {
        return marginTop;
    }

    /**
     * Specifies the top margin for label of legend item.The default value is 2.
     * Gets or sets the top margin of label for legend item.
     * @param marginTop
     */
    public void setMarginTop(int marginTop) {
        if(this.marginTop!=marginTop)
        {
            this.marginTop=marginTop;
            updateMargin();
        }
    }

    /**
     * Specifies the bottom margin for label of legend item. The default value is 2.
     * Gets or sets the bottom margin of label for legend item.
     * @return
     */
    public int getMarginBottom() {
        return marginBottom;
    }

    /**
     * Specifies the bottom margin for label of legend item. The default value is 2.
     * Gets or sets the bottom margin of label for legend item.
     * @param marginBottom
     */
    public void setMarginBottom(int marginBottom) {
        if(this.marginBottom!=marginBottom)
        {
            this.marginBottom=marginBottom;
            updateMargin();
        }
    }

    /**
     * Gets or sets the right margin of label for the legend item.
     * Specifies the right margin for label of legend item.The default value is  2.
     * @return
     */
    public int getMarginRight() {
        return marginRight;
    }

    /**
     * Specifies the right margin for label of legend item.The default value is 2.
     * Gets or sets the right margin of label for legend item
     * @param marginRight
     */
    public void setMarginRight(int marginRight) {
        if(this.marginRight!=marginRight)
        {
            this.marginRight=marginRight;
            updateMargin();
        }
    }

    /**
     * Gets or sets the left margin of label for the legend item.
     * Specifies the left margin for label of legend item.The default value is 2.
     * @return
     */
    public int getMarginLeft() {
        return marginLeft;
    }

    /**
     * Specifies the left margin for label of legend item.The default value is 2.
     * Gets or sets the left margin of label for legend item.
     * @param marginLeft
     */
    public void setMarginLeft(int marginLeft) {
        if(this.marginLeft!=marginLeft) {
            this.marginLeft = marginLeft;
            updateMargin();
        }
    }

    /**
     * Gets or sets the color of the text for the legend item label.
     * Specifies the color of the label text for the legend item.The default value is #000000.
     * @return
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * Specifies the color of the label text for the legend item.The default value is  "#FF000000".
     * Gets or sets the color of the text for the legend item label.
     * @param textColor
     */
    public void setTextColor(int textColor) {

        if(this.textColor!=textColor)
        {
            this.textColor = textColor;
            updateTextColor();
        }
    }
    void updateMargin()
    {
        if (legend.legendLayout != null && legend.area != null &&
                legend.legendLayout.legendItems!=null) {
            for(ChartLegendItem item:legend.legendLayout.legendItems)
                item.labelView.setPadding(marginLeft,marginTop,marginRight,marginBottom);
        }
    }

    void updateTextColor()
    {
        if (legend.legendLayout != null  &&
                legend.legendLayout.legendItems!=null) {
            for(ChartLegendItem item:legend.legendLayout.legendItems)
                item.labelView.setTextColor(this.textColor);
        }
    }
    /**
     * Specifies the text size of legend item.The default value is 14.
     * Gets or sets the text size of legend item
     * @return
     */
    public int getTextSize() {
        return textSize;
    }

    /**
     * Specifies the text size of legend item.The default value is 14.
     * Gets or sets the text size of legend item
     * @param textSize
     */
    public void setTextSize(int textSize) {
        if(this.textSize!=textSize) {
            this.textSize = textSize;
            updateTextSize();
        }
    }

    void updateTextSize()
    {
        if (legend.legendLayout != null) {
            if (legend.legendLayout.legendItems != null) {
                for (ChartLegendItem item : legend.legendLayout.legendItems)
                    item.labelView.setTextSize(this.textSize);
            }
            if (legend.area != null)
                legend.area.scheduleUpdateArea();
        }
    }

    /**
     * Specifies the text style of legend item.The default value is NORMAL.
     * Gets or sets the text style of legend item.
     * @return
     */
    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * Specifies the text style of legend item.The default value is NORMAL.
     * Gets or sets the text style of legend item.
     * @param typeface
     */
    public void setTypeface(Typeface typeface) {
        if(this.typeface!=typeface) {
            this.typeface = typeface;
            updateTypeface();
        }
    }

    void updateTypeface()
    {
        if (legend.legendLayout != null  &&
                legend.legendLayout.legendItems!=null) {
            for(ChartLegendItem item:legend.legendLayout.legendItems)
                item.labelView.setTypeface(typeface);
        }
    }
}
