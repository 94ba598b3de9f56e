/*
 * A quiz screen that shows a word with four pictures and plays the word's sound. QuizActivity
 * supplies lessonData, item, options and speak, and initQuiz receives the four picture views.
 */
package com.gartaza.russianforkids.View;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartaza.russianforkids.R;

public class FindThePic extends QuizActivity {
    private TextView txtWord;
    private ImageView[] img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_the_pic);
        txtWord = findViewById(R.id.txtWord);
        img = new ImageView[]{findViewById(R.id.img1), findViewById(R.id.img2),
                findViewById(R.id.img3), findViewById(R.id.img4)};
        initQuiz(img);
    }

    @Override
    protected void showQuestion() {
        txtWord.setText(lessonData.word[item]);
        for (int i = 0; i < 4; i++) {
            // Each options[i] indexes the same category arrays as item, so the image at that index
            // is the matching picture.
            img[i].setImageResource(lessonData.image[options[i]]);
        }
        speak(lessonData.sound[item]);
    }

    /**
     * Replays the current word's sound; taking a View lets it serve as an XML onClick handler.
     */
    public void imgSpeak(View view) {
        speak(lessonData.sound[item]);
    }
}
