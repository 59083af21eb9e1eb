package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;

import com.evdevex.charts.enums.ChartLabelAlignment;
import com.evdevex.charts.enums.Orientation;
import com.evdevex.charts.enums.Visibility;

import java.util.Date;

/**
 * Strip lines are used in axis to create a rectangular layer horizontally and
 * vertically across a region to increase a visual impact for the end-user
 * 
 */
public class ChartStripLine {

	ChartStripLineLabelStyle mLabelStyle;
	ChartAxis mAxis;
	private String mSegmentAxisName;
	double mWidth;
	double mRepeatEvery;
	private int mFillColor = Color.argb(0xE5, 0xDD, 0xDD, 0xDD);
	private int mStrokeColor;
	private float mCornerRadius;
	private boolean mIsSegmented;
	private boolean mIsPixelWidth;
	private Object mSegmentEnd;
	private Object mSegmentStart;
	private final Paint mPaint = new Paint();
	private String mText;
	private Visibility mVisibility = Visibility.Visible;
	double mActualStart;
    double mActualRepeatUntil;
	private PathEffect mStrokePathEffect;
	private float mStrokeWidth;

	public ChartStripLine() {
		mLabelStyle = new ChartStripLineLabelStyle();
		mLabelStyle.setStrokeWidth(0);
		mLabelStyle.setStrokeColor(Color.TRANSPARENT);
		mLabelStyle.setTextColor(Color.BLACK);
		mLabelStyle.marginLeft = 4;
		mLabelStyle.marginTop = 4;
		mLabelStyle.marginRight = 4;
		mLabelStyle.marginBottom = 4;
	}

	/**
	 * Returns the width of a strip.
	 * 
	 * @return double value.
	 * 
	 */
	public double getWidth() {
		return mWidth;
	}

	/**
	 * Returns the corner radius of the strip line.
	 * 
	 * @return float value.
	 * 
	 */
	public float getCornerRadius() {
		return mCornerRadius;
	}

	/**
	 * Returns the segment axis name.
	 * 
	 * @return String value.
	 * 
	 */
	public String getSegmentAxisName() {
		return mSegmentAxisName;
	}

	/**
	 * Returns the boolean value indicating, whether the strip line to be
	 * segmented or not.
	 * 
	 * @return boolean value.
	 * 
	 */
	public boolean isSegmented() {
		return mIsSegmented;
	}

	/**
	 * Returns the repeat of each strip.
	 * 
	 * @return double value.
	 * 
	 */
	public double getRepeatEvery() {
		return mRepeatEvery;
	}

	/**
	 * Returns the boolean value indicating, whether the width is equal to pixel
	 * or not.
	 * 
	 * @return boolean value.
	 * 
	 */
	public boolean isPixelWidth() {
		return mIsPixelWidth;
	}

	/**
	 * Returns the visibility of a strip line.
	 * 
	 * @return {@link com.evdevex.charts.enums.Visibility} value.
	 * 
	 */
	public Visibility getVisibility() {
		return mVisibility;
	}

	/**
	 * Returns the fill color of a strip.
	 * 
	 * @return integer value.
	 * 
	 */
	public int getFillColor() {
		return mFillColor;
	}

	/**
	 * Returns the stroke color of a strip.
	 * 
	 * @return integer value.
	 * 
	 */
	public int getStrokeColor() {
		return mStrokeColor;
	}

	/**
	 * Returns the stroke width of a strip.
	 * 
	 * @return float value.
	 * 
	 */
	public float getStrokeWidth() {
		return mStrokeWidth;
	}

	/**
	 * Returns the path effect of a strip.
	 * 
	 * @return {@link android.graphics.PathEffect} value.
	 * 
	 */
	public PathEffect getStrokePathEffect() {
		return mStrokePathEffect;
	}

	/**
	 * Returns the text of a strip.
	 * 
	 * @return String value.
	 * 
	 */
	public String getText() {
		return mText;
	}

	/**
	 * Gets the {@link com.evdevex.charts.ChartStripLineLabelStyle} object for strip line.
	 * 
	 * @return Object of {@link com.evdevex.charts.ChartStripLineLabelStyle}.
	 * 
	 */
	public ChartStripLineLabelStyle getLabelStyle() {
		return mLabelStyle;
	}

