package com.evdevex.sfbusyindicator.enums;

/**
 * The animations that the busy indicator can show.
 */
public enum AnimationTypes {
	Ball, Battery, DoubleCircle, ECG, Globe, HorizontalPulsingBox, MovieTimer, Print, Rectangle, RollingBall, SingleCircle, SlicedCircle, ZoomingTarget
}
