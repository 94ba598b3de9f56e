/*
 * Plays the two quiz screens to the end: FindTheWord shows a picture and offers four words,
 * FindThePic shows a word and offers four pictures. Each test opens a quiz from a category's tile,
 * then for every question finds which option is right by matching what is shown against LessonData
 * for that category, taps it or a wrong one, and checks the mark and both running scores. Two
 * seconds are then run on the main looper so the next question, or after the last one the result
 * dialog, appears. The result's counts and appraisal are checked, and its buttons replay the quiz
 * or close it.
 */
package com.gartaza.russianforkids;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartaza.russianforkids.Model.LessonData;
import com.gartaza.russianforkids.View.BridgeActivity;
import com.gartaza.russianforkids.View.FindThePic;
import com.gartaza.russianforkids.View.FindTheWord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    private static final int[] OPTION_WORDS = {R.id.txtWord1, R.id.txtWord2, R.id.txtWord3, R.id.txtWord4};
    private static final int[] OPTION_PICS = {R.id.img1, R.id.img2, R.id.img3, R.id.img4};
    /**
     * Options and marks share an index, so option i is marked by MARKS[i].
     */
    private static final int[] MARKS = {R.id.imgFalseOrTrue1, R.id.imgFalseOrTrue2, R.id.imgFalseOrTrue3, R.id.imgFalseOrTrue4};

    /**
     * Scans tiles from index 0 until one is labelled tile, checks it starts cls and that the
     * opened quiz's toolbar shows the category name.
     */
    private <T extends Activity> ActivityController<T> open(String name, String tile, Class<T> cls) {
        BridgeActivity bridge = CategoriesTest.bridge(name);
        int i = 0;
        while (!tile.equals(text(CategoriesTest.tile(bridge, i), R.id.text))) i++;
        Intent started = CategoriesTest.tap(bridge, i);
        assertEquals(cls.getName(), started.getComponent().getClassName());
        ActivityController<T> quiz = Robolectric.buildActivity(cls, started).setup();
        assertEquals(name, text(quiz.get().findViewById(R.id.toolbar), R.id.toolbar_title));
        return quiz;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int resId(View root, int id) {
        // The resource id the image view's drawable was created from, as Robolectric records it.
        return Shadows.shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int indexOf(int[] ids, int id) {
        // Position of id in ids, or -1 if it is absent.
        for (int i = 0; i < ids.length; i++) if (ids[i] == id) return i;
        return -1;
    }

    // the right option's index, from the question shown and the category's data
    private static int right(Activity quiz, LessonData data) {
        // In FindTheWord the shown picture is located in data.image, in FindThePic the shown word
        // in data.word; the right option shows the same item's other half. If the picture is
        // data.image[3], the right option is the one reading data.word[3].
        View root = quiz.getWindow().getDecorView();
        boolean word = quiz instanceof FindTheWord;
        int item = word ? indexOf(data.image, resId(root, R.id.imgQue)) : Arrays.asList(data.word).indexOf(text(root, R.id.txtWord));
        for (int i = 0; i < 4; i++) {
            if (word ? data.word[item].equals(text(root, OPTION_WORDS[i])) : data.image[item] == resId(root, OPTION_PICS[i])) return i;
        }
        throw new AssertionError("right option missing");
    }

    // answers every question, the first one wrong if asked; returns the result dialog
    private static Dialog play(Activity quiz, int[] options, LessonData data, boolean firstWrong) {
        for (int q = 0; q < data.word.length; q++) {
            int right = right(quiz, data);
            // A wrong tap takes the next option round the four: right 3 taps option 0.
            int tap = q == 0 && firstWrong ? (right + 1) % 4 : right;
            quiz.findViewById(options[tap]).performClick();
            quiz.findViewById(options[right]).performClick(); // a second tap is ignored
            // Only the first tap is marked, correct or wrong.
            assertEquals(tap == right ? R.drawable.img_correct : R.drawable.img_wrong, resId(quiz.getWindow().getDecorView(), MARKS[tap]));
            // With a wrong first answer the correct count trails by one, q after question q
            // instead of q+1; the wrong count stays at 1 or at 0.
            assertEquals(String.valueOf(q + (firstWrong ? 0 : 1)), text(quiz.getWindow().getDecorView(), R.id.txtCorrectAnswer));
            assertEquals(firstWrong ? "1" : "0", text(quiz.getWindow().getDecorView(), R.id.txtWrongAnswer));
            // Two seconds on the main looper run the delayed step that shows the next question, or
            // the result after the last.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        // Correct is the number of words less one if the first was wrong; wrong is 1 or 0.
        assertEquals(String.valueOf(data.word.length - (firstWrong ? 1 : 0)), text(result.getWindow().getDecorView(), R.id.txtCorrectAnswers));
        assertEquals(firstWrong ? "1" : "0", text(result.getWindow().getDecorView(), R.id.txtWrongAnswers));
        return result;
    }

    @Test
    public void findTheWordScoresRoundsAndRestarts() {
        FindTheWord quiz = open("Цвета", "Поиск слова", FindTheWord.class).get();
        LessonData data = new LessonData("Цвета");
        Dialog result = play(quiz, OPTION_WORDS, data, false);
        assertEquals(quiz.getString(R.string.excellent), text(result.getWindow().getDecorView(), R.id.txtAppreciationScore));
        // Again dismisses the result and resets both counters to 0 for a second round.
        result.findViewById(R.id.imgAgain).performClick();
        assertFalse(result.isShowing());
        assertEquals("0", text(quiz.getWindow().getDecorView(), R.id.txtCorrectAnswer));
        assertEquals("0", text(quiz.getWindow().getDecorView(), R.id.txtWrongAnswer));
        // One wrong answer in the colours round lowers the appraisal from excellent to very good.
        result = play(quiz, OPTION_WORDS, data, true);
        assertEquals(quiz.getString(R.string.very_good), text(result.getWindow().getDecorView(), R.id.txtAppreciationScore));
        result.findViewById(R.id.imgClose).performClick();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void findThePicCountsRightAndWrongPictures() {
        // The picture quiz is played in two categories, each with its first answer wrong.
        for (String name : new String[]{"Алфавит", "Животные"}) {
            FindThePic quiz = open(name, "Поиск картинки", FindThePic.class).get();
            play(quiz, OPTION_PICS, new LessonData(name), true);
        }
    }

    @Test
    public void leavingTheQuizDropsItsPendingStep() {
        ActivityController<FindTheWord> controller = open("Цвета", "Поиск слова", FindTheWord.class);
        FindTheWord quiz = controller.get();
        int right = right(quiz, new LessonData("Цвета"));
        quiz.findViewById(OPTION_WORDS[right]).performClick();
        // The activity is torn down before the two seconds pass, so the delayed step must not run
        // on it afterwards.
        controller.pause().stop().destroy();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the next question would have cleared the mark
        assertNotNull(((ImageView) quiz.findViewById(MARKS[right])).getDrawable());
    }
}
