/*
 * Abstract base for one chart series: it holds the data manager, the segments its subclasses
 * build, two lazily created renderer views (series and data marker), and the color, legend and
 * selection state tied to the owning chart in mArea. Each public setter compares against the
 * current value and acts only on a change. Color-related changes recolor every segment through
 * updateColor, refresh the legend and invalidate both views. Visibility changes edit the chart's
 * visible-series list and schedule an area update. Selection goes through the first
 * ChartSelectionBehavior found in the chart's behavior list, adding a default one when needed.
 */
package com.evdevex.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evdevex.charts.enums.ChartColorPalette;
import com.evdevex.charts.enums.ChartLegendIcon;
import com.evdevex.charts.enums.ChartValueType;
import com.evdevex.charts.enums.DataMarkerType;
import com.evdevex.charts.enums.LabelContent;
import com.evdevex.charts.enums.Visibility;
import com.evdevex.charts.utils.ChartShapeUtils;

import java.text.DecimalFormat;
import java.util.Date;

/**
 * Subclasses supply createSegments and createSegment; internalCreateSegments clears the segment
 * list, calls createSegments and then reapplies any pending selection.
 */
public abstract class ChartSeries {

	/**
	 * Owning chart, or null while detached; setters check it, but containsSelectionBehavior,
	 * getColorByIndex, getDataPointIndex and addOrRemoveSeries dereference it directly.
	 */
	SfChart mArea;
	/**
	 * Created on first request by getRenderer and getDataMarkerRenderer and reused after that.
	 */
	ChartRenderer mSeriesRenderer, mDataMarkerRenderer;
	String mLabel;
	boolean mDataPointSelectionEnabled;
	protected int mDataCount;
	boolean mShowToolTip;
	Paint mPaint;
	/**
	 * Stays null until getDataMarker is called; while it is null, no data marker view is added,
	 * shown or hidden.
	 */
	ChartDataMarker dataMarker;
	/**
	 * Reset to None by setDataSource; getActualXValues uses it to return a String, a Date or the
	 * raw double.
	 */
	ChartValueType mXAxisValueType = ChartValueType.None;
	Visibility mVisibility;
	boolean mEnableAnimation;
	boolean mAntiAlias;
	int strokeColor;
	/**
	 * A selected index of -1 means nothing is selected. The previous index acts as a guard, so the
	 * same point is not re-selected.
	 */
	int mSelectedDataPointColor=Color.parseColor("#513F3F"), mSelectedDataPointIndex=-1, mPreviousSelectedDataPointIndex=-1;
	ChartDataManager mChartDataManager;
	ObservableArrayList<ChartSegment> mChartSegments;
	/**
	 * mSegmentsCreated is cleared whenever the segments must be rebuilt (alpha, data, or a
	 * side-by-side or stacking visibility change); mCanAnimate is set again on every
	 * setDataSource.
	 */
	boolean mCanAnimate, mSegmentsCreated;
	float mStrokeWidth, mAlpha;
	/**
	 * Integer.MAX_VALUE is the "no explicit color" value, which makes getSeriesColor fall back to
	 * the palettes.
	 */
	int mColor;
	ChartLegendIcon mLegendIcon;
	Visibility mVisibilityOnLegend;
	ChartColorModel mColorModel;
	/**
	 * Last segment hit by getDataPointIndex; a miss leaves it unchanged.
	 */
	ChartSegment mSelectedSegment;
	Bitmap mDrawingCache;
	/**
	 * Optional hook that can rewrite a marker label's text before it is drawn.
	 */
	OnDataMarkerLabelCreatedListener onDataMarkerLabelCreatedListener;
		
	
	/**
	 * The callback may change the label's mLabel; getMarkerLabelContent reads it back after the
	 * call.
	 */
	public interface OnDataMarkerLabelCreatedListener{
		void onLabelCreated(DataMarkerLabel dataLabel );
	}
	
