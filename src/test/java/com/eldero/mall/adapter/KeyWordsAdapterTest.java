/*
 * Lays out a RecyclerView holding two keyword suggestions at 480x800 so that its rows get bound.
 * It then checks the second row's text, the single colour span over the typed word, and that
 * tapping the row reports its position to the listener.
 */
package com.eldero.mall.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.bean.search.KeyWords;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyWordsAdapterTest {

    @Test
    public void showsEachSuggestionWithTheTypedWordMarkedAndReportsTheTappedPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<KeyWords.KeyWord> list = new ArrayList<>();
        list.add(keyWord("连衣裙夏"));
        list.add(keyWord("长款连衣裙"));
        // The third argument is the typed word whose occurrence in each suggestion gets coloured.
        KeyWordsAdapter adapter = new KeyWordsAdapter(activity, list, "连衣裙");
        // A one-element array lets the anonymous listener record the position, since a captured
        // local must be effectively final; -1 means no tap yet.
        final int[] clicked = {-1};
        adapter.setOnKeyWordClickListener(new KeyWordsAdapter.OnKeyWordClickListener() {
            @Override
            public void onKeyWordClick(View view, int position) {
                clicked[0] = position;
            }
        });

        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // Exact measure and layout sizes make the RecyclerView create and bind its rows, so
        // getChildAt has views to return.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);

        assertEquals(2, adapter.getItemCount());
        TextView second = (TextView) recyclerView.getChildAt(1).findViewById(R.id.key_word_text);
        assertEquals("长款连衣裙", second.getText().toString());
        Spanned text = (Spanned) second.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // In "长款连衣裙" the word "连衣裙" starts at index 2 and its three characters end before index 5.
        assertEquals(2, text.getSpanStart(spans[0]));
        assertEquals(5, text.getSpanEnd(spans[0]));

        // performClick returns true only when a click listener ran, so this also checks that the
        // row has one.
        assertTrue(recyclerView.getChildAt(1).performClick());
        assertEquals(1, clicked[0]);
    }

    private static KeyWords.KeyWord keyWord(String text) {
        KeyWords.KeyWord keyWord = new KeyWords.KeyWord();
        keyWord.setText(text);
        return keyWord;
    }
}
