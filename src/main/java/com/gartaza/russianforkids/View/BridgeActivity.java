/*
 * Shows the chosen category's image and name, passed in as "name" and "image" extras, above a
 * two-column grid of practice tiles, and opens the screen that matches a tapped tile. setListData
 * chooses the tiles from the category name: "Алфавит" gets learn, write and find-the-picture,
 * "Время" gets learn, find-the-word and find-the-picture, and every other name gets all four.
 * intentToShowActivity maps a tile title to its target activity and forwards the category name.
 * For "Числа" the writing tile opens a dialog that offers drawing or writing instead.
 */
package com.gartaza.russianforkids.View;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.gartaza.russianforkids.Adapter.BridgeAdapter;
import com.gartaza.russianforkids.Model.CategoriesModel;
import com.gartaza.russianforkids.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BridgeActivity extends BaseActivity {
    private List<CategoriesModel> bridgeList;
    private String name;
    private int image;
    /**
     * Held as a field because the dialog's click listeners are built before the dialog exists and
     * must dismiss it later.
     */
    private AlertDialog dialogWriting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The translucent flag is cleared and bar-background drawing is enabled so that
        // setStatusBarColor takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);

        setContentView(R.layout.activity_bridge);
        // Runs after setContentView because it looks up views in that layout.
        initComponents();

        AdView mAdView = findViewById(R.id.adView);
        // Users whose plan removes ads get the banner collapsed, and no ad request is made.
        if (hideAds()) {
            mAdView.setVisibility(View.GONE);
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    private void initComponents() {
        CircleImageView circleImg = findViewById(R.id.circleImg);
        TextView txtCategoryName = findViewById(R.id.txtCategoryName);

        bridgeList = new ArrayList<>();

        Intent intent = getIntent();
        if (intent != null) {
            // Both extras are needed; if either is missing, name stays null and image stays 0.
            if (intent.hasExtra("name") && intent.hasExtra("image")) {
                name = Objects.requireNonNull(intent.getExtras()).getString("name");
                image = intent.getExtras().getInt("image");
            }
        }

        circleImg.setImageResource(image);
        txtCategoryName.setText(name);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(BridgeActivity.this, 2));
        // bridgeList must be filled before the adapter is built on it.
        setListData();
        recyclerView.setAdapter(new BridgeAdapter(BridgeActivity.this, bridgeList));
    }

    private void setListData() {
        String[] bridgeTitle;
        int[] bridgeImages;

        // Titles and images are parallel arrays; for example, "Время" yields three tiles, with
        // index 1 pairing "Поиск слова" with find_the_word.
        if (name.equalsIgnoreCase("Алфавит")) {
            bridgeTitle = new String[]{"Учитесь", "Пишите", "Поиск картинки"};
            bridgeImages = new int[]{R.drawable.learn, R.drawable.write, R.drawable.find_the_pic};
        } else if (name.equalsIgnoreCase("Время")) {
            bridgeTitle = new String[]{"Учитесь", "Поиск слова", "Поиск картинки"};
            bridgeImages = new int[]{R.drawable.learn, R.drawable.find_the_word, R.drawable.find_the_pic};
        } else {
            bridgeTitle = new String[]{"Учитесь", "Пишите", "Поиск слова", "Поиск картинки"};
            bridgeImages = new int[]{R.drawable.learn, R.drawable.write, R.drawable.find_the_word, R.drawable.find_the_pic};
        }

        // Pairs entry i of both arrays, so the two arrays must stay the same length.
        for (int i = 0; i < bridgeTitle.length; i++) {
            CategoriesModel model = new CategoriesModel(bridgeImages[i], bridgeTitle[i]);
            bridgeList.add(model);
        }
    }

    /**
     * Matches against the same title strings that setListData creates, so renaming a tile there
     * needs the same change here; a title that matches nothing does nothing.
     */
    public void intentToShowActivity(String title) {
        if (title.equalsIgnoreCase("Учитесь")) {
            Intent intent = new Intent(BridgeActivity.this, ShowActivity.class);
            intent.putExtra("name", name);
            startActivity(intent);
        } else if (title.equalsIgnoreCase("Пишите")) {
            // Writing depends on the category: the alphabet goes to MainDraw, numbers let the user
            // choose through writingDialog, and all others go to Writing.
            if (name.equalsIgnoreCase("Алфавит")) {
                Intent intent = new Intent(BridgeActivity.this, MainDraw.class);
                intent.putExtra("name", name);
                startActivity(intent);
            } else if (name.equalsIgnoreCase("Числа")) {
                writingDialog();
            } else {
                Intent intent = new Intent(BridgeActivity.this, Writing.class);
                intent.putExtra("name", name);
                startActivity(intent);
            }
        } else if (title.equalsIgnoreCase("Поиск слова")) {
            Intent intent = new Intent(BridgeActivity.this, FindTheWord.class);
            intent.putExtra("name", name);
            startActivity(intent);
        } else if (title.equalsIgnoreCase("Поиск картинки")) {
            Intent intent = new Intent(BridgeActivity.this, FindThePic.class);
            intent.putExtra("name", name);
            startActivity(intent);
        }
    }

    /**
     * Takes a View so it can serve as a layout onClick handler.
     */
    public void close(View view) {
        finish();
    }

    /**
     * Builds a two-option dialog: the first layout opens MainDraw and the second opens Writing,
     * each with the current category name.
     */
    private void writingDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(BridgeActivity.this);
        View view = getLayoutInflater().inflate(R.layout.dialog_writing, null);

        LinearLayout linearLayout1 = view.findViewById(R.id.linearLayout1);
        LinearLayout linearLayout2 = view.findViewById(R.id.linearLayout2);

        linearLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplication(), MainDraw.class);
                intent.putExtra("name", name);
                startActivity(intent);
                // Dismissed after the next activity starts, so the dialog is not left open when
                // the user comes back.
                dialogWriting.dismiss();
            }
        });

        linearLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplication(), Writing.class);
                intent.putExtra("name", name);
                startActivity(intent);
                dialogWriting.dismiss();
            }
        });

        alertDialog.setView(view);
        // Assigned before show, so the field is set by the time either option can be tapped.
        dialogWriting = alertDialog.create();
        dialogWriting.show();
    }
}
