/*
 * Lays out pie-like series: it picks a radius and a shifted center for a partial arc, then draws
 * each point's marker, connector line and label. invalidate() must run before drawing, because it
 * sets radius and center, and drawMarkerAndLabel() reads radius. For each point,
 * drawMarkerAndLabel() computes a start point and pushes it along the connector angle.
 * renderConnectorLine() then bends or clamps that line and draws it. renderMarkerAndLabel() draws
 * the marker at the original point and hands the label to the position-specific placers.
 * Subclasses supply marker coordinates and angles through the protected getters, which here return
 * fixed defaults.
 */
package com.evdevex.charts;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.evdevex.charts.enums.CircularSeriesDataMarkerPosition;
import com.evdevex.charts.enums.ConnectorType;
import com.evdevex.charts.enums.DataMarkerLabelPosition;

import java.util.ArrayList;

public abstract class CircularSeries extends AccumulationSeries
{
	public ConnectorType getConnectorType() {
		return connectorType;
	}

	public void setConnectorType(ConnectorType connectorType) {

		// The update is scheduled only on a real change, and only once the series is attached to
		// an area, so a setter called before attachment just stores the value.
		if (this.connectorType != connectorType) {
			this.connectorType = connectorType;

			if (mArea != null) {
				mArea.scheduleUpdateArea();
			}
		}
	}

	/**
	 * Read during renderConnectorLine(): Line draws two straight segments through the elbow point,
	 * and Bezier draws one quadratic curve using the elbow as control point.
	 */
	ConnectorType connectorType;

	public CircularSeries() {
		// The start angle keeps the float default of 0, so a new series spans a full 0 to 360
		// degree circle, and getActualCenter() leaves its center unshifted.
		connectorType = ConnectorType.Line;
		mEndAngle = 360;
		mCircularCoefficient = 0.8f;
		dataMarkerPosition = CircularSeriesDataMarkerPosition.Inside;
		// drawMarkerAndLabel() replaces it with the connector style's stroke color on each draw.
		connectorLineColor = -1;
	}

	public CircularSeriesDataMarkerPosition getDataMarkerPosition() {
		return dataMarkerPosition;
	}

	public void setDataMarkerPosition(CircularSeriesDataMarkerPosition value) {

		if (dataMarkerPosition != value) {
			dataMarkerPosition = value;

			if (mArea != null) {
				mArea.scheduleUpdateArea();
			}
		}
	}

	CircularSeriesDataMarkerPosition dataMarkerPosition;

	/**
	 * Gets the circular coefficient of the PieSeries which helps to reduce pie radius .
	 **/
	public float getCircularCoefficient() {
		return mCircularCoefficient;
	}

	/**
	 * Sets the circular coefficient of the PieSeries which helps to reduce pie radius .
	 **/
	public void setCircularCoefficient(float value) {

		// This setter calls updateArea() directly, whereas the connector and marker-position
		// setters go through mArea.scheduleUpdateArea() guarded by a null check.
		if (mCircularCoefficient != value) {
			mCircularCoefficient = value;
			updateArea();
		}
	}

	/**
	 * The fraction of half the smaller available side used as radius; invalidate() turns 0.8 on a
	 * 600 by 400 area into a radius of 160.
	 */
	float mCircularCoefficient;

	public float getEndAngle() {
		return mEndAngle;
	}

	public void setEndAngle(float value) {

		if (mEndAngle != value) {
			mEndAngle = value;
			// The segment-created flag is cleared before the update whenever the arc's extent
			// changes.
			mSegmentsCreated = false;
			updateArea();
		}
	}

	/**
	 * Degrees, measured with sin and cos on a y-down canvas, so 90 points straight down from the
	 * center.
	 */
	float mEndAngle;

	public float getStartAngle() {
		return mStartAngle;
	}

	public void setStartAngle(float value) {

		if (mStartAngle != value) {
			mStartAngle = value;
			mSegmentsCreated = false;
			updateArea();
		}
	}

	float mStartAngle;
	PointF center;
	/**
	 * Set by invalidate(); drawMarkerAndLabel() uses 10% of it as the OutsideExtended connector
	 * length, and getLabelPosition() places label columns 1.5 radii from the middle.
	 */
	float radius;
	float labelWidth;
	float labelHeight;

