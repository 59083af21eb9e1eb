package com.evdevex.charts;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.evdevex.charts.enums.ChartDock;
import com.evdevex.charts.enums.LegendPosition;
import com.evdevex.charts.enums.Orientation;
import com.evdevex.charts.enums.Visibility;

/**
 * Represents the Legend class for the chart.
 *
 */
public class ChartLegend {

    /**
     * Position of Legend
     */
    LegendPosition mLegendPosition=LegendPosition.Outside;

    /**
     * Dock position of Legend
     */
    ChartDock mDockPosition=ChartDock.Top;

    /**
     * Left margin of each legend item
     */
    int mItemMarginLeft=5;

    /**
     * Right margin of each legend item
     */
    int mItemMarginRight=5;

    /**
     * Top margin of each legend item
     */
    int mItemMarginTop=5;

    /**
     * Bottom margin of each legend item
     */
    int mItemMarginBottom=5;

    /**
     * Visibility of legend
     */
    Visibility mVisibility=Visibility.Gone;

    /**
     * Visibility of legend icon
     */
    Visibility mIconVisibility=Visibility.Visible;

    /**
     * Width of legend icon
     */
    int mIconWidth=20;

    /**
     * Height of legend icon
     */
    int mIconHeight=20;

    /**
     * X offset of legend
     */
    float mX;

    /**
     * Y offset of legend
     */
    float mY;

    /**
     * Orientation of legend
     */
    Orientation mOrientation=Orientation.Auto;

    /**
     * Toggle Series Visibility on Legend Item Click enabled or not.
     */
    boolean mToggleSeriesVisibility;

    /**
     * Legend Title
     */
    ChartLegendTitleView titleView;

    /**
     * Legend Layout
     */
    ChartLegendLayout legendLayout;

    /**
     * Chart Area
     */
    SfChart area;

    /**
     * Label style
     */
    ChartLegendLabelStyle labelStyle;

    public ChartLegend(Context context) {
        labelStyle=new ChartLegendLabelStyle();
        labelStyle.legend=this;
        legendLayout=new ChartLegendLayout(context,this);
        legendLayout.legendLayoutGravity=mDockPosition;
        legendLayout.legendPosition=mLegendPosition;
    }

    /**
     * Gets the left margin of legend item.
     * @return
     */
    public int getItemMarginLeft() {
        return mItemMarginLeft;
    }

    /**
     * Specifies the left margin value of legend item. The default value is 5.
     * @param mItemMarginLeft
     */
    public void setItemMarginLeft(int mItemMarginLeft) {

        if(this.mItemMarginLeft!=mItemMarginLeft){
            this.mItemMarginLeft = mItemMarginLeft;
            updateMargin();
        }
    }

    /**
     * Specifies the right margin value of legend item.
     * Gets or sets the right margin of legend item
     * @return
     */
    public int getItemMarginRight() {
        return mItemMarginRight;
    }

    /**
     * Specifies the right margin value of legend item.The default value is 5.
     * @param mItemMarginRight
     */
    public void setItemMarginRight(int mItemMarginRight) {
        if(this.mItemMarginRight!=mItemMarginRight)
        {
            this.mItemMarginRight = mItemMarginRight;
            updateMargin();
        }
    }
    /**
     * Gets the top margin of legend item
     * @return
     */
    public int getItemMarginTop() {
        return mItemMarginTop;
    }

    /**
     * Specifies the top margin value of legend item. The default value is 5.
     * @param mItemMarginTop
     */
    public void setItemMarginTop(int mItemMarginTop) {
        if(this.mItemMarginTop!=mItemMarginTop)
        {
            this.mItemMarginTop = mItemMarginTop;
            updateMargin();
        }
    }

    /**
     * Specifies the bottom margin value of legend item.
     * Gets or sets the bottom margin of legend item
     * @return
     */
    public int getItemMarginBottom() {
        return mItemMarginBottom;
    }

    /**
     * Specifies the bottom margin value of legend item. The default value is 5.
     * @param mItemMarginBottom
     */
    public void setItemMarginBottom(int mItemMarginBottom) {
        if(this.mItemMarginBottom!=mItemMarginBottom)
        {
            this.mItemMarginBottom = mItemMarginBottom;
            updateMargin();
        }
    }

    /**
     * Represents the title for the legend.
     * @return
     */
    public ChartLegendTitleView getTitle() {
        if(this.titleView==null) {
            titleView= new ChartLegendTitleView(area.getContext());
            if (legendLayout != null && mVisibility == Visibility.Visible) {
                legendLayout.setHeaderView();
            }
        }
        return titleView;
    }

    /**
     * Gets or sets the visibility of legend icon
     * @return
     */
    public Visibility getIconVisibility() {
        return mIconVisibility;
    }

    /**
     * Specifies the visibility of legend icon.
     * Specifies the visibility of legend icon
     * @param mIconVisibility
     */
    public void setIconVisibility(Visibility mIconVisibility) {
        if(this.mIconVisibility!=mIconVisibility) {
            this.mIconVisibility = mIconVisibility;
            if (legendLayout != null && legendLayout.legendItems != null)
                updateLegendIconVisibility();
        }
    }

