/*
 * Adds a connector length and rotation angle to the line style that joins a data point to its
 * label. Each setter stores only real changes and then, when a listener is attached, reports the
 * change with a property key and true.
 */
package com.evdevex.charts;

/**
 * Represents the appearance of line used to connect data points to labels and symbols
 */
public class ConnectorLineStyle extends ChartLineStyle {
    /**
     * Height of the Connector line.
     * <p/>
     * <b>ConnectorHeight(float)</b> property is used to set connector line height.
     * <p/> When the connector line height is not mentioned, it will connect data point marker to label directly.
     * When set ConnectorHeight, connector line will be drawn with specified height in given angle.
     */
    float connectorHeight;

    /**
     * Rotation angle of the Connector line.
     * <p/>
     * <b>ConnectorRotationAngle(Float)</b> property is used to set connector line rotation angle.
     * <p/> When the connector line rotation angle is not mentioned, the default angle 90 will be considered.
     * Connector Rotation Angle will perform along with ConnectorHeight.
     */
    float connectorRotationAngle = 90;

    /**
     * Gets the Connector Line height.
     */
    public float getConnectorHeight() {
        // 0 by default. ColumnSeries tests this for a value above 0 to keep an edge label pinned
        // inside the plot instead of flipping it to the other side.
        return connectorHeight;
    }

    /**
     * Sets the Connector Line height.  The default height value is "0".
     *
     * @param connectorHeight Value of the connector height.
     */
    public void setConnectorHeight(float connectorHeight) {
        // The equality check means the listener hears only real changes. The key string names the
        // property that changed.
        if (this.connectorHeight != connectorHeight) {
            this.connectorHeight = connectorHeight;
            if (valueChangedListener != null) {
                valueChangedListener.onValueChanged("ConnectorLineStyle.connectorHeight", true);
            }
        }
    }

    /**
     * Gets the rotation angle of the connector line.
     *
     * @return float
     */
    public float getConnectorRotationAngle() {
        return connectorRotationAngle;
    }

    /**
     * Sets the rotation angle of the connector line.  The default angle value is "90".
     *
     * @param connectorRotationAngle Value of the connector line rotation angle.
     */
    public void setConnectorRotationAngle(float connectorRotationAngle) {
        // Same change-only notification as the height, under its own key.
        if (this.connectorRotationAngle != connectorRotationAngle) {
            this.connectorRotationAngle = connectorRotationAngle;
            if (valueChangedListener != null) {
                valueChangedListener.onValueChanged("ConnectorLineStyle.connectorRotationAngle", true);
            }
        }
    }
}
