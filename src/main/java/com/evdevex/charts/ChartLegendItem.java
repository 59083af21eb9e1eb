/*
 * One legend entry: an inflated row holding a ChartLegendIconView and a label, bound to a chart
 * series. getView inflates the row once, finds the icon and label, and sets the label text. A
 * touch that ends on the row can flip the series' visibility, tell the series to add or remove
 * itself, and then dim or restore the icon and label through switchLegendIconView. The legend is
 * reached through the series' chart area, so mSeries and its area must be set before a touch or a
 * switch.
 */
package com.evdevex.charts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdevex.charts.enums.Visibility;

/**
 * Holds the legend icon and label view
 *
 */
public class ChartLegendItem extends LinearLayout {

    /**
        Legend Icon View
     */
    ChartLegendIconView legendIcon;

    /**
        Legend Label View
     */
    TextView labelView;

    /**
     Legend Item View
     */
    View legendItemView;

    /**
     Series of legend item
     */
    ChartSeries mSeries;

    /**
      segment of legend item
     */
    ChartSegment mSegment;

    /**
     Label text of segment
     */
    Object labelVal;


    public ChartLegendItem(Context context) {
        super(context);
    }


    public ChartLegendItem(Context contexts, AttributeSet attrs, int defStyle) {
        super(contexts, attrs, defStyle);
    }


    public ChartLegendItem(Context contexts, AttributeSet attrs) {
        super(contexts, attrs);

    }

    ChartLegend getLegend(){
       // Returns the legend through the series' chart area, so it fails if mSeries or its area is
       // not set.
       return mSeries.mArea.mLegend;
    }

    /*
     Listener for legend item
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The row returns true in all cases, so it takes every touch it receives, but only a
        // lifted finger acts on it.
        super.onTouchEvent(event);
        if(event.getAction()==MotionEvent.ACTION_UP) {

            // Nothing is toggled unless the legend's toggle flag is on.
            if(getLegend().mToggleSeriesVisibility){

                if(mSeries.mVisibility==com.evdevex.charts.enums.Visibility.Visible)
                    mSeries.mVisibility= com.evdevex.charts.enums.Visibility.Gone;
                else
                    mSeries.mVisibility= com.evdevex.charts.enums.Visibility.Visible;

                /*
                addOrRemoveSeries method in for dynamically add or remove series
                 */
                mSeries.addOrRemoveSeries();
                // The series state is switched first, so the icon and label are then dimmed or
                // restored to match the new value.
                switchLegendIconView();
            }
        }

        return true;
    }

    /**
     * Gets a view of legend item.
     * @return
     */
    View getView() {

        if(this.legendItemView==null){
            LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with attachToRoot true adds the row to this layout and returns this
            // layout, so the item itself is the view handed back.
            this.legendItemView=inflater.inflate(R.layout.chart_legend_item,this,true);
        }

        // The lookups run on each call, so the fields always point at the children of this item.
        legendIcon=(ChartLegendIconView)findViewById(R.id.iconView);
        labelView=(TextView)findViewById(R.id.label);
        String labelText;
        // Accumulation series label each entry with its own value, where String.valueOf turns null
        // into the text "null"; other series use the series label.
        if(mSeries instanceof AccumulationSeries)
            labelText=String.valueOf(labelVal);
        else
            labelText=mSeries.mLabel;
        labelView.setText(labelText);

        return this.legendItemView;
    }

    /*
    Switch legend icon view
     */
    void switchLegendIconView(){

       if(mSeries instanceof AccumulationSeries){

           // For an accumulation series every item in the legend layout is recolored, and the one
           // visibility state of this item's series decides the color for all of them.
           for(ChartLegendItem item:getLegend().legendLayout.legendItems) {

               // Hiding stores the current color in mActualColor before putting the fixed color in
               // its place, and showing copies it back. Calls are expected once per visibility
               // change, as a second call while hidden would store the fixed color.
               if (this.mSeries.mVisibility == com.evdevex.charts.enums.Visibility.Gone) {
                   item.legendIcon.mActualColor = item.legendIcon.mColor;
                   item.legendIcon.mColor = Color.argb(99, 99, 99, 99);
                   item.labelView.setTextColor(Color.argb(99, 99, 99, 99));
               } else{
                   item.legendIcon.mColor = item.legendIcon.mActualColor;
                   item.labelView.setTextColor(getLegend().labelStyle.textColor);
               }

               // invalidate() makes the icon draw again, since it reads the new mColor only in
               // onDraw.
               item.legendIcon.invalidate();
           }
       }
       else {

            if (this.mSeries.mVisibility == com.evdevex.charts.enums.Visibility.Gone) {
                this.legendIcon.mActualColor = this.legendIcon.mColor;
                this.legendIcon.mColor = Color.argb(99, 99, 99, 99);
                this.labelView.setTextColor(Color.argb(99, 99, 99, 99));
            } else {
                this.legendIcon.mColor = this.legendIcon.mActualColor;
                this.labelView.setTextColor(getLegend().labelStyle.textColor);
            }

           this.legendIcon.invalidate();
        }
    }
}
