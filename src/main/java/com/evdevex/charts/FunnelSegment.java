/*
 * Holds one funnel slice: setData stores its top edge and height as fractions of the chart height,
 * and onLayout turns them into a closed polygon path, a label anchor, half its pixel height and
 * its bottom edge. The slice narrows with depth but stops at a neck set by the minimum width,
 * below which it stays a straight column. hitTest checks a touch point against the path.
 * funnelSeries and setData must be set before onLayout runs.
 */
package com.evdevex.charts;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

public class FunnelSegment extends TriangularSegment {

    FunnelSeries funnelSeries;
    float mTop, mBottom, mActualHeight, mWidthLabelBottomY;
    float mTopRadius, mBottomRadius;
    float mExplodeOffset, mMinimumWidth;
    float mLabelX, mLabelY;

    /**
     * Each side is inset by half the edge's depth, so a slice edge at 0.4 of the height is inset
     * 20% of the width on each side.
     */
    public void setData(float top, float height, float explodeOffset, float minWidth) {
        mTop = top;
        mBottom = top + height;
        mTopRadius = mTop / 2f;
        mBottomRadius = (top + height) / 2f;
        mExplodeOffset = explodeOffset;
        mMinimumWidth = minWidth;
    }

    @Override
    public void onLayout() {
        int explodeIndex = funnelSeries.mExplodeIndex;
        int index = funnelSeries.mChartSegments.indexOf(this);
        float width = funnelSeries.mArea.mAvailableSize.mWidth;
        float height = funnelSeries.mArea.mAvailableSize.mHeight;
        RectF ActualBounds = new RectF(0, 0, width, height);
        // The exploded slice shifts right by the series' current explode offset, not by the stored
        // mExplodeOffset.
        if (index == explodeIndex) {
            ActualBounds.offset(funnelSeries.mExplodeOffset, 0);
        }

        float invertRadius = 0.5f;
        // triRadius is the largest side inset that still leaves the minimum width: width 400 and
        // minimum 40 give a ratio of 0.1 and triRadius 0.45.
        float mWidthLabelRadius = mMinimumWidth / ActualBounds.width();
        float triRadius = (1 - mWidthLabelRadius) * invertRadius;
        // True when exactly one edge lies past the neck inset; the two extra vertices then sit at
        // the neck depth, which works out to 2 * triRadius (0.9 in the example above) because each
        // inset is half its depth.
        Boolean mTriInverted = (mTopRadius >= triRadius) ^ (mBottomRadius > triRadius);
        float mTriHeightRadius = triRadius * (mBottom - mTop) / (mBottomRadius - mTopRadius);
        // These locals shadow the fields and cap the insets at the neck, so slices below it become
        // rectangles of minimum width.
        float mTopRadius = Math.min(this.mTopRadius, triRadius);
        float mBottomRadius = Math.min(this.mBottomRadius, triRadius);
        path = new Path();
        path.moveTo(ActualBounds.left + ActualBounds.width() * mTopRadius, ActualBounds.top + mTop * ActualBounds.height());
        path.lineTo(ActualBounds.left + ActualBounds.width() * (1f - mTopRadius), ActualBounds.top + mTop * ActualBounds.height());
        if (mTriInverted)
            path.lineTo(ActualBounds.left + ActualBounds.width() * (1f - triRadius), ActualBounds.top + ActualBounds.height() * mTriHeightRadius);
        path.lineTo(ActualBounds.left + ActualBounds.width() * (1f - mBottomRadius), ActualBounds.top + mBottom * ActualBounds.height());
        path.lineTo(ActualBounds.left + ActualBounds.width() * mBottomRadius, ActualBounds.top + mBottom * ActualBounds.height());
        if (mTriInverted)
            path.lineTo(ActualBounds.left + ActualBounds.width() * triRadius, ActualBounds.top + ActualBounds.height() * mTriHeightRadius);
        path.close();

        mLabelX = ActualBounds.left + ActualBounds.width()/ 2f;
        mLabelY = ActualBounds.top + ActualBounds.height() * (mTop + mBottom) / 2f;

        // Half the slice's pixel height, which FunnelSeries uses to move labels from the centre to
        // an edge.
        mActualHeight = ActualBounds.height() * (mBottom - mTop) / 2f;
        mWidthLabelBottomY = ActualBounds.top + ActualBounds.height() * mBottom;
    }

    @Override
    protected int hitTest(float x, float y) {
        // The path is turned into a region clipped to its own bounds; coordinates are truncated to
        // ints, and the slice's index or -1 is returned.
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        Region region = new Region();
        region.setPath(path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        return region.contains((int) x, (int) y) ? funnelSeries.getChartSegments().indexOf(this) : -1;
    }
}