	/**
	 * Defaults: stroke width 2, full opacity, circle legend icon, visible, and mColor set to the
	 * no-color value so palettes decide the color.
	 */
	protected ChartSeries(){
		mPaint= new Paint();
		mVisibility=Visibility.Visible;
		mAntiAlias=true;
		mCanAnimate = true;
		mStrokeWidth = 2;
		mColor=Integer.MAX_VALUE;
		mLegendIcon=ChartLegendIcon.Circle;
		mVisibilityOnLegend=Visibility.Visible;
		mAlpha = 1f;
		mColorModel=new ChartColorModel();
		// Any change to this series' own palette refreshes the legend swatch, recolors each
		// existing segment and redraws both views; propertyName is not examined.
		mColorModel.setValueChangedListener(new ChartColorModel.ValueChangedListener() {
			
			@Override
			public void valueChanged(String propertyName) {
				if (mArea !=null){
					mArea.updateLegendColor(ChartSeries.this);
				}
				for(ChartSegment segment: mChartSegments){
					updateColor(segment);
				}
				
				if(mSeriesRenderer!=null)
					mSeriesRenderer.getView().invalidate();
				
				if(mDataMarkerRenderer!=null)
					mDataMarkerRenderer.getView().invalidate();
			}
		});
		mChartSegments = new ObservableArrayList<ChartSegment>();
		// Each segment reported through onAddObject is colored as it is added, so createSegments
		// only has to add it.
		mChartSegments.setOnCollectionChangedListener(segmentCollectionChanged);
	}
	/**
	 * Whether the series is transposed.
	 * @return
	 */
	boolean isTransposed(){
		return false;
	}
	/**
	 * Sets the listener that is notified when a data marker label is created.
	 * @param onDataMarkerLabelUpdateListener
	 */
	public void setOnDataMarkerLabelCreatedListener(
			OnDataMarkerLabelCreatedListener onDataMarkerLabelUpdateListener) {
		onDataMarkerLabelCreatedListener = onDataMarkerLabelUpdateListener;
	}
	/**
	 * Returns selected data point color
	 * @return
	 */
	public int getSelectedDataPointColor() {
		return mSelectedDataPointColor;
	}
   /**
    * Sets selected data point color
    * @param mSelecetedDataPointColor
    */
	public void setSelectedDataPointColor(int mSelecetedDataPointColor) {
		// The new color is stored even when detached. It is applied only if selection is enabled,
		// an index is selected and the chart has a ChartSelectionBehavior.
		if(this.mSelectedDataPointColor!=mSelecetedDataPointColor){
			this.mSelectedDataPointColor = mSelecetedDataPointColor;
			if(this.mArea == null || this.mArea.mBehaviors == null) return;
			boolean isChartSelectionBehaviorAvailable = false;
			for(ChartBehavior behavior: mArea.mBehaviors) {
				if(behavior instanceof ChartSelectionBehavior) {
					isChartSelectionBehaviorAvailable = true;
					break;
				}
			}
			if (mDataPointSelectionEnabled && mSelectedDataPointIndex>=0 && isChartSelectionBehaviorAvailable) {
				if (isIndividualSegment())
					updateColor(getChartSegments().get(getSegmentIndex(mSelectedDataPointIndex)));
				if (this instanceof AccumulationSeries)
					this.mArea.updateLegendColor(this);
				updateSeries();
			}
		}			
	}
	/**
	 * Returns selected data point index
	 * @return
	 */
	public int getSelectedDataPointIndex() {
		return mSelectedDataPointIndex;
	}
	/**
	 * Sets selected data point index
	 * @param mSelecetedDataPointIndex
	 */
	public void setSelectedDataPointIndex(int mSelecetedDataPointIndex) {
		// The index is stored even when detached; internalCreateSegments applies it once segments
		// exist.
		if(this.mSelectedDataPointIndex!=mSelecetedDataPointIndex){
			this.mSelectedDataPointIndex = mSelecetedDataPointIndex;
			
			// Skips the behavior call when the chart is missing or when the index equals the
			// previous selection.
			if (this.mArea == null || this.mArea.mBehaviors == null || this.mPreviousSelectedDataPointIndex == mSelecetedDataPointIndex) return;
			for(ChartBehavior behavior: mArea.mBehaviors) {
				if(behavior instanceof ChartSelectionBehavior) {
					ChartSelectionBehavior chartSelectionBehavior = (ChartSelectionBehavior) behavior;
						// Only the first selection behavior in the list receives the update.
						chartSelectionBehavior.updateSelection(this, mSelecetedDataPointIndex);	
						break;
				}
			}
		}
	}
	/**
	 * Returns whether the data can be selected.
	 * @return
	 */
	public boolean isDataPointSelectionEnabled() {
		return mDataPointSelectionEnabled;
	}
	/**
	 * Sets value to data pont selection
	 * @param mDataPointSelectionEnabled
	 */
	public void setDataPointSelectionEnabled(
			boolean mDataPointSelectionEnabled) {
		// Acts only on a real change. Enabling adds a default selection behavior if there is none,
		// and then the current selection is applied or cleared.
		if(this.mDataPointSelectionEnabled!=mDataPointSelectionEnabled){
			this.mDataPointSelectionEnabled = mDataPointSelectionEnabled;
			if(this.mArea == null || this.mArea.mBehaviors == null) return;
			if (this.mArea.mBehaviorRenderer != null)
				this.mArea.mBehaviorRenderer.invalidate();
			if(this.mDataPointSelectionEnabled && !containsSelectionBehavior()){
				ChartSelectionBehavior behavior = new ChartSelectionBehavior();
				behavior.isDefaultBehavior = true;
				mArea.mBehaviors.add(behavior);
			}
			// The selected index must address an existing segment, for example below 5 when there
			// are 5 segments.
			if (mSelectedDataPointIndex >= 0 && getChartSegments().size() > mSelectedDataPointIndex) {				
			// There is no break here, so every ChartSelectionBehavior in the list repeats the
			// update and the redraw.
			for(ChartBehavior behavior: mArea.mBehaviors) {
				if(behavior instanceof ChartSelectionBehavior) {
					ChartSelectionBehavior chartSelectionBehavior= (ChartSelectionBehavior) behavior;
					if (mDataPointSelectionEnabled) {
						if (isIndividualSegment())
						chartSelectionBehavior.updateSegmentColor(this, mSelectedDataPointIndex);
					} else {
						// Disabling restores the palette or series color on the selected segment
						// and clears its selected flag.
						if (isIndividualSegment()) {
							ChartSegment segment = getChartSegments().get(mSelectedDataPointIndex);
							segment.isSelected = false;
							segment.setColor(getSeriesColor(mSelectedDataPointIndex));
							// HiLoOpenClose segments that are not candles take the series color as
							// their stroke; all other segments get the shared strokeColor.
							if(segment instanceof HiLoOpenCloseSegment && !(segment instanceof CandleSegment)) {
								segment.setStrokeColor(getSeriesColor(mSelectedDataPointIndex));
							} else {
								segment.setStrokeColor(strokeColor);
							}	
						}
					}
					if (this instanceof AccumulationSeries)
						this.mArea.updateLegendColor(this);
					updateSeries();
				}
			}}
		}
	}	
	
