package com.evdevex.sfbusyindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.evdevex.sfbusyindicator.enums.AnimationTypes;

/**
 * Busy indicator view that shows the selected animation, with an optional
 * title, while it is busy.
 */
public class SfBusyIndicator extends FrameLayout {
	private AnimationTypes AnimationType;
	private boolean IsBusy = false;
	private int TextSize;
	private Typeface FontFace;
	private String Title;
	int TextColor = Color.BLACK;
	int ViewBoxWidth = 40;
	int ViewBoxHeight = 40;
	int SecondaryColor = Color.GRAY;
	private int duration;
	Header content;
	BallAnimationLeft ballAnimationLeft;
	BallAnimationRight ballAnimationRight;
	DoubleCircleAnimation doubleCircleAnimation;
	EcgAnimation ecgAnimation;
	EcgCircle ecgCircle;
	EcgLine ecgLine;
	HorizontalPulsingLeft horizontalPulsingLeft;
	HorizontalPulsingRight horizontalPulsingRight;
	Battery battery;
	BatteryAnimate1 batteryAnimate1;
	BatteryAnimate2 batteryAnimate2;
	BatteryAnimate3 batteryAnimate3;
	BatteryAnimate4 batteryAnimate4;
	Globe globe;
	GlobeAnimationLeft globeAnimationLeft;
	GlobeAnimationTop globeAnimationTop;
	GlobeAnimationRight globeAnimationRight;
	GlobeAnimationBottom globeAnimationBottom;
	HorizontalBox1 horizontalBox1;
	HorizontalBox2 horizontalBox2;
	HorizontalBox3 horizontalBox3;
	HorizontalBox4 horizontalBox4;
	HorizontalBox5 horizontalBox5;
	HorizontalBox6 horizontalBox6;
	HorizontalBox7 horizontalBox7;
	HorizontalPulsingBox horizontalPulsingBox;
	MovieTimerInnerCircle movieTimerInnerCircle;
	MovieTimerOuterCircle movieTimerOuterCircle;
	Printer printer;
	PrinterPaper printerPaper;
	PrinterAnimation printerAnimation;
	RollingBallCircle rollingBallCircle;
	RollingBallAnimation rollingBallAnimation;
	SingleCircleAnimation singleCircleAnimation;
	SlicedCircle slicedCircle;
	ZoomingTarget1 zoomingTarget1;
	ZoomingTarget2 zoomingTarget2;
	ZoomingTarget3 zoomingTarget3;
	ZoomingTarget4 zoomingTarget4;
	ZoomingTarget5 zoomingTarget5;
	ZoomingTargetEnd zoomingTargetEnd;
	IsBusyClass isBusyClass;

	public SfBusyIndicator(Context context) {
		super(context, null);
		this.setBackgroundColor(Color.WHITE);
		init();
	}

