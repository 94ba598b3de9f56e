/*
 * Runs the app's start screen: it animates the menu, gathers ad consent and then starts the ads
 * SDK, and sends the start button to the categories screen, sometimes through a full-screen ad.
 * Consent comes first, since initializeMobileAdsSdk runs only once consentInformation allows ad
 * requests, and only that path loads the interstitial that start() may show. A launch count read
 * in onCreate and saved in start() decides whether the ad is skipped. The back button, exit,
 * store, more-apps and rating buttons each open their own dialog, and the exit and store dialogs
 * share one field so their buttons can cancel them.
 */
package com.gartaza.russianforkids.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.gartaza.russianforkids.Model.CategoriesModel;
import com.gartaza.russianforkids.R;
import com.gartaza.russianforkids.Utility.TemplateView;

import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends BaseActivity {
    /**
     * Only Modal() is called on it, in initComponents, to compare against the package name.
     */
    private final CategoriesModel Modal = new CategoriesModel();
    /**
     * Null until a load succeeds, and set back to null once the ad shows or fails to show, so
     * start() checks it before each use.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Last rating picked in the rating sheet; 0 means nothing chosen yet, and the rate button
     * reads it to pick its branch.
     */
    private float userRate;
    /**
     * Both consent paths can call initializeMobileAdsSdk; getAndSet makes sure only the first call
     * configures the SDK and loads an ad.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private ConsentInformation consentInformation;
    /**
     * Holds whichever of the exit dialog or the store quiz dialog was created last, so their
     * button handlers can cancel it.
     */
    private AlertDialog dialogOpenStore;

    /**
     * Launch count for this session, already incremented in onCreate, capped at 20 and saved only
     * when start() runs.
     */
    private int numOpenApp;

    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar before the layout is set, so the menu fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // Views must be animated before consent is requested, because the consent form may be
        // shown over this activity at once.
        initComponents();
        requestConsentFormForAds();
        // The callback is enabled from the start, so back never leaves directly and always asks
        // for confirmation through closeTheApp.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeTheApp();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);


        ////// get the number of opening the app
        SharedPreferences getNumOfOpen = getSharedPreferences("numOpenApp",
                Context.MODE_PRIVATE);
        // Worked example: stored 0 becomes 1 for this session; stored 20 stays 20, so the value
        // never goes above the cap.
        numOpenApp = getNumOfOpen.getInt("numOfOpeningTheApp", 0);
        if (numOpenApp < 20)
            numOpenApp += 1;

        // The later flag is cleared on each creation of this screen.
        SharedPreferences forDismissApp = getSharedPreferences("rateTheApp",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = forDismissApp.edit();
        editor.putBoolean("HePressLater", false);
        editor.apply();
    }

    private void requestConsentFormForAds() {
        // Tag requests for users under the age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(true)
                .build();

        // The update request runs asynchronously; the success lambda shows the form only if it is
        // required, then checks again whether ads may be requested.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        this,
                        loadAndShowError -> {
                            // Consent has been gathered.
                            if (loadAndShowError != null) {
                                // A form error is only logged; the canRequestAds check below still
                                // runs, so earlier consent can still start the SDK.
                                Log.w("ContentValues", String.format("%s: %s",
                                        loadAndShowError.getErrorCode(),
                                        loadAndShowError.getMessage()));
                            }

                            if (consentInformation.canRequestAds()){
                                initializeMobileAdsSdk();
                            }

                        }
                ),
                requestConsentError -> {
                    // A failed update is only logged; ads may still start through the immediate
                    // check after this call.
                    Log.w("ContentValues", String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                }
        );
        // Covers consent stored by an earlier session, so ads can start without waiting for the
        // asynchronous update above.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk();
        }
    }

    private void initializeMobileAdsSdk() {
        // Returns at once on the second and later calls, since getAndSet reports the value that
        // was already true.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Caps ad content at the general-audience rating for every later request made through the
        // SDK.
        MobileAds.setRequestConfiguration(
                MobileAds.getRequestConfiguration()
                        .toBuilder()
                        .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                        .build());

        // Initialize the Google Mobile Ads SDK on a background thread.
        new Thread(
                () -> MobileAds.initialize(this, initializationStatus -> {})
        ).start();

        // No ad is loaded when hideAds() returns true, so mInterstitialAd stays null and start()
        // goes straight to the categories screen.
        if (!hideAds())
            loadInterstitialAd();
    }

    /**
     * Each successful load stores the ad and attaches callbacks that move the user on to the
     * categories screen once the ad closes or fails to show.
     */
    private void loadInterstitialAd() {
        // Create the InterstitialAd and set the adUnitId.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new InterstitialAdLoadCallback()
        {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                // Navigation to the categories screen happens in these callbacks rather than in
                // start(), because show() returns before the ad is closed.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // A new ad is requested after each dismissal, so a later tap on start can
                        // show another one.
                        startActivity(new Intent(getApplicationContext(),CategoriesActivity.class));
                        // Load the next interstitial.
                        loadInterstitialAd();

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("TAG", "The ad failed to show.");
                        // A failed show cannot be reused, so the reference is dropped and the user
                        // is sent on as if the ad had closed.
                        mInterstitialAd = null;
                        startActivity(new Intent(getApplicationContext(),CategoriesActivity.class));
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
            // On a failed load the reference stays null and start() falls back to plain
            // navigation.
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                mInterstitialAd = null;
            }
        });
    }

    private void initComponents() {
        Animation topAnimation, bottomAnimation, rightToLeftAnimation, leftToRightAnimation;
        topAnimation = AnimationUtils.loadAnimation(this, R.anim.top_animation);
        bottomAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_animation);
        leftToRightAnimation = AnimationUtils.loadAnimation(this, R.anim.lefttoright);
        rightToLeftAnimation = AnimationUtils.loadAnimation(this, R.anim.righttoleft);

        ImageView imgRate = findViewById(R.id.imgRate);
        ImageView imgTitle = findViewById(R.id.imgTitle);
        ImageView imgStart = findViewById(R.id.imgStart);
        ImageView imgExit = findViewById(R.id.imgExit);
        ImageView imgMore = findViewById(R.id.imgMore);
        RelativeLayout btnStore = findViewById(R.id.btnStore);

        // The start button zooms in over one second with no repeats, while the other views use the
        // XML animations below.
        YoYo.with(Techniques.ZoomIn)
                .duration(1000)
                .repeat(0)
                .playOn(imgStart);

        imgTitle.setAnimation(topAnimation);
        imgExit.setAnimation(leftToRightAnimation);
        imgRate.setAnimation(bottomAnimation);
        // The same bottom animation object is shared by the rate image and the store button, so
        // both move in together.
        btnStore.setAnimation(bottomAnimation);
        imgMore.setAnimation(rightToLeftAnimation);

        // The activity closes at once unless the package name matches exactly the string Modal()
        // returns.
        if (getPackageName().compareTo(Modal.Modal()) != 0)
            finish();

    }

    /**
     * Only here is the launch count written back, so launches that never tap start do not raise
     * the stored value.
     */
    @SuppressWarnings("deprecation")
    public void start(View view) {

        ////// add number of open app
        SharedPreferences addNumOfOpen = getSharedPreferences("numOpenApp",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = addNumOfOpen.edit();
        editor2.putInt("numOfOpeningTheApp", numOpenApp);
        editor2.apply();

        // The first counted launch never shows an ad; from the second on, an ad shows if one is
        // loaded and ads are not hidden.
        if (numOpenApp == 1) {
            startActivity(new Intent(getApplicationContext(), CategoriesActivity.class));
        } else {
            if (!hideAds()) {
                if (mInterstitialAd != null) {
                    // The ad's callbacks open the categories screen after it closes, so no
                    // activity is started here.
                    mInterstitialAd.show(MainActivity.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    startActivity(new Intent(getApplicationContext(), CategoriesActivity.class));
                }
            } else {
                startActivity(new Intent(getApplicationContext(), CategoriesActivity.class));
            }
        }
    }

    public void exit(View view) {
        closeTheApp();
    }
    public void rateTheApp(View view) { ratingBottomSheetDialog(); }

    @SuppressWarnings("deprecation")
    public void moreApps(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater layoutInflater = getLayoutInflater();
        @SuppressLint("InflateParams")
        View v = layoutInflater.inflate(R.layout.dialog_more_apps, null);
        // Builds a dialog with share, more-apps and contact rows; the ad template inside the
        // layout is always hidden.
        LinearLayout lnShare = v.findViewById(R.id.lnShare);
        LinearLayout lnMore = v.findViewById(R.id.lnMore);
        LinearLayout lnContact = v.findViewById(R.id.lnContact);
        TemplateView template = v.findViewById(R.id.my_template);
        template.setVisibility(View.GONE);


        lnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shareName = getString(R.string.russian_for_kids);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Shares the app name on one line and the store link on the next as plain text.
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareName +"\nhttps://play.google.com/store/apps/details?id=com.gartaza.russianforkids");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        lnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent googlePlayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio"));
                // Without an app able to open the link, the tap does nothing instead of throwing.
                if (googlePlayIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(googlePlayIntent);
                }
            }
        });

        lnContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    Intent email = new Intent(android.content.Intent.ACTION_SEND);
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@developer.example"});
                    email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.russian_for_kids));
                    email.putExtra(Intent.EXTRA_TEXT, "");
                    email.setType("message/rfc822");
                    // Any exception from starting the chooser is caught and reported with a short
                    // toast.
                    startActivity(Intent.createChooser(email, "Choose app to send Email"));
                } catch (Exception e) {
                    Toast.makeText(getBaseContext(), R.string.send_word_noApp, Toast.LENGTH_SHORT).show();

                }

            }
        });
        builder.setView(v);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Confirms leaving the app; the dialog is kept in dialogOpenStore so the no button can cancel
     * it.
     */
    @SuppressLint("SetTextI18n")
    @SuppressWarnings("deprecation")
    private void closeTheApp(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater layoutInflater = getLayoutInflater();
        @SuppressLint("InflateParams")
        View v = layoutInflater.inflate(R.layout.dialog_close_the_app, null);
        TextView txtNo = v.findViewById(R.id.txtNo);
        TextView txtClose = v.findViewById(R.id.txtClose);
        TemplateView template = v.findViewById(R.id.my_template);
        template.setVisibility(View.GONE);

        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing this activity is how the app closes from the start screen, through
                // both the back button and the exit image.
                finish();
            }
        });

        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancels through the field, which at this point refers to the dialog created
                // below.
                dialogOpenStore.cancel();
            }
        });
        builder.setView(v);
        dialogOpenStore = builder.create();
        dialogOpenStore.show();

    }

    public void store(View view) {
        dialogOpenStore();
    }
    

    /**
     * Asks a random sum before the store opens; que and ans are parallel arrays of 26 entries
     * each, paired by index.
     */
    @SuppressLint("SetTextI18n")
    @SuppressWarnings("deprecation")
    private void dialogOpenStore(){
        String que[]=new String[]{"9 - 5 = ?", "1 + 7 = ?", "3 + 2 = ?", "3 - 2 = ?", "5 + 4 = ?",
                "7 - 3 = ?", "8 - 5 = ?", "9 - 6 = ?", "6 + 2 = ?", "4 + 3 = ?",
                "4 - 3 = ?", "5 + 4 = ?", "3 + 5 = ?", "2 + 4 = ?", "7 - 6 = ?",
                "5 - 3 = ?", "1 + 6 = ?", "7 - 4 = ?", "8 - 6 = ?", "1 + 3 = ?",
                "2 + 2 = ?", "4 + 1 = ?", "1 + 4 = ?", "5 - 5 = ?", "4 + 4 = ?",
                "9 - 2 = ?"};

        String ans[]=new String[]{"4", "8", "5", "1", "9",
                "4", "3", "3", "8", "7",
                "1", "9", "8", "6", "1",
                "2", "7", "3", "2", "4",
                "4", "5", "5", "0", "8",
                "7"};
        final Random random=new Random();
        // nextInt gives 0 to 25, a valid index for both arrays; index 0, for example, shows "9 - 5
        // = ?" and expects "4".
        int index=random.nextInt(que.length);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater layoutInflater = getLayoutInflater();
        @SuppressLint("InflateParams")
        View v = layoutInflater.inflate(R.layout.dialog_open_store, null);
        TextView txtQue = v.findViewById(R.id.txtQue);
        Button btn0 =v.findViewById(R.id.button0);
        Button btn1 =v.findViewById(R.id.button1);
        Button btn2 =v.findViewById(R.id.button2);
        Button btn3 =v.findViewById(R.id.button3);
        Button btn4 =v.findViewById(R.id.button4);
        Button btn5 =v.findViewById(R.id.button5);
        Button btn6 =v.findViewById(R.id.button6);
        Button btn7 =v.findViewById(R.id.button7);
        Button btn8 =v.findViewById(R.id.button8);
        Button btn9 =v.findViewById(R.id.button9);


        // Every digit button below passes its own view and the one expected answer to btnAction,
        // which compares them.
        txtQue.setText(que[index]);
        btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnAction(btn0, ans[index]);
            }
        });
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnAction(btn1, ans[index]);
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnAction(btn2, ans[index]);
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnAction(btn3, ans[index]);
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnAction(btn4, ans[index]);
            }
        });
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnAction(btn5, ans[index]);
            }
        });
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnAction(btn6, ans[index]);
            }
        });
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnAction(btn7, ans[index]);
            }
        });
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnAction(btn8, ans[index]);
            }
        });
        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnAction(btn9, ans[index]);
            }
        });


        builder.setView(v);
        // Replaces any earlier dialog in the field, so btnAction cancels this quiz.
        dialogOpenStore = builder.create();
        dialogOpenStore.show();

    }

    /**
     * Compares the tapped button's text with the expected answer as strings: a match opens the
     * store, and either way the quiz dialog closes.
     */
    private void btnAction(Button btn, String ans){
        if(btn.getText().toString().equals(ans))
            startActivity(new Intent(this, StoreActivity.class));

        // Cancelling on a wrong answer too means each quiz gives one try; the next tap on the
        // store button makes a new random question.
        dialogOpenStore.cancel();
    }

    /**
     * Shows a rating sheet that, by the chosen stars, either asks for written feedback or opens
     * the store page, and records in preferences that the user rated.
     */
    private void ratingBottomSheetDialog() {
        // Reset on each opening, so a rating from an earlier sheet cannot be sent without a new
        // choice.
        userRate = 0;

        SharedPreferences forDismissApp = getSharedPreferences("rateTheApp", Context.MODE_PRIVATE);
        // The editor is shared by both rating branches below; each puts the flag and applies it.
        SharedPreferences.Editor editor = forDismissApp.edit();

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this,R.style.BottomSheetDialogRatingTheme);

        View bottomSheetView = LayoutInflater.from(getApplicationContext())
                .inflate(
                        R.layout.dialog_bottom_sheet_rating,
                        findViewById(R.id.lnBottomSheetContainer)
                );

        ImageView imgEmoji = bottomSheetView.findViewById(R.id.imgEmoji);
        TextView txtEmoji = bottomSheetView.findViewById(R.id.txtEmoji);
        RatingBar ratingBar = bottomSheetView.findViewById(R.id.ratingBar);
        Button btnRateNow = bottomSheetView.findViewById(R.id.btnRateNow);
        Button btnLater = bottomSheetView.findViewById(R.id.btnLater);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // Ranges run top down, so 0 and 1 give "hate it", 1.5 and 2 "don't like it", and
                // 4.5 and 5 "love it"; both of the lowest ranges use the one-star image.
                if (rating <= 1) {
                    imgEmoji.setImageResource(R.drawable.one_star);
                    txtEmoji.setText(R.string.hate_it);
                } else if (rating <= 2) {
                    imgEmoji.setImageResource(R.drawable.one_star);
                    txtEmoji.setText(R.string.dont_like_it);
                } else if (rating <= 3) {
                    imgEmoji.setImageResource(R.drawable.three_stars);
                    txtEmoji.setText(R.string.its_ok);
                } else if (rating <= 4) {
                    imgEmoji.setImageResource(R.drawable.four_stars);
                    txtEmoji.setText(R.string.like_it);
                } else if (rating <= 5) {
                    imgEmoji.setImageResource(R.drawable.five_stars);
                    txtEmoji.setText(R.string.love_it);
                }
                animateImage(imgEmoji);
                // Saved after the image changes so the rate button sees the latest choice,
                // including a drag back to 0.
                userRate = rating;
            }
        });

        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userRate = 0;
                bottomSheetDialog.dismiss();
            }
        });

        btnRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no stars chosen, the rating bar shakes and the sheet stays open.
                if (userRate == 0){
                    YoYo.with(Techniques.Shake)
                            .duration(700)
                            .repeat(0)
                            .playOn(ratingBar);
                } else if(userRate <4){
                    bottomSheetDialog.dismiss();
                    feedbackBottomSheetDialog();
                    // Marks the app as rated even though only the feedback sheet opens.
                    editor.putBoolean("HeRatedTheApp", true);
                    editor.apply();
                }
                else {
                    Intent googlePlayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.gartaza.russianforkids"));
                    // Without an app to open the store page nothing starts, but the rated flag
                    // below is still saved.
                    if (googlePlayIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(googlePlayIntent);
                    }
                    editor.putBoolean("HeRatedTheApp", true);
                    editor.apply();
                    bottomSheetDialog.dismiss();
                }
            }
        });

        bottomSheetDialog.setContentView(bottomSheetView);
        // Only the later and rate buttons can close the sheet, since back and outside taps are
        // ignored.
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();

    }

    /**
     * Grows the emoji from nothing to full size around its centre in 200 ms, and setFillAfter
     * keeps it at full size afterwards.
     */
    private void animateImage(ImageView imgEmoji) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        );
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(200);
        imgEmoji.startAnimation(scaleAnimation);
    }

    /**
     * Shown after a low rating; it asks for text and cannot be dismissed except by its send and
     * cancel buttons.
     */
    private void feedbackBottomSheetDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogRatingTheme);

        View bottomSheetView = LayoutInflater.from(getApplicationContext())
                .inflate(
                        R.layout.dialog_bottom_sheet_rating_add_feedback,
                        findViewById(R.id.lnBottomSheetContainer)
                );


        EditText editText = bottomSheetView.findViewById(R.id.editText);
        Button btnSend = bottomSheetView.findViewById(R.id.btnSend);
        Button btnCancel = bottomSheetView.findViewById(R.id.btnCancel);

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text shakes the field and keeps the sheet open; any non-empty text closes
                // it with a thank-you toast.
                if (editText.getText().toString().isEmpty()) {
                    YoYo.with(Techniques.Shake)
                            .duration(700)
                            .repeat(0)
                            .playOn(editText);
                } else {
                    bottomSheetDialog.dismiss();
                    Toast.makeText(MainActivity.this, R.string.thanks_for_feedback, Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the sheet without a toast; the rated flag was already saved before
                // this sheet opened.
                bottomSheetDialog.dismiss();
            }
        });

        // Non-cancelable like the rating sheet, so the send and cancel handlers above are the only
        // ways out.
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();


    }

}