    void updateLegendIconVisibility(){

        for (ChartLegendItem item:this.legendLayout.legendItems){
            if(mIconVisibility==Visibility.Visible)
                item.legendIcon.setVisibility(View.VISIBLE);
            else
                item.legendIcon.setVisibility(View.GONE);
            if (area != null)
            area.scheduleUpdateArea();
        }
    }

    /**
     * Gets or sets the width of legend icon
     * @return
     */
    public int getIconWidth() {
        return mIconWidth;
    }

    /**
     * Specifies the width of legend icon
     * Specifies the width of legend icon
     * @param mIconWidth
     */
    public void setIconWidth(int mIconWidth) {

        if(this.mIconWidth!=mIconWidth) {
            this.mIconWidth = mIconWidth;
           updateIcon();
        }
    }

    /**
     * Gets or sets the height of legend icon
     * @return
     */
    public int getIconHeight() {
        return mIconHeight;
    }

    /**
     * Specifies the height of legend icon
     * Specifies the height of legend icon
     * @param mIconHeight
     */
    public void setIconHeight(int mIconHeight) {
        if(this.mIconHeight!=mIconHeight) {
            this.mIconHeight = mIconHeight;
          updateIcon();
        }
    }

    void updateIcon(){


        if (legendLayout != null && legendLayout.legendItems != null) {
            for (ChartLegendItem item:legendLayout.legendItems) {
                legendLayout.applyLegendIconParams(item.legendIcon,item.legendIcon.mColor);
                item.legendIcon.requestLayout();
            }
           area.scheduleUpdateArea();
        }
    }

    /**
     * Specifies the legend orientation.The default value is Auto.
     * Specifies the legend orientation
     * @return
     */
    public Orientation getOrientation() {
        return mOrientation;
    }

    /**
     * Specifies the legend orientation
     * Specifies the legend orientation.The default value is Auto.
     * @param mOrientation
     */
    public void setOrientation(Orientation mOrientation) {
        this.mOrientation=mOrientation;
        legendLayout.setItemsLayoutOrientation(this);
        if(area!=null)
            area.scheduleUpdateArea();

    }


    /**
     * Represents the legend label style
     * Gets or sets the label style of legend
     * @return
     */
    public ChartLegendLabelStyle getLabelStyle(){
        return labelStyle;
    }

    /**
     * Gets or sets the visibility of legend.
     * @return
     */
    public Visibility getVisibility() {
        return mVisibility;
    }

    /**
     * Specifies the visibility of the legend. The default value is Gone.
     * @param mVisibility
     */
    public void setVisibility(Visibility mVisibility) {
        if(this.mVisibility!=mVisibility) {
            this.mVisibility = mVisibility;

            if (legendLayout.legendItems != null) {
                if (this.mVisibility == Visibility.Visible)
                    legendLayout.setVisibility(View.VISIBLE);
                else
                    legendLayout.setVisibility(View.GONE);

                if(this.mLegendPosition==LegendPosition.Outside)
                    area.scheduleUpdateArea();

            }
            else{
                if(this.mVisibility==Visibility.Visible) {
                    area.mRootLayout.addView(getView());
                    for (ChartSeries series : area.mSeries) {
                        if(series.mVisibilityOnLegend==Visibility.Visible)
                        addLegendItem(-1, series);
                    }

                    updateLegendPosition();
                }


            }
        }

    }

    /**
     * Gets a value indicating whether legend item is enabled or not.
     * @return
     */
    public boolean getToggleSeriesVisibility() {
        return mToggleSeriesVisibility;
    }

    /**
     * Specifies the visibility of chart series by click on legend item.The default value is false.
     * @param mToggleSeriesVisibility
     */
    public void setToggleSeriesVisibility(boolean mToggleSeriesVisibility) {
        this.mToggleSeriesVisibility = mToggleSeriesVisibility;
    }

    /**
     * Gets the postion of legend item.
     * @return
     */
    public LegendPosition getLegendPosition() {
        return mLegendPosition;
    }

    /**
     * Specifies the position of legend item.The default value is Outside.
     * @param mLegendPosition
     */
    public void setLegendPosition(LegendPosition mLegendPosition) {
        if(this.mLegendPosition!=mLegendPosition) {
            this.mLegendPosition = mLegendPosition;
            if(area!=null && legendLayout!=null) {
                legendLayout.legendPosition = this.mLegendPosition;
                area.scheduleUpdateArea();
            }
        }
    }

    /**
     * Gets the dock position of the legend
     * @return
     */
    public ChartDock getDockPosition() {
        return mDockPosition;
    }

    /**
     * Specifies the dock position of the legend. The default value is Top.
     * @param mDockPosition
     */
    public void setDockPosition(ChartDock mDockPosition) {
        if(this.mDockPosition!=mDockPosition) {
            this.mDockPosition = mDockPosition;
            if(area!=null && legendLayout!=null) {
                legendLayout.legendLayoutGravity = this.mDockPosition;
                legendLayout.setItemsLayoutOrientation(this);
                legendLayout.isChange = false;
                updateLegendPosition();
                area.scheduleUpdateArea();
            }
        }
    }