	/**
	 * Requires mArea to be non-null; it reports whether any ChartSelectionBehavior is already
	 * registered.
	 */
	boolean containsSelectionBehavior(){
		boolean containsSelectionBehavior = false;		
		for(ChartBehavior behavior: mArea.mBehaviors) {
			if(behavior instanceof ChartSelectionBehavior) {
				containsSelectionBehavior = true;
				break;
			}
		}
		
		return containsSelectionBehavior;
	}
	/**
	 * Returns visibility of the series.
	 * @return
	 */
	public Visibility getVisibility() {
		return mVisibility;
	}

	/**
	 * Sets visibility of the series.
	 * @param visibility
	 */
	public void setVisibility(Visibility visibility) {
		if(visibility != mVisibility){
			this.mVisibility = visibility;
			if (mArea != null) {
				final ChartLegend legend = mArea.mLegend;
				// The legend entry is touched only when both the legend and this series' legend
				// entry are visible.
				if (legend != null && legend.mVisibility == Visibility.Visible && mVisibilityOnLegend == Visibility.Visible)
					legend.updateLegendItem(this);
				addOrRemoveSeries();
			}
		}
		
	}
	
	/**
	 * Keeps the chart's visible-series list and the view visibility in step with mVisibility, then
	 * schedules a chart update.
	 */
	void addOrRemoveSeries() {
		if (mVisibility == Visibility.Visible) {
			if (mArea.mSeries.contains(ChartSeries.this) && !mArea.mVisibleSeries.contains(ChartSeries.this)) {
				final int index = mArea.getSeriesIndex(ChartSeries.this);
				// The insert position is the series' index among all series, clamped to the list
				// size; an index of 3 with 2 visible series appends at 2.
				mArea.mVisibleSeries.add(index > mArea.mVisibleSeries.size() ? mArea.mVisibleSeries.size()
						: index, ChartSeries.this);
				// Requires the series renderer to exist, so addSeriesView must have run before the
				// visibility can change while attached.
				mSeriesRenderer.getView().setVisibility(View.VISIBLE);
				if (dataMarker != null)
					mDataMarkerRenderer.getView().setVisibility(View.VISIBLE);
			}
		} else {
			if (mArea.mVisibleSeries.contains(ChartSeries.this)) {
				mArea.mVisibleSeries.remove(ChartSeries.this);
				mSeriesRenderer.getView().setVisibility(View.GONE);
				if (dataMarker != null)
					mDataMarkerRenderer.getView().setVisibility(View.GONE);
			}
		}
		// Side-by-side and stacked positions are shared across series, so the chart's cached
		// positions and stacking totals are discarded.
		if (isSideBySide() || this instanceof StackingSeriesBase) {			
			this.mArea.sideBySideSeriesPosition = null;
			this.mArea.stackingValuesCalculated = false;
			// Positions of the remaining series depend on the visible ones, so their segments are rebuilt.
			for (ChartSeries series : this.mArea.mVisibleSeries) {
				series.mSegmentsCreated = false;
			}
		}
		mArea.scheduleUpdateArea();
	}
	
