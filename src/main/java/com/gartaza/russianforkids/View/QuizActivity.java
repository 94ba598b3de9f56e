/*
 * Runs multiple-choice rounds for a lesson. A subclass sets its layout and calls initQuiz with its
 * four option views; initQuiz wires the taps, loads the LessonData and starts a round. Each round
 * shuffles the item indexes. nextQuestion fills options with three other items plus the right one
 * at a random slot, then the subclass draws them in showQuestion. A tap goes to answer, which
 * marks it and bumps a counter; 1.5 seconds later it moves on or shows the result, whose dialog
 * can start a new round.
 */
package com.gartaza.russianforkids.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartaza.russianforkids.Model.LessonData;
import com.gartaza.russianforkids.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

// The quizzes' common part: one question per item in random order, four options, the marks, the counts and the result.
public abstract class QuizActivity extends LessonActivity {
    protected LessonData lessonData;
    /**
     * Index into lessonData of the item the current question asks for. options holds four distinct
     * indexes, and exactly one of them equals item.
     */
    protected int item;
    protected final int[] options = new int[4];
    private View[] optionViews;
    private ImageView[] imgFalseOrTrue;
    private TextView txtCorrectAnswer, txtWrongAnswer;
    private List<Integer> questions;
    private int position, correctAnswers, wrongAnswers;
    /**
     * Set on the first tap of a question and cleared by nextQuestion, so further taps during the
     * 1.5 second pause neither change the counts nor schedule another advance.
     */
    private boolean answered;

    // shows lessonData's item with the items of options in the subclass's views
    protected abstract void showQuestion();

    protected void initQuiz(View[] optionViews) {
        this.optionViews = optionViews;
        imgFalseOrTrue = new ImageView[]{findViewById(R.id.imgFalseOrTrue1), findViewById(R.id.imgFalseOrTrue2),
                findViewById(R.id.imgFalseOrTrue3), findViewById(R.id.imgFalseOrTrue4)};
        txtCorrectAnswer = findViewById(R.id.txtCorrectAnswer);
        txtWrongAnswer = findViewById(R.id.txtWrongAnswer);
        for (int i = 0; i < 4; i++) {
            // Copied to a final local so each listener keeps its own slot number rather than the
            // loop counter.
            final int option = i;
            optionViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answer(option);
                }
            });
        }

        initToolbar();
        lessonData = new LessonData(name);
        startQuiz();
    }

    private void startQuiz() {
        questions = new ArrayList<>();
        for (int i = 0; i < lessonData.word.length; i++) {
            questions.add(i);
        }
        // Each item is asked exactly once per round, in a new order every round; five words might
        // give the order 3, 0, 4, 1, 2.
        Collections.shuffle(questions);
        position = 0;
        correctAnswers = 0;
        wrongAnswers = 0;
        // The counters are reset here as well as at the start, because the result dialog starts a
        // new round through this method.
        txtCorrectAnswer.setText("0");
        txtWrongAnswer.setText("0");
        nextQuestion();
    }

    private void nextQuestion() {
        item = questions.get(position);
        // With six words and item 2, others is the other five shuffled, say 5, 0, 3, 1, 4.
        // Inserting 2 at random slot 1 gives 5, 2, 0, 3, 1, 4, so options becomes 5, 2, 0, 3. The
        // lesson needs at least four words so that others holds three before the insert.
        List<Integer> others = new ArrayList<>();
        for (int i = 0; i < lessonData.word.length; i++) {
            if (i != item) {
                others.add(i);
            }
        }
        Collections.shuffle(others);
        others.add(new Random().nextInt(4), item);
        for (int i = 0; i < 4; i++) {
            options[i] = others.get(i);
            // Clears the previous answer's colour and tick or cross from every option.
            optionViews[i].setBackgroundResource(R.drawable.find_the_word_btn_base);
            imgFalseOrTrue[i].setImageDrawable(null);
        }
        answered = false;
        showQuestion();
    }

    private void answer(int option) {
        if (answered) {
            return;
        }
        answered = true;
        // Compares the item index shown in the tapped slot, not the slot number, with item.
        if (options[option] == item) {
            optionViews[option].setBackgroundResource(R.drawable.find_the_word_btn_correct_ans);
            imgFalseOrTrue[option].setImageResource(R.drawable.img_correct);
            speak(R.raw.correct_answer);
            txtCorrectAnswer.setText(String.valueOf(++correctAnswers));
        } else {
            optionViews[option].setBackgroundResource(R.drawable.find_the_word_btn_wrong_ans);
            imgFalseOrTrue[option].setImageResource(R.drawable.img_wrong);
            speak(R.raw.wrong_answer);
            txtWrongAnswer.setText(String.valueOf(++wrongAnswers));
        }
        // The delay keeps the mark visible before nextQuestion resets the views.
        speakHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // position only advances here, so once it reaches questions.size() the round ends
                // instead of reading past the list.
                if (++position < questions.size()) {
                    nextQuestion();
                } else {
                    showResult();
                }
            }
        }, 1500);
    }

    private void showResult() {
        View view = getLayoutInflater().inflate(R.layout.dialog_test_result, null);
        TextView txtCorrectAnswers = view.findViewById(R.id.txtCorrectAnswers);
        TextView txtWrongAnswers = view.findViewById(R.id.txtWrongAnswers);
        TextView txtAppreciationScore = view.findViewById(R.id.txtAppreciationScore);

        txtCorrectAnswers.setText(String.valueOf(correctAnswers));
        txtWrongAnswers.setText(String.valueOf(wrongAnswers));
        int total = questions.size();
        // Integer cross-multiplication avoids fractions. With 10 questions: 10 right is excellent,
        // 8 or 9 is very good (32 >= 30), 5 to 7 is good, 3 or 4 is fairly good (12 >= 10), and 0
        // to 2 is not good at all.
        if (correctAnswers == total) {
            txtAppreciationScore.setText(R.string.excellent);
        } else if (correctAnswers * 4 >= total * 3) {
            txtAppreciationScore.setText(R.string.very_good);
        } else if (correctAnswers * 2 >= total) {
            txtAppreciationScore.setText(R.string.good);
        } else if (correctAnswers * 4 >= total) {
            txtAppreciationScore.setText(R.string.fairly_good);
        } else {
            txtAppreciationScore.setText(R.string.not_good_at_all);
        }

        // The Runnable passed in calls startQuiz for a fresh round with a new order.
        resultDialog(view, new Runnable() {
            @Override
            public void run() {
                startQuiz();
            }
        });
    }
}
