package com.evdevex.charts;

import android.graphics.Canvas;

/**
 * Layout element interface: an interface implemented in classes which could be used in constrained
 * layout of a form.
 */
public interface LayoutCalculator {
    /**
     * This method is called on the estimation stage of layout algorithm. In this method element
     * should calculate its own desired size.
     *
     * @param availableSize maximum size an element can have at this stage;
     * @return desired size of an element.
     */
    Size measure(Size availableSize);

    /**
     * This method is called on the drawing stage of layout algorithm. In this method element
     * should draw itself in pre-defined place.
     *
     * @param canvas    Canvas instance to draw element on.
     * @param finalSize final size of this element.
     */
    void onDraw(Canvas canvas, Size finalSize);

    /**
     * Desired size of an element.
     *
     * @return desired size of an element.
     */
    Size getDesiredSize();

    /**
     * Method stands for set left position of an element.
     *
     * @param left limit value of left position.
     */
    void setLeft(float left);

    /**
     * Method stands for top position set of an element.
     *
     * @param top limit value of top position.
     */
    void setTop(float top);

    /**
     * Method stands for left position get of an element.
     */
    float getLeft();

    /**
     * Method stands for top position get of an element.
     */
    float getTop();
}
