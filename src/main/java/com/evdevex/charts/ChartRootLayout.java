/*
 * Lays out a chart as its title, legends and plot area. RelativeLayout measures all children
 * first, then onMeasure adds up the space the title and each visible outside-docked legend take on
 * the top, bottom, left and right. Those totals are taken off the measured size, and the area
 * layout is measured exactly to what remains and shifted by the left and top totals. Child order
 * matters, because a top-docked legend is moved down only by the title and legend heights counted
 * before it.
 */
package com.evdevex.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.evdevex.charts.enums.ChartDock;
import com.evdevex.charts.enums.LegendPosition;
import com.evdevex.charts.utils.ChartLayoutUtils;

/**
 * This represents the common object to hold the chart's title, its area and legend.
 * 
 *
 */
public class ChartRootLayout extends RelativeLayout{

	/**
	 * Indicates AreaLayout
	 */
    ChartAreaLayout areaLayout;

     /**
     * Constructor
     *
     * @param context context
     */
    public ChartRootLayout(Context context) {
    	
        super(context);
        
    }

    /**
     * Constructor
     *
     * @param context context
     */
    public ChartRootLayout(Context context, AttributeSet attrs) {
    	
        super(context, attrs);
        
    }

    /**
     * Constructor
     *
     * @param context context
     */
    public ChartRootLayout(Context context,  AttributeSet attrs, int defStyle) {
    	
        super(context, attrs, defStyle);
        
    }

	/* (non-Javadoc)
	 * @see android.widget.RelativeLayout#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		// Runs first so every child already has a measured size to read below.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);		
		int top = 0, left = 0, right = 0, bottom = 0;
        int count = this.getChildCount();
        
        // create the new Size with measure specification values
        Size newSize = new Size(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        
        for (int i = 0; i < count; i++) {            
        
        	View layout = this.getChildAt(i);
            // The area layout is remembered for the final measure; if there are several, the last
            // one wins.
            if (layout instanceof ChartAreaLayout) {
            
            	 areaLayout = (ChartAreaLayout) getChildAt(i);
            
            } 
            else if(layout instanceof ChartTitle){
            	
            	// Only a title with text reserves height, and it is counted into top so that later
            	// top legends sit below it.
            	ChartTitle chartTitle  = (ChartTitle)layout;
            	
            	//aggregation of chart title's height
                if (chartTitle.getText().length() != 0)
                    top += layout.getMeasuredHeight();
                
            } else if (layout instanceof ChartLegendLayout) {
            
            	ChartLegendLayout legendLayout=(ChartLegendLayout)layout;

                // The legend is measured when it has items, has no legend object, or its title
                // text is non-null.
                if (legendLayout.legendItems != null || legendLayout.legend==null || legendLayout.legend.titleView.getText()!= null) {

	            	// AT_MOST lets the legend wrap its content within the full available width and
	            	// height.
	            	layout.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST));
	            		                
                    // Outside, non-floating legends are pinned at their laid-out position; a Top
                    // legend is pushed down by the height counted so far, for example below a 50
                    // px title.
                    if (legendLayout.legendPosition == LegendPosition.Outside && legendLayout.legendLayoutGravity!=ChartDock.Floating) {

                    	// set x and y axis for legend
                        if (legendLayout.legendLayoutGravity == ChartDock.Top) {                    
                            legendLayout.setX(legendLayout.getLeft());
                            legendLayout.setY(legendLayout.getTop() + top);                        	
                        } else {
                        	
                            legendLayout.setX(legendLayout.getLeft());
                            legendLayout.setY(legendLayout.getTop());                        	                        	
                        }                   
                    
                    }
                    
                    // Only visible outside legends reserve space: a 100 px high Bottom legend adds
                    // 100 to bottom, a 120 px wide Left legend adds 120 to left, and Floating
                    // falls to default and takes none.
                    if (legendLayout.legendPosition == LegendPosition.Outside && legendLayout.getVisibility() == View.VISIBLE)
                    {
                    	
                        //Top, Bottom, Right, Left of the legend aggregated to make the correct alignment 
                        switch(legendLayout.getLegendLayoutGravity()){
                            case Bottom:
                                bottom += legendLayout.getMeasuredHeight();
                                break;
                            case Top:
                                top += legendLayout.getMeasuredHeight();
                                break;
                            case Left:
                                left += legendLayout.getMeasuredWidth();
                                break;
                            case Right:
                                right += legendLayout.getMeasuredWidth();
                                break;
                              default:
                            break;
                        }	
                    
                    }
                
                }
                
            }

        }

        //subtracting the aggregated width and height values of the chart root layout
        newSize = ChartLayoutUtils.subtractThickness(newSize, left, right, top, bottom);
        
        //measure the area layout with the remaining width and height
        areaLayout.measure(MeasureSpec.makeMeasureSpec((int)newSize.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int)newSize.getHeight(), MeasureSpec.EXACTLY));
        // The area is offset by the left and top totals so that it starts after the left legends
        // and below the title and top legends.
        areaLayout.setX(left);
        areaLayout.setY(top);        

	}
    
    @Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {			
		// Placement is left to RelativeLayout; the setX and setY calls made during measuring
		// adjust where the views are drawn.
		super.onLayout(changed, l, t, r, b);
		
	}
}