	/**
	 * Gives the actual center for measuring and rendering of circular series
	 * @param centerX
	 * @param centerY
	 * @param rd
	 */
	PointF getActualCenter(float centerX, float centerY, float rd) {
		// Shifts the center against the part of the circle the arc covers, so a partial arc sits
		// nearer the middle. It first collects the axis directions (multiples of 90 degrees) that
		// lie strictly inside the arc, then chooses one of three cases by how many there are.
		PointF p = new PointF(centerX, centerY);
		float startAngle = mStartAngle;
		float endAngle = mEndAngle;

		// The table reaches -630 and 630, so the strict between-test works for start or end angles
		// up to about 630 degrees in either direction.
		float[] angleRegions = {-630, -540, -450, -360, -270, -180, -90, 0, 90, 180, 270, 360, 450, 540, 630};

		ArrayList<Integer> filteredRegions = new ArrayList<Integer>();

		if (startAngle < endAngle) {
			for (int i = 0; i < angleRegions.length; i++) {
				if (angleRegions[i] > startAngle && angleRegions[i] < endAngle) {
					// Each matching axis is folded into 0..359: for example -630 % 360 is -270,
					// plus 360 gives 90, so only 0, 90, 180 or 270 ever reach the list.
					filteredRegions.add((int)(angleRegions[i] % 360 < 0 ? (angleRegions[i] % 360.0 + 360.0) : (angleRegions[i] % 360.0)));
				}
			}
		} else {
			for (int i = 0; i < angleRegions.length; i++) {
				if (angleRegions[i] < startAngle && angleRegions[i] > endAngle) {
					filteredRegions.add((int)(angleRegions[i] % 360 < 0 ? (angleRegions[i] % 360.0 + 360.0) : (angleRegions[i] % 360.0)));
				}
			}
		}

		// Edge points of the arc on a circle of radius rd; positive sine moves down on the canvas.
		double startRadian = Math.PI * 2 * startAngle / (360);
		double endRadian = Math.PI * 2 * endAngle / (360);
		PointF startPoint = new PointF((float) (centerX + rd * Math.cos(startRadian)), (float) (centerY + rd * Math.sin(startRadian)));
		PointF endPoint = new PointF((float) (centerX + rd * Math.cos(endRadian)), (float) (centerY + rd * Math.sin(endRadian)));

		PointF point1;
		PointF point2;
		float longX, f;
		point1 = new PointF();
		point2 = new PointF();

		// With three or more axes inside the arc (a full 0 to 360 circle yields 90, 180 and 270),
		// no case matches, and the unshifted center is returned.
		switch (filteredRegions.size()) {
			case 0:
				// No axis is crossed: take the edge x and edge y lying farthest from the center
				// and mirror their midpoint. For center (200,200), rd 100 and arc 0..60: longX
				// 300, f 286.6, midpoint (250,243.3), result (150,156.7).
				longX = Math.abs(centerX - startPoint.x) > Math.abs(centerX - endPoint.x) ? startPoint.x : endPoint.x;
				f = Math.abs(centerY - startPoint.y) > Math.abs(centerY - endPoint.y) ? startPoint.y : endPoint.y;
				PointF midPoint = new PointF(Math.abs(centerX + longX) / 2, Math.abs(centerY + f) / 2);
				p.x = centerX - midPoint.x + centerX;
				p.y = centerY - midPoint.y + centerY;
				break;
			case 1:
				point1 = new PointF();
				point2 = new PointF();
				float maxRadian = (float) (Math.PI * 2 * filteredRegions.get(0) / (360));
				PointF maxPoint = new PointF((float) (centerX + rd * Math.cos(maxRadian)), (float) (centerY + rd * Math.sin(maxRadian)));
				// One axis is crossed: two corners of the arc's bounding box are chosen per axis.
				// For arc 0..135 with center (200,200) and rd 100: point1 (129.3,200), point2
				// (300,300), midpoint (214.65,250), result (185.35,150).
				switch (filteredRegions.get(0)) {
					case 0:
					case 360:
						point1 = new PointF(centerX, endPoint.y);
						point2 = new PointF(maxPoint.x, startPoint.y);
						break;
					case 90:
						point1 = new PointF(endPoint.x, centerY);
						point2 = new PointF(startPoint.x, maxPoint.y);
						break;
					case 180:
						point1 = new PointF(maxPoint.x, startPoint.y);
						point2 = new PointF(centerX, endPoint.y);
						break;
					case 270:
						point1 = new PointF(startPoint.x, maxPoint.y);
						point2 = new PointF(endPoint.x, centerY);
						break;
				}
				midPoint = new PointF((point1.x + point2.x) / 2, (point1.y + point2.y) / 2);
				// An offset is applied only when it is less than rd; otherwise that coordinate
				// stays at the original center.
				p.x = (centerX - midPoint.x < rd ? centerX - midPoint.x : 0) + centerX;
				p.y = (centerY - midPoint.y < rd ? centerY - midPoint.y : 0) + centerY;
				break;
			case 2:
				float minRadian = (float) (Math.PI * 2 * filteredRegions.get(0) / (360));
				maxRadian = (float) (Math.PI * 2 * filteredRegions.get(1) / (360));
				maxPoint = new PointF((float) (centerX + rd * Math.cos(maxRadian)), (float) (centerY + rd * Math.sin(maxRadian)));
				PointF minPoint = new PointF((float) (centerX + rd * Math.cos(minRadian)), (float) (centerY + rd * Math.sin(minRadian)));
				boolean doRegionMatch = false;
				// Two axes are crossed; list order follows the table, so wrapped arcs can give
				// pairs like 270 then 0.
				if (((filteredRegions.get(0) == 0 && filteredRegions.get(1) == 90) || (filteredRegions.get(0) == 180 && filteredRegions.get(1) == 270))) {
					doRegionMatch = true;
				}
				// point1 is the corner formed by the two axis points; point2 is the opposite
				// corner taken from the edge points via getMinMaxValue(). For arc 80..190 this
				// gives point1 (100,300), point2 (217.4,182.6) and a result near (241.3,158.7).
				point1 = doRegionMatch ? new PointF(minPoint.x, maxPoint.y) : new PointF(maxPoint.x, minPoint.y);
				point2 = filteredRegions.get(0) == 0 || filteredRegions.get(0) == 180 ? new PointF(getMinMaxValue(startPoint, endPoint, filteredRegions.get(0)), getMinMaxValue(startPoint, endPoint, filteredRegions.get(1))) : new PointF(getMinMaxValue(startPoint, endPoint, filteredRegions.get(1)), getMinMaxValue(startPoint, endPoint, filteredRegions.get(0)));
				// A midpoint coordinate of 0 marks "no shift", and the next two lines test for it
				// before offsetting.
				midPoint = new PointF(Math.abs(point1.x - point2.x) / 2 < rd ? (point1.x + point2.x) / 2 : 0, Math.abs(point1.y - point2.y) / 2 < rd ? (point1.y + point2.y) / 2 : 0);
				p.x = (midPoint.x != 0 ? (centerX - midPoint.x < rd ? centerX - midPoint.x : 0) : 0) + centerX;
				p.y = (midPoint.y != 0 ? ((centerY - midPoint.y < rd ? centerY - midPoint.y : 0)) : 0) + centerY;
				break;
		}
		return p;
	}

