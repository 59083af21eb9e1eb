/*
 * Axis label style that adds a labels position, Outside by default, and calls onValueChanged with
 * the key "ChartAxisLabelStyle.labelsPosition" only when the value actually changes.
 */
package com.evdevex.charts;

import com.evdevex.charts.enums.AxisElementPosition;

public class ChartAxisLabelStyle extends ChartLabelStyle
{
    AxisElementPosition labelsPosition;

    public ChartAxisLabelStyle()
    {
        labelsPosition = AxisElementPosition.Outside;
    }

    /**
     * Gets or sets the position of text element in the axis.
     */
    public AxisElementPosition getLabelsPosition()
    {
        return labelsPosition;
    }

    public void setLabelsPosition(AxisElementPosition value)
    {
        if (labelsPosition != value)
        {
            labelsPosition = value;
            onValueChanged("ChartAxisLabelStyle.labelsPosition", true);
        }
    }
}
