/*
 * Builds a chart legend from an inflated layout: a title header sits above a LinearLayout of
 * ChartLegendItem views, with one item per Cartesian series or one per data point of an
 * accumulation series. addLegendItem and removeLegendItem keep the legendItems list and the child
 * views of itemsLayout in step. The running count picks each new icon's palette color.
 * updateLegendIconColor recomputes colors whenever an insertion or removal shifts positions, and
 * getView re-applies the item orientation before handing out the view. Only the constructor taking
 * a ChartLegend inflates the hierarchy and looks up the header and item layouts.
 */
package com.evdevex.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdevex.charts.enums.ChartDock;
import com.evdevex.charts.enums.ChartValueType;
import com.evdevex.charts.enums.LegendPosition;
import com.evdevex.charts.enums.Orientation;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Layout that hosts the legend title and the legend items.
 *
 */
public class ChartLegendLayout extends LinearLayout {

    /**
     * LinearLayout - Legend items
     */
    LinearLayout itemsLayout;
    /**
     * Holds the result of inflating with attachToRoot true, which LayoutInflater returns as this
     * layout itself, so getView hands back this view.
     */
    View legendView;

    /**
     * LinearLayout - holds the legend header and the legend items
     */
    LinearLayout legendGroupView;

    /**
     * The title view currently shown at the top of legendGroupView, which is either the inflated
     * one or the legend's own titleView.
     */
    ChartLegendTitleView header;
    /**
     * Legend items
     */
    ArrayList<ChartLegendItem> legendItems;

    boolean isChange = true;

    /**
     * Counts the items placed so far and serves as the palette index for the next appended icon
     * color; it is reset to zero when the list is empty or an accumulation series is rebuilt.
     */
    private int count;

    /**
     * ChartArea legend
     */
    ChartLegend legend;

    /**
     * gives the ChartLegend Position
     */
    LegendPosition legendPosition;
    
    /**
     * gives the ChartDock legend gravity
     */
    ChartDock legendLayoutGravity = ChartDock.Top;

    /**
     * Leaves legend and the child views unset; only the ChartLegend constructor inflates the
     * legend hierarchy.
     */
    public ChartLegendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public ChartLegendLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Constructor
     * 
     * @param context
     * @param legend chart legend
     */
    public ChartLegendLayout(Context context, ChartLegend legend) {
        super(context);
        this.legend = legend;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        legendView = inflater.inflate(R.layout.chart_legend, this, true);
        // The group must be found before setHeaderView runs, because it may remove and insert the
        // header inside this group.
        legendGroupView = (LinearLayout) findViewById(R.id.legendViewGroup);
        setHeaderView();
        itemsLayout = (LinearLayout) findViewById(R.id.legendItemsLayout);
    }
    
    /**
     * get the gravity of the legend layout
     * 
     * @return ChartDock - legend layout gravity
     * 
     * @exclude
     */
    public ChartDock getLegendLayoutGravity(){
    	return this.legendLayoutGravity;    	
    }
    /**
     * set the gravity of the legend layout
     * 
     * @param legendLayoutGravity set the ChartDock - legend layout gravity
     * 
     * @exclude
     */
    public void setLegendLayoutGravity(ChartDock legendLayoutGravity){
    	this.legendLayoutGravity = legendLayoutGravity;
    }
    
    /**
     * gets the view of legend layout
     * 
     * @return view
     */
    public View getView() {
        // Orientation is recomputed on each call, so changes to the legend's orientation or dock
        // take effect the next time the view is fetched.
        setItemsLayoutOrientation(legend);
        return legendView;
    }

    /**
     * set the header for legend
     */
    void setHeaderView(){
        // Without a legend-supplied title, the inflated header is adopted and stored back on the
        // legend; otherwise the inflated header is dropped and the legend's view is moved here at
        // index 0 so it stays above the items.
        if (legend.titleView == null) {
            legend.titleView = (ChartLegendTitleView) findViewById(R.id.legendHeader);
            header = legend.titleView;
        } else {
            legendGroupView.removeView(findViewById(R.id.legendHeader));
            // A view that has a parent cannot be added to another ViewGroup, so it is detached
            // from any earlier parent first.
            if (legend.titleView.getParent() != null)
                ((ViewGroup) legend.titleView.getParent()).removeView(legend.titleView);
            header = legend.titleView;
            legendGroupView.addView(legend.titleView,0);
        }
        setHeaderVisibility();
    }

