/*
 * Robolectric tests of the search screen, run against the test server of MallServerRule. A search
 * can come from the input's search action, the search button or the held voice button; each test
 * checks the SearchResultActivity intent that gets started, or that none does, and the keyword
 * test also reads the result list and the history kept by HistoryDao. The voice tests set the text
 * the SpeechRecognizer class will report, and an @After step clears it between tests.
 * holdAndRelease presses the voice button, advances the main looper's clock by one second, then
 * lets go.
 */
package com.eldero.mall.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.eldero.mall.R;
import com.eldero.mall.bean.home.IndexPlace;
import com.eldero.mall.bean.product.SimpleGoods;
import com.eldero.mall.entity.HistoryItem;
import com.eldero.mall.history.HistoryDao;
import com.eldero.mall.testing.MallServerRule;
import com.iflytek.cloud.SpeechRecognizer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    @After
    public void resetSpeech() {
        // The recognised text is static, so it is cleared after each test; a test that sets none,
        // like sayingNothingShowsTheNoSpeechMessage, then gets no text.
        SpeechRecognizer.setRecognizedText(null);
    }

    @Test
    public void aKeywordSearchListsMatchingGoodsAndIsKeptInTheHistory() throws Exception {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity activity = controller.get();
        EditText input = (EditText) activity.findViewById(R.id.search_input);
        input.setText("保湿");
        // Fires the same action the keyboard's search key sends.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // Robolectric records the started intent without launching it, so the result screen is
        // built from this intent by hand.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        final SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        final ListView goods = (ListView) result.findViewById(R.id.search_result_list);
        // The results come from the server asynchronously; wait until the list has at least one
        // row.
        MallServerRule.waitFor(() -> goods.getAdapter().getCount() > 0);
        boolean creamListed = false;
        // Every row must contain the keyword, and goods 1005 must be among them.
        for (int i = 0; i < goods.getAdapter().getCount(); i++) {
            SimpleGoods item = (SimpleGoods) goods.getAdapter().getItem(i);
            assertTrue(item.getGoodsNm(), item.getGoodsNm().contains("保湿"));
            creamListed |= item.getGoodsId() == 1005;
        }
        assertTrue(creamListed);

        List<HistoryItem> history = new HistoryDao(activity).getHistory();
        assertEquals("保湿", history.get(0).getName());
        // Pauses and resumes the screen before its history list is read.
        controller.pause().resume();
        ListView historyList = (ListView) activity.findViewById(R.id.search_history_list);
        assertEquals("保湿", historyList.getAdapter().getItem(0));
    }

    @Test
    public void anEmptyKeywordSearchesTheHintOrAsksForAName() {
        SearchActivity plain = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // No text and no hint: the click must show the toast, start nothing and store no history.
        plain.findViewById(R.id.search_btn).performClick();
        assertEquals("请输入要搜索商品的名称", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(plain).getNextStartedActivity());
        assertTrue(new HistoryDao(plain).getHistory().isEmpty());

        IndexPlace place = new IndexPlace();
        place.setLinkTitle("坚果");
        // An IndexPlace in the "data" extra supplies its linkTitle, which an empty input then
        // searches as the keyword.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("data", place);
        SearchActivity withHint = Robolectric.buildActivity(SearchActivity.class, start).setup().get();
        withHint.findViewById(R.id.search_btn).performClick();
        Intent intent = shadowOf(withHint).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("坚果", intent.getStringExtra("keyword"));
    }

    @Test
    public void holdingTheVoiceButtonSearchesTheRecognisedText() {
        // The recognizer will report this text once the recording ends.
        SpeechRecognizer.setRecognizedText("坚果");
        SearchActivity activity = startWithMicrophone();
        holdAndRelease(activity);
        // Three seconds of looper time let the recognition result and the search it starts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("坚果", intent.getStringExtra("keyword"));
    }

    @Test
    public void sayingNothingShowsTheNoSpeechMessage() {
        SearchActivity activity = startWithMicrophone();
        holdAndRelease(activity);
        // No text was set, so the recognizer reports nothing and the screen must show the
        // no-speech message.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.voice_bg.getVisibility());
        assertEquals("您好像没有说话哦", activity.voice_msg.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private SearchActivity startWithMicrophone() {
        Application app = RuntimeEnvironment.getApplication();
        // RECORD_AUDIO is granted before the screen is created, so the voice button can record.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /** Presses long enough for the recording to start, then lets go without moving. */
    private static void holdAndRelease(SearchActivity activity) {
        View button = activity.voice_btn;
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 10, 0));
        // After one second held, the recording dialog must be showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.voice_dialog.getVisibility());
        long up = SystemClock.uptimeMillis();
        // The up event keeps the down time and the point 20, 10, so the finger has not moved.
        button.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, 20, 10, 0));
    }
}