	/***
	 * Returns needed radius value of one of the two provided screen point based on angle
	 * @param startPoint
	 * @param endPoint
	 * @param angle
	 * @return
	 */

	float getMinMaxValue(PointF startPoint, PointF endPoint, int angle) {
		// Picks the edge bound on the side opposite the crossed axis: 0 gives the smaller x, 90
		// the smaller y, 180 the larger x, 270 the larger y. Any other angle returns 0.
		float min1 = Math.min(startPoint.x, endPoint.x);
		float min2 = Math.min(startPoint.y, endPoint.y);
		float max1 = Math.max(startPoint.x, endPoint.x);
		float max2 = Math.max(startPoint.y, endPoint.y);
		float val = 0.0f;
		switch (angle) {
			case 0:
			case 360:
				val = min1;
				break;
			case 90:
				val = min2;
				break;
			case 180:
				val = max1;
				break;
			case 270:
				val = max2;
				break;
		}
		return val;
	}

	/**
	 * Explode the full circular bounds
	 * @param exBounds
	 * @param angle
	 */
	void explodeBounds(RectF exBounds, float angle) {
		// Moves the rectangle mExplodeRadius along the given angle, which is in radians since it
		// goes straight to Math.cos and Math.sin.
		exBounds.offset((float) (mExplodeRadius * Math.cos(angle)), (float) (mExplodeRadius * Math.sin(angle)));
	}

