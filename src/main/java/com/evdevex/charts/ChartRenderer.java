package com.evdevex.charts;

import android.graphics.RectF;
import android.view.View;

/**
 * ChartRenderer
 *
 */
public interface ChartRenderer {

      /**
       * Gets the ChartRenderer 
       * 
       * @return View 
       */
       public View getView();

      /**
       * Sets the clip region of the ChartRenderer
       * 
       * @param rect RectF 
       */
       public void setClipBounds(RectF rect); 

}
