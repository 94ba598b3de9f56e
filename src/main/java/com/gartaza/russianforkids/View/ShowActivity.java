/*
 * Flashcard screen that steps through a lesson's items one at a time, showing each image and word
 * and playing its sound. position is the shared cursor. The public imgBack and imgNext methods
 * move it and replay the sound, and imgSpeak replays it. The back arrow is hidden on the first
 * item and the next arrow on the last.
 */
package com.gartaza.russianforkids.View;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartaza.russianforkids.Model.LessonData;
import com.gartaza.russianforkids.R;

public class ShowActivity extends LessonActivity {
    private ImageView imgWord;
    private TextView txtWord;
    private LessonData lessonData;
    private int position = 0;
    private ImageView imgNext, imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        initComponents();
        lessonData();
    }

    private void initComponents() {
        imgWord = findViewById(R.id.imgWord);
        txtWord = findViewById(R.id.txtWord);

        imgNext = findViewById(R.id.imgNext);
        imgBack = findViewById(R.id.imgBack);
        // The screen starts on the first item, so there is nothing to go back to.
        imgBack.setVisibility(View.INVISIBLE);

        initToolbar();
    }

    public void imgBack(View view) {
        if (position > 0) {
            position--;
            showItem();
            if (position == 0) {
                imgBack.setVisibility(View.INVISIBLE);
            }
            // Leaving the last item makes the next arrow usable again.
            if (imgNext.getVisibility() == View.INVISIBLE) {
                imgNext.setVisibility(View.VISIBLE);
            }
            speak(lessonData.sound[position]);
        }
    }

    public void imgSpeak(View view) {
        speak(lessonData.sound[position]);
    }

    public void imgNext(View view) {
        // The bounds use image.length, while showItem and speak read word and sound at the same
        // index, so all three arrays must be the same length.
        if (position < lessonData.image.length - 1) {
            position++;
            showItem();
            if (imgBack.getVisibility() == View.INVISIBLE) {
                imgBack.setVisibility(View.VISIBLE);
            }
            speak(lessonData.sound[position]);
            if (position == lessonData.image.length - 1) {
                imgNext.setVisibility(View.INVISIBLE);
            }
        } else {
            // Reached only when next is tapped on the last item. With a single-item lesson, next
            // stays visible until this first tap hides it.
            imgNext.setVisibility(View.INVISIBLE);
        }
    }

    private void showItem() {
        imgWord.setImageResource(lessonData.image[position]);
        txtWord.setText(lessonData.word[position]);
    }

    private void lessonData() {
        lessonData = new LessonData(name);
        showItem();
        // The first sound waits SPEAK_DELAY_MS and reads position when it runs, so if next was
        // tapped meanwhile, it plays the new item's sound.
        speakHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                speak(lessonData.sound[position]);
            }
        }, SPEAK_DELAY_MS);
    }
}
