package com.gartaza.russianforkids;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartaza.russianforkids.Model.LessonData;
import com.gartaza.russianforkids.View.BridgeActivity;
import com.gartaza.russianforkids.View.ShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ShowActivityTest {

    private void walk(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BridgeActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("image", R.drawable.colors);
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, intent).setup().get();
        RecyclerView rv = bridge.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        rv.getChildAt(0).findViewById(R.id.linearLayout).performClick(); // "Учитесь"
        Intent started = Shadows.shadowOf(bridge).getNextStartedActivity();
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class, started).setup().get();

        LessonData data = new LessonData(name);
        View next = show.findViewById(R.id.imgNext), back = show.findViewById(R.id.imgBack);
        assertEquals(name, ((TextView) show.findViewById(R.id.toolbar_title)).getText().toString());
        shows(show, data, 0);
        assertEquals(View.INVISIBLE, back.getVisibility());
        for (int i = 1; i < data.word.length; i++) {
            next.performClick();
            shows(show, data, i);
        }
        assertEquals(View.INVISIBLE, next.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());
        for (int i = data.word.length - 2; i >= 0; i--) {
            back.performClick();
            shows(show, data, i);
        }
        assertEquals(View.INVISIBLE, back.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());
    }

    private void shows(ShowActivity show, LessonData data, int i) {
        ImageView img = show.findViewById(R.id.imgWord);
        assertEquals(data.image[i], Shadows.shadowOf(img.getDrawable()).getCreatedFromResId());
        assertEquals(data.word[i], ((TextView) show.findViewById(R.id.txtWord)).getText().toString());
    }

    @Test
    public void learnWalksColoursAndAlphabet() {
        walk("Цвета");
        walk("Алфавит");
    }

    @Test
    public void everyCategoryHasMatchingItems() {
        String[] names = {"Алфавит", "Числа", "Цвета", "Формы", "Семья", "Части тела", "Дни недели", "Месяцы",
                "Фрукты", "Овощи", "Животные", "Птицы", "Еда", "Одежда", "Кухня", "Ванная", "Гостиная", "Школа",
                "Спорт", "Профессии", "Животные 2", "Морские животные", "Птицы 2", "Насекомые",
                "Музыкальные инструменты", "Транспорт", "Игры", "Предлоги", "Время", "Глаголы"};
        for (String name : names) {
            LessonData data = new LessonData(name);
            assertEquals(name, data.word.length, data.image.length);
            assertEquals(name, data.word.length, data.sound.length);
            for (String word : data.word) assertFalse(name, word.isEmpty());
        }
    }
}
