/*
 * Base of the exercise screens, sharing one title field, one sound player and one delay handler.
 * initToolbar reads the "name" extra into name and shows it as the toolbar title with an Up arrow,
 * so it must run after a layout with R.id.toolbar and R.id.toolbar_title is set. speak plays one
 * raw sound at a time and holds back new ones for a short delay. resultDialog shows the result
 * view, which the player can only leave through its two buttons, and onDestroy drops pending delay
 * callbacks and releases the player.
 */
package com.gartaza.russianforkids.View;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.gartaza.russianforkids.R;

import java.util.Objects;

// The exercise screens' common part: the category name, the toolbar with Up, the spoken sounds and the result.
public class LessonActivity extends BaseActivity {
    /**
     * Stays null unless the starting intent has a "name" extra; initToolbar shows it as the title.
     */
    protected String name;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending canSpeak reset posted by speak, so it cannot run after the screen is
        // gone.
        speakHandler.removeCallbacksAndMessages(null);
        // MediaPlayer.isPlaying and stop throw IllegalStateException in some player states; the
        // catch lets destroy finish anyway.
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initToolbar() {
        Intent intent = getIntent();
        if (null!=intent && intent.hasExtra("name")){
            // hasExtra being true means the extras bundle exists, so requireNonNull does not throw
            // here.
            name = Objects.requireNonNull(intent.getExtras()).getString("name");
        }

        Toolbar myToolbar = findViewById(R.id.toolbar);
        // get text view for custom title in the toolbar
        TextView mTitle = findViewById(R.id.toolbar_title);

        // set the Toolbar to act as the ActionBar for this Activity window.
        // Make sure the toolbar exists in the activity and is not null
        setSupportActionBar(myToolbar);

        // set the text on the text view
        mTitle.setText(name);
        // remove default title
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        // setting back arrow on toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Time after an accepted speak call before the next call may start a sound, whether or not the
     * first has finished.
     */
    protected static final long SPEAK_DELAY_MS = 700;
    private MediaPlayer mediaPlayer;

    /**
     * Set false when a sound is accepted and back to true on completion, on a failed start or by
     * the delayed Runnable; the Runnable bounds the lock even when completion never fires, as
     * after stop.
     */
    private boolean canSpeak = true;
    protected final Handler speakHandler = new Handler();

    public void speak(final int sound) {
        // Every call stops the current sound first, even a call that is then held back, so a
        // second tap inside the delay only silences.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (canSpeak) {
            canSpeak = false;
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                // The previous player is released before a new one is made, so at most one player
                // is held at a time.
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // create returns null when the resource cannot be prepared; the else branch then
            // unlocks at once.
            mediaPlayer = MediaPlayer.create(this,sound);
            if (mediaPlayer!=null) {
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        canSpeak = true;
                        // mp is the current player, since any earlier one was released before this
                        // one was made, so nulling the field matches it.
                        if (mp != null) {
                            mp.reset();
                            mp.release();
                            mediaPlayer = null;
                        }
                    }
                });
                try {
                    mediaPlayer.start();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    // A failed start unlocks at once instead of waiting for the delay.
                    canSpeak = true;
                }
            } else {
                canSpeak = true;
            }
            // Posted for every accepted call. Example: a 2 s sound starts at 0 s; a call at 0.3 s
            // stops it and plays nothing; a call at 0.8 s plays its sound.
            speakHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    canSpeak = true;
                }
            }, SPEAK_DELAY_MS);
        }
    }

    // the exercises' result: again starts over, close finishes the screen
    protected void resultDialog(View view, final Runnable again) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setView(view);
        // Back and outside taps are ignored, so only imgAgain or imgClose leave the result.
        alertDialog.setCancelable(false);
        // Created before the listeners are set so both can dismiss this same dialog.
        final AlertDialog dialog = alertDialog.create();

        view.findViewById(R.id.imgAgain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Runs only after dismissing, so the restart begins with the result dialog closed.
                again.run();
            }
        });

        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow enabled in initToolbar arrives as android.R.id.home and just finishes this
        // screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