	/**
	 * Creates the renderers if needed and adds their views. The marker's view reference is set so
	 * that getDataMarker does not add it a second time.
	 */
	void addSeriesView(FrameLayout seriesLayout, FrameLayout dataMarkerLayout){
		seriesLayout.addView(getRenderer(seriesLayout.getContext()).getView());
		if (dataMarker != null) {
			dataMarkerLayout.addView(getDataMarkerRenderer(dataMarkerLayout.getContext()).getView());
			dataMarker.view=this.mDataMarkerRenderer.getView();
		}
		
		if(mDataPointSelectionEnabled && !containsSelectionBehavior()){
			ChartSelectionBehavior behavior = new ChartSelectionBehavior();
			behavior.isDefaultBehavior = true;
			mArea.mBehaviors.add(behavior);
		}
	}
	/**
	 * Removes the series and data marker views from the given layouts.
	 * @param seriesLayout
	 * @param dataMarkerLayout
	 */
	void removeSeriesView(FrameLayout seriesLayout, FrameLayout dataMarkerLayout)
	{
		// Removes each view only if it currently sits in the given layout, so the call is harmless
		// on other layouts. The series renderer must already exist.
		View view = mSeriesRenderer.getView();
		if (view.getParent() == seriesLayout)
			seriesLayout.removeView(view);
		
		if (this.dataMarker != null) {
			view = mDataMarkerRenderer.getView();
			if (view.getParent() == dataMarkerLayout)
				dataMarkerLayout.removeView(view);
		}		
	}
	
	/**
	 * Returns visibility of the series on legend.
	 * @return
	 */
	public Visibility getVisibilityOnLegend() {
		return mVisibilityOnLegend;
	}
	/**
	 * Sets visibility of the series on legend.
	 * @param mVisibilityOnLegend
	 */
	public void setVisibilityOnLegend(Visibility mVisibilityOnLegend) {
		if(this.mVisibilityOnLegend!=mVisibilityOnLegend){
			this.mVisibilityOnLegend=mVisibilityOnLegend;
			if (mArea != null) {
				// A legend item is inserted at this series' position in the chart's full series
				// list.
				if (this.mVisibilityOnLegend == Visibility.Visible)
					mArea.mLegend.addLegendItem(mArea.mSeries.indexOf(this), this);
				else
					mArea.mLegend.removeLegendItem(this);
				mArea.scheduleUpdateArea();
			}			
		}	
	}
	
	/**
	 * Returns the class for data marker.
	 * @return
	 */
	public ChartDataMarker getDataMarker(){
		// Creates the marker on first use. If the series is already attached and the marker has no
		// view yet, its renderer view is added to the chart's data marker layout.
		if (dataMarker == null) {
			dataMarker=new ChartDataMarker(this);
		}
		if (dataMarker != null && this.mArea != null && dataMarker.view == null) {
			this.mArea.mDataMarkerLayout.addView(getDataMarkerRenderer(this.mArea.getContext()).getView());			
			dataMarker.view=this.mDataMarkerRenderer.getView();
		}
		return dataMarker;
	}
	
	/**
	 * With the series palette in use, the label background follows the segment color and the text
	 * turns white, unless the user set either value explicitly.
	 */
	void updateDataMarkerLabelBackground(final int segmentColor){
		if (dataMarker.mUseSeriesPalette && !dataMarker.labelStyle.isBackgroundColorUpdated)
			dataMarker.labelStyle.backgroundPaint.setColor(segmentColor); 
		if (dataMarker.mUseSeriesPalette && !dataMarker.labelStyle.isTextColorUpdated)
			dataMarker.labelStyle.setTextColor(Color.WHITE);
	}
	
	
	/**
	 * Returns the appearance of legend icon. 
	 * @return
	 */
	public ChartLegendIcon getLegendIcon() {
		return mLegendIcon;
	}
	/**
	 * Sets the appearance of legend icon. 
	 * @param mChartLegendIcon 
	 */
	public void setLegendIcon(ChartLegendIcon mChartLegendIcon) {
		if(this.mLegendIcon!=mChartLegendIcon){
			this.mLegendIcon =mChartLegendIcon;
			updateLegendIcon();
		}	
	}
	/**
	 * Returns datapoints in segment
	 * @return
	 */
	public ObservableArrayList<ChartSegment> getChartSegments() {
		return mChartSegments;
	}
	/**
	 * Returns color by index
	 * @return
	 */
	int getColorByIndex(){
		// Palette color chosen by position among the visible series; a hidden series passes -1 to
		// the palette.
		return mArea.mColorModel.getColor(mArea.mVisibleSeries.indexOf(this));
	}
	/**
	 * Sets color of the series.
	 * @param mColor
	 */
	public void setColor(int mColor) {
		// Passing Integer.MAX_VALUE returns the series to palette coloring through getSeriesColor.
		if(this.mColor !=mColor){
			this.mColor=mColor;
			onColorChanged();
		}
	}
	/**
	 * Sets value between 0 and 1 to specify the opacity of series.
	 * @param alpha
	 */
	public void setAlpha(float alpha){
		// Alpha is stored without clamping. Segments are marked for rebuild and the chart is
		// scheduled to update instead of only redrawn.
		if (this.mAlpha != alpha) {
			this.mAlpha = alpha;
			this.mSegmentsCreated = false;
			updateArea();
		}		
	}
	/**
	 * Returns color of the series.
	 * @return
	 */
	public int getColor() {
		return mColor;
	}
	/**
	 * Returns alpha value between 0 and 1
	 * @return
	 */
	public float getAlpha(){
		return mAlpha;
	}
	/**
	 * Returns stroke width of series
	 * @return
	 */
	public float getStrokeWidth() {
		return mStrokeWidth;
	}
	/**
	 * Sets stroke width of series
	 * @param mStrokeWidth
	 */
	public void setStrokeWidth(float mStrokeWidth) {
		// Reuses the recolor path because updateColor also pushes the stroke width to every
		// segment.
		if(this.mStrokeWidth!=mStrokeWidth){
			this.mStrokeWidth=mStrokeWidth;
			onColorChanged();
		}
	}
	
