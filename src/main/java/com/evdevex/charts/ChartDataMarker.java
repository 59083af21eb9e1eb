package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.evdevex.charts.enums.DataMarkerType;
import com.evdevex.charts.enums.LabelContent;

/**
 * Class for Chart Data Markers. Markers are used to highlight chart segments. It provides option to
 * format the markers color, position in the plot area and style.
 */
public class ChartDataMarker {
    View view;
    ConnectorLineStyle connectorLineStyle;
    Paint markerFillPaint;
    Paint markerStrokePaint;
    ChartDataMarkerLabelStyle labelStyle;

    float markerWidth = 30;
    float markerHeight = 30;
    boolean showLabel;
    boolean showMarker;
    LabelContent labelContent = LabelContent.YValue;
    DataMarkerType markerType = DataMarkerType.Ellipse;
    ChartSeries chartSeries;

    boolean mUseSeriesPalette = true;
    ChartStyle.OnValueChangedListener valueChangedListener = new ChartStyle.OnValueChangedListener() {
        @Override
        public void onValueChanged(String propertyName, final boolean needLayout) {
            ChartDataMarker.this.invalidate();
        }
    };

    /**
     * Initializes new instance of ChartDataMarker class.
     *
     * @param chartSeries Instance of chart series.
     */
    public ChartDataMarker(ChartSeries chartSeries) {
        markerStrokePaint = new Paint();
        markerStrokePaint.setAntiAlias(true);
        markerStrokePaint.setStyle(Paint.Style.STROKE);

        markerFillPaint = new Paint();
        markerFillPaint.setStyle(Paint.Style.FILL);
        markerFillPaint.setAntiAlias(true);
        markerFillPaint.setColor(Color.BLUE);

        labelStyle = new ChartDataMarkerLabelStyle();
        labelStyle.setMarginTop(5);
        labelStyle.setMarginBottom(5);
        labelStyle.setMarginLeft(5);
        labelStyle.setMarginRight(5);
        labelStyle.setStrokeWidth(0);
        labelStyle.setTextSize(11);

        labelStyle.valueChangedListener = valueChangedListener;
        // Default format, assigned directly so it is not treated as a user-set format
        labelStyle.labelFormat = "#.##";

        connectorLineStyle = new ConnectorLineStyle();
        connectorLineStyle.setStrokeWidth(1);
        connectorLineStyle.valueChangedListener = valueChangedListener;
        connectorLineStyle.getPaint().setAntiAlias(true);

        this.chartSeries = chartSeries;
    }

    /**
     * To determine whether color palette are used.
     */
    public boolean getUseSeriesPalette() {
        return mUseSeriesPalette;
    }

    /**
     * If UseSeriesPalette is set to true, markers are normally assigned colors from the chart's
     * underlying palette, defined in the series settings. If UseSeriesPalette is set to false, the
     * markers are assigned the value of the interior Color property.
     */
    public void setUseSeriesPalette(boolean useSeriesPalette) {
        if (mUseSeriesPalette != useSeriesPalette) {
            mUseSeriesPalette = useSeriesPalette;
            invalidate();
        }
    }

    /**
     * Gets Content of the ChartDataMarker label.
     */
    public LabelContent getLabelContent() {
        return labelContent;
    }

    /**
     * Represent content of the ChartDataMarker label.
     *
     * @param contentMode LabelContent enum.
     */
    public void setLabelContent(LabelContent contentMode) {
        if (labelContent != contentMode) {
            if (contentMode == LabelContent.Percentage && !labelStyle.isLabelFormatUpdated) {
                if (!labelStyle.labelFormat.contains("'%'"))
                    labelStyle.labelFormat = labelStyle.labelFormat + "'%'";
            } else if (!labelStyle.isLabelFormatUpdated && labelStyle.labelFormat.contains("'%'"))
                labelStyle.labelFormat = labelStyle.labelFormat.replace("'%'", "");

            labelContent = contentMode;
            invalidate();
        }
    }