    /**
     * sets the orientation of the legend items layout
     * 
     * @param legend ChartLegend
     */
    void setItemsLayoutOrientation(ChartLegend legend) {
        // An explicit Horizontal or Vertical orientation wins; otherwise Left and Right docks, and
        // a Floating legend in Auto mode, stack items vertically, and every other dock lays them
        // out in a row.
        if (legend.mOrientation == Orientation.Horizontal) {
            itemsLayout.setOrientation(LinearLayout.HORIZONTAL);
        } else if (legend.mOrientation == Orientation.Vertical) {
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        } else if (legend.mDockPosition == ChartDock.Left
                || legend.mDockPosition == ChartDock.Right
                || (legend.mDockPosition == ChartDock.Floating && legend.mOrientation == Orientation.Auto)) {
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        } else {
            itemsLayout.setOrientation(LinearLayout.HORIZONTAL);
        }

    }
    
    /**
     * add the legend value to legend
     * 
     * @param index position of the new item, or -1 to append
     * @param series Chart series
     */
    void addLegendItem(int index, ChartSeries series) {
        // A series not yet attached to an area gets no legend entry.
        if (series.mArea == null) {
            return;
        }
        // The first call creates the list and refreshes the header visibility; an accumulation
        // series in area type 1 discards all existing items and views, because its entries are
        // rebuilt from scratch on each call.
        if (legendItems == null) {
            legendItems = new ArrayList<ChartLegendItem>();
            setHeaderVisibility();
        } else if (series.mArea.areaType == 1 && series instanceof AccumulationSeries) {
            legendItems = new ArrayList<ChartLegendItem>();
            itemsLayout.removeAllViews();
        }
        if (series.mArea.areaType == 1 && series instanceof AccumulationSeries) {
            // An accumulation series gets one item per data point, labelled with its x value and
            // colored by its point index.
            if (series.mVisibilityOnLegend == com.evdevex.charts.enums.Visibility.Visible) {
                count = 0;
                double actualVal;
                for (int i = 0; i < series.mDataCount; i++) {
                    Object val = series.getActualXValues(i);
                    if (series.mXAxisValueType == ChartValueType.Double) {
                        actualVal = (Double) val;
                        // Whole double x values are turned into long so the label reads 3 rather
                        // than 3.0, while 2.5 stays a double.
                        if (actualVal == (long) actualVal) {
                            val = (long) actualVal;
                        }
                    }
                    ChartLegendItem legendItem = new ChartLegendItem(getContext());
                    legendItem.mSeries = series;
                    legendItem.labelVal = val;
                    itemsLayout.addView(legendItem.getView());
                    if (legendItem.legendIcon != null) {
                        legendItem.legendIcon.mSeries = series;
                        applyLegendIconParams(legendItem.legendIcon, series.getSeriesColor(count));
                    }
                    applyLabelStyle(legend.labelStyle, legendItem.labelView);
                    applyLegendMargin(legend, legendItem);
                    legendItems.add(legendItem);
                    count++;
                }
            }

        } else if (series.mArea.areaType == 0 && series instanceof CartesianSeries) {
            // A Cartesian series in area type 0 gets a single item.
            ChartLegendItem legendItem = new ChartLegendItem(getContext());
            if (legendItems.size() == 0) {
                count = 0;
            }
            int color;
            legendItem.mSeries = series;
            // Index -1 appends and takes the color at the running count; for example, with two
            // items already present, the third gets color 2.
            if (index == -1) {
                itemsLayout.addView(legendItem.getView());
                legendItems.add(legendItem);
                color = series.getSeriesColor(count);
            } else {
                // Out-of-range indexes are clamped to an append: with 2 items, index 5 becomes 2.
                if (index > legendItems.size()) {
                    index = legendItems.size();
                }
                itemsLayout.addView(legendItem.getView(), index);
                legendItems.add(index, legendItem);
                color = series.getSeriesColor(index);
                count++;
                // Inserting before the end shifts later series, so the new item and every item
                // after it are recolored from their series' positions in the area.
                if (index < (legendItems.size() - 1)) {
                    for (int i = index; i < legendItems.size(); i++) {
                        updateLegendIconColor(legendItems.get(i));
                    }
                }
            }
            if (legendItem.legendIcon != null) {
                legendItem.legendIcon.mSeries = series;
                applyLegendIconParams(legendItem.legendIcon, color);
            }
            applyLabelStyle(legend.labelStyle, legendItem.labelView);
            applyLegendMargin(legend, legendItem);
            // count is bumped here only for appends, because the insert path already bumped it.
            if (index == -1) {
                count++;
            }
        }

    }
    /**
     * remove the legend item 
     * 
     * @param series chart series
     */
    void removeLegendItem(ChartSeries series) {
        // Cartesian items map one to one onto series, so only the first item whose series equals
        // the given one is removed; all remaining icons are then recolored because their series
        // positions may have moved.
        if (!(series instanceof AccumulationSeries)) {
            ChartLegendItem removeItem = null;
            for (ChartLegendItem item : legendItems) {
                if (item.mSeries.equals(series)) {
                    removeItem = item;
                    break;
                }
            }
            if (removeItem != null) {
                legendItems.remove(removeItem);
                itemsLayout.removeView(removeItem);
            }
            for (ChartLegendItem legendItem : legendItems) {
                updateLegendIconColor(legendItem);
            }
        } else {
            // Accumulation items exist per data point, so the whole legend is cleared.
            legendItems.clear();
            itemsLayout.removeAllViews();
            itemsLayout.invalidate();
        }
    }