	private void setShowToolTip(boolean showToolTip) {
		this.mShowToolTip = showToolTip;
	}
	
	private boolean isShowToolTip() {
		return mShowToolTip;
	}
	/**
	 * Returns label of series.
	 * @return
	 */
	public String getLabel() {
		return mLabel;
	}
	/**
	 * Sets label of series.
	 * @param label
	 */
	public void setLabel(String label) {
		// Compares references, so an equal but distinct string still counts as a change.
		// Accumulation series skip the legend label update.
		if(this.mLabel!=label){
			this.mLabel=label;
			if((this instanceof AccumulationSeries==false) && mArea!=null && mArea.mLegend!=null && mArea.mLegend.mVisibility==Visibility.Visible)
				if(mArea.mLegend.legendLayout!=null)
					mArea.mLegend.legendLayout.updateLegendLabel(this);
		}		
	}
	
	/** Returns the color model class that specifies the color palette of the series. */
	public ChartColorModel getColorModel() {
		return mColorModel;
	}
	

	/**
	 * Whether animation can be applied.
	 * @return
	 */
	boolean canAnimate(){
		// Animation needs both the per-data-source flag and the enable flag.
		return this.mCanAnimate && this.mEnableAnimation;
	}
	
	/**
	 * Whether any series animation is enabled or not.
	 * @return
	 */
	private boolean isEnableAnimation() {
		return mEnableAnimation;
	}
	/**
	 * Set boolean to enable or disable series animation.
	 * @param enableAnimation
	 */
	private void setEnableAnimation(boolean enableAnimation) {
		this.mEnableAnimation = enableAnimation;
	}
	/**
	 * Whether the anti alias of series is enabled or not.
	 * @return
	 */
	private boolean isAntiAlias() {
		return mAntiAlias;
	}
	/**
	 * Set the anti alias value of the series.
	 * @param antiAlias
	 */
	private void setAntiAlias(boolean antiAlias) {
		if(this.mAntiAlias!=antiAlias){
			this.mAntiAlias = antiAlias;
			updateArea();
		}
	}

	
	/**
	 * Returns data source of the series.
	 * @return
	 */
	public Iterable getDataSource(){
		// Requires setDataSource to have been called first, since the manager is created there.
		return mChartDataManager.getDataSource();
	}

	/**
	 * Sets data source to the series.
	 * @param dataSource
	 */
	public void setDataSource(Iterable dataSource){
		// The manager is created once and reused for later sources; the x value type is reset to
		// None before the new source is handed over.
		mXAxisValueType = ChartValueType.None;
		if(mChartDataManager == null)
			mChartDataManager = new ChartDataManager(this);
		mChartDataManager.setDataSource(dataSource);
		mCanAnimate = true;
	}
	
	void updateLegendIcon(){
		// Nothing is done when the series or the legend is hidden on the legend.
		if(mVisibilityOnLegend==Visibility.Gone || mArea==null || mArea.mLegend==null ||mArea.mLegend.mVisibility==Visibility.Gone)
			return;
		ChartLegend legend=mArea.mLegend;
		for(ChartLegendItem item:legend.legendLayout.legendItems){
			if(item.mSeries.equals(ChartSeries.this)){
				if(mLegendIcon==ChartLegendIcon.None)
					item.legendIcon.setVisibility(View.GONE);
				else{
					item.legendIcon.setVisibility(View.VISIBLE);
					item.legendIcon.requestLayout();
				}
				// Accumulation series own one legend item per data point.
				if(!(this instanceof AccumulationSeries))
					return;
			}				
		}
	}
	
