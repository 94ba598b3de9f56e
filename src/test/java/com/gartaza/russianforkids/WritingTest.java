/*
 * Tests the spelling screen where a category's word is built by tapping letter buttons.
 * openWriting reaches it through a category's second tile, either directly or through an option of
 * the dialog that tile opens, and checks its title. button finds a visible letter button that does
 * or does not start with a given letter, and spell taps the right one for each letter, checks the
 * built word and then runs two seconds on the main looper so the screen moves to the next word.
 */
package com.gartaza.russianforkids;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartaza.russianforkids.Model.LessonData;
import com.gartaza.russianforkids.View.BridgeActivity;
import com.gartaza.russianforkids.View.Writing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WritingTest {

    private Writing openWriting(String name, boolean throughDialog) {
        BridgeActivity bridge = CategoriesTest.bridge(name);
        Intent started = CategoriesTest.tap(bridge, 1); // "Пишите"
        if (throughDialog) {
            ShadowDialog.getLatestDialog().findViewById(R.id.linearLayout2).performClick();
            started = Shadows.shadowOf(bridge).getNextStartedActivity();
        }
        assertEquals(Writing.class.getName(), started.getComponent().getClassName());
        Writing w = Robolectric.buildActivity(Writing.class, started).setup().get();
        assertEquals(name, ((TextView) w.findViewById(R.id.toolbar_title)).getText().toString());
        return w;
    }

    private TextView button(Writing w, char letter, boolean same) {
        ViewGroup options = w.findViewById(R.id.lnOptions);
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView b = (TextView) options.getChildAt(i);
            // With same true this returns the first visible button whose label starts with letter;
            // with false the first visible one that does not, for a wrong tap.
            if (b.getVisibility() == View.VISIBLE && (b.getText().charAt(0) == letter) == same) return b;
        }
        throw new AssertionError("no button " + letter);
    }

    private String built(Writing w) {
        return ((TextView) w.findViewById(R.id.txtWord)).getText().toString();
    }

    private int picture(Writing w) {
        return Shadows.shadowOf(((ImageView) w.findViewById(R.id.imgWord)).getDrawable()).getCreatedFromResId();
    }

    private void spell(Writing w, String word) {
        for (char c : word.toCharArray()) {
            // Only letters are tapped, yet the built text must equal the whole word, so any space
            // or mark in it has to come from the screen itself.
            if (Character.isLetter(c)) button(w, c, true).performClick();
        }
        assertEquals(word, built(w));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void coloursMarkWrongLettersAndMoveOnAfterAWord() {
        Writing w = openWriting("Цвета", false);
        LessonData data = new LessonData("Цвета");
        assertEquals(data.image[0], picture(w));
        // A wrong letter takes the wrong-answer background and adds nothing to the built word.
        TextView wrong = button(w, data.word[0].charAt(0), false);
        wrong.performClick();
        assertEquals(R.drawable.writing_btn_wrong_ans,
                Shadows.shadowOf(wrong.getBackground()).getCreatedFromResId());
        assertEquals("", built(w));
        spell(w, data.word[0]);
        // Once a word is spelled and time passes, the next picture shows and the built word is
        // empty again.
        assertEquals(data.image[1], picture(w));
        assertEquals("", built(w));
    }

    @Test
    public void numbersThroughTheDialogEndWithAResult() {
        Writing w = openWriting("Числа", true);
        LessonData data = new LessonData("Числа");
        // Two full rounds of the numbers: after the first, again in the result dialog restarts;
        // after the second, close finishes the activity.
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < data.word.length; i++) {
                assertEquals(data.image[i], picture(w));
                spell(w, data.word[i]);
            }
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(round == 0 ? R.id.imgAgain : R.id.imgClose).performClick();
        }
        assertTrue(w.isFinishing());
    }
}
