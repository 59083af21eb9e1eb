/*
 * Base of the horizontal and vertical axis label layouts. measure sizes every visible label of the
 * axis from its label style: the desired size is the text with the style's margins, the computed
 * size is the box that the label takes once turned by the axis's label rotation angle. The
 * subclasses place those boxes in rows of rectangles keyed by visible-label index and draw them.
 */
package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.evdevex.charts.enums.Orientation;

import java.util.ArrayList;
import java.util.HashMap;

abstract class AxisLabelLayout {

    ChartAxis mAxis;
    ArrayList<HashMap<Integer, RectF>> mRectByRowsAndCols;
    ArrayList<Size> mDesiredSize = new ArrayList<>();
    ArrayList<Size> mComputedSize = new ArrayList<>();
    boolean mNeedToRotate;
    float marginLeft, marginTop, marginRight, marginBottom;

    AxisLabelLayout(ChartAxis axis) {
        mAxis = axis;
    }

    static AxisLabelLayout createAxisLayout(ChartAxis axis) {
        return axis.mOrientation == Orientation.Horizontal ? new HorizontalLabelLayout(axis)
                : new VerticalLabelLayout(axis);
    }

    /**
     * Size of the box that holds a size turned by the angle in degrees.
     */
    static Size getRotatedSize(float angle, Size size) {
        double radians = Math.toRadians(angle);
        float cos = (float) Math.abs(Math.cos(radians)), sin = (float) Math.abs(Math.sin(radians));
        return new Size(size.mWidth * cos + size.mHeight * sin, size.mWidth * sin + size.mHeight * cos);
    }

    boolean isOpposed() {
        return mAxis.isOpposedPosition();
    }

    Size measure(Size availableSize) {
        ChartAxisLabelStyle labelStyle = mAxis.mLabelStyle;
        marginLeft = labelStyle.marginLeft;
        marginTop = labelStyle.marginTop;
        marginRight = labelStyle.marginRight;
        marginBottom = labelStyle.marginBottom;
        mNeedToRotate = mAxis.labelRotationAngle % 360 != 0;
        mDesiredSize.clear();
        mComputedSize.clear();
        for (ChartAxis.ChartAxisLabel label : mAxis.mVisibleLabels) {
            Size desiredSize = labelStyle.measureLabel(label.labelContent.toString());
            mDesiredSize.add(desiredSize);
            mComputedSize.add(mNeedToRotate ? getRotatedSize(mAxis.labelRotationAngle, desiredSize) : desiredSize);
        }
        return availableSize;
    }

    protected float layoutElements() {
        return 0;
    }

    void drawLabelBackground(Canvas canvas, float x, float y, Size desiredSize) {
        ChartAxisLabelStyle labelStyle = mAxis.mLabelStyle;
        RectF rect = new RectF(x, y, x + desiredSize.mWidth, y + desiredSize.mHeight);
        canvas.drawRect(rect, labelStyle.getBackgroundPaint());
        if (labelStyle.getStrokePaint().getStrokeWidth() > 0)
            canvas.drawRect(rect, labelStyle.getStrokePaint());
    }

    protected abstract void onDraw(Canvas canvas, Size finalSize);
}