	/**
	 * Returns null for indexes at or past mDataCount or when there is no data manager. For the
	 * Date type, the stored double is read as epoch milliseconds.
	 */
	Object getActualXValues(final int index) {
		if (index >= mDataCount || mChartDataManager == null)
			return null;

		return mXAxisValueType == ChartValueType.String ? mChartDataManager.mXStringValues.get(index) :
			mXAxisValueType == ChartValueType.Date ? new Date((long)mChartDataManager.xValues[index]) : mChartDataManager.xValues[index];
	}
	
	/**
	 * Lazily builds the series renderer with the first context supplied; later contexts are
	 * ignored.
	 */
	ChartRenderer getRenderer(Context context) {
		if (mSeriesRenderer == null)
			mSeriesRenderer = new SeriesRenderer(context, this);
		
		return mSeriesRenderer;
	}
	
	ChartRenderer getDataMarkerRenderer(Context context) {
		if (mDataMarkerRenderer == null)
			mDataMarkerRenderer = new DataMarkerRenderer(context, this);
		
		return mDataMarkerRenderer;
	}
	
	/**
	 * Every segment shares the series paint. The selected segment takes the selection color;
	 * financial series without an explicit color keep their segment colors. Width, stroke color
	 * and alpha are always applied.
	 */
	final void updateColor(ChartSegment segment) {
		segment.mPaint=mPaint;
		final int index = mChartSegments.indexOf(segment);
		if (index == getSegmentIndex(mSelectedDataPointIndex) &&
				mDataPointSelectionEnabled && mSelectedDataPointColor!=Integer.MAX_VALUE && isIndividualSegment())
				segment.setColor(getSelectedDataPointColor());
		else{
			if(!(mColor==Integer.MAX_VALUE && this instanceof FinancialSeriesBase))
				segment.setColor(getSeriesColor(index));
		}	
		segment.setStrokeWidth(mStrokeWidth);
		segment.setStrokeColor(strokeColor);
		segment.setAlpha(getAlpha());
	}
	
	/**
	 * Negative input gives -1. Series with one segment per point keep the index as it is.
	 * Otherwise 0 or 1 segments map to 0, and an index at or past the count is clamped: with 3
	 * segments, 5 becomes 2, while 1 stays 1.
	 */
	int getSegmentIndex(int selectedSegmentIndex) {
		if(selectedSegmentIndex < 0)
			selectedSegmentIndex = -1;
		else {
			if(!isIndividualSegment()) {
				if(getChartSegments().size() == 0 || getChartSegments().size() == 1)
					selectedSegmentIndex = 0;
				else if(selectedSegmentIndex == getChartSegments().size() || selectedSegmentIndex > getChartSegments().size()) {
					selectedSegmentIndex = getChartSegments().size()-1;
				}
			}	
		}
		return selectedSegmentIndex;	
	}
	/**
	 * Fallback order: explicit mColor, then this series' palette by point index, then the chart
	 * palette by this series' position in all series, else 0. With no series palette and the
	 * series third in the chart, the chart palette gives color 2.
	 */
	int getSeriesColor(final int index) {
		
		int color=0;	
		if(mColor!=Integer.MAX_VALUE)
			color=mColor;
		else{
			if(mColorModel.getColorPalette()!=ChartColorPalette.None)
				color=mColorModel.getColor(index);
			else{
				if(mArea.mColorModel.getColorPalette()!=ChartColorPalette.None){
					int seriesIndex=mArea.mSeries.indexOf(this);
					if(seriesIndex>=0)
						color=mArea.mColorModel.getColor(seriesIndex);	
				}
			}
		}
	
		return color;
	}
	
	boolean isIndividualSegment() {
		return true;
	}
	
	boolean isRangeSeries() {
		return false;
	}
	
	/**
	 * New data makes the segments stale, requests a new layout, drops cached stacking totals for
	 * stacking series and schedules a chart update.
	 */
	protected void onDataChanged() {
		mSegmentsCreated =false;
		if (mSeriesRenderer != null)
			mSeriesRenderer.getView().requestLayout();
		if (mArea != null && this instanceof StackingSeriesBase) {
			mArea.stackingValuesCalculated = false;
		}
		
		updateArea();
	}
	
	/**
	 * Pushes color, width, stroke and alpha to all segments, refreshes the legend swatch, then
	 * redraws without relayout.
	 */
	final void onColorChanged() {
		for (ChartSegment segment: mChartSegments) {
			updateColor(segment);
		}
		if (mArea != null)
			mArea.updateLegendColor(this);
		if(mSeriesRenderer != null)
			mSeriesRenderer.getView().invalidate();
		
		if(mDataMarkerRenderer!=null)
			mDataMarkerRenderer.getView().invalidate();
	}
	
	
	boolean isSideBySide(){
		return false;
		
	}
	
