/*
 * Spelling screen. For each item it shows the image and the word's letters as shuffled tiles, and
 * the child taps them in order to build the word in txtWord. position picks the item, and index is
 * how far into that word the child has got. showWord resets the views and index, and letterClick
 * checks each tap against index. After the last character, 1.5 seconds later the next word
 * follows; after the last word a result dialog appears, whose Runnable starts again from the first
 * word.
 */
package com.gartaza.russianforkids.View;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartaza.russianforkids.Model.LessonData;
import com.gartaza.russianforkids.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Writing extends LessonActivity {
    private ImageView imgWord;
    private TextView txtWord;
    private GridLayout lnOptions;
    private LessonData lessonData;
    private int position = 0;
    /**
     * Number of characters of the current word already written to txtWord; letterClick compares
     * each tap with the character at this index.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writing);
        initComponents();
        lessonData = new LessonData(name);
        showWord();
    }

    private void initComponents() {
        imgWord = findViewById(R.id.imgWord);
        txtWord = findViewById(R.id.txtWord);
        lnOptions = findViewById(R.id.lnOptions);

        initToolbar();
    }

    private void showWord() {
        String word = lessonData.word[position];
        index = 0;
        imgWord.setImageResource(lessonData.image[position]);
        txtWord.setText("");
        lnOptions.removeAllViews();

        List<String> letters = new ArrayList<>();
        // Only letters become tiles, so the tiles match the word's letters one for one. Repeated
        // letters give repeated tiles: "мама" gives two м tiles and two а tiles.
        for (char c : word.toCharArray()) {
            if (Character.isLetter(c)) {
                letters.add(String.valueOf(c));
            }
        }
        Collections.shuffle(letters);
        for (String letter : letters) {
            TextView btnLetter = new TextView(this);
            btnLetter.setText(letter);
            btnLetter.setTextSize(24);
            btnLetter.setGravity(Gravity.CENTER);
            // setTextSize takes sp but setPadding takes raw pixels, so the padding looks smaller
            // on denser screens.
            btnLetter.setPadding(24, 8, 24, 8);
            btnLetter.setBackgroundResource(R.drawable.writing_btn_base);
            btnLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    letterClick((TextView) v);
                }
            });
            lnOptions.addView(btnLetter);
        }
        speak(lessonData.sound[position]);
    }

    private void letterClick(TextView btnLetter) {
        String word = lessonData.word[position];
        // Only the text is compared, so with repeated letters either copy of the right letter is
        // accepted. A wrong tile stays visible with the wrong-answer background until its own
        // letter comes up.
        if (btnLetter.getText().charAt(0) != word.charAt(index)) {
            btnLetter.setBackgroundResource(R.drawable.writing_btn_wrong_ans);
            speak(R.raw.wrong_answer);
            return;
        }
        // INVISIBLE rather than GONE keeps the remaining tiles in their places in the grid.
        btnLetter.setVisibility(View.INVISIBLE);
        txtWord.append(btnLetter.getText());
        index++;
        // a space or hyphen is written by itself
        while (index < word.length() && !Character.isLetter(word.charAt(index))) {
            // For "ice-cream", after the e tile, index reaches the hyphen. The hyphen is appended
            // here, and the loop stops at the c.
            txtWord.append(String.valueOf(word.charAt(index++)));
        }
        // Reached once per word. By then every tile has been hidden, since each letter's tile is
        // hidden when it is matched.
        if (index == word.length()) {
            speak(R.raw.correct_answer);
            speakHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (position < lessonData.word.length - 1) {
                        position++;
                        showWord();
                    } else {
                        resultDialog(getLayoutInflater().inflate(R.layout.dialog_result, null), new Runnable() {
                            @Override
                            public void run() {
                                // Starts again from the first word; showWord resets index and
                                // rebuilds the tiles.
                                position = 0;
                                showWord();
                            }
                        });
                    }
                }
            }, 1500);
        }
    }

    public void imgSpeak(View view) {
        speak(lessonData.sound[position]);
    }
}