	/**
	 * Returns the axis value at which the strip line need to be segmented.This
	 * property needs to be set only when the
	 * {@link com.evdevex.charts.ChartStripLine#isSegmented()} property is set to true.
	 * 
	 * @return Object value.
	 * 
	 */
	public Object getSegmentStart() {
		return mSegmentStart;
	}

	/**
	 * Returns the axis value at which strip line segment should end.This
	 * property needs to be set only when the
	 * {@link com.evdevex.charts.ChartStripLine#isSegmented()} property is set to true.
	 * 
	 * @return Object value.
	 * 
	 */
	public Object getSegmentEnd() {
		return mSegmentEnd;
	}

	/**
	 * Sets the width of a strip.
	 * 
	 * @param width
	 *            double value.
	 * 
	 */
	public void setWidth(double width) {
		if (mWidth != width) {
			mWidth = width;
			if (mAxis != null)
				invalidate();
		}
	}

	/**
	 * Sets the corner radius of the strip line.
	 * 
	 * @param cornerRadius
	 *            float value.
	 * 
	 */
	public void setCornerRadius(float cornerRadius) {
		if (mCornerRadius != cornerRadius) {
			mCornerRadius = cornerRadius;
			if (mAxis != null)
				invalidate();
		}
	}

	/**
	 * Sets the segment axis name.
	 * 
	 * @param segmentAxisName
	 *            String value.
	 * 
	 */
	public void setSegmentAxisName(String segmentAxisName) {
		if (mSegmentAxisName != segmentAxisName) {
			mSegmentAxisName = segmentAxisName;
			if (mAxis != null)
				invalidate();
		}
	}

	/**
	 * Sets the repeat of each strip.
	 * 
	 * @param repeatEvery
	 *            double value.
	 * 
	 */
	public void setRepeatEvery(double repeatEvery) {
		if (mRepeatEvery != repeatEvery) {
			mRepeatEvery = repeatEvery;
			if (mAxis != null)
				invalidate();
		}
	}

	/**
	 * Sets whether color is segmented or not.
	 * 
	 * @param isSegmented
	 *            boolean value.
	 * 
	 */
	public void setSegmented(boolean isSegmented) {
		if (mIsSegmented != isSegmented) {
			mIsSegmented = isSegmented;
			if (mAxis != null)
				invalidate();
		}
	}

	/**
	 * Sets the width of a strip line in pixels.
	 * 
	 * @param isPixelWidth
	 *            boolean value.
	 * 
	 */
	public void setPixelWidth(boolean isPixelWidth) {
		if (mIsPixelWidth != isPixelWidth) {
			mIsPixelWidth = isPixelWidth;
			if (mAxis != null)
				invalidate();
		}
	}

	/**
	 * Sets the visibility of a strip line.
	 * 
	 * @param visibility
	 *            {@link com.evdevex.charts.enums.Visibility} value.
	 * 
	 */
	public void setVisibility(Visibility visibility) {
		if (mVisibility != visibility) {
			mVisibility = visibility;
			if (mAxis != null)
				invalidate();
		}
	}

	/**
	 * Sets the fill color of a strip.
	 * 
	 * @param fillColor
	 *            integer value.
	 * 
	 */
	public void setFillColor(int fillColor) {
		if (mFillColor != fillColor) {
			mFillColor = fillColor;
			if (mAxis != null)
				invalidate();
		}
	}

	/**
	 * Sets the stroke color of a strip.
	 * 
	 * @param strokeColor
	 *            integer value.
	 * 
	 */
	public void setStrokeColor(int strokeColor) {
		mStrokeColor = strokeColor;
		if (mAxis != null)
			invalidate();
	}

	/**
	 * Sets the path effect of a strip.
	 * 
	 * @param pathEffect
	 *            {@link android.graphics.PathEffect} object.
	 * 
	 */
	public void setStrokePathEffect(PathEffect pathEffect) {
		mStrokePathEffect = pathEffect;
		if (mAxis != null)
			invalidate();
	}

