/*
 * Drives the app's opening screen under Robolectric: each test clicks its buttons and checks what
 * it starts, the dialogs it shows, the toasts it raises and the preferences it saves. The field
 * gives each test a freshly set-up MainActivity. The helpers read shared preferences from the test
 * application, register an activity that answers https view intents so the link paths have a
 * target, and return the next started intent or the latest dialog after a click. Preference files
 * persist for the length of a test, so a second activity built in the same test sees values
 * written by the first.
 */
package com.gartaza.russianforkids;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.gartaza.russianforkids.View.CategoriesActivity;
import com.gartaza.russianforkids.View.MainActivity;
import com.gartaza.russianforkids.View.StoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup() creates, starts and resumes the activity, and JUnit makes a new test instance per
     * method, so each test starts from its own activity.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Opens the same private preference file the activity writes to, so a test can read back the
     * values it saved.
     */
    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** A browser, so that the app's resolveActivity checks find one for https pages. */
    static void installBrowser() throws Exception {
        // The component is added before its filter so the filter has an activity to attach to; it
        // is only matched against intents and never runs.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(browser);
        // Matches VIEW intents in the default category whose data uses the https scheme, the kind
        // used for the store and developer pages.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, filter);
    }

    /**
     * Takes the next intent the activity started from Robolectric's queue, or null if none; each
     * call consumes one, so a later call returns a later start.
     */
    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Returns the last dialog shown anywhere, which is the one just opened only when the click
     * opens a dialog.
     */
    private Dialog click(int id) {
        main.findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void opensWithItsAnimations() {
        // Only create() runs here, so the non-null animations show they are set during creation,
        // before start and resume.
        MainActivity opening = Robolectric.buildActivity(MainActivity.class).create().get();
        assertNotNull(opening.findViewById(R.id.imgTitle).getAnimation());
        assertNotNull(opening.findViewById(R.id.imgMore).getAnimation());
        assertFalse(opening.isFinishing());
    }

    @Test
    public void startSavesTheOpenCountAndOpensCategories() {
        main.findViewById(R.id.imgStart).performClick();
        assertEquals(CategoriesActivity.class.getName(), started().getComponent().getClassName());
        // The first click raises the count in file numOpenApp under numOfOpeningTheApp from its
        // default 0 to 1.
        assertEquals(1, prefs("numOpenApp").getInt("numOfOpeningTheApp", 0));

        // a later open shows ads, but no interstitial could be loaded: straight to categories
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        later.findViewById(R.id.imgStart).performClick();
        assertEquals(CategoriesActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        // The second activity reads the saved 1 and stores 2.
        assertEquals(2, prefs("numOpenApp").getInt("numOfOpeningTheApp", 0));
    }

    @Test
    public void exitAndBackAskBeforeClosing() {
        // Exit asks first: choosing no dismisses the dialog and leaves the activity running.
        Dialog dialog = click(R.id.imgExit);
        dialog.findViewById(R.id.txtNo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        // Back goes through the dispatcher and shows a new dialog rather than reusing the
        // dismissed one; choosing close there finishes the activity.
        main.getOnBackPressedDispatcher().onBackPressed();
        Dialog back = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, back);
        assertTrue(back.isShowing());
        back.findViewById(R.id.txtClose).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void ratingSheetFollowsTheStars() throws Exception {
        Dialog sheet = click(R.id.imgRate);
        // With no stars chosen yet, rate now leaves the sheet open.
        sheet.findViewById(R.id.btnRateNow).performClick();
        assertTrue(sheet.isShowing());

        ((RatingBar) sheet.findViewById(R.id.ratingBar)).setRating(2);
        // Two stars show the dislike text; rating then closes the sheet, saves HeRatedTheApp in
        // rateTheApp and opens a feedback dialog.
        assertEquals(main.getString(R.string.dont_like_it), ((TextView) sheet.findViewById(R.id.txtEmoji)).getText().toString());
        sheet.findViewById(R.id.btnRateNow).performClick();
        assertFalse(sheet.isShowing());
        assertTrue(prefs("rateTheApp").getBoolean("HeRatedTheApp", false));

        Dialog feedback = ShadowDialog.getLatestDialog();
        // Sending empty feedback keeps the dialog open; once it has text it closes and a thanks
        // toast appears.
        feedback.findViewById(R.id.btnSend).performClick();
        assertTrue(feedback.isShowing());
        ((EditText) feedback.findViewById(R.id.editText)).setText("Nice");
        feedback.findViewById(R.id.btnSend).performClick();
        assertFalse(feedback.isShowing());
        assertEquals(main.getString(R.string.thanks_for_feedback), ShadowToast.getTextOfLatestToast());

        // Five stars open the store page, so the browser is registered before this path runs.
        installBrowser();
        Dialog five = click(R.id.imgRate);
        ((RatingBar) five.findViewById(R.id.ratingBar)).setRating(5);
        five.findViewById(R.id.btnRateNow).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.gartaza.russianforkids", started().getDataString());
        assertFalse(five.isShowing());

        Dialog later = click(R.id.imgRate);
        // Later only dismisses the sheet.
        later.findViewById(R.id.btnLater).performClick();
        assertFalse(later.isShowing());
    }

    @Test
    public void moreAppsSharesShowsTheDeveloperAndWritesAnEmail() throws Exception {
        Dialog dialog = click(R.id.imgMore);
        // Share runs before any browser is registered and still starts an ACTION_SEND whose text
        // ends with the app's details path.
        dialog.findViewById(R.id.lnShare).performClick();
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.gartaza.russianforkids"));

        installBrowser();
        dialog.findViewById(R.id.lnMore).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=SampleStudio", started().getDataString());

        // Contact wraps an email intent of type message/rfc822 in a chooser, read back here from
        // EXTRA_INTENT.
        dialog.findViewById(R.id.lnContact).performClick();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("message/rfc822", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void storeGateOpensTheStoreOnlyForTheRightSum() {
        // Index d holds the button for digit d, so the tapped button is chosen by the answer
        // modulo 10.
        int[] buttons = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
                R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};
        // Two passes: wrong is 1 first, tapping the digit after the answer, then 0, tapping the
        // answer; both taps close the gate, but only the right one starts the store.
        for (int wrong = 1; wrong >= 0; wrong--) {
            Dialog dialog = click(R.id.btnStore);
            // The question reads as "a op b": "7 - 3" gives a 7, b 3 and answer 4, so the first
            // pass taps button5 and the second button4; an answer of 9 with wrong 1 wraps to
            // button0.
            String[] sum = ((TextView) dialog.findViewById(R.id.txtQue)).getText().toString().split(" ");
            int a = Integer.parseInt(sum[0]), b = Integer.parseInt(sum[2]);
            int answer = sum[1].equals("+") ? a + b : a - b;
            dialog.findViewById(buttons[(answer + wrong) % 10]).performClick();
            assertFalse(dialog.isShowing());
            Intent next = started();
            if (wrong == 1) {
                assertNull(next);
            } else {
                assertEquals(StoreActivity.class.getName(), next.getComponent().getClassName());
            }
        }
    }
}
