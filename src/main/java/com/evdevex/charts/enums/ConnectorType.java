package com.evdevex.charts.enums;

/**
 * Defines the connecter line type.
 */
public enum ConnectorType {
    /**
     * Represents the connector type as line.
     */
    Line,
    
    /**
     * Represents the connector type as bezier curve line.
     */
    Bezier
}