	/**
	 * After the first capture, later stroke color changes on the connector style do not reach this
	 * field, because the -1 test no longer passes.
	 */
	int connectorLineColor;

	@Override
	void drawMarkerAndLabel(Canvas canvas) {
		double poValueX, poValueY;
		double[] dArrX = getXValues();
		double[] dArrY = getYValues();
		boolean checkOutsideExtended = false;

		if (dataMarkerPosition == CircularSeriesDataMarkerPosition.OutsideExtended) {
			checkOutsideExtended = true;
		}
		// OutsideExtended uses a radius-based length; every other position uses the style's
		// connector height, and a height of 0 skips connectors entirely.
		float connectorLineLength = checkOutsideExtended ? radius * 0.1f : dataMarker.connectorLineStyle.connectorHeight;
		// The label columns are only needed for OutsideExtended; renderConnectorLine() reads
		// leftRight only in that branch, so null is passed otherwise.
		float[] leftRight = checkOutsideExtended ? getLabelPosition() : null;
		connectorLineColor = dataMarker.connectorLineStyle.getStrokeColor();
		for (int i = 0; i < mDataCount; i++) {
			int color = mChartSegments.get(i).getColor();
			poValueX = dArrX[i];
			poValueY = dArrY[i];
			// Points whose y value is NaN get no marker, connector or label.
			if (Double.isNaN(poValueY)) continue;

			float cx = this.getMarkerXPos(i, poValueX);
			float cy = this.getMarkerYPos(i, poValueY);

			// x and y keep the marker position, while cx and cy are moved to the connector's first
			// bend.
			float x = cx, y = cy;
			if (connectorLineLength > 0) {

				Path connectorLinePath = new Path();
				float connectorAngle;

				connectorAngle = this.getAngle(i);
				connectorLinePath.moveTo(cx, cy);
				cx = (float) (cx + (Math.cos(connectorAngle) * connectorLineLength));
				cy = (float) (cy + (Math.sin(connectorAngle) * connectorLineLength));

				this.renderConnectorLine(i, connectorAngle, cx, cy, x, y, leftRight, connectorLinePath, canvas);

			}
			else {

				this.renderMarkerAndLabel(i, x, y, cx, cy, color, canvas);
			}


		}
	}

