/*
 * Checks the learning screen that shows one picture and word at a time, and that every category's
 * LessonData lines up. walk opens a category's first tile, steps forward through all items and
 * back again, and at each step compares the shown drawable and word with that index in LessonData,
 * while the arrows hide at either end.
 */
package com.gartaza.russianforkids;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartaza.russianforkids.Model.LessonData;
import com.gartaza.russianforkids.View.CategoriesActivity;
import com.gartaza.russianforkids.View.ShowActivity;
import com.gartaza.russianforkids.inappbilling.Plan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ShowActivityTest {

    private void walk(String name) {
        Intent started = CategoriesTest.tap(CategoriesTest.bridge(name), 0); // "Учитесь"
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class, started).setup().get();

        LessonData data = new LessonData(name);
        View next = show.findViewById(R.id.imgNext), back = show.findViewById(R.id.imgBack);
        assertEquals(name, ((TextView) show.findViewById(R.id.toolbar_title)).getText().toString());
        shows(show, data, 0);
        assertEquals(View.INVISIBLE, back.getVisibility());
        // From item 0, length-1 presses of next reach the last item; back then walks from length-2
        // down to 0.
        for (int i = 1; i < data.word.length; i++) {
            next.performClick();
            shows(show, data, i);
        }
        assertEquals(View.INVISIBLE, next.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());
        for (int i = data.word.length - 2; i >= 0; i--) {
            back.performClick();
            shows(show, data, i);
        }
        assertEquals(View.INVISIBLE, back.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());
    }

    private void shows(ShowActivity show, LessonData data, int i) {
        ImageView img = show.findViewById(R.id.imgWord);
        assertEquals(data.image[i], Shadows.shadowOf(img.getDrawable()).getCreatedFromResId());
        assertEquals(data.word[i], ((TextView) show.findViewById(R.id.txtWord)).getText().toString());
    }

    @Test
    public void learnWalksColoursAndAlphabet() {
        walk("Цвета");
        walk("Алфавит");
    }

    @Test
    public void everyCategoryHasMatchingItems() {
        // The plan is added to the app before the categories screen is built, and 30 tiles are
        // then read by their labels.
        AppStartTest.app().mCurrentPlans.add(Plan.MORE_TOPICS);
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        for (int i = 0; i < 30; i++) {
            String name = ((TextView) CategoriesTest.tile(categories, i).findViewById(R.id.text)).getText().toString();
            LessonData data = new LessonData(name);
            // The category name is each assertion's message, so a failure names the category whose
            // words, pictures and sounds differ in count or which holds an empty word.
            assertEquals(name, data.word.length, data.image.length);
            assertEquals(name, data.word.length, data.sound.length);
            for (String word : data.word) assertFalse(name, word.isEmpty());
        }
    }
}
