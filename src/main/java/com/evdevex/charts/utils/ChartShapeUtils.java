/*
 * Builds marker and legend-icon outlines into a Path the caller supplies. Each public method adds
 * a fixed contour in its own coordinates and then calls drawShape, which scales the path to the
 * requested width and height and centers it on (x, y). Only a contour's proportions survive, not
 * its raw size or place. The Path is changed in place, and any contour it already held is
 * transformed too.
 */
package com.evdevex.charts.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public class ChartShapeUtils {

    /**
     * Twelve-corner cross outline, closed at its starting corner.
     */
    public static void drawCross(Path path, float x, float y, float width, float height) {
        path.moveTo(133.133F, 45.7109F);
        path.lineTo(154.307F, 24.5363F);
        path.lineTo(175.482F, 45.7109F);
        path.lineTo(154.307F, 66.8856F);
        path.lineTo(175.482F, 88.0603F);
        path.lineTo(154.307F, 109.235F);
        path.lineTo(133.133F, 88.0603F);
        path.lineTo(111.958F, 109.235F);
        path.lineTo(90.7835F, 88.0603F);
        path.lineTo(111.958F, 66.8856F);
        path.lineTo(90.7835F, 45.7109F);
        path.lineTo(111.958F, 24.5363F);
        path.lineTo(133.133F, 45.7109F);
        path.close();
        drawShape(x, y, width, height, path);
    }

    /**
     * Four-vertex outline that drawShape stretches separately in x and y, so unequal width and
     * height distort it.
     */
    public static void drawDiamond(Path path, float x, float y, float width, float height){
        path.moveTo(136.56305F, 0.0F);
        path.lineTo(285.30515F, 96.63024F);
        path.lineTo(145.41540F, 191.49901F);
        path.lineTo(0.0F, 103.70366F);
        path.close();
        drawShape(x, y, width, height, path);
    }

    public static void drawPentagon(Path path, float x, float y, float width, float height) {
        path.moveTo(147.833F, 76.8112F);
        path.lineTo(145.036F, 68.2032F);
        path.lineTo(152.36F, 62.8845F);
        path.lineTo(159.683F, 68.2032F);
        path.lineTo(156.885F, 76.8112F);
        path.lineTo(147.833F, 76.8112F);
        path.close();
        drawShape(x, y, width, height, path);
    }

    /**
     * Apex at the smallest y, so with Android's downward y axis it points up; the extra vertices
     * are side midpoints lying on the edges.
     */
    public static void drawTriangle(Path path, float x, float y, float width, float height) {
        path.moveTo(133.308F, 46.7057F);
        path.lineTo(144.803F, 66.6124F);
        path.lineTo(156.295F, 86.5191F);
        path.lineTo(133.308F, 86.5191F);
        path.lineTo(110.324F, 86.5191F);
        path.lineTo(121.812F, 66.6124F);
        path.close();
        drawShape(x, y, width, height, path);
    }

    /**
     * Open segment of zero height: drawShape keeps the y scale at 1 and places it at y. For x 50,
     * y 20 and width 10, the bounds are 0..10 and the shift is 45, giving 45..55 at y 20.
     */
    public static void drawHorizontalLine(Path path, float x, float y, float width, float height) {
        path.moveTo(0.0F, 0.0F);
        path.lineTo(10.0F, 0.0F);
        drawShape(x, y, width, height, path);
    }

    /**
     * Zero width, so the x scale stays 1 and the line sits at x, centered on y.
     */
    public static void drawVerticalLine(Path path, float x, float y, float width, float height) {
        path.moveTo(0.0F, 0.0F);
        path.lineTo(0.0F, 10.0F);
        drawShape(x, y, width, height, path);
    }

    /**
     * Apex at the largest y, so it points down on screen.
     */
    public static void drawInvertedTriangle(Path path, float x, float y, float width, float height) {
        path.moveTo(133.31F, 86.5195F);
        path.lineTo(121.815F, 66.6128F);
        path.lineTo(110.323F, 46.7061F);
        path.lineTo(133.310F, 46.7061F);
        path.lineTo(156.294F, 46.7061F);
        path.lineTo(144.802F, 66.6128F);
        path.close();
        drawShape(x, y, width, height, path);
    }

    /**
     * Six vertices with flat top and bottom edges.
     */
    public static void drawHexagon(Path path, float x, float y, float width, float height) {
        path.moveTo(111.119F, 104.776F);
        path.lineTo(88.7819F, 66.0827F);
        path.lineTo(111.119F, 27.3893F);
        path.lineTo(155.795F, 27.3893F);
        path.lineTo(178.133F, 66.0827F);
        path.lineTo(155.795F, 104.776F);
        path.close();
        drawShape(x, y, width, height, path);
    }

    public static void drawPlus(Path path, float x, float y, float width, float height) {
        path.moveTo(145.193F, 54.8249F);
        path.lineTo(169.315F, 54.8249F);
        path.lineTo(169.315F, 78.9463F);
        path.lineTo(145.193F, 78.9463F);
        path.lineTo(145.193F, 103.074F);
        path.lineTo(121.071F, 103.074F);
        path.lineTo(121.071F, 78.9463F);
        path.lineTo(96.946F, 78.9463F);
        path.lineTo(96.946F, 54.8249F);
        path.lineTo(121.071F, 54.8249F);
        path.lineTo(121.071F, 30.6983F);
        path.lineTo(145.193F, 30.6983F);
        path.lineTo(145.193F, 54.8249F);
        path.close();
        drawShape(x, y, width, height, path);
    }

    /**
     * Two cubic segments out to (15, 4) and two back to the start, left open with no close().
     */
    public static void drawSplineSeriesShape(Path path, float x, float y, float width, float height){
        path.moveTo(0.0F,10.0F);
        path.cubicTo(0.0F,10.0F,3.0F,3.0F,7.0F,7.0F);
        path.cubicTo(7.0F,7.0F,11.0F,11.0F,15.0F,4.0F);
        path.cubicTo(15.0F,4.0F,11.0F,11.0F,7.0F,7.0F);
        path.cubicTo(7.0F,7.0F,3.0F,3.0F,0.0F,10.0F);
        drawShape(x, y, width, height, path);
    }

    /**
     * Curved top edge from (0, 4) to (15, 4), narrowing to a point at (7.5, 15).
     */
    public static void drawPieSeriesShape(Path path, float x, float y, float width, float height){
        path.moveTo(0.0F,4.0F);
        path.cubicTo(0.0F,4.0F,7.0F,0.0F,15.0F,4.0F);
        path.lineTo(7.5F,15.0F);
        path.lineTo(0.0F,4.0F);
        drawShape(x, y, width, height, path);
    }

    /**
     * Same top as the pie wedge, but a short curve from (10, 15) to (5, 15) cuts the point off.
     */
    public static void drawDoughnutSeriesShape(Path path, float x, float y, float width, float height) {
        path.moveTo(0.0F, 4.0F);
        path.cubicTo(0.0F,4.0F,7.0F,0.0F,15.0F,4.0F);
        path.lineTo(10.0F,15.0F);
        path.cubicTo(10.0F,15.0F,7.5F,13.0F,5.0F,15.0F);
        path.lineTo(0.0F,4.0F);
        drawShape(x, y, width, height, path);
    }

    /**
     * Traced out to (15, 15) and back over the same points, so the contour encloses no area and
     * shows only when stroked.
     */
    public static void drawLineSeriesShape(Path path, float x, float y, float width, float height) {
        path.moveTo(0.0F, 10.0F);
        path.lineTo(0.0F, 10.0F);
        path.lineTo(5.0F, 10.0F);
        path.lineTo(10.0F, 1.0F);
        path.lineTo(15.0F, 15.0F);
        path.lineTo(10.0F, 1.0F);
        path.lineTo(5.0F, 10.0F);
        path.lineTo(0.0F, 10.0F);
        drawShape(x, y, width, height, path);
    }

    public static void drawAreaSeriesShape(Path path, float x, float y, float width, float height) {
        path.moveTo(0.0F, 3.0F);
        path.lineTo(4.0F, 6.0F);
        path.lineTo(10.0F, 2.0F);
        path.lineTo(15.0F, 6.0F);
        path.lineTo(15.0F, 15.0F);
        path.lineTo(0.0F, 15.0F);
        path.lineTo(0.0F, 3.0F);
        drawShape(x, y, width, height, path);
    }

    /**
     * Wick from (7.5, 0) down to a body spanning y 5 to 15, which is traced from the wick's foot
     * around and back to it.
     */
    public static void drawCandleSeriesShape(Path path, float x, float y, float width, float height) {
        path.moveTo(7.5F, 0.0F);
        path.lineTo(7.5F, 5.0F);
        path.lineTo(0.0F, 5.0F);
        path.lineTo(0.0F, 15.0F);
        path.lineTo(15.0F, 15.0F);
        path.lineTo(15.0F, 5.0F);
        path.lineTo(7.5F, 5.0F);
        drawShape(x, y, width, height, path);
    }

    /**
     * Vertical bar with a left tick at its bottom and a right tick at its middle, each drawn out
     * and back.
     */
    public static void drawHiLoOpenCloseSeriesShape(Path path, float x, float y, float width, float height) {
        path.moveTo(7.5F,0.0F);
        path.lineTo(7.5F,15.0F);
        path.lineTo(0.0F,15.0F);
        path.lineTo(7.5F,15.0F);
        path.lineTo(7.5F,7.5F);
        path.lineTo(15.0F,7.5F);
        path.lineTo(7.5F,7.5F);
        drawShape(x, y, width, height, path);
    }

    /**
     * Scales the path to the given size and centers it on (x, y).
     */
    private static void drawShape(float x, float y, float width, float height, Path path) {
        RectF boundary = new RectF();
        // Covers the whole path, including any contour it held before this call.
        path.computeBounds(boundary, true);
        Matrix matrix = new Matrix();
        // Scales about the bounds' center; a zero extent keeps scale 1 on that axis, so nothing
        // divides by zero.
        matrix.preScale(boundary.width() == 0 ? 1 : width / boundary.width(), boundary.height() == 0 ? 1 : height / boundary.height(), boundary.centerX(), boundary.centerY());
        // After scaling, left equals centerX minus width/2, and this shift moves it to x minus
        // width/2. For a vertical line of height 20 at (0, 0): bounds 0..10 scaled by 2 about 5
        // give -5..15, and a shift of -5 gives -10..10.
        matrix.postTranslate(x - (width/2) - boundary.left - (boundary.width() - width) / 2, y - (height/2) - boundary.top - (boundary.height() - height) / 2);
        path.transform(matrix);
    }
}
