/*
 * Lists the learning categories, with translations, in a two-column grid, opens BridgeActivity for
 * the chosen one, and at some launch counts asks the user to rate the app. The list has 20
 * categories, or 30 when the plan allows more topics. After the user has opened a category and
 * comes back, onResume reads the rating flags from "rateTheApp" and the launch count from
 * "numOpenApp" and may show a rating bottom sheet. In that sheet, ratings of 4 or more open the
 * store listing and lower ratings open a feedback sheet. Showing the sheet stores HePressLater, so
 * later resumes skip the prompt.
 */
package com.gartaza.russianforkids.View;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gartaza.russianforkids.Adapter.CategoriesAdapter;
import com.gartaza.russianforkids.Model.CategoriesModel;
import com.gartaza.russianforkids.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CategoriesActivity extends BaseActivity {
    List<CategoriesModel> categoriesList;
    /**
     * Loaded in onResume from the "rateTheApp" preferences; either one being true stops the
     * prompt.
     */
    private boolean hePressLater = false;
    private boolean heRatedTheApp;
    /**
     * The last value chosen on the rating bar; it stays 0 until the user picks a rating.
     */
    private float userRate;
    /**
     * Becomes true once a category has been opened and is never reset, so the resume that follows
     * creation does not prompt.
     */
    private boolean isHeIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        initComponents();

        AdView mAdView = findViewById(R.id.adView);

        // Users whose plan removes ads get the banner collapsed, and no ad request is made.
        if (hideAds()) {
            mAdView.setVisibility(View.GONE);
        }else {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isHeIntent) {
            SharedPreferences sharedPreferencesPressLater = getSharedPreferences("rateTheApp", Context.MODE_PRIVATE);
            heRatedTheApp = sharedPreferencesPressLater.getBoolean("HeRatedTheApp", false);
            hePressLater = sharedPreferencesPressLater.getBoolean("HePressLater", false);

            SharedPreferences sharedPreferences2 = getSharedPreferences("numOpenApp", Context.MODE_PRIVATE);
            // Defaults to 0 when no count is stored, and 0 never matches the prompt counts.
            int numOfOpeningTheApp = sharedPreferences2.getInt("numOfOpeningTheApp", 0);


            if (heRatedTheApp || hePressLater) {
                return;
            }

            // Ask for a rating only on selected app launches
            if (numOfOpeningTheApp == 2 || numOfOpeningTheApp == 4 || numOfOpeningTheApp == 7 || numOfOpeningTheApp == 10 || numOfOpeningTheApp == 13 || numOfOpeningTheApp == 16) {
                // For example, a stored count of 4 shows the sheet, while 3 or 5 does not.
                ratingBottomSheetDialog();
            }
        }
    }

    private void initComponents() {
        categoriesList = new ArrayList<>();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new GridLayoutManager(CategoriesActivity.this, 2));
        // categoriesList must be filled before the adapter is built on it.
        setListData();
        recyclerView.setAdapter(new CategoriesAdapter(CategoriesActivity.this, categoriesList));

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(R.string.russian_for_kids);
        // The action bar was just set from the toolbar, so it is present here; its own title is
        // hidden so that only toolbar_title shows, and the up arrow is handled in
        // onOptionsItemSelected.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void setListData() {
        String[] categoriesTitle;
        String[] translation;
        int[] categoriesImages;

        // Titles, translations and images are read by the same index i, so the resource array
        // translateArray must have at least as many entries as the chosen title list (30 when
        // showMore is true).
        if (showMore()) {
            categoriesTitle = new String[]{"Алфавит", "Числа", "Цвета", "Формы", "Семья", "Части тела", "Дни недели", "Месяцы", "Фрукты", "Овощи", "Животные", "Птицы", "Еда", "Одежда", "Кухня", "Ванная", "Гостиная", "Школа", "Спорт", "Профессии", "Животные 2", "Морские животные", "Птицы 2", "Насекомые", "Музыкальные инструменты", "Транспорт", "Игры", "Предлоги", "Время", "Глаголы"};
            translation = getResources().getStringArray(R.array.translateArray);
            categoriesImages = new int[]{R.drawable.abc, R.drawable.numbers, R.drawable.colors, R.drawable.shapes, R.drawable.family, R.drawable.body_parts, R.drawable.days, R.drawable.months, R.drawable.orange_fruit, R.drawable.bell_pepper, R.drawable.cat, R.drawable.chicken, R.drawable.hamburger, R.drawable.tshirt, R.drawable.refrigerator, R.drawable.sink, R.drawable.armchair, R.drawable.backpack, R.drawable.sports, R.drawable.doctor, R.drawable.leopard, R.drawable.shark, R.drawable.flamingo, R.drawable.butterfly, R.drawable.piano, R.drawable.motorcycle, R.drawable.bowling, R.drawable.on, R.drawable.time, R.drawable.listen};
        }else {
            categoriesTitle = new String[]{"Алфавит", "Числа", "Цвета", "Формы", "Семья", "Части тела", "Дни недели", "Месяцы", "Фрукты", "Овощи", "Животные", "Птицы", "Еда", "Одежда", "Кухня", "Ванная", "Гостиная", "Школа", "Спорт", "Профессии"};
            translation = getResources().getStringArray(R.array.translateArray);
            categoriesImages = new int[]{R.drawable.abc, R.drawable.numbers, R.drawable.colors, R.drawable.shapes, R.drawable.family, R.drawable.body_parts, R.drawable.days, R.drawable.months, R.drawable.orange_fruit, R.drawable.bell_pepper, R.drawable.cat, R.drawable.chicken, R.drawable.hamburger, R.drawable.tshirt, R.drawable.refrigerator, R.drawable.sink, R.drawable.armchair, R.drawable.backpack, R.drawable.sports, R.drawable.doctor};

        }

        // Entry i of each array forms one card; for example, i = 0 pairs "Алфавит" with
        // R.drawable.abc and translation[0].
        for (int i = 0; i < categoriesTitle.length; i++) {

            CategoriesModel model = new CategoriesModel(categoriesImages[i], categoriesTitle[i], translation[i]);
            categoriesList.add(model);
        }
    }

    /**
     * The extra keys "name" and "image" must match the ones BridgeActivity reads. isHeIntent is
     * set so that the resume after returning considers the rating prompt.
     */
    public void intentToBridgeActivity(String title, int image) {
        Intent intent = new Intent(CategoriesActivity.this, BridgeActivity.class);
        intent.putExtra("name", title);
        intent.putExtra("image", image);
        startActivity(intent);

        isHeIntent = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in initComponents closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One editor is shared by the listeners and by the HePressLater write at the end; each apply
     * saves whatever has been put into it so far.
     */
    private void ratingBottomSheetDialog() {
        SharedPreferences sharedPreferencesPressLater = getSharedPreferences("rateTheApp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferencesPressLater.edit();

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogRatingTheme);
        View bottomSheetView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_bottom_sheet_rating, findViewById(R.id.lnBottomSheetContainer));

        final ImageView imgEmoji = bottomSheetView.findViewById(R.id.imgEmoji);
        final TextView txtEmoji = bottomSheetView.findViewById(R.id.txtEmoji);
        final RatingBar ratingBar = bottomSheetView.findViewById(R.id.ratingBar);

        final Button btnRateNow = bottomSheetView.findViewById(R.id.btnRateNow);
        final Button btnLater = bottomSheetView.findViewById(R.id.btnLater);


        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Ratings fall into upper-inclusive bands; for example, 3.5 fails the checks for
                // 1, 2 and 3 and passes the check for 4, giving four_stars and like_it, and
                // ratings of 1 and 2 share the one_star image.
                if (rating <= 1.0f) {
                    imgEmoji.setImageResource(R.drawable.one_star);
                    txtEmoji.setText(R.string.hate_it);
                } else if (rating <= 2.0f) {
                    imgEmoji.setImageResource(R.drawable.one_star);
                    txtEmoji.setText(R.string.dont_like_it);
                } else if (rating <= 3.0f) {
                    imgEmoji.setImageResource(R.drawable.three_stars);
                    txtEmoji.setText(R.string.its_ok);
                } else if (rating <= 4.0f) {
                    imgEmoji.setImageResource(R.drawable.four_stars);
                    txtEmoji.setText(R.string.like_it);
                } else if (rating <= 5.0f) {
                    imgEmoji.setImageResource(R.drawable.five_stars);
                    txtEmoji.setText(R.string.love_it);
                }

                animateImage(imgEmoji);

                // Saved for the Rate Now button, which reads it instead of the bar.
                userRate = rating;
            }
        });

        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses the sheet; HePressLater was already saved when the sheet was
                // shown.
                bottomSheetDialog.dismiss();
            }
        });

        btnRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 0 means no rating was chosen, so the bar shakes and the sheet stays open.
                if (userRate == 0) {
                    YoYo.with(Techniques.Shake).duration(700).repeat(0).playOn(ratingBar);
                } else if (userRate < 4) {
                    bottomSheetDialog.dismiss();
                    feedbackBottomSheetDialog();

                    editor.putBoolean("HeRatedTheApp", true);
                    editor.apply();

                } else {
                    String appName = "com.gartaza.russianforkids";

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/" + "details?id=" + appName));
                    // The store listing opens only if some activity can handle the URL, which
                    // avoids an ActivityNotFoundException; the rated flag is saved even when
                    // nothing opens.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }

                    editor.putBoolean("HeRatedTheApp", true);
                    editor.apply();

                    bottomSheetDialog.dismiss();
                }
            }
        });

        bottomSheetDialog.setContentView(bottomSheetView);
        // Back presses and outside taps cannot close the sheet, so it closes only through its
        // buttons.
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();

        // Saved as soon as the sheet appears, so future resumes return early whichever button, if
        // any, is pressed.
        editor.putBoolean("HePressLater", true);
        editor.apply();
    }

    private void animateImage(ImageView imgEmoji) {
        // Grows from zero to full size on both axes around the view's center over 200 ms, and
        // fillAfter keeps the final full size.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(200);
        imgEmoji.startAnimation(scaleAnimation);
    }

    /**
     * Send requires non-empty text; empty text shakes the field, while any other text, even just
     * spaces, shows a thanks toast and closes the sheet.
     */
    private void feedbackBottomSheetDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogRatingTheme);
        View bottomSheetView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_bottom_sheet_rating_add_feedback, findViewById(R.id.lnBottomSheetContainer));

        final EditText editText = bottomSheetView.findViewById(R.id.editText);
        final Button btnSend = bottomSheetView.findViewById(R.id.btnSend);
        final Button btnCancel = bottomSheetView.findViewById(R.id.btnCancel);

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.getText().toString().isEmpty()) {
                    YoYo.with(Techniques.Shake).duration(700).repeat(0).playOn(editText);

                } else {
                    Toast.makeText(CategoriesActivity.this, R.string.thanks_for_feedback, Toast.LENGTH_SHORT).show();
                    bottomSheetDialog.dismiss();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });


        bottomSheetDialog.setContentView(bottomSheetView);
        // As with the rating sheet, only Send or Cancel can close this sheet.
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();

    }
}