	/**
	 * Sets the stroke width of a strip.
	 * 
	 * @param strokeWidth
	 *            float value.
	 * 
	 */
	public void setStrokeWidth(float strokeWidth) {
		mStrokeWidth = strokeWidth;
		if (mAxis != null)
			invalidate();
	}

	/**
	 * Sets the text of a strip.
	 * 
	 * @param text
	 *            String value.
	 * 
	 */
	public void setText(String text) {
		if (mText != text) {
			mText = text;
			if (mAxis != null)
				invalidate();
		}
	}

	/**
	 * Sets the axis value at which the strip line to be segmented.This property
	 * needs to be set only when the
	 * {@link com.evdevex.charts.ChartStripLine#isSegmented()} property is set to true.
	 * 
	 * @param segmentStart
	 *            Object value.
	 * 
	 */
	public void setSegmentStart(Object segmentStart) {
		if (mSegmentStart != segmentStart) {
			mSegmentStart = segmentStart;
			if (mAxis != null)
				invalidate();
		}
	}

	/**
	 * Sets the axis value at which the strip line segment to be ended.This
	 * property needs to be set only when the
	 * {@link com.evdevex.charts.ChartStripLine#isSegmented()} property is set to true.
	 * 
	 * @param segmentEnd
	 *            Object value.
	 * 
	 */
	public void setSegmentEnd(Object segmentEnd) {
		if (mSegmentEnd != segmentEnd) {
			mSegmentEnd = segmentEnd;
			if (mAxis != null)
				invalidate();
		}
	}

	private double convertToDouble(Object value) {
		if (value instanceof Number)
			return ((Number) value).doubleValue();
		else if (value instanceof Date)
			return ((Date) value).getTime();
		return Double.NaN;
	}

	private RectF getHorizontalStripLineRect(ChartAxis axis,
			ChartAxis associatedAxis, ChartStripLine stripLine, double startStrip) {
		float x1 = axis.valueToPoint(startStrip);
		if (!stripLine.mIsSegmented) {
			double stripEnd = getActualWidth(startStrip);
			if (stripEnd < axis.mVisibleRange.mStart
					|| startStrip > axis.mVisibleRange.mEnd)
				return null;
			float x2;
			if (stripLine.mIsPixelWidth)
				x2 = (float) (x1 + stripLine.mWidth);
			else
				x2 = axis.valueToPoint(stripEnd);

			float actualRight = axis.mArrangeRect.width() + axis.mArrangeRect.left
					- axis.mSfChart.getSeriesBounds().left;
			x2 = actualRight > x2 ? x2 : actualRight;
			float y1 = axis.mSfChart.mChartStripLinesRenderer.getTop();

			float y2 = associatedAxis.mArrangeRect.height() + associatedAxis.mArrangeRect.top;
			if (x1 > x2) {
				float temp = x1;
				x1 = x2;
				x2 = temp;
			}
			return new RectF(x1, y1, x2, y2);
		}
		double segmentStart = convertToDouble(stripLine.mSegmentStart);
		double segmentEnd = convertToDouble(stripLine.mSegmentEnd);
		if (Double.isNaN(segmentStart) || Double.isNaN(segmentEnd))
			return null;
		float x2;
		if (stripLine.mIsPixelWidth)
			x2 = (float) (x1 + stripLine.mWidth);
		else {
			double stripEnd = getActualWidth(startStrip);
			stripEnd = stripEnd > axis.mVisibleRange.mEnd ? axis.mVisibleRange.mEnd
					: stripEnd;
			x2 = axis.valueToPoint(stripEnd);
		}

		float y1 = associatedAxis.valueToPoint(segmentStart);
		float y2 = associatedAxis.valueToPoint(segmentEnd);
		if (y1 > y2) {
			float temp = y1;
			y1 = y2;
			y2 = temp;
		}
		if (x1 > x2) {
			float temp = x1;
			x1 = x2;
			x2 = temp;
		}
		return new RectF(x1, y1, x2, y2);
	}

