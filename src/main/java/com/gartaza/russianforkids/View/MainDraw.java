/*
 * Runs a tracing lesson in which a drawing pad shows one letter or number image as its background,
 * the child draws over it in a chosen pen colour, and next/back buttons step through parallel
 * image and sound arrays using one shared position index. onCreate wires the views first, then
 * lessonData picks the arrays from the inherited lesson name and shows the first item. Unless
 * hideAds() is true, a banner is loaded and an interstitial is preloaded. imgNext shows that
 * interstitial at most once on reaching the last item and at most once at index 13, each time only
 * if one has loaded.
 */
package com.gartaza.russianforkids.View;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.gartaza.russianforkids.R;
import com.gartaza.russianforkids.Usage.PaintPotView;

public class MainDraw extends LessonActivity implements View.OnClickListener {
    /**
     * The colour swatches are kept as fields so resetColorImages can restore all five to their
     * unselected drawables before one is marked.
     */
    private ImageView imgBlackColor, imgBlueColor, imgRedColor, imgGreenColor, imgMagentaColor;
    private PaintPotView viewDrawingPad;
    private int[] sound, image;
    /**
     * Index into both image and sound. It starts at 0 and only imgNext and imgBack move it, and
     * both check the bounds of image before stepping.
     */
    private int position = 0;
    private ImageView imgNext, imgBack;
    /**
     * Null until a load succeeds, and set back to null once the ad is shown or a load fails, so
     * every show site checks it first.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Each counter blocks its ad spot after one actual show for this activity instance. Nothing
     * resets them.
     */
    private int adAppearNumberForEnd = 0;
    private int adAppearNumberForMiddle = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_draw);
        // initComponents must run before lessonData, because lessonData sets the background on
        // viewDrawingPad, which is looked up there.
        initComponents();
        lessonData();

        AdView mAdView = findViewById(R.id.adView);
        // When ads are hidden the banner is removed from the layout and no interstitial is ever
        // requested, so mInterstitialAd stays null.
        if (hideAds()) {
            mAdView.setVisibility(View.GONE);
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            loadInterstitialAd();
        }
    }

    /**
     * Requests one interstitial and stores it once it is ready. The dismiss callback calls this
     * method again, so a new ad is loaded after each one is closed.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;

                        // Attached to each loaded ad. Only dismissal triggers a reload, and a
                        // failed show leaves the reference as it was.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Load the next interstitial.
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Keeps the reference null, so later ad spots only log a message. No
                        // reload is started from here.
                        mInterstitialAd = null;
                    }
                });
    }

    private void initComponents() {
        imgBlackColor = findViewById(R.id.imgBlackColor);
        imgBlueColor = findViewById(R.id.imgBlueColor);
        imgRedColor = findViewById(R.id.imgRedColor);
        imgGreenColor = findViewById(R.id.imgGreenColor);
        imgMagentaColor = findViewById(R.id.imgMagentaColor);
        // The eraser is only a click target, so it needs no field.
        ImageView imgEraser = findViewById(R.id.imgEraser);
        viewDrawingPad = findViewById(R.id.viewDrawingPad);

        imgBlackColor.setOnClickListener(this);
        imgBlueColor.setOnClickListener(this);
        imgRedColor.setOnClickListener(this);
        imgGreenColor.setOnClickListener(this);
        imgMagentaColor.setOnClickListener(this);
        imgEraser.setOnClickListener(this);

        imgNext = findViewById(R.id.imgNext);
        imgBack = findViewById(R.id.imgBack);
        // Back starts hidden because the first item has nothing before it.
        imgBack.setVisibility(View.INVISIBLE);

        initToolbar();
    }

    /**
     * Steps one item back: clears the drawing, shows the previous image, hides Back on reaching
     * index 0, and re-shows Next, which may have been hidden at the last item. For example, from
     * position 1 it moves to 0 and Back disappears. At 0 it does nothing.
     */
    public void imgBack(View view) {
        if (position > 0) {
            viewDrawingPad.reset();
            viewDrawingPad.setBackgroundResource(image[--position]);
            if (position == 0) {
                imgBack.setVisibility(View.INVISIBLE);
            }
            if (imgNext.getVisibility() == View.INVISIBLE) {
                imgNext.setVisibility(View.VISIBLE);
            }
            speak(sound[position]);
        }
    }

    /**
     * Replays the sound of the current item without moving.
     */
    public void imgSpeak(View view){
        speak(sound[position]);
    }

    /**
     * Clears the pad on every press, even when no step is possible. In the numbers lesson (11
     * images), a press at position 9 moves to 10, the last index, so Next is hidden and the
     * end-of-lesson interstitial is tried.
     */
    public void imgNext(View view) {
        viewDrawingPad.reset();
        if (position < image.length - 1) {
            viewDrawingPad.setBackgroundResource(image[++position]);
            if (imgBack.getVisibility() == View.INVISIBLE) {
                imgBack.setVisibility(View.VISIBLE);
            }
            // The sound lookup has its own bounds check because only the length of image limits
            // the step.
            if (position<sound.length) {
                speak(sound[position]);
            }
            if (position == image.length - 1) {
                imgNext.setVisibility(View.INVISIBLE);

                // Ad call here
                if (!hideAds()) {
                    // The counter rises only after a real show. If no ad had loaded yet, a later
                    // return to the last item can still show one.
                    if (adAppearNumberForEnd == 0) {
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(MainDraw.this);
                            adAppearNumberForEnd++;
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        }
                    }
                }
            }

            if (!hideAds()) {
                // Fixed index 13 is the mid-lesson ad spot. Only lessons with more than 13 images
                // reach it, such as the 33-item alphabet.
                if (position == 13) {
                    if (adAppearNumberForMiddle == 0) {
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(MainDraw.this);
                            adAppearNumberForMiddle++;
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        }
                    }
                }
            }
        } else {
            // Reached only when already at the last index, and it keeps Next hidden there.
            imgNext.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each colour choice sets the pen colour, resets every swatch to its plain drawable, then
        // marks the chosen one. The eraser only clears the drawing and keeps the current colour
        // and swatch.
        switch (v.getId()) {
            case R.id.imgBlackColor: {
                viewDrawingPad.setPenColor(Color.BLACK);
                resetColorImages();
                imgBlackColor.setImageResource(R.drawable.black_circle_choose);
                break;
            }
            case R.id.imgBlueColor: {
                viewDrawingPad.setPenColor(Color.BLUE);
                resetColorImages();
                imgBlueColor.setImageResource(R.drawable.blue_circle_choose);
                break;
            }
            case R.id.imgEraser: {
                viewDrawingPad.reset();
                break;
            }
            case R.id.imgGreenColor: {
                viewDrawingPad.setPenColor(Color.GREEN);
                resetColorImages();
                imgGreenColor.setImageResource(R.drawable.green_circle_choose);
                break;
            }
            case R.id.imgMagentaColor: {
                viewDrawingPad.setPenColor(Color.MAGENTA);
                resetColorImages();
                imgMagentaColor.setImageResource(R.drawable.magenta_circle_choose);
                break;
            }
            case R.id.imgRedColor: {
                viewDrawingPad.setPenColor(Color.RED);
                resetColorImages();
                imgRedColor.setImageResource(R.drawable.red_circle_choose);
                break;
            }
        }
    }

    private void resetColorImages() {
        imgBlackColor.setImageResource(R.drawable.black_circle);
        imgMagentaColor.setImageResource(R.drawable.magenta_circle);
        imgRedColor.setImageResource(R.drawable.red_circle);
        imgBlueColor.setImageResource(R.drawable.blue_circle);
        imgGreenColor.setImageResource(R.drawable.green_circle);
    }

    /**
     * Picks the image and sound arrays by the inherited name, compared case-insensitively, then
     * shows the item at position (0 on create). Index i in both arrays belongs to the same item,
     * e.g. zero_write with zero.
     */
    private void lessonData() {
        if (name.equalsIgnoreCase("Алфавит")) {
            sound = new int[]{R.raw.r1, R.raw.r2, R.raw.r3, R.raw.r4, R.raw.r5, R.raw.r6, R.raw.r7, R.raw.r8, R.raw.r9, R.raw.r10
                    , R.raw.r11, R.raw.r12, R.raw.r13, R.raw.r14, R.raw.r15, R.raw.r16, R.raw.r17, R.raw.r18, R.raw.r19, R.raw.r20
                    , R.raw.r21, R.raw.r22, R.raw.r23, R.raw.r24, R.raw.r25, R.raw.r26, R.raw.r27, R.raw.r28, R.raw.r29, R.raw.r30
                    , R.raw.r31, R.raw.r32, R.raw.r33};
            image = new int[]{R.drawable.r1_write, R.drawable.r2_write, R.drawable.r3_write, R.drawable.r4_write, R.drawable.r5_write,
                    R.drawable.r6_write, R.drawable.r7_write, R.drawable.r8_write, R.drawable.r9_write,
                    R.drawable.r10_write, R.drawable.r11_write, R.drawable.r12_write, R.drawable.r13_write, R.drawable.r14_write,
                    R.drawable.r15_write, R.drawable.r16_write, R.drawable.r17_write, R.drawable.r18_write, R.drawable.r19_write,
                    R.drawable.r20_write, R.drawable.r21_write, R.drawable.r22_write, R.drawable.r23_write, R.drawable.r24_write,
                    R.drawable.r25_write, R.drawable.r26_write, R.drawable.r27_write, R.drawable.r28_write, R.drawable.r29_write,
                    R.drawable.r30_write, R.drawable.r31_write, R.drawable.r32_write, R.drawable.r33_write};
        } else if (name.equalsIgnoreCase("Числа")) {
            sound = new int[]{R.raw.zero, R.raw.one, R.raw.two, R.raw.three, R.raw.four, R.raw.five, R.raw.six,
                    R.raw.seven, R.raw.eight, R.raw.nine, R.raw.ten};
            image = new int[]{R.drawable.zero_write, R.drawable.one_write, R.drawable.two_write, R.drawable.three_write, R.drawable.four_write,
                    R.drawable.five_write, R.drawable.six_write, R.drawable.seven_write, R.drawable.eight_write, R.drawable.nine_write, R.drawable.ten_write};
        }
        viewDrawingPad.setBackgroundResource(image[position]);
        // The first sound plays after SPEAK_DELAY_MS rather than at once. The runnable reads
        // position when it runs, so a Next press before then plays the newer item's sound.
        speakHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                speak(sound[position]);
            }
        }, SPEAK_DELAY_MS);
    }
}
