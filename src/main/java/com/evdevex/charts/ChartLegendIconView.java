/*
 * Draws the small icon beside a legend label, with a shape chosen from the series' legend icon
 * setting and filled in the color kept in mColor. onDraw reads mSeries on every draw, so a series
 * must be assigned before the view is first drawn. When the setting asks for a series-type icon,
 * loadSeriesIcon picks the shape from the series' runtime class name. mColor and mActualColor are
 * written by the legend item: it moves the real color into mActualColor while the series is hidden
 * and puts it back when the series is shown.
 */
package com.evdevex.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evdevex.charts.utils.ChartShapeUtils;

/**
 * Draw the legend icon according to series.
 *
 */
public class ChartLegendIconView extends View {

    /*
    Color of legend item
     */
    int mColor;

    /*
    Actual color of  legend item for icon
     */
    int mActualColor;

    /*
    Chart Series
     */
    ChartSeries mSeries;

    /*
    Paint for drawing icon
     */
    Paint paint;

    /**
     * Every constructor calls init, so paint exists before onDraw runs, whichever way the view is
     * created.
     */
    public ChartLegendIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChartLegendIconView(Context context) {
        super(context);
        init();
    }

    public ChartLegendIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /*
    Initilize paint
     */
    void init(){
        // One Paint serves every draw. Only its color is reset in onDraw, so a style or stroke
        // width set by one draw stays in place for later draws.
        paint=new Paint();
    }