	private RectF getVerticalStripLineRect(ChartAxis axis,
			ChartAxis associatedAxis, ChartStripLine stripLine, double startStrip) {
		float y1 = axis.valueToPoint(startStrip);
		if (!stripLine.mIsSegmented) {
			float y2;
			if (stripLine.mIsPixelWidth) {
				y2 = (float) (stripLine.mWidth < axis.mArrangeRect.height() ?
						y1 - stripLine.mWidth :
							y1 - axis.mArrangeRect.height());
			} else {
				double stripEnd = getActualWidth(startStrip);
				y2 = axis.valueToPoint(stripEnd);
			}

			float actualBottom = axis.mArrangeRect.top - axis.mSfChart.getSeriesBounds().top;
			y2 = y2 > actualBottom ? y2 : actualBottom;

			if (y1 > y2) {
				float temp = y1;
				y1 = y2;
				y2 = temp;
			}
			float x1 = associatedAxis.mArrangeRect.left - axis.mSfChart.getSeriesBounds().left;
			float x2 = associatedAxis.mArrangeRect.width() + associatedAxis.mArrangeRect.left - axis.mSfChart.getSeriesBounds().left;
			return new RectF(x1, y1, x2, y2);
		}
		double segmentStart = convertToDouble(stripLine.mSegmentStart);
		double segmentEnd = convertToDouble(stripLine.mSegmentEnd);
		if (Double.isNaN(segmentStart) || Double.isNaN(segmentEnd))
			return null;
		float y2;
		if (stripLine.mIsPixelWidth)
			y2 = (float) (y1 - stripLine.mWidth);
		else {
			double stripEnd = getActualWidth(startStrip);
			stripEnd = stripEnd > axis.mVisibleRange.mEnd ? axis.mVisibleRange.mEnd : stripEnd;
			y2 = axis.valueToPoint(stripEnd);
		}

		float x1 = associatedAxis.valueToPoint(segmentStart);
		float x2 = associatedAxis.valueToPoint(segmentEnd);
		if (x1 > x2) {
			float temp = x1;
			x1 = x2;
			x2 = temp;
		}
		if (y1 > y2) {
			float temp = y1;
			y1 = y2;
			y2 = temp;
		}
		return new RectF(x1, y1, x2, y2);
	}

	private void drawText(Canvas canvas, RectF rect, ChartStripLine stripLine) {
        Rect textBounds = new Rect();
        stripLine.mLabelStyle.getTextPaint().getTextBounds(stripLine.mText, 0, stripLine.mText.length(), textBounds);
        float x, y;

        if (stripLine.getLabelStyle().mHorizontalLabelAlignment == ChartLabelAlignment.Center)
            x = rect.right - (rect.width()/2) - textBounds.centerX();
        else if (stripLine.getLabelStyle().mHorizontalLabelAlignment == ChartLabelAlignment.Near)
            x = rect.left;
        else 
            x = rect.right - (2 * textBounds.exactCenterX());
           
        if (stripLine.getLabelStyle().mVerticalLabelAlignment == ChartLabelAlignment.Center)
            y = rect.bottom - (rect.height()/2) - textBounds.exactCenterY();
        else if (stripLine.getLabelStyle().mVerticalLabelAlignment == ChartLabelAlignment.Near)
            y = rect.top + textBounds.height() + textBounds.exactCenterY();
        else
            y = rect.bottom;

        if (stripLine.getLabelStyle().mVerticalLabelAlignment == ChartLabelAlignment.Near)
            stripLine.drawLabel(canvas,
                    new RectF(mLabelStyle.marginLeft + x,y - textBounds.height(),textBounds.width() + x,y));
        else if (stripLine.getLabelStyle().mVerticalLabelAlignment == ChartLabelAlignment.Far)
            stripLine.drawLabel(canvas,
                    new RectF(x,y - textBounds.height(), textBounds.width() + x - mLabelStyle.marginRight, y));
        else
            stripLine.drawLabel(canvas,
                    new RectF(x,y - textBounds.height(), textBounds.width() + x, y));
    }

	private Paint getStrokePaint() {
		mPaint.setColor(mStrokeColor);
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(mStrokeWidth);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setPathEffect(mStrokePathEffect);
		return mPaint;
	}
	
