/*
 * Quiz screen that shows one picture and four words to pick from. QuizActivity picks the items,
 * handles taps and scores, and calls showQuestion for each question.
 */
package com.gartaza.russianforkids.View;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartaza.russianforkids.R;

public class FindTheWord extends QuizActivity {
    private ImageView imgQue;
    private TextView[] txtWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_the_word);
        imgQue = findViewById(R.id.imgQue);
        txtWord = new TextView[]{findViewById(R.id.txtWord1), findViewById(R.id.txtWord2),
                findViewById(R.id.txtWord3), findViewById(R.id.txtWord4)};
        // The layout must be set first: initQuiz looks up the marks and counters in it and already
        // shows the first question.
        initQuiz(txtWord);
    }

    @Override
    protected void showQuestion() {
        imgQue.setImageResource(lessonData.image[item]);
        for (int i = 0; i < 4; i++) {
            txtWord[i].setText(lessonData.word[options[i]]);
        }
    }
}
