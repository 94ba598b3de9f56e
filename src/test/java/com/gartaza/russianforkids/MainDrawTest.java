/*
 * Checks the tracing screen for letters and digits. It reaches MainDraw through the categories
 * screens, steps through its pictures to the end and back while watching the arrow buttons, and
 * draws on the pad to test pen colour, the eraser and clearing on a page turn. The helpers read
 * which drawable resource a view shows, and capture the pad's strokes by drawing it onto a new
 * canvas whose Robolectric shadow records each path and its paint.
 */
package com.gartaza.russianforkids;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.gartaza.russianforkids.Usage.PaintPotView;
import com.gartaza.russianforkids.View.BridgeActivity;
import com.gartaza.russianforkids.View.MainDraw;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainDrawTest {

    private static int picture(View view) {
        // The pad shows its current picture as its background, so the background's source resource
        // id identifies the page.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** What the pad draws now: its strokes as the canvas records them. */
    private static ShadowCanvas drawn(PaintPotView pad) {
        // A new canvas on each call, so the history holds only what the pad draws now.
        Canvas canvas = new Canvas();
        pad.draw(canvas);
        return shadowOf(canvas);
    }

    private static void stroke(PaintPotView pad) {
        // One timestamp serves all three events: down at (10,10), move to (60,80) and up at
        // (90,90) make a single stroke.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 80, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 90, 90, 0));
    }

    /** Walks the pictures to the end and back, checking the arrows. */
    private static void walk(MainDraw draw, int first, int last, int count) {
        PaintPotView pad = draw.findViewById(R.id.viewDrawingPad);
        View next = draw.findViewById(R.id.imgNext), back = draw.findViewById(R.id.imgBack);
        assertEquals(first, picture(pad));
        assertEquals(View.INVISIBLE, back.getVisibility());
        // count pictures take count-1 presses of next; back must be visible after every one of
        // them.
        for (int i = 1; i < count; i++) {
            next.performClick();
            assertEquals(View.VISIBLE, back.getVisibility());
        }
        assertEquals(last, picture(pad));
        assertEquals(View.INVISIBLE, next.getVisibility());
        for (int i = 1; i < count; i++) {
            back.performClick();
        }
        assertEquals(first, picture(pad));
        assertEquals(View.INVISIBLE, back.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());
    }

    @Test
    public void tracesLettersAndDigitsWithPensAndEraser() {
        BridgeActivity alphabet = CategoriesTest.bridge("Алфавит");
        // Tile 1 of the alphabet starts MainDraw directly; its 33 pictures run from r1_write to
        // r33_write.
        MainDraw draw = Robolectric.buildActivity(MainDraw.class, CategoriesTest.tap(alphabet, 1)).setup().get();
        walk(draw, R.drawable.r1_write, R.drawable.r33_write, 33);

        PaintPotView pad = draw.findViewById(R.id.viewDrawingPad);
        draw.findViewById(R.id.imgRedColor).performClick();
        assertEquals(R.drawable.red_circle_choose, shadowOf(((ImageView) draw.findViewById(R.id.imgRedColor)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.black_circle, shadowOf(((ImageView) draw.findViewById(R.id.imgBlackColor)).getDrawable()).getCreatedFromResId());
        stroke(pad);
        // One stroke gives one recorded path, painted in the red just chosen, while black has gone
        // back to its unselected circle.
        assertEquals(1, drawn(pad).getPathPaintHistoryCount());
        assertEquals(Color.RED, drawn(pad).getDrawnPathPaint(0).getColor());
        // The eraser removes every stroke; a new stroke is then drawn so the page turn below can
        // be seen clearing it too.
        draw.findViewById(R.id.imgEraser).performClick();
        assertEquals(0, drawn(pad).getPathPaintHistoryCount());
        stroke(pad);
        draw.findViewById(R.id.imgNext).performClick();
        assertEquals(0, drawn(pad).getPathPaintHistoryCount());

        BridgeActivity numbers = CategoriesTest.bridge("Числа");
        CategoriesTest.tap(numbers, 1);
        // For numbers, tile 1 first opens a dialog whose first option starts the tracing screen,
        // with 11 pictures from zero to ten.
        ShadowDialog.getLatestDialog().findViewById(R.id.linearLayout1).performClick();
        Intent intent = shadowOf(numbers).getNextStartedActivity();
        walk(Robolectric.buildActivity(MainDraw.class, intent).setup().get(), R.drawable.zero_write, R.drawable.ten_write, 11);
    }
}