	private Paint getFillPaint() {
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setPathEffect(null);
		mPaint.setAntiAlias(true);
		mPaint.setColor(mFillColor);
		return mPaint;
	}
	
	protected void drawRect(Canvas canvas, RectF rect) {
		canvas.drawRoundRect(rect, mCornerRadius, mCornerRadius, getFillPaint());
		canvas.drawRoundRect(rect, mCornerRadius, mCornerRadius, getStrokePaint());
	}
	
	protected void drawLabel(Canvas canvas, RectF rect) {
		canvas.save();
		if (getLabelStyle().mAngle != 0) {
			Rect textBounds = new Rect();
	        mLabelStyle.getTextPaint().getTextBounds(mText, 0,  mText.length(), textBounds);
			canvas.rotate(getLabelStyle().mAngle, rect.left + textBounds.exactCenterX(),
                    rect.bottom + textBounds.exactCenterY());
        }
		float marginLeft = mLabelStyle.marginLeft;
		float marginRight = mLabelStyle.marginRight;
		float marginTop = mLabelStyle.marginTop;
		float marginBottom = mLabelStyle.marginBottom;
		if (mLabelStyle.canDraw()) {
			canvas.drawRect(rect.left - marginLeft, rect.top - marginTop, rect.right + marginRight, rect.bottom + marginBottom, mLabelStyle.getBackgroundPaint());
			if (mLabelStyle.getStrokeWidth() > 0) {
			canvas.drawRect(rect.left - marginLeft, rect.top - marginTop, rect.right + marginRight, rect.bottom + marginBottom, mLabelStyle.getStrokePaint());
			}
		}
		if (mText != null)
            canvas.drawText(mText, rect.left, rect.bottom - 2, mLabelStyle.getTextPaint());
        canvas.restore();
	}
	
	public void invalidate() {
		if(mAxis != null && mAxis.mSfChart != null)
			mAxis.mSfChart.mChartStripLinesRenderer.invalidate();
	}

	double getActualWidth(double startStrip) {
		return 0;
	}
	
	double getActualPeriodStrip() {
		return 0;
	}
	
	void drawStripLines(Canvas canvas, ChartAxis axis, ChartStripLine stripLine) {
		ChartAxis associatedAxis = null;
		if (stripLine.mSegmentAxisName != null) {
			for (ChartAxis associated : stripLine.mAxis.mSfChart.mAxes) {
				if (stripLine.mSegmentAxisName.equals(associated.mName)) {
					associatedAxis = associated;
					break;
				}
			}
			if (associatedAxis == null
					&& axis.getAssociatedAxes().size() > 0)
				associatedAxis = axis.getAssociatedAxes().get(0);
		} else {
			if (axis.getAssociatedAxes().size() > 0)
				associatedAxis = axis.getAssociatedAxes().get(0);
			else if (axis == axis.mSfChart.getSecondaryAxis())
				associatedAxis = axis.mSfChart.getPrimaryAxis();
			else
				associatedAxis =  axis.mSfChart.getSecondaryAxis();
		}
		double repeatUntil = mActualRepeatUntil;
		double startStrip = mActualStart;
		double endStrip = repeatUntil == 0 ? axis.mVisibleRange.mEnd
				: repeatUntil;
		double periodStrip = getActualPeriodStrip();
		periodStrip = endStrip < startStrip ? -periodStrip : periodStrip;
		RectF rect;
		do {
			if (axis.mOrientation == Orientation.Horizontal) {
				rect = getHorizontalStripLineRect(axis, associatedAxis,
						stripLine, startStrip);
			} else {
				rect = getVerticalStripLineRect(axis, associatedAxis,
						stripLine, startStrip);
			}
			if (rect != null) {
				stripLine.drawRect(canvas, rect);
				if (stripLine.mText != null)
					drawText(canvas, rect, stripLine);
			}
			startStrip = startStrip + periodStrip;
		} while (periodStrip != 0
				&& (endStrip < mActualStart ? startStrip > endStrip
						: startStrip < endStrip));
	}
}
