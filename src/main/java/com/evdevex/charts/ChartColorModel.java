package com.evdevex.charts;

import com.evdevex.charts.enums.ChartColorPalette;

import java.util.ArrayList;

/**
 * This class exposes the properties used to color the chart elements like chart series / points.
 */
public class ChartColorModel {

    /**
     * This fields holds the choosed metro colors.
     */
    int[] mMetroBrushes;

    /**
     * Specifies the list of colors used to render the chart elements. When {@link ChartColorModel#setColorPalette(ChartColorPalette)} set as None or Metro, custom colors will be ignored.
     */
    private ArrayList<Integer> mCustomColors;

    /**
     * This property handles color palette for chart to render series/segment interior.
     */
    ChartColorPalette mColorPalette = ChartColorPalette.None;

    ValueChangedListener valueChangedListener;

    /**
     * Initializes a new instance of ChartColorModel.
     */
    public ChartColorModel() {
        updateMetroColors();
    }

    /**
     * Gets or sets the list of colors used to render the chart elements. When {@link ChartColorModel#setColorPalette(ChartColorPalette)} set as None or Metro, custom colors will be ignored.
     *
     * @return gets the list of colors used in segment
     */
    public ArrayList<Integer> getCustomColors() {
        return mCustomColors;
    }

    public void setCustomColors(ArrayList<Integer> value) {
        if (mCustomColors != value) {
            if (value instanceof ObservableArrayList) {
                ((ObservableArrayList) (value)).setOnCollectionChangedListener(new ObservableArrayList.OnCollectionChangedListener() {

                    @Override
                    public void onAddIndex(int index, Object item) {
                        if (valueChangedListener != null) {
                            valueChangedListener.valueChanged("Collection");
                        }
                    }

                    @Override
                    public void onAddObject(Object item) {
                        if (valueChangedListener != null) {
                            valueChangedListener.valueChanged("Collection");
                        }
                    }

                    @Override
                    public void onRemoveIndex(int index, Object item) {
                        if (valueChangedListener != null) {
                            valueChangedListener.valueChanged("Collection");
                        }
                    }

                    @Override
                    public void onRemoveObject(Object item) {
                        if (valueChangedListener != null) {
                            valueChangedListener.valueChanged("Collection");
                        }

                    }

                    @Override
                    public void onClearList() {
                        if (valueChangedListener != null) {
                            valueChangedListener.valueChanged("Collection");
                        }

                    }

                    @Override
                    public void onAddAll(int size) {
                        if (valueChangedListener != null) {
                            valueChangedListener.valueChanged("Collection");
                        }
                    }

                    @Override
                    public void onSetObject(int index, Object element) {
                        if (valueChangedListener != null) {
                            valueChangedListener.valueChanged("Collection");
                        }

                    }

                });

                if (valueChangedListener != null) {
                    valueChangedListener.valueChanged("Colors");
                }
            }
            mCustomColors = value;
            if (valueChangedListener != null) {
                valueChangedListener.valueChanged("customColors");
            }

        }
    }

    /**
     * This method to set chart color model values
     *
     * @param valueChangedListener ValueChangedListener for exposed value pass into chart
     */
    public void setValueChangedListener(ValueChangedListener valueChangedListener) {
        this.valueChangedListener = valueChangedListener;
    }

    public ValueChangedListener getValueChangedListener() {
        return valueChangedListener;
    }

    /**
     * Sets the color palette for chart to render segments / series interior.
     *
     * @param colorPalette color palette for chart bars.
     */
    public void setColorPalette(ChartColorPalette colorPalette) {
        if (mColorPalette != colorPalette) {
            mColorPalette = colorPalette;
            if (valueChangedListener != null) {
                valueChangedListener.valueChanged("colorPalette");
            }
        }
    }

    public ChartColorPalette getColorPalette() {
        return mColorPalette;
    }

    private void updateMetroColors() {
        if (mMetroBrushes == null) {
            // update the brushes
            mMetroBrushes = new int[10];
        }
        mMetroBrushes[0] = -82409;
        mMetroBrushes[1] = -11581384;
        mMetroBrushes[2] = -4107962;
        mMetroBrushes[3] = -7297201;
        mMetroBrushes[4] = -3099768;
        mMetroBrushes[5] = -11818606;
        mMetroBrushes[6] = -16292248;
        mMetroBrushes[7] = -10596214;
        mMetroBrushes[8] = -7451509;
        mMetroBrushes[9] = -13788491;
    }

    public int getColor(int index) {
        int brush = 0;
        if (mColorPalette == ChartColorPalette.Metro) {
            brush = mMetroBrushes[index % 10];
        } else if (mColorPalette == ChartColorPalette.Custom && mCustomColors != null) {
            int count = mCustomColors.size();
            if (count > 0) {
                brush = mCustomColors.get(index % count);
            }

        }

        return brush;
    }

    public interface ValueChangedListener {

        void valueChanged(String name);
    }

}