    /**
     * A Object specifies the line for connecting the data marker with label.
     */
    public ConnectorLineStyle getConnectorLineStyle() {
        return connectorLineStyle;
    }

    /**
     * Gets the style of the ChartDataMarker labels.
     */
    public ChartDataMarkerLabelStyle getLabelStyle() {
        return labelStyle;
    }

    /**
     * Gets Stroke width of the ChartDataMarker.
     */
    public float getMarkerStrokeWidth() {
        return markerStrokePaint.getStrokeWidth();
    }

    /**
     * Represents stroke width of the ChartDataMarker.
     *
     * @param strokeWidth Represents the width of stroke.
     */
    public void setMarkerStrokeWidth(float strokeWidth) {
        markerStrokePaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Gets Fill color of ChartDataMarker.
     */
    public int getMarkerColor() {
        return markerFillPaint.getColor();
    }

    /**
     * Represents Fill color of ChartDataMarker.
     *
     * @param color Represent the fill color of the DataMarker.
     */
    public void setMarkerColor(int color) {
        markerFillPaint.setColor(color);
        invalidate();
    }

    /**
     * Gets Stroke color of the Datamarker.
     */
    public int getMarkerStrokeColor() {
        return markerStrokePaint.getColor();
    }

    /**
     * Represents Stroke color of the Datamarker.
     *
     * @param color Represents the stroke color of the Datamarker.
     */
    public void setMarkerStrokeColor(int color) {
        markerStrokePaint.setColor(color);
        invalidate();
    }

    /**
     * Gets width for ChartDataMarkers. The default value is 30.
     */
    public float getMarkerWidth() {
        return markerWidth;
    }

    /**
     * Represents width for ChartDataMarkers. The default value is 30.
     */
    public void setMarkerWidth(float markerWidth) {
        if (this.markerWidth != markerWidth) {
            this.markerWidth = markerWidth;
            invalidate();
        }
    }

    /**
     * Gets height for ChartDataMarkers. The default value is 30.
     */
    public float getMarkerHeight() {
        return markerHeight;
    }

    /**
     * Represents height for ChartDataMarkers. The default value is 30.
     *
     * @param markerHeight Represents the height of DataMarker.
     */
    public void setMarkerHeight(float markerHeight) {
        if (this.markerHeight != markerHeight) {
            this.markerHeight = markerHeight;
            invalidate();
        }
    }

    /**
     * Gets Type of ChartDataMarkers.
     */
    public DataMarkerType getMarkerType() {
        return markerType;
    }

    /**
     * Represents Type of ChartDataMarkers.
     *
     * @param markerType Represents Type of ChartDataMarkers.
     */
    public void setMarkerType(DataMarkerType markerType) {
        if (this.markerType != markerType) {
            this.markerType = markerType;
            invalidate();
        }
    }

    /**
     * Represents Option to show or hide the Labels of DataMarker.
     *
     * @param showLabel Represents Option to show or hide the Labels of DataMarker.
     */
    public void setShowLabel(boolean showLabel) {
        if (this.showLabel != showLabel) {
            this.showLabel = showLabel;
            invalidate();
        }
    }

    /**
     * Gets Option to show or hide the Labels of DataMarker.
     *
     * @return Returns true, if need to show the labels if false, labels are hidden.
     */
    public boolean isShowLabel() {
        return showLabel;
    }

    /**
     * Gets Visibility of markers.
     *
     * @return Returns true, if marker is visible.
     */
    public boolean isShowMarker() {
        return showMarker;
    }

    /**
     * Represents Visibility of markers.
     *
     * @param showMarker Represents Visibility of markers.
     */
    public void setShowMarker(boolean showMarker) {
        if (this.showMarker != showMarker) {
            this.showMarker = showMarker;
            invalidate();
        }
    }

    void onDraw(Canvas canvas) {
        chartSeries.drawMarkerAndLabel(canvas);
    }

    void invalidate() {
        if (view != null)
            view.invalidate();
    }
}