	/**
	 * Returns the zero-based index of the data point that includes the given point.
	 * @param x
	 * X value of the point in pixel space.
	 * @param y
	 * Y value of the point in pixel space.
	 * @return
	 * The zero-based index of the data point. If a matching data point is not found, then this method returns -1.
	 */
	public int getDataPointIndex(final float x, final float y) {
		// Converts view coordinates into series-area coordinates; x = 150 with bounds left 40 and
		// padding 10 gives 100.
		float xPos=x-(mArea.getSeriesBounds().left+mArea.getPaddingLeft());
		float yPos=y-(mArea.getSeriesBounds().top+mArea.getPaddingTop());
		int index = -1;
		// The first segment whose hitTest returns a non-negative index wins and is remembered in
		// mSelectedSegment.
		for (int i = 0; i < getChartSegments().size(); i++) {
			final ChartSegment segment = getChartSegments().get(i);
			index = segment.hitTest(xPos, yPos);
			if (index >= 0) {
				mSelectedSegment = segment;
				break;
			}
		}
		return index;
	}
	/**
	 * Called when the series is attached to chart.
	 */
	protected void onAttachedToChart(){
		
	}
	
	/**
	 * Called when touch down happens on the series.
	 * @param event
	 */
	protected void onTouchDown(MotionEvent event){
		
	}
	
	/**
	 * Called when touch move happens on the series.
	 * @param event
	 */
	protected void onTouchMove(MotionEvent event){
		
	}	
	protected abstract void createSegments();
	protected abstract ChartSegment createSegment();
	
	/**
	 * Turns on anti-aliasing on the shared series paint itself, which segments also hold after
	 * updateColor.
	 */
	protected Paint getMarkerPaint(){
		mPaint.setAntiAlias(true);
		return mPaint;
	}
	
	void drawMarkerAndLabel(Canvas canvas){
	}
	
	/**
	 * Needs dataMarker to be set. YValue gives the raw y value. Percentage gives y over the total
	 * times 100, so 25 of 200 gives 12.5. Any other content leaves the label empty.
	 */
	String getMarkerLabelContent(final int index) {
		if (mChartDataManager == null)
		return null;
		
		String label = "";
		if (dataMarker.labelContent == LabelContent.YValue) {
			label = String.valueOf(mChartDataManager.yValues[index]);
		} else if (dataMarker.labelContent == LabelContent.Percentage)
			label = String.valueOf(mChartDataManager.yValues[index] / mChartDataManager.getTotalY() * 100);
		
		// The optional pattern reformats the number, and the listener may then replace the text
		// entirely.
		if (dataMarker.labelStyle.labelFormat != null) {
			final DecimalFormat formatter = new DecimalFormat(dataMarker.labelStyle.labelFormat);
			label = formatter.format(Double.parseDouble(label));
		}
		if (onDataMarkerLabelCreatedListener != null) {
			DataMarkerLabel dataMarkerLabel = new DataMarkerLabel(index, label);
			onDataMarkerLabelCreatedListener.onLabelCreated(dataMarkerLabel);
			label = dataMarkerLabel.mLabel;
		}
		
		return label;		
	}
	
	/**
	 * Draw data marker symbol.
	 * @param index
	 * Data marker point index.
	 * @param canvas
	 * @param fillPaint
	 * @param markerLabelPaint
	 * @param xPos
	 * @param yPos
	 */
	protected void drawDataMarker(int index, Canvas canvas, Paint fillPaint, Paint markerLabelPaint, float xPos, float yPos){
		// Shapes are centered on xPos, yPos and sized by the marker's width and height.
		Path path= new Path();
		float width=dataMarker.markerWidth;
		float height=dataMarker.markerHeight;
		
		switch(dataMarker.markerType){
		case Ellipse:
			float left=xPos - (width / 2);
			float top=yPos - (height / 2);
			RectF oval=new RectF(left,top,left + width,top + height);			
			path.addArc(oval,0,360);
			break;
		case Cross:
			ChartShapeUtils.drawCross(path, xPos, yPos, width, height);
			break;
		case Square:
			// Halving turns the full size into half-extents, so a 10 by 10 square spans 5 on each
			// side of the center.
			width=width/2;
			height=height/2;
			path.addRect(xPos-width, yPos-height, xPos+width, yPos+height, Path.Direction.CW);
			break;
		case Diamond:
			ChartShapeUtils.drawDiamond(path, xPos, yPos, width, height);
			break;
		case InvertedTriangle:
			ChartShapeUtils.drawInvertedTriangle(path, xPos, yPos, width, height);
			break;
		case Pentagon:
			ChartShapeUtils.drawPentagon(path, xPos, yPos, width, height);
			break;			
		case Hexagon:
			ChartShapeUtils.drawHexagon(path, xPos, yPos, width, height);
			break;
		case Plus:
			ChartShapeUtils.drawPlus(path, xPos, yPos, width, height);
			break;
		case Triangle:
			ChartShapeUtils.drawTriangle(path, xPos, yPos, width, height);
			break;
		case HorizontalLine:
			// Line markers are drawn straight away with fillPaint and skip the path drawing below.
			canvas.drawLine(xPos-width/2, yPos, xPos+width/2, yPos, fillPaint);
			break;
		case VerticalLine:
			canvas.drawLine(xPos , yPos - height/2, xPos, yPos + height/2, fillPaint);
			break;			
		}
		// The same path is painted twice, first with fillPaint and then with markerLabelPaint.
		if (dataMarker.markerType != DataMarkerType.HorizontalLine && dataMarker.markerType != DataMarkerType.VerticalLine) {
			canvas.drawPath(path, fillPaint);
			canvas.drawPath(path, markerLabelPaint);
		}
	}
	