	/**
	 * Draws a connector line for a segment
	 * @param index
	 * @param connectorAngle
	 * @param cx
	 * @param cy
	 * @param x
	 * @param y
	 * @param leftRight
	 * @param connectorLinePath
	 * @param canvas
	 */
	private void renderConnectorLine(int index, float connectorAngle, float cx, float cy, float x, float y, float[] leftRight, Path connectorLinePath, Canvas canvas) {
		float rd;
		// The angle is reduced to one turn in radians, and 1.57 and 4.71 approximate a half and
		// one and a half pi, so left means the point faces the left half of the chart.
		double pieAngle = connectorAngle % (2 * Math.PI);
		int color = mChartSegments.get(index).getColor();
		boolean left = pieAngle > 1.57 && pieAngle < 4.71;
		// cox and coy hold the bend point; cx and cy become the connector end where the label is
		// placed.
		float cox = cx;
		float coy = cy;

		Paint paint = dataMarker.connectorLineStyle.getPaint();
		String labelText = this.getMarkerLabelContent(index);
		if (dataMarkerPosition == CircularSeriesDataMarkerPosition.OutsideExtended || dataMarkerPosition == CircularSeriesDataMarkerPosition.Outside) {

			if (dataMarkerPosition == CircularSeriesDataMarkerPosition.OutsideExtended) {
				Size labelSize = dataMarker.labelStyle.measureLabel(labelText);
				if (left) {
					// The end is snapped to the label column and then pulled toward the pie by a
					// fifth of its distance from the marker. Net: left gives leftRight[0]+dp,
					// right gives leftRight[1]-width-dp; for example 500, 40 and 12 give 448. cy
					// is unchanged, so the final stretch is horizontal.
					cx = leftRight[0] - labelSize.mWidth / 2;
					rd = labelSize.mWidth / 2;
				} else {
					cx = leftRight[1] - labelSize.mWidth / 2;
					rd = -labelSize.mWidth / 2;
				}

				float dp = (float) (Math.sqrt(Math.pow((x - cx), 2) + Math.pow((y - cy), 2)) / 5);

				if (left) {
					cx = cx + dp;
				} else {
					cx = cx - dp;
				}
				cx = cx + rd;
			} else {
				// short horizontal segment after the connector line, pointing away from the center
				float values = dataMarker.connectorLineStyle.connectorHeight / 2;
				values = left ? -values : values;
				cx = cx + values;
			}

			// In Auto label mode, the bend and the end are clamped into the series clip rectangle,
			// keeping half a label width and height from its edges.
			if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Auto) {
				if (cox <= 0) {
					cox = labelWidth / 2;
				} else if (cox >= mArea.mSeriesClipRect.width()) {
					cox = mArea.mSeriesClipRect.width() - labelWidth / 2;
				}

				if (coy <= 0) {
					coy = labelHeight / 2;
				} else if (coy >= mArea.mSeriesClipRect.height()) {
					coy = mArea.mSeriesClipRect.height() - labelHeight / 2;
				}
				if (cx <= 0) {
					cx = labelWidth / 2;
				} else if (cx >= mArea.mSeriesClipRect.width()) {
					cx = mArea.mSeriesClipRect.width() - labelWidth / 2;
				}

				if (cy <= 0) {
					cy = labelHeight / 2;
				} else if (cy >= mArea.mSeriesClipRect.height()) {
					cy = mArea.mSeriesClipRect.height() - labelHeight / 2;
				}
			}

			if (connectorType == ConnectorType.Line) {
				connectorLinePath.lineTo(cox, coy);
				connectorLinePath.lineTo(cx, cy);
			} else if (connectorType == ConnectorType.Bezier) {
				// Any connector type other than Line or Bezier adds nothing after moveTo, so the
				// path has no visible segment.
				connectorLinePath.quadTo(cox, coy, cx, cy);
			}
			// the label is placed at the end of the connector line
			cox = cx;
			coy = cy;
		} else {
			// For Inside, the connector is a single straight stretch from the marker to the
			// extended point, clamped the same way in Auto mode.
			if (dataMarker.labelStyle.labelPosition == DataMarkerLabelPosition.Auto) {
				if (cox <= 0) {
					cox = labelWidth / 2;
				} else if (cox >= mArea.mSeriesClipRect.width()) {
					cox = mArea.mSeriesClipRect.width() - labelWidth / 2;
				}
				if (coy <= 0) {
					coy = labelHeight / 2;
				} else if (coy >= mArea.mSeriesClipRect.height()) {
					coy = mArea.mSeriesClipRect.height() - labelHeight / 2;
				}
			}
			connectorLinePath.lineTo(cox, coy);
		}

		// A selected point with selection enabled and a set selection color wins. Otherwise the
		// series palette color is used when the palette is on and the stroke was not customized,
		// and the connector style's stroke color (connectorLineColor) is used in every other case.
		if (dataMarker.mUseSeriesPalette && !dataMarker.connectorLineStyle.isStrokeColorChanged) {
			if (index == getSelectedDataPointIndex() && mDataPointSelectionEnabled && mSelectedDataPointColor != Integer.MAX_VALUE) {
				paint.setColor(getSelectedDataPointColor());
			} else
				paint.setColor(getSeriesColor(index));
		} else {
			if (index == getSelectedDataPointIndex() && mDataPointSelectionEnabled && mSelectedDataPointColor != Integer.MAX_VALUE) {
				paint.setColor(getSelectedDataPointColor());
			} else {
				paint.setColor(connectorLineColor);
			}
		}

		if (dataMarker.connectorLineStyle.canDraw()) {
			canvas.drawPath(connectorLinePath, dataMarker.connectorLineStyle.getPaint());
		}

