/*
 * Robolectric tests that walk from the CategoriesActivity grid into BridgeActivity for one
 * category and then to the exercise screens. They check the tile texts, the "name" and "image"
 * extras, the Up button and the rating prompt on set open counts. They also check the choice
 * dialog of the Numbers category. tile lays the grid out at a fixed phone size, tap clicks a tile
 * and returns the intent it started, and bridge chains both to open a category by its shown name.
 * Plans are set through AppStartTest.app() and the open count through MainActivityTest.prefs.
 */
package com.gartaza.russianforkids;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartaza.russianforkids.View.BridgeActivity;
import com.gartaza.russianforkids.View.CategoriesActivity;
import com.gartaza.russianforkids.View.FindThePic;
import com.gartaza.russianforkids.View.FindTheWord;
import com.gartaza.russianforkids.View.MainDraw;
import com.gartaza.russianforkids.View.ShowActivity;
import com.gartaza.russianforkids.View.Writing;
import com.gartaza.russianforkids.inappbilling.Plan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    /** The tile at index of the screen's grid, laid out as on a phone. */
    static View tile(Activity activity, int index) {
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // Exact 480 by 4000 px measure and layout make the RecyclerView create its tiles without a
        // window; the grid is not scrolled, so child index equals adapter position for the tiles
        // reached.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 4000);
        return grid.getChildAt(index);
    }

    /** Taps the tile and gives the intent it started. */
    static Intent tap(Activity activity, int index) {
        // The click listener sits on the tile's linearLayout, not on the tile root.
        tile(activity, index).findViewById(R.id.linearLayout).performClick();
        // Null when the click started no activity, which the Numbers case relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** BridgeActivity for the category, started from CategoriesActivity's grid. */
    static BridgeActivity bridge(String name) {
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        RecyclerView grid = categories.findViewById(R.id.recyclerView);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Matches the Russian title shown on the tile; each index lays the grid out again
            // through tile.
            if (((TextView) tile(categories, i).findViewById(R.id.text)).getText().toString().equals(name)) {
                return Robolectric.buildActivity(BridgeActivity.class, tap(categories, i)).setup().get();
            }
        }
        // The name is not among the grid's tiles, for example a paid category while no plan is
        // set.
        throw new AssertionError(name);
    }

    @Test
    public void gridOfCategoriesOpensACategory() {
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        // Runs the queued layout pass so heights are real before they are checked.
        shadowOf(Looper.getMainLooper()).idle();   // the window's own layout pass, as on a device
        RecyclerView grid = categories.findViewById(R.id.recyclerView);
        assertTrue(grid.getHeight() > 0);
        assertTrue(grid.getChildCount() > 0 && grid.getChildAt(0).getHeight() > 0);
        assertEquals(categories.getString(R.string.russian_for_kids), ((TextView) categories.findViewById(R.id.toolbar_title)).getText());
        View second = tile(categories, 1);
        // Index 1 is Numbers, with its English translation shown.
        assertEquals("Числа", ((TextView) second.findViewById(R.id.text)).getText().toString());
        assertEquals("Numbers", ((TextView) second.findViewById(R.id.txtTranslation)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.txtTranslation).getVisibility());

        Intent intent = tap(categories, 1);
        assertEquals(BridgeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Числа", intent.getStringExtra("name"));
        // The bridge gets the category picture as a drawable id extra.
        assertEquals(R.drawable.numbers, intent.getIntExtra("image", 0));

        // Up finishes the grid screen.
        shadowOf(categories).clickMenuItem(android.R.id.home);
        assertTrue(categories.isFinishing());
    }

    @Test
    public void ratingPromptOnlyOnTheListedOpenCounts() {
        // Open count 2 must show the rating prompt on return to the grid and 3 must not.
        for (int count = 2; count <= 3; count++) {
            MainActivityTest.prefs("numOpenApp").edit().putInt("numOfOpeningTheApp", count).commit();
            ActivityController<CategoriesActivity> controller = Robolectric.buildActivity(CategoriesActivity.class).setup();
            int shown = ShadowDialog.getShownDialogs().size();
            // Leaving through a tile and coming back with pause then resume is when the prompt
            // check runs; count 2 adds one dialog, count 3 adds none.
            tap(controller.get(), 0);
            controller.pause().resume();
            assertEquals(count == 2 ? shown + 1 : shown, ShadowDialog.getShownDialogs().size());
            if (count == 2) {
                Dialog sheet = ShadowDialog.getLatestDialog();
                sheet.findViewById(R.id.btnLater).performClick();
                assertFalse(sheet.isShowing());
                // After Later, a further resume of the same activity shows no new prompt.
                controller.pause().resume();   // asked once in this run
                assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
            }
        }
    }

    private static void assertTiles(BridgeActivity bridge, Class<?>... screens) {
        // The tile count must equal the screens listed, and each tile in order starts its screen
        // with the category name shown in txtCategoryName.
        assertEquals(screens.length, ((RecyclerView) bridge.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        String name = ((TextView) bridge.findViewById(R.id.txtCategoryName)).getText().toString();
        for (int i = 0; i < screens.length; i++) {
            Intent intent = tap(bridge, i);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(name, intent.getStringExtra("name"));
        }
    }

    @Test
    public void categoryTilesStartTheirExercises() {
        assertTiles(bridge("Алфавит"), ShowActivity.class, MainDraw.class, FindThePic.class);
        assertTiles(bridge("Цвета"), ShowActivity.class, Writing.class, FindTheWord.class, FindThePic.class);
        // Adds MORE_TOPICS before looking up Время, so the grid has the 30-tile paid list.
        AppStartTest.app().mCurrentPlans.add(Plan.MORE_TOPICS);
        assertTiles(bridge("Время"), ShowActivity.class, FindTheWord.class, FindThePic.class);

        BridgeActivity numbers = bridge("Числа");
        // Numbers' second tile starts nothing itself; it opens a choice dialog.
        assertNull(tap(numbers, 1));
        Dialog choice = ShadowDialog.getLatestDialog();
        // linearLayout1 of the choice opens MainDraw and linearLayout2 opens Writing with the
        // category name.
        choice.findViewById(R.id.linearLayout1).performClick();
        assertEquals(MainDraw.class.getName(), shadowOf(numbers).getNextStartedActivity().getComponent().getClassName());
        assertNull(tap(numbers, 1));
        ShadowDialog.getLatestDialog().findViewById(R.id.linearLayout2).performClick();
        Intent write = shadowOf(numbers).getNextStartedActivity();
        assertEquals(Writing.class.getName(), write.getComponent().getClassName());
        assertEquals("Числа", write.getStringExtra("name"));
        // imgClose on the bridge screen finishes it.
        numbers.findViewById(R.id.imgClose).performClick();
        assertTrue(numbers.isFinishing());
    }
}