    /*
    (non-Javadoc)
     * @see android.view.View#onDraw(android.graphics.Canvas)
     */
    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // The color is applied on each draw, so a change to mColor shows after invalidate()
        // without any other step.
        paint.setColor(mColor);
        switch (mSeries.mLegendIcon){
            case None:
                // Hiding the view here stops later draws, so the icon stays hidden even if the
                // setting changes afterwards, until something makes the view visible again.
                this.setVisibility(GONE);
                break;
            case Rectangle:canvas.drawRect(0, 0, this.getWidth(), this.getHeight(), paint);
                break;
            case Circle:RectF rect=new RectF(0, 0, this.getWidth(), this.getHeight());
                canvas.drawArc (rect, 0,360, true, paint);
                break;
            case StraightLine:
                // The line width follows the series stroke width, and the line runs across the
                // full width at half the height.
                paint.setStrokeWidth(mSeries.mStrokeWidth);
                canvas.drawLine(0,this.getHeight()/2,this.getWidth(),this.getHeight()/2,paint);
                break;
            case Cross: Path path=new Path();
                // Each shape helper gets the center (half the width and half the height, by
                // integer division) and the full view size; for a 20 by 20 icon that is center
                // 10,10 and size 20,20.
                ChartShapeUtils.drawCross(path,this.getWidth()/2, this.getHeight()/2, this.getWidth(), this.getHeight());
                canvas.drawPath(path,paint);
                break;
            case InvertedTriangle: Path invertedpath=new Path();
                ChartShapeUtils.drawInvertedTriangle(invertedpath,this.getWidth()/2, this.getHeight()/2, this.getWidth(), this.getHeight());
                canvas.drawPath(invertedpath,paint);
                break;
            case Pentagon: Path pentapath=new Path();
                ChartShapeUtils.drawPentagon(pentapath,this.getWidth()/2, this.getHeight()/2, this.getWidth(), this.getHeight());
                canvas.drawPath(pentapath,paint);
                break;
            case Diamond: Path diamondpath=new Path();
                ChartShapeUtils.drawDiamond(diamondpath,this.getWidth()/2, this.getHeight()/2, this.getWidth(), this.getHeight());
                canvas.drawPath(diamondpath,paint);
                break;
            case Triangle:Path triangle=new Path();
                ChartShapeUtils.drawTriangle(triangle,this.getWidth()/2, this.getHeight()/2, this.getWidth(), this.getHeight());
                canvas.drawPath(triangle,paint);
                break;
            case SeriesType:
                Path  seriesLegendIconPath=new Path();
                // A fresh Path is passed in so that each branch of loadSeriesIcon builds its shape
                // from empty.
                loadSeriesIcon(canvas,seriesLegendIconPath,paint);
                break;


        }

    }

    void loadSeriesIcon(Canvas canvas,Path path,Paint paint){
        // The match uses the simple class name, so a subclass whose name fits none of the tests
        // below draws nothing.
        String SeriesName = mSeries.getClass().getSimpleName();
        if(SeriesName.equals("SplineSeries")){
            // Line-type icons are drawn as outlines at the series stroke width with anti-aliasing.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(mSeries.mStrokeWidth);
            paint.setAntiAlias(true);
            ChartShapeUtils.drawSplineSeriesShape(path,this.getWidth()/2, this.getHeight()/2, this.getWidth(), this.getHeight());
            canvas.drawPath(path,paint);
        }
        else if(SeriesName.contains("LineSeries")){
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(mSeries.mStrokeWidth);
            paint.setAntiAlias(true);
            ChartShapeUtils.drawLineSeriesShape(path,this.getWidth()/2, this.getHeight()/2, this.getWidth(), this.getHeight());
            canvas.drawPath(path,paint);
        }
        else if(SeriesName.contains("Column") || SeriesName.contains("Bar"))
            canvas.drawRect(0, 0, this.getWidth(), this.getHeight(), paint);
        else if(SeriesName.contains("Area")){
            // Area and pie shapes keep the paint's current style, which is a fill unless an
            // earlier draw set a stroke.
            ChartShapeUtils.drawAreaSeriesShape(path,this.getWidth()/2, this.getHeight()/2, this.getWidth(), this.getHeight());
            canvas.drawPath(path,paint);
        }
        else if(SeriesName.equals("PieSeries")){
            ChartShapeUtils.drawPieSeriesShape(path, this.getWidth() / 2, this.getHeight() / 2, this.getWidth(), this.getHeight());
            canvas.drawPath(path, paint);
        }
        else if(SeriesName.equals("BubbleSeries") || SeriesName.equals("ScatterSeries")){
            RectF seriesIconRectf=new RectF(0, 0, this.getWidth(), this.getHeight());
            canvas.drawArc(seriesIconRectf,0,360,true,paint);
        }
        else if(SeriesName.equals("CandleSeries")){
            // Candle and high-low icons both fill and stroke the path at the series stroke width.
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(mSeries.mStrokeWidth);
            ChartShapeUtils.drawCandleSeriesShape(path, this.getWidth() / 2, this.getHeight() / 2, this.getWidth(), this.getHeight());
            canvas.drawPath(path, paint);
        }
        else if(SeriesName.equals("HiLoOpenCloseSeries")){
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(mSeries.mStrokeWidth);
            ChartShapeUtils.drawHiLoOpenCloseSeriesShape(path, this.getWidth() / 2, this.getHeight() / 2, this.getWidth(), this.getHeight());
            canvas.drawPath(path, paint);
        }
        else if(SeriesName.equals("DoughnutSeries")){
            ChartShapeUtils.drawDoughnutSeriesShape(path, this.getWidth() / 2, this.getHeight() / 2, this.getWidth(), this.getHeight());
            // The path is closed before drawing, so the fill follows a closed outline.
            path.close();
            canvas.drawPath(path,paint);
        }

        else if(SeriesName.equals("PyramidSeries")){
            // Pyramid and funnel reuse the triangle and inverted triangle shapes.
            ChartShapeUtils.drawTriangle(path, this.getWidth() / 2, this.getHeight() / 2, this.getWidth(), this.getHeight());
            canvas.drawPath(path, paint);
        }
        else if(SeriesName.equals("FunnelSeries")){
            ChartShapeUtils.drawInvertedTriangle(path, this.getWidth() / 2, this.getHeight() / 2, this.getWidth(), this.getHeight());
            canvas.drawPath(path, paint);
        }
    }
}
