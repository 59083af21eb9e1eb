/*
 * Extends the shared label style with data-marker settings: label position, padding, x and y
 * offsets, and rotation angle. Each setter stores a value only when it differs and then reports it
 * through onValueChanged with the layout flag set to true. Measurement takes the angle into
 * account.
 */
package com.evdevex.charts;

import com.evdevex.charts.enums.DataMarkerLabelPosition;

public class ChartDataMarkerLabelStyle extends ChartLabelStyle {
    /**
     * Padding starts at 3, while both offsets and the angle start at 0.
     */
    float labelPadding = 3;
    float offsetX;
    float offsetY;

    float mLabelAngle;

    DataMarkerLabelPosition labelPosition = DataMarkerLabelPosition.Auto;

    /**
     * Gets position of the chartDataMarkers label.
     */
    public DataMarkerLabelPosition getLabelPosition() {
        return labelPosition;
    }

    /**
     * Represents position of the chartDataMarkers label.
     *
     * @param labelPosition Represents position of the chartDataMarkers.
     */
    public void setLabelPosition(DataMarkerLabelPosition labelPosition) {
        // Equal values return early, so repeated calls raise no change notification.
        if (this.labelPosition != labelPosition){
            this.labelPosition = labelPosition;
            onValueChanged("ChartLabelStyle.labelPosition",true);
        }
    }


    /**
     * Gets Padding for the ChartDataMarker label.
     */
    public float getLabelPadding() {
        return labelPadding;
    }

    /**
     * Represents Padding for the ChartDataMarker label.
     *
     * @param labelPadding Represents Padding for the ChartDataMarker label.
     */
    public void setLabelPadding(float labelPadding) {
        if (this.labelPadding != labelPadding){
            this.labelPadding = labelPadding;
            onValueChanged("ChartLabelStyle.labelPadding",true);
        }
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offset) {
        if (this.offsetX != offset){
            this.offsetX = offset;
            onValueChanged("ChartLabelStyle.offsetX",true);
        }
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offset) {
        if (this.offsetY != offset){
            this.offsetY = offset;
            onValueChanged("ChartLabelStyle.offsetY",true);
        }
    }

    public float getAngle() {
        return mLabelAngle;
    }

    public void setAngle(float mLabelAngle) {
        if (this.mLabelAngle != mLabelAngle){
            this.mLabelAngle = mLabelAngle;
            onValueChanged("ChartLabelStyle.mLabelAngle",true);
        }
    }

    /**
     * A zero angle returns the unrotated size, which includes the margins. Any other angle passes
     * that size to AxisLabelLayout.getRotatedSize, and callers get the size it returns.
     */
    @Override
    Size measureLabel(String text) {
        if (mLabelAngle != 0)
            return AxisLabelLayout.getRotatedSize(mLabelAngle, super.measureLabel(text));
        else
            return super.measureLabel(text);
    }
}