		// The marker stays at (x,y) while the label goes to the connector end.
		this.renderMarkerAndLabel(index, x, y, cox, coy, color, canvas);
	}

	/**
	 * Render the marker and label for the given datapoint
	 * @param index
	 * @param x
	 * @param y
	 * @param cx
	 * @param cy
	 * @param color
	 * @param canvas
	 */
	private void renderMarkerAndLabel(int index, float x, float y, float cx, float cy, int color, Canvas canvas) {
		// The marker is drawn at the data point itself; only the label uses the shifted cx and cy.
		if (dataMarker.showMarker) {

			this.drawDataMarker(index, canvas, dataMarker.markerFillPaint, dataMarker.markerStrokePaint, x, y);

		}


		if (dataMarker.showLabel) {
			float labelOffsetX = 0;
			float labelOffsetY = 0;

			labelOffsetX = dataMarker.labelStyle.offsetX;
			labelOffsetY = dataMarker.labelStyle.offsetY;

			// The label background takes the selection color under the same three conditions as
			// the connector, otherwise the segment's own color.
			if (index == getSelectedDataPointIndex() && mDataPointSelectionEnabled && mSelectedDataPointColor != Integer.MAX_VALUE) {
				this.updateDataMarkerLabelBackground(getSelectedDataPointColor());
			} else
				this.updateDataMarkerLabelBackground(color);

			String labelContent = this.getMarkerLabelContent(index);
			double pieAngle = this.getAngle(index) % (2 * Math.PI);

			boolean left = pieAngle > 1.57 && pieAngle < 4.71;
			// Below pi the sine is positive, so negative means the point lies in the lower half of
			// a y-down canvas.
			boolean negative = (pieAngle < 3.14);
			Size labelSize = dataMarker.labelStyle.measureLabel(labelContent);
			float connectorLineLength;

			// The label padding acts as a gap only when there is no connector; with a connector,
			// the connector itself provides the spacing.
			if (dataMarker.getConnectorLineStyle().connectorHeight == 0) {
				connectorLineLength = dataMarker.labelStyle.getLabelPadding();
			} else {
				connectorLineLength = 0;
			}

			switch (dataMarker.labelStyle.labelPosition) {
				case Center:
					// Center placement ignores offsetX and offsetY, while the other three modes
					// add them.
					this.drawDataMarkerLabel(index, canvas, labelContent, cx, cy);
					break;
				case Inner:
					this.drawInnerLabel(index, canvas, labelContent, cx + labelOffsetX, cy + labelOffsetY, left, negative, labelSize.mWidth, labelSize.mHeight, connectorLineLength);
					break;
				case Outer:
					this.drawOuterLabel(index, canvas, labelContent, cx + labelOffsetX, cy + labelOffsetY, left, negative, labelSize.mWidth, labelSize.mHeight, connectorLineLength);
					break;
				case Auto:
					this.drawAutoLabel(index, canvas, labelContent, cx + labelOffsetX, cy + labelOffsetY, labelSize.mWidth, labelSize.mHeight, connectorLineLength);
					break;
			}
		}
	}

	/**
	 * Draw the label inside the segment
	 * @param index
	 * @param canvas
	 * @param label
	 * @param cx
	 * @param cy
	 * @param left
	 * @param negative
	 * @param width
	 * @param height
	 * @param connectorLineLength
	 */
	void drawInnerLabel(int index, Canvas canvas, String label, float cx, float cy, boolean left, boolean negative, float width, float height, float connectorLineLength) {
		// Inner placement pushes the label toward the pie center: right on the left side and left
		// on the right side, and up in the lower half and down in the upper half, each by half the
		// label size plus the gap.
		if (dataMarkerPosition == CircularSeriesDataMarkerPosition.Inside) {
			if (left) {
				// inner label drawn based on labelOffset
				cx = (cx + width / 2) + connectorLineLength;
				if (negative)
					cy = (cy - height / 2) - connectorLineLength;
				else
					cy = (cy + height / 2) + connectorLineLength;
			} else {
				// inner label drawn based on labelOffset
				cx = (cx - width / 2) - connectorLineLength;
				if (negative)
					cy = (cy - height / 2) - connectorLineLength;
				else
					cy = (cy + height / 2) + connectorLineLength;
			}
		} else if (dataMarkerPosition == CircularSeriesDataMarkerPosition.Outside) {

			// Without a connector, Outside labels behave like Inside; with one, only a horizontal
			// half-width shift is applied, so the label keeps the connector's height.
			if (getDataMarker().getConnectorLineStyle().getConnectorHeight() == 0) {
				if (left) {
					// inner label drawn based on labelOffset
					cx = (cx + width / 2) + connectorLineLength;
					if (negative)
						cy = (cy - height / 2) - connectorLineLength;
					else
						cy = (cy + height / 2) + connectorLineLength;
				} else {
					// inner label drawn based on labelOffset
					cx = (cx - width / 2) - connectorLineLength;
					if (negative)
						cy = (cy - height / 2) - connectorLineLength;
					else
						cy = (cy + height / 2) + connectorLineLength;
				}
			} else {
				if (left) {
					// inner label drawn based on labelOffset
					cx = (cx + width / 2) + connectorLineLength;
				} else {
					// inner label drawn based on labelOffset
					cx = (cx - width / 2) + connectorLineLength;
				}
			}
		} else if (dataMarkerPosition == CircularSeriesDataMarkerPosition.OutsideExtended) {
			// OutsideExtended labels sit at a horizontal column end, so only x moves, by half the
			// label width toward the pie.
			if (left) {
				cx = cx + width / 2;
			} else {
				cx = cx - width / 2;
			}
		}

		this.drawDataMarkerLabel(index, canvas, label, cx, cy);
	}

	/**
	 * Draw the label outside the segment
	 * @param index
	 * @param canvas
	 * @param label
	 * @param cx
	 * @param cy
	 * @param left
	 * @param negative
	 * @param width
	 * @param height
	 * @param connectorLineLength
	 */
	void drawOuterLabel(int index, Canvas canvas, String label, float cx, float cy, boolean left, boolean negative, float width, float height, float connectorLineLength) {
		// Outer placement mirrors the inner rules and pushes the label away from the pie center
		// along both axes.
		if (dataMarkerPosition == CircularSeriesDataMarkerPosition.Inside) {
			if (left) {
				// outer label drawn based on labelOffset
				cx = (cx - width / 2) - connectorLineLength;
				if (negative) {
					cy = (cy + height / 2) + connectorLineLength;
				} else
					cy = (cy - height / 2) - connectorLineLength;
			} else {
				// outer label drawn based on labelOffset
				cx = (cx + width / 2) + connectorLineLength;
				if (negative)
					cy = (cy + height / 2) + connectorLineLength;
				else {
					cy = (cy - height / 2) - connectorLineLength;
				}
			}
		} else if (dataMarkerPosition == CircularSeriesDataMarkerPosition.Outside) {

			if (getDataMarker().getConnectorLineStyle().getConnectorHeight() == 0) {
				if (left) {
					// outer label drawn based on labelOffset
					cx = (cx - width / 2) - connectorLineLength;
					if (negative)
						cy = (cy + height / 2) + connectorLineLength;
					else
						cy = (cy - height / 2) - connectorLineLength;
				} else {
					// outer label drawn based on labelOffset
					cx = (cx + width / 2) + connectorLineLength;
					if (negative)
						cy = (cy + height / 2) + connectorLineLength;
					else {
						cy = (cy - height / 2) - connectorLineLength;
					}
				}
			} else {
				if (left) {
					// outer label drawn based on labelOffset
					cx = (cx - width / 2) - connectorLineLength;
				} else {
					// outer label drawn based on labelOffset
					cx = (cx + width / 2) + connectorLineLength;
				}
			}
		} else if (dataMarkerPosition == CircularSeriesDataMarkerPosition.OutsideExtended) {
			if (left) {
				cx = cx - width / 2;
			} else {
				cx = cx + width / 2;
			}
		}
		this.drawDataMarkerLabel(index, canvas, label, cx, cy);
	}

	/**
	 * Auto position the label as near as possible to the segment
	 * @param index
	 * @param canvas
	 * @param label
	 * @param cx
	 * @param cy
	 * @param width
	 * @param height
	 * @param connectorLineLength
	 */
	void drawAutoLabel(int index, Canvas canvas, String label, float cx, float cy, float width, float height, float connectorLineLength) {
		// Keeps the label box plus gap inside the clip rectangle. For example, width 60, gap 4 and
		// cx 20 give 20-30-4 = -14, which is at most 0, so cx becomes 34.
		if (cx - width / 2 - connectorLineLength <= 0) {
			cx = width / 2 + connectorLineLength;
		} else if ((width / 2 + cx) + connectorLineLength >= mArea.mSeriesClipRect.width()) {
			cx = mArea.mSeriesClipRect.width() - width / 2 - connectorLineLength;
		}

		if (cy - height / 2 - connectorLineLength <= 0) {
			cy = height / 2 + connectorLineLength;
		} else if ((height / 2 + cy) + connectorLineLength >= mArea.mSeriesClipRect.height()) {
			cy = mArea.mSeriesClipRect.height() - height / 2 - connectorLineLength;
		}
		this.drawDataMarkerLabel(index, canvas, label, cx, cy);
	}

	/**
	 * Gets the available horizonatal left and right space to render a
	 * data marker connector line
	 * @return
	 */
	private float[] getLabelPosition() {
		double pieAngle;
		Size labelSize;
		String labelContent;
		boolean left;
		float rightPosition = 0, leftPosition = 0;
		// Finds the widest label on each side, using the same left test as renderConnectorLine().
		for (int i = 0; i < mDataCount; i++) {
			labelContent = this.getMarkerLabelContent(i);
			pieAngle = this.getAngle(i) % (2 * Math.PI);
			left = pieAngle > 1.57 && pieAngle < 4.71;
			labelSize = dataMarker.labelStyle.measureLabel(labelContent);
			if (left) {
				leftPosition = Math.max(leftPosition, labelSize.mWidth);
			} else {
				rightPosition = Math.max(rightPosition, labelSize.mWidth);
			}
		}
		// baseRight is the farthest a right column may go while still fitting its widest label;
		// baseLeft is the widest left label width.
		rightPosition = mArea.mAvailableSize.getWidth() - rightPosition;
		float baseLeft = leftPosition;
		float baseRight = rightPosition;

		// Columns sit 1.5 radii either side of the available width's middle and are then kept
		// within the label limits. For width 600, radius 160 and widest labels 80 and 70: 60 rises
		// to 80, and 540 falls to 530.
		leftPosition = mArea.mAvailableSize.getWidth() / 2 - radius - radius * 0.5f;
		rightPosition = mArea.mAvailableSize.getWidth() / 2 + radius + radius * 0.5f;

		if (rightPosition > baseRight) {
			rightPosition = baseRight;
		}

		if (leftPosition < baseLeft) {
			leftPosition = baseLeft;
		}

		return new float[]{leftPosition, rightPosition};
	}

	/**
	 * Get the connector line angle for the specified point
	 * @param i
	 * @return
	 */
	protected float getAngle(int i) {
		// The base returns the style's single rotation angle in radians for every point, so unless
		// overridden, all connectors point the same way.
		return dataMarker.connectorLineStyle.connectorRotationAngle;
	}

	/***
	 * Get the x position of marker
	 * @param i
	 * @return
	 */
	protected float getMarkerXPos(int i, double x_value) {
		// The base places every marker at 0; positions come from overriding classes.
		return 0;
	}

	/***
	 * Get the y position of marker
	 * @param i
	 * @return
	 */
	protected float getMarkerYPos(int i, double y_value) {
		return 0;
	}

	@Override
	void invalidate() {
		// mArea must be set. For a 600 by 400 area with coefficient 0.8: padding 200, radius 160,
		// and the center starts at (300,200) before getActualCenter() shifts it. Center and radius
		// are assigned before super.invalidate() runs.
		float w = mArea.mAvailableSize.mWidth;
		float h = mArea.mAvailableSize.mHeight;
		float padding = Math.min(w, h) / 2;
		radius = padding * mCircularCoefficient;
		center = getActualCenter((float) (w * 0.5), (float) (h * 0.5), radius);
		super.invalidate();
	}

}
