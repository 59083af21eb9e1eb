/*
 * Checks every AnimationTypes value against VIEWS, which lists the child view class names expected
 * for that type. For each type a fresh indicator is made busy, laid out at 300x300 and checked
 * child by child: each child must draw some pixels, and the names in order must match the row
 * followed by Header. The same indicator is then set not busy and must keep a single IsBusyClass
 * child. drawnPixels is the drawing check.
 */
package com.evdevex.sfbusyindicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evdevex.sfbusyindicator.enums.AnimationTypes;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SfBusyIndicatorTest {
    /**
     * Column one must equal an enum constant name, because valueOf throws otherwise. Column two
     * lists the simple class names in child order, without the Header that the test appends.
     */
    private static final String[][] VIEWS = {
            { "Ball", "BallAnimationLeft BallAnimationRight" },
            { "Battery", "Battery BatteryAnimate1 BatteryAnimate2 BatteryAnimate3 BatteryAnimate4" },
            { "DoubleCircle", "SingleCircleAnimation DoubleCircleAnimation" },
            { "ECG", "EcgLine EcgAnimation EcgCircle" },
            { "Globe", "GlobeAnimationBottom GlobeAnimationLeft GlobeAnimationRight GlobeAnimationTop Globe" },
            { "HorizontalPulsingBox", "HorizontalPulsingLeft HorizontalPulsingRight HorizontalPulsingBox" },
            { "MovieTimer", "MovieTimerOuterCircle MovieTimerInnerCircle" },
            { "Print", "PrinterPaper PrinterAnimation Printer" },
            { "Rectangle", "HorizontalBox1 HorizontalBox2 HorizontalBox3 HorizontalBox4 HorizontalBox5 HorizontalBox6 HorizontalBox7" },
            { "RollingBall", "RollingBallCircle RollingBallAnimation" },
            { "SingleCircle", "SingleCircleAnimation" },
            { "SlicedCircle", "SlicedCircle" },
            { "ZoomingTarget", "ZoomingTarget1 ZoomingTarget2 ZoomingTarget3 ZoomingTarget4 ZoomingTarget5 ZoomingTargetEnd" } };

    /**
     * A new ARGB_8888 bitmap starts with every pixel 0, so any non-zero pixel was drawn by the
     * view. The count ranges from 0 to 90000, and drawing outside the 300x300 area is clipped
     * away.
     */
    static int drawnPixels(View view) {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int count = 0;
        for (int y = 0; y < 300; y++)
            for (int x = 0; x < 300; x++)
                if (bitmap.getPixel(x, y) != 0) count++;
        return count;
    }

    @Test
    public void eachAnimationTypeShowsItsViewsAndTitleUntilNotBusy() {
        // The 13 rows have distinct names that valueOf must accept, so equal counts mean that
        // every constant has a row.
        assertEquals(AnimationTypes.values().length, VIEWS.length);
        for (String[] type : VIEWS) {
            // A new indicator for each type keeps children of the previous type from carrying
            // over.
            SfBusyIndicator indicator = new SfBusyIndicator(RuntimeEnvironment.getApplication());
            indicator.setTitle("Loading");
            indicator.setAnimationType(AnimationTypes.valueOf(type[0]));
            indicator.setIsBusy(true);
            // Measuring and laying out first gives the children their bounds before drawnPixels
            // draws them.
            indicator.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            indicator.layout(0, 0, 300, 300);
            List<String> names = new ArrayList<>();
            for (int i = 0; i < indicator.getChildCount(); i++) {
                View child = indicator.getChildAt(i);
                names.add(child.getClass().getSimpleName());
                // The message carries the type and the names collected so far, which shows which
                // child drew nothing.
                assertTrue(type[0] + " " + names, drawnPixels(child) > 0);
            }
            // For Ball this expects "BallAnimationLeft BallAnimationRight Header".
            assertEquals(type[1] + " Header", String.join(" ", names));

            indicator.setIsBusy(false);
            assertEquals(1, indicator.getChildCount());
            assertTrue(indicator.getChildAt(0) instanceof IsBusyClass);
        }
    }
}