    /**
     * update the legend label
     *
     * @param series series
     */
    void updateLegendLabel(ChartSeries series) {
        // Matches by reference and updates only the first item for the series; nothing happens
        // before any item has been added.
        if (legendItems != null) {
            for (ChartLegendItem legendItem : legendItems) {
                if (legendItem.mSeries == series) {
                    legendItem.labelView.setText(series.getLabel());
                    break;
                }
            }
        }
    }

    /**
     * update the legend icon color
     * 
     * @param legendItem ChartLegendItem
     */
    void updateLegendIconColor(ChartLegendItem legendItem) {
        ChartSeries series = legendItem.mSeries;
        int color;
        // For accumulation series the item's position in legendItems is the data point index, so
        // the selected point shows the selected color; Cartesian icons use the series' position in
        // its area's series list.
        if (series instanceof AccumulationSeries) {
            if (legendItems.indexOf(legendItem) == series.getSelectedDataPointIndex()) {
                color = series.getSelectedDataPointColor();
            } else {
                color = series.getSeriesColor(legendItems.indexOf(legendItem));
            }
        } else {
            color = series.getSeriesColor(series.mArea.mSeries.indexOf(series));
        }
        // Hidden series keep their currently drawn color and only record the computed one in
        // mActualColor.
        if (legendItem.mSeries.mVisibility == com.evdevex.charts.enums.Visibility.Visible) {
            applyLegendIconParams(legendItem.legendIcon, color);
            legendItem.legendIcon.invalidate();
        } else {
            legendItem.legendIcon.mActualColor = color;
        }
    }
    
    /**
     * set the header visibility
     */
    void setHeaderVisibility() {
        // An empty title is set to GONE so it takes no space in the legend.
        if (header.getText().length() != 0) {
            header.setVisibility(View.VISIBLE);
        } else {
            header.setVisibility(View.GONE);
        }
    }

    /**
     * set the legend icon style
     * 
     * @param icon ChartLegendIcon
     * @param mColor Color - Icon color
     */
    void applyLegendIconParams(ChartLegendIconView icon, int mColor) {
        // Sizes the icon from the legend's icon dimensions by editing its existing LinearLayout
        // params, shows or hides it according to the legend's icon visibility, and stores the fill
        // color.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) icon.getLayoutParams();
        params.height = legend.getIconHeight();
        params.width = legend.getIconWidth();
        if(legend.mIconVisibility == com.evdevex.charts.enums.Visibility.Visible)
        {
            icon.setVisibility(View.VISIBLE);
        }
        else
        {
            icon.setVisibility(View.GONE);
        }
        icon.mColor = mColor;
    }

    /**
     * apply the margin value to the legend item
     * 
     * @param legend ChartLegend
     * @param legendItem ChartLegendItem
     */
    void applyLegendMargin(ChartLegend legend, ChartLegendItem legendItem) {
        // Requires the item to already carry LinearLayout params, which is why addLegendItem
        // applies margins only after adding the view.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) legendItem.getLayoutParams();
        params.setMargins(legend.mItemMarginLeft, legend.mItemMarginTop, legend.mItemMarginRight,
                legend.mItemMarginBottom);
        legendItem.setLayoutParams(params);
    }

    /**
     * applies the legend label style
     * 
     * @param legendLabelStyle ChartLegendLabelStyle
     * @param view  TextView
     */
    void applyLabelStyle(ChartLegendLabelStyle legendLabelStyle, TextView view) {
        // The style's margins become padding inside the label TextView.
        view.setTextColor(legendLabelStyle.textColor);
        view.setTextSize(legendLabelStyle.textSize);
        view.setTypeface(legendLabelStyle.typeface);
        view.setPadding(legendLabelStyle.marginLeft, legendLabelStyle.marginTop, legendLabelStyle.marginRight, legendLabelStyle.marginBottom);
    }

}