	public SfBusyIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setBackgroundColor(Color.WHITE);
		init();
	}

	public SfBusyIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setBackgroundColor(Color.WHITE);
		init();
	}

	/** Applies the default text size and duration. */
	private final void init() {
		setTextSize(30);
		setDuration(1000);
	}

	/**
	 * Gets the type of animation.
	 * 
	 * <cbr> <b>AnimationType</b> is a property of type
	 * <i>{@linkplain com.evdevex.sfbusyindicator.enums.AnimationTypes}
	 * AnimationTypes</i>. This property is used for setting animation type of
	 * the busy indicator view.
	 * 
	 */

	public AnimationTypes getAnimationType() {
		return AnimationType;
	}

	/**
	 * Sets the type of animation.
	 * 
	 * <cbr> <b>AnimationType</b> is a property of type
	 * <i>{@linkplain com.evdevex.sfbusyindicator.enums.AnimationTypes}
	 * AnimationTypes</i>. This property is used for setting animation type of
	 * the busy indicator view.
	 * 
	 */

	public void setAnimationType(AnimationTypes animationType) {
		this.AnimationType = animationType;
		RefreshBusy();
	}

	/**
	 * <cbr> <b>IsBusy</b> property of the busy indicator is used to
	 * enable/disable the busy indicator and it will be false by default. <br>
	 * 
	 */
	public boolean getIsBusy() {
		return IsBusy;
	}

	/**
	 * <cbr> <b>IsBusy</b> property of the busy indicator is used to
	 * enable/disable the busy indicator and it will be false by default. <br>
	 * 
	 */
	public void setIsBusy(boolean isbusy) {
		IsBusy = isbusy;
		RefreshBusy();
	}

	/**
	 * <cbr> <b>Duration</b> property of the busy indicator is used to set the
	 * animation time and it will be set to 1000 milliseconds by default. <br>
	 * 
	 */
	public int getDuration() {
		return duration;
	}

	/**
	 * <cbr> <b>Duration</b> property of the busy indicator is used to set the
	 * animation time and it will be set to 1000 milliseconds by default. <br>
	 * 
	 */
	public void setDuration(int duration) {
		this.duration = duration;
		RefreshValues();
	}

	/**
	 * <cbr> <b>TextSize</b> property of the busy indicator is used to set the
	 * text size of the indicator's title and it will be set to 30 by default.
	 * <br>
	 * 
	 */
	public int getTextSize() {
		return TextSize;
	}

	/**
	 * <cbr> <b>TextSize</b> property of the busy indicator is used to set the
	 * text size of the indicator's title and it will be set to 30 by default.
	 * <br>
	 * 
	 */
	public void setTextSize(int textSize) {
		this.TextSize = textSize;
	}

	/**
	 * <cbr> <b>FontFace</b> property of the busy indicator is used to set the
	 * typeface for the busy indicator's text.<br>
	 * 
	 */
	public Typeface getFontface() {
		return FontFace;
	}

	/**
	 * <cbr> <b>FontFace</b> property of the busy indicator is used to set the
	 * typeface for the busy indicator's text.<br>
	 * 
	 */
	public void setFontface(Typeface fontFace) {
		this.FontFace = fontFace;
	}

	/**
	 * <cbr> <b>Title</b> property of the busy indicator will be used to set
	 * title to the busy indicator and by default title will be set as null.<br>
	 * 
	 */
	public String getTitle() {
		return Title;
	}

	/**
	 * <cbr> <b>Title</b> property of the busy indicator will be used to set
	 * title to the busy indicator and by default title will be set as null.<br>
	 * 
	 */
	public void setTitle(String title) {
		this.Title = title;
	}

	/**
	 * <cbr> <b>TextColor</b> property of the busy indicator is used to set the
	 * color for the busy indicator title and by default it will be solid black
	 * i.e. #FF000000.<br>
	 * 
	 */
	public int getTextColor() {
		return TextColor;
	}

	/**
	 * <cbr> <b>TextColor</b> property of the busy indicator is used to set the
	 * color for the busy indicator title and by default it will be solid black
	 * i.e. #FF000000.<br>
	 * 
	 */
	public void setTextColor(int textColor) {
		this.TextColor = textColor;
	}

	/**
	 * <cbr> <b>SecondaryColor</b> property of the busy indicator is used to set
	 * color for UI elements that surround the animated items and by default it
	 * will be solid gray i.e. #FF888888.<br>
	 * 
	 */
	public int getSecondaryColor() {
		return SecondaryColor;
	}

	/**
	 * <cbr> <b>SecondaryColor</b> property of the busy indicator is used to set
	 * color for UI elements that surround the animated items and by default it
	 * will be solid gray i.e. #FF888888.<br>
	 * 
	 */
	public void setSecondaryColor(int secondaryColor) {
		this.SecondaryColor = secondaryColor;
	}

	/**
	 * <cbr> <b>ViewBoxWidth</b> property of the busy indicator is used to
	 * change the width of the busy indicator.<br>
	 * 
	 */
	public int getViewBoxWidth() {
		return ViewBoxWidth;
	}

	/**
	 * <cbr> <b>ViewBoxWidth</b> property of the busy indicator is used to
	 * change the width of the busy indicator.<br>
	 * 
	 */
	public void setViewBoxWidth(int viewBoxWidth) {
		this.ViewBoxWidth = viewBoxWidth;
		RefreshValues();
	}

	/** Refreshes every animation view that has been created so far. */
	public void RefreshValues() {
		if (ballAnimationLeft != null)
			ballAnimationLeft.RefreshAnimation();
		if (ballAnimationRight != null)
			ballAnimationRight.RefreshAnimation();
		if (doubleCircleAnimation != null)
			doubleCircleAnimation.RefreshAnimation();
		if (singleCircleAnimation != null)
			singleCircleAnimation.RefreshAnimation();
		if (ecgAnimation != null)
			ecgAnimation.RefreshAnimation();
		if (horizontalPulsingLeft != null)
			horizontalPulsingLeft.RefreshAnimation();
		if (horizontalPulsingRight != null)
			horizontalPulsingRight.RefreshAnimation();
		if (batteryAnimate1 != null)
			batteryAnimate1.RefreshAnimation();
		if (batteryAnimate2 != null)
			batteryAnimate2.RefreshAnimation();
		if (batteryAnimate3 != null)
			batteryAnimate3.RefreshAnimation();
		if (batteryAnimate4 != null)
			batteryAnimate4.RefreshAnimation();
		if (globe != null)
			globe.RefreshAnimation();
		if (slicedCircle != null)
			slicedCircle.RefreshAnimation();
		if (rollingBallAnimation != null)
			rollingBallAnimation.RefreshAnimation();
		if (zoomingTarget1 != null)
			zoomingTarget1.RefreshAnimation();
		if (zoomingTarget2 != null)
			zoomingTarget2.RefreshAnimation();
		if (zoomingTarget3 != null)
			zoomingTarget3.RefreshAnimation();
		if (zoomingTarget4 != null)
			zoomingTarget4.RefreshAnimation();
		if (zoomingTarget5 != null)
			zoomingTarget5.RefreshAnimation();
		if (zoomingTargetEnd != null)
			zoomingTargetEnd.RefreshAnimation();
		if (printerAnimation != null)
			printerAnimation.RefreshAnimation();
		if (horizontalBox1 != null)
			horizontalBox1.RefreshIndicator();
		if (horizontalBox2 != null)
			horizontalBox2.RefreshIndicator();
		if (horizontalBox3 != null)
			horizontalBox3.RefreshIndicator();
		if (horizontalBox4 != null)
			horizontalBox4.RefreshIndicator();
		if (horizontalBox5 != null)
			horizontalBox5.RefreshIndicator();
		if (horizontalBox6 != null)
			horizontalBox6.RefreshIndicator();
		if (horizontalBox7 != null)
			horizontalBox7.RefreshIndicator();
	}

	/**
	 * <cbr> <b>ViewBoxHeight</b> property of the busy indicator is used to
	 * change the height of the busy indicator.<br>
	 * 
	 */
	public int getViewBoxHeight() {
		return ViewBoxHeight;
	}

	/**
	 * <cbr> <b>ViewBoxHeight</b> property of the busy indicator is used to
	 * change the height of the busy indicator.<br>
	 * 
	 */
	public void setViewBoxHeight(int viewBoxHeight) {
		this.ViewBoxHeight = viewBoxHeight;
		RefreshValues();
	}

	/**
	 * Rebuilds the child views for the current busy state and animation type.
	 */
	public void RefreshBusy() {
		clear();
		if (IsBusy) {
			if (AnimationType == AnimationTypes.Ball) {
				ballAnimationLeft = new BallAnimationLeft(getContext(), null);
				ballAnimationLeft.sfBusyIndicator = this;
				ballAnimationLeft.RefreshAnimation();
				addView(ballAnimationLeft);
				ballAnimationRight = new BallAnimationRight(getContext(), null);
				ballAnimationRight.sfBusyIndicator = this;
				ballAnimationRight.RefreshAnimation();
				addView(ballAnimationRight);
				ballAnimationLeft.invalidate();
				ballAnimationRight.invalidate();
			} else if (AnimationType == AnimationTypes.Print) {
				printerPaper = new PrinterPaper(getContext(), null);
				printerPaper.sfBusyIndicator = this;
				addView(printerPaper);
				printerPaper.invalidate();
				printerAnimation = new PrinterAnimation(getContext(), null);
				printerAnimation.sfBusyIndicator = this;
				addView(printerAnimation);
				printerAnimation.RefreshAnimation();
				printerAnimation.invalidate();
				printer = new Printer(getContext(), null);
				printer.sfBusyIndicator = this;
				addView(printer);
				printer.invalidate();
			} else if (AnimationType == AnimationTypes.ECG) {
				ecgLine = new EcgLine(getContext(), null);
				ecgLine.sfBusyIndicator = this;
				addView(ecgLine);
				ecgLine.invalidate();
				ecgAnimation = new EcgAnimation(getContext(), null);
				ecgAnimation.sfBusyIndicator = this;
				ecgAnimation.RefreshAnimation();
				addView(ecgAnimation);
				ecgAnimation.invalidate();
				ecgCircle = new EcgCircle(getContext(), null);
				ecgCircle.sfBusyIndicator = this;
				addView(ecgCircle);
				ecgCircle.invalidate();
			} else if (AnimationType == AnimationTypes.SlicedCircle) {
				slicedCircle = new SlicedCircle(getContext(), null);
				slicedCircle.sfBusyIndicator = this;
				slicedCircle.RefreshAnimation();
				addView(slicedCircle);
				slicedCircle.invalidate();
			} else if (AnimationType == AnimationTypes.Battery) {
				battery = new Battery(getContext(), null);
				battery.sfBusyIndicator = this;
				addView(battery);
				battery.invalidate();
				batteryAnimate1 = new BatteryAnimate1(getContext(), null);
				batteryAnimate1.sfBusyIndicator = this;
				batteryAnimate1.RefreshAnimation();
				addView(batteryAnimate1);
				batteryAnimate1.invalidate();
				batteryAnimate2 = new BatteryAnimate2(getContext(), null);
				batteryAnimate2.sfBusyIndicator = this;
				batteryAnimate2.RefreshAnimation();
				addView(batteryAnimate2);
				batteryAnimate2.invalidate();
				batteryAnimate3 = new BatteryAnimate3(getContext(), null);
				batteryAnimate3.sfBusyIndicator = this;
				batteryAnimate3.RefreshAnimation();
				addView(batteryAnimate3);
				batteryAnimate3.invalidate();
				batteryAnimate4 = new BatteryAnimate4(getContext(), null);
				batteryAnimate4.sfBusyIndicator = this;
				batteryAnimate4.RefreshAnimation();
				addView(batteryAnimate4);
				batteryAnimate4.invalidate();
			} else if (AnimationType == AnimationTypes.Globe) {
				globeAnimationBottom = new GlobeAnimationBottom(getContext(), null);
				globeAnimationBottom.sfBusyIndicator = this;
				globeAnimationTop = new GlobeAnimationTop(getContext(), null);
				globeAnimationTop.sfBusyIndicator = this;
				globeAnimationRight = new GlobeAnimationRight(getContext(), null);
				globeAnimationRight.sfBusyIndicator = this;
				globeAnimationLeft = new GlobeAnimationLeft(getContext(), null);
				globeAnimationLeft.sfBusyIndicator = this;
				globe = new Globe(getContext(), null);
				globe.sfBusyIndicator = this;
				globe.RefreshAnimation();
				addView(globeAnimationBottom);
				addView(globeAnimationLeft);
				addView(globeAnimationRight);
				addView(globeAnimationTop);
				addView(globe);
			} else if (AnimationType == AnimationTypes.SingleCircle) {
				singleCircleAnimation = new SingleCircleAnimation(getContext(), null);
				singleCircleAnimation.sfBusyIndicator = this;
				singleCircleAnimation.RefreshAnimation();
				addView(singleCircleAnimation);
				singleCircleAnimation.invalidate();
			} else if (AnimationType == AnimationTypes.Rectangle) {
				horizontalBox1 = new HorizontalBox1(getContext(), null);
				horizontalBox1.sfBusyIndicator = this;
				addView(horizontalBox1);
				horizontalBox2 = new HorizontalBox2(getContext(), null);
				horizontalBox2.sfBusyIndicator = this;
				addView(horizontalBox2);
				horizontalBox3 = new HorizontalBox3(getContext(), null);
				horizontalBox3.sfBusyIndicator = this;
				addView(horizontalBox3);
				horizontalBox4 = new HorizontalBox4(getContext(), null);
				horizontalBox4.sfBusyIndicator = this;
				addView(horizontalBox4);
				horizontalBox5 = new HorizontalBox5(getContext(), null);
				horizontalBox5.sfBusyIndicator = this;
				addView(horizontalBox5);
				horizontalBox6 = new HorizontalBox6(getContext(), null);
				horizontalBox6.sfBusyIndicator = this;
				addView(horizontalBox6);
				horizontalBox7 = new HorizontalBox7(getContext(), null);
				horizontalBox7.sfBusyIndicator = this;
				addView(horizontalBox7);
				horizontalBox1.RefreshIndicator();
				horizontalBox2.RefreshIndicator();
				horizontalBox3.RefreshIndicator();
				horizontalBox4.RefreshIndicator();
				horizontalBox5.RefreshIndicator();
				horizontalBox6.RefreshIndicator();
				horizontalBox7.RefreshIndicator();
			} else if (AnimationType == AnimationTypes.DoubleCircle) {
				singleCircleAnimation = new SingleCircleAnimation(getContext(), null);
				singleCircleAnimation.sfBusyIndicator = this;
				singleCircleAnimation.RefreshAnimation();
				addView(singleCircleAnimation);
				singleCircleAnimation.invalidate();
				doubleCircleAnimation = new DoubleCircleAnimation(getContext(), null);
				doubleCircleAnimation.sfBusyIndicator = this;
				doubleCircleAnimation.RefreshAnimation();
				addView(doubleCircleAnimation);
				doubleCircleAnimation.invalidate();
			} else if (AnimationType == AnimationTypes.HorizontalPulsingBox) {
				horizontalPulsingLeft = new HorizontalPulsingLeft(getContext(), null);
				horizontalPulsingLeft.sfBusyIndicator = this;
				horizontalPulsingLeft.RefreshAnimation();
				addView(horizontalPulsingLeft);
				horizontalPulsingLeft.invalidate();
				horizontalPulsingRight = new HorizontalPulsingRight(getContext(), null);
				horizontalPulsingRight.sfBusyIndicator = this;
				horizontalPulsingRight.RefreshAnimation();
				addView(horizontalPulsingRight);
				horizontalPulsingRight.invalidate();
				horizontalPulsingBox = new HorizontalPulsingBox(getContext(), null);
				horizontalPulsingBox.sfBusyIndicator = this;
				addView(horizontalPulsingBox);
				horizontalPulsingBox.invalidate();
			} else if (AnimationType == AnimationTypes.MovieTimer) {
				movieTimerOuterCircle = new MovieTimerOuterCircle(getContext(), null);
				movieTimerOuterCircle.sfBusyIndicator = this;
				addView(movieTimerOuterCircle);
				movieTimerOuterCircle.invalidate();
				movieTimerInnerCircle = new MovieTimerInnerCircle(getContext(), null);
				movieTimerInnerCircle.sfBusyIndicator = this;
				addView(movieTimerInnerCircle);
				movieTimerInnerCircle.invalidate();
			} else if (AnimationType == AnimationTypes.RollingBall) {
				rollingBallCircle = new RollingBallCircle(getContext(), null);
				rollingBallCircle.sfBusyIndicator = this;
				addView(rollingBallCircle);
				rollingBallCircle.invalidate();
				rollingBallAnimation = new RollingBallAnimation(getContext(), null);
				rollingBallAnimation.sfBusyIndicator = this;
				rollingBallAnimation.RefreshAnimation();
				addView(rollingBallAnimation);
				rollingBallAnimation.invalidate();
			} else if (AnimationType == AnimationTypes.ZoomingTarget) {
				zoomingTarget1 = new ZoomingTarget1(getContext(), null);
				zoomingTarget1.sfBusyIndicator = this;
				zoomingTarget1.RefreshAnimation();
				addView(zoomingTarget1);
				zoomingTarget1.invalidate();
				zoomingTarget2 = new ZoomingTarget2(getContext(), null);
				zoomingTarget2.sfBusyIndicator = this;
				zoomingTarget2.RefreshAnimation();
				addView(zoomingTarget2);
				zoomingTarget2.invalidate();
				zoomingTarget3 = new ZoomingTarget3(getContext(), null);
				zoomingTarget3.sfBusyIndicator = this;
				zoomingTarget3.RefreshAnimation();
				addView(zoomingTarget3);
				zoomingTarget3.invalidate();
				zoomingTarget4 = new ZoomingTarget4(getContext(), null);
				zoomingTarget4.sfBusyIndicator = this;
				zoomingTarget4.RefreshAnimation();
				addView(zoomingTarget4);
				zoomingTarget4.invalidate();
				zoomingTarget5 = new ZoomingTarget5(getContext(), null);
				zoomingTarget5.sfBusyIndicator = this;
				zoomingTarget5.RefreshAnimation();
				addView(zoomingTarget5);
				zoomingTarget5.invalidate();
				zoomingTargetEnd = new ZoomingTargetEnd(getContext(), null);
				zoomingTargetEnd.sfBusyIndicator = this;
				zoomingTargetEnd.RefreshAnimation();
				addView(zoomingTargetEnd);
				zoomingTargetEnd.invalidate();
			}
			content = new Header(getContext(), null);
			content.sfBusyIndicator = this;
			addView(content);
			content.invalidate();
		} else {
			isBusyClass = new IsBusyClass(this.getContext());
			addView(isBusyClass);
			isBusyClass.invalidate();
		}
	}

	@Override
	public void addOnLayoutChangeListener(View.OnLayoutChangeListener listener) {
		super.addOnLayoutChangeListener(listener);
		this.invalidate();
	}

	/** Stops and removes every child view created by RefreshBusy. */
	public void clear() {
		if (isBusyClass != null)
			removeView(isBusyClass);
		if (ballAnimationLeft != null) {
			ballAnimationLeft.clearAnimation();
			removeView(ballAnimationLeft);
		}
		if (ballAnimationRight != null) {
			ballAnimationRight.clearAnimation();
			removeView(ballAnimationRight);
		}

		if (battery != null) {
			removeView(battery);
		}
		if (batteryAnimate1 != null) {
			batteryAnimate1.clearAnimation();
			removeView(batteryAnimate1);
		}
		if (batteryAnimate2 != null) {
			batteryAnimate2.clearAnimation();
			removeView(batteryAnimate2);
		}

		if (batteryAnimate3 != null) {
			batteryAnimate3.clearAnimation();
			removeView(batteryAnimate3);
		}

		if (batteryAnimate4 != null) {
			batteryAnimate4.clearAnimation();
			removeView(batteryAnimate4);
		}
		if (doubleCircleAnimation != null) {
			doubleCircleAnimation.clearAnimation();
			removeView(doubleCircleAnimation);
		}
		if (ecgAnimation != null) {
			ecgAnimation.clearAnimation();
			removeView(ecgAnimation);
		}

		if (ecgCircle != null)
			removeView(ecgCircle);
		if (ecgLine != null)
			removeView(ecgLine);
		if (globe != null)
			removeView(globe);
		if (globeAnimationLeft != null) {
			globeAnimationLeft.clearAnimation();
			removeView(globeAnimationLeft);
		}
		if (globeAnimationTop != null) {
			globeAnimationTop.clearAnimation();
			removeView(globeAnimationTop);
		}
		if (globeAnimationRight != null) {
			globeAnimationRight.clearAnimation();
			removeView(globeAnimationRight);
		}
		if (globeAnimationBottom != null) {
			globeAnimationBottom.clearAnimation();
			removeView(globeAnimationBottom);
		}
		if (content != null)
			removeView(content);
		if (horizontalBox1 != null) {
			horizontalBox1.clearAnimation();
			removeView(horizontalBox1);
		}
		if (horizontalBox2 != null) {
			horizontalBox2.clearAnimation();
			removeView(horizontalBox2);
		}
		if (horizontalBox3 != null) {
			horizontalBox3.clearAnimation();
			removeView(horizontalBox3);
		}
		if (horizontalBox4 != null) {
			horizontalBox4.clearAnimation();
			removeView(horizontalBox4);
		}
		if (horizontalBox5 != null) {
			horizontalBox5.clearAnimation();
			removeView(horizontalBox5);
		}
		if (horizontalBox6 != null) {
			horizontalBox6.clearAnimation();
			removeView(horizontalBox6);
		}
		if (horizontalBox7 != null) {
			horizontalBox7.clearAnimation();
			removeView(horizontalBox7);
		}
		if (horizontalPulsingBox != null)
			removeView(horizontalPulsingBox);
		if (horizontalPulsingLeft != null) {
			horizontalPulsingLeft.clearAnimation();
			removeView(horizontalPulsingLeft);
		}
		if (horizontalPulsingRight != null) {
			horizontalPulsingRight.clearAnimation();
			removeView(horizontalPulsingRight);
		}
		if (movieTimerOuterCircle != null) {
			movieTimerOuterCircle.clearAnimation();
			removeView(movieTimerOuterCircle);
		}
		if (movieTimerInnerCircle != null) {
			movieTimerInnerCircle.clearAnimation();
			removeView(movieTimerInnerCircle);
		}
		if (printerAnimation != null) {
			printerAnimation.clearAnimation();
			removeView(printerAnimation);
		}
		if (printer != null)
			removeView(printer);
		if (printerPaper != null)
			removeView(printerPaper);
		if (rollingBallCircle != null)
			removeView(rollingBallCircle);
		if (rollingBallAnimation != null) {
			rollingBallAnimation.clearAnimation();
			removeView(rollingBallAnimation);
		}
		if (singleCircleAnimation != null) {
			singleCircleAnimation.clearAnimation();
			removeView(singleCircleAnimation);
		}
		if (slicedCircle != null) {
			slicedCircle.clearAnimation();
			removeView(slicedCircle);
		}
		if (zoomingTarget1 != null) {
			zoomingTarget1.clearAnimation();
			removeView(zoomingTarget1);
		}
		if (zoomingTarget2 != null) {
			zoomingTarget2.clearAnimation();
			removeView(zoomingTarget2);
		}
		if (zoomingTarget3 != null) {
			zoomingTarget3.clearAnimation();
			removeView(zoomingTarget3);
		}
		if (zoomingTarget4 != null) {
			zoomingTarget4.clearAnimation();
			removeView(zoomingTarget4);
		}
		if (zoomingTarget5 != null) {
			zoomingTarget5.clearAnimation();
			removeView(zoomingTarget5);
		}
		if (zoomingTargetEnd != null) {
			zoomingTargetEnd.clearAnimation();
			removeView(zoomingTargetEnd);
		}

	}
}