    /**
     * Gets or sets the X position of legend
     * @return
     */
    public float getOffsetX() {
        return mX;
    }

    /**
     * Specifies the X position of legend.The default value is 0.
     * @param mX
     */
    public void setOffsetX(float mX) {
        this.mX = mX;
        if(this.mDockPosition==ChartDock.Floating)
            updateLegendPosition();
    }

    /**
     * Gets or sets the Y position of legend
     * @return
     */
    public float getOffsetY() {
        return mY;
    }

    /**
     * Specifies the Y position of legend.The default value is 0.
     * @param mY
     */
    public void setOffsetY(float mY) {
        this.mY = mY;
        if(this.mDockPosition==ChartDock.Floating)
            updateLegendPosition();
    }


    void updateLegendItem(ChartSeries series){
        if (this.legendLayout!=null && this.legendLayout.legendItems!=null) {
            for(ChartLegendItem item:this.legendLayout.legendItems)
            {
                if(item.mSeries==series) {
                   item.switchLegendIconView();
                    break;
                }

            }
        }
    }

    private void updateMargin(){
        if (this.legendLayout!=null && this.legendLayout.legendItems!=null) {
            for(ChartLegendItem item:this.legendLayout.legendItems)
                this.legendLayout.applyLegendMargin(this,item);
            area.scheduleUpdateArea();
        }
    }

    View getView(){
        return this.legendLayout.getView();
    }

    void addLegendItem(int position,ChartSeries series){
        if(series.mVisibilityOnLegend==Visibility.Visible)
            this.legendLayout.addLegendItem(position,series);
        if(series.mVisibility==Visibility.Gone)
                updateLegendItem(series);

    }

    void clear() {
        this.legendLayout.itemsLayout.removeAllViews();
    }

    void removeLegendItem(ChartSeries series){
        if(legendLayout!=null)
            legendLayout.removeLegendItem(series);
    }

    /*
    Update Legend position
     */
    void updateLegendPosition(){

        int headerOffset=0;
        RelativeLayout.LayoutParams lp =(RelativeLayout.LayoutParams)legendLayout.getLayoutParams();
        if(lp!=null){

            /*
            If legendposition is outside, then clear previous relative rules
             */
            if(this.mLegendPosition==LegendPosition.Outside){
                for(int i=0;i < lp.getRules().length -1;i++) {
                    lp.getRules()[i] = 0;
                }
            }

            /*
                Adjust left top right and bottom if Dock position is floating
             */
            if(this.mDockPosition==ChartDock.Floating) {

                    legendLayout.setLeft(0);
                    legendLayout.setTop(0);
                    legendLayout.setRight(0);
                    legendLayout.setBottom(0);
                    legendLayout.setX(this.mX);
                    legendLayout.setY(this.mY);
            }

            /*
                If legend position is inside, then get left and top from clip rect and chart title sizes
             */
            else if(this.mLegendPosition==LegendPosition.Inside){
                if(area.mTitle.getText().length() != 0){
                    headerOffset=area.mTitle.getMeasuredHeight();
                }
                if(this.mDockPosition==ChartDock.Top) {
                    legendLayout.setX(area.mSeriesClipRect.left + (area.mSeriesClipRect.width() / 2 - legendLayout.getMeasuredWidth() / 2));
                    legendLayout.setY(area.mSeriesClipRect.top + headerOffset);
                }
                else if(this.mDockPosition==ChartDock.Left) {
                    legendLayout.setX(area.mSeriesClipRect.left);
                    legendLayout.setY(area.mSeriesClipRect.top + (area.mSeriesClipRect.height() / 2 - legendLayout.getMeasuredHeight() / 2)+headerOffset);
                }
                else if(this.mDockPosition==ChartDock.Bottom) {
                    legendLayout.setX(area.mSeriesClipRect.left + (area.mSeriesClipRect.width() / 2 - legendLayout.getMeasuredWidth() / 2));
                    legendLayout.setY(area.mSeriesClipRect.bottom-legendLayout.getMeasuredHeight()+headerOffset);
                }
                else if(this.mDockPosition==ChartDock.Right) {
                    legendLayout.setX(area.mSeriesClipRect.right-legendLayout.getMeasuredWidth());
                    legendLayout.setY(area.mSeriesClipRect.top + (area.mSeriesClipRect.height() / 2 - legendLayout.getMeasuredHeight() / 2)+headerOffset);
                }
            } else {

                 /*
                If legend position is outside, then adjust relative rules according to dock position
                 */
                if (this.mDockPosition == ChartDock.Top) {
                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else if (this.mDockPosition == ChartDock.Left) {
                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    lp.addRule(RelativeLayout.CENTER_VERTICAL);
                } else if (this.mDockPosition == ChartDock.Bottom) {
                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else if (this.mDockPosition == ChartDock.Right) {
                    lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
            }
        }
    }
}