	/**
	 * Draw the data marker label, of a data marker symbol.
	 * @param index
	 * Data marker point index.
	 * @param canvas
	 * @param content
	 * Data marker content
	 * @param xPos
	 * @param yPos
	 */
	protected void drawDataMarkerLabel(int index, Canvas canvas, String content, float xPos, float yPos){
		// save and restore keep the rotation about the anchor from affecting later drawing on the
		// canvas.
		canvas.save();
		if(dataMarker.labelStyle.getAngle() != 0)
			canvas.rotate(dataMarker.labelStyle.getAngle(), xPos, yPos);
		// A background is drawn either for series-palette labels or when the label style allows
		// it.
		if (dataMarker.mUseSeriesPalette || dataMarker.labelStyle.canDraw())
			dataMarker.labelStyle.drawBackground(canvas, xPos, yPos);
		dataMarker.labelStyle.drawLabel(canvas, content, xPos, yPos);
		canvas.restore();	
	}	
	
	
	/**
	 * Schedules a full chart update; it does nothing while detached.
	 */
	final void updateArea() {
		if (mArea != null)
			mArea.scheduleUpdateArea();
	}
	
	/**
	 * Redraws only; segments and layout are left as they are.
	 */
	final void updateSeries() {		
		if(mSeriesRenderer != null)
			mSeriesRenderer.getView().invalidate();
		
		if(mDataMarkerRenderer!=null)
			mDataMarkerRenderer.getView().invalidate();
	}
	
	void animate() {}
	
	/**
	 * Lays out each segment again before redrawing. The series renderer must exist, but the marker
	 * view is redrawn only when present.
	 */
	void invalidate() {
		for(int i=0;i<mChartSegments.size();i++){
			mChartSegments.get(i).onLayout();
		}
		mSeriesRenderer.getView().invalidate();
		if (dataMarker != null && mDataMarkerRenderer != null)
			this.mDataMarkerRenderer.getView().invalidate();
	}
	
	/**
	 * Indexed series, or data without x values, get 0 to n-1. Otherwise the manager's own array is
	 * returned without a copy. The result is null when there is no manager.
	 */
	final double[] getXValues() {
		double[] xValues = null;
		
		if (mChartDataManager != null) {
			if (isIndexed() || mChartDataManager.xValues == null) {
				xValues = new double[mDataCount];
				for (int i = 0; i < mDataCount; i++)
					xValues[i] = i;
			} else
				xValues = mChartDataManager.xValues;
		}
		
		return xValues;
	}
	
	boolean isIndexed() {
		return false;
	}
	
	void internalCreateSegments(){
		if(this.mChartSegments.size()!=0){
			this.mChartSegments.clear();
		}
			createSegments();
		// A selection set before the segments existed is applied here, provided it is within
		// range, selection is enabled and it differs from the previous selection.
		if (this.mChartSegments.size() > mSelectedDataPointIndex && this.mArea != null && this.mArea.mBehaviors != null && mDataPointSelectionEnabled && mSelectedDataPointIndex >= 0 && this.mPreviousSelectedDataPointIndex != mSelectedDataPointIndex) {
			for(ChartBehavior behavior: mArea.mBehaviors) {
				if(behavior instanceof ChartSelectionBehavior) {
					ChartSelectionBehavior chartSelectionBehavior = (ChartSelectionBehavior) behavior;
					chartSelectionBehavior.updateSelection(this, mSelectedDataPointIndex);
					break;
				
				}
			}
		}
	}
	
	/**
	 * Only additions matter here: each added segment is colored through updateColor, and the other
	 * callbacks do nothing.
	 */
	ObservableArrayList.OnCollectionChangedListener segmentCollectionChanged = new ObservableArrayList.OnCollectionChangedListener() {
		
		public void onSetObject(int index, Object object) {
			
		}
		
		public void onRemoveObject(Object object) {
			
		}
		
		public void onRemoveIndex(int index, Object object) {
			
		}
		
		public void onClearList() {
			
		}
		
		public void onAddObject(Object object) {
			ChartSegment segment = (ChartSegment)object;
			updateColor(segment);
		}
		
		public void onAddIndex(int index, Object object) {
			
		}

		public void onAddAll(int index) {
			
		}
	};

}
