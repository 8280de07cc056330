/*
 * Drives the search screen. Hot words come from the cache or /search/hotWords.do, typed text
 * produces suggestions through SearchTextWatcher and loadKeyWords, and history is kept in
 * HistoryDao and redrawn on every resume. A long press on voice_btn goes through the gesture
 * detector to startVoiceSearch. The recognizer's listener then calls back into parseResult,
 * updateVolume and the show and hide methods. VoiceHandler hides the voice prompts after a delay,
 * and onDestroy cancels the recognizer and pending messages before the views are unbound.
 */
package com.eldero.mall.ui.search;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldero.mall.R;
import com.eldero.mall.adapter.KeyWordsAdapter;
import com.eldero.mall.bean.home.IndexPlace;
import com.eldero.mall.bean.search.HotWords;
import com.eldero.mall.bean.search.KeyWords;
import com.eldero.mall.cache.CacheStore;
import com.eldero.mall.entity.HistoryItem;
import com.eldero.mall.history.HistoryDao;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.widget.SingleSelectCheckBoxs;
import com.eldero.mall.widget.dialog.ConfirmDialog;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索页面：热门搜索词、输入联想、搜索历史、按住说话的语音搜索。
 * 从首页、分类、商品详情的搜索框进入；首页与分类传入的 "data"（IndexPlace）为搜索框默认词及其链接。
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Cache key that loadHotWords reads the hot-word JSON from.
     */
    private static final String HOT_WORDS_CACHE_KEY = "hot_search_text";

    // 语音搜索的视图（由 SearchActivity_ViewBinder 绑定）
    RelativeLayout voice_btn;
    RelativeLayout voice_bg;
    TextView voice_msg;
    RelativeLayout voice_dialog;
    TextView dialog_title;
    ImageView dialog_mic;
    ImageView dialog_progress;
    TextView voice_result;

    private EditText searchEdit;
    RecyclerView keyWordsRecyclerView;
    LinearLayoutManager layoutManager;
    KeyWordsAdapter keyWordsAdapter;
    List<KeyWords.KeyWord> keyWordsList;
    View searchDefaultLayout;
    private View hotWordsLayout;
    private SingleSelectCheckBoxs hotWordsView;
    private View historyLayout;
    private ListView historyListView;

    /** 搜索框中的默认词，输入为空时搜索它 */
    String hintKeyword;
    private IndexPlace indexPlace;
    CacheStore cache;
    ConfirmDialog confirmDialog;
    private HistoryDao historyDao;
    private Unbinder unbinder;

    SpeechRecognizer speechRecognizer;
    VoiceHandler voiceHandler;
    GestureDetector gestureDetector;
    float downX, downY, moveX, moveY;
    /**
     * Cleared at the start of every voice session so an earlier network error does not carry over.
     */
    boolean networkError;
    /** 本次语音识别至今的文字 */
    private final StringBuilder voiceText = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithActionBar(R.layout.search_activity_layout, false);
        actionBar.setVisibility(View.GONE);
        // ButterKnife must bind the voice views here, before voice_btn gets its touch listener
        // below.
        unbinder = ButterKnife.bind(this);

        // The HTTP client doubles as the cache store that holds the hot-word JSON.
        cache = httpClient;
        historyDao = new HistoryDao(this);
        confirmDialog = new ConfirmDialog(this);

        searchEdit = (EditText) findViewById(R.id.search_input);
        keyWordsRecyclerView = (RecyclerView) findViewById(R.id.search_key_words);
        searchDefaultLayout = findViewById(R.id.search_default_layout);
        hotWordsLayout = findViewById(R.id.search_hot_layout);
        hotWordsView = (SingleSelectCheckBoxs) findViewById(R.id.search_hot_words);
        historyLayout = findViewById(R.id.search_history_layout);
        historyListView = (ListView) findViewById(R.id.search_history_list);

        // The extra is absent when the search is opened from goods detail, so indexPlace may be
        // null and hintKeyword then stays null.
        indexPlace = (IndexPlace) getIntent().getSerializableExtra("data");
        if (indexPlace != null && !StringUtils2.isEmpty(indexPlace.getLinkTitle())) {
            hintKeyword = indexPlace.getLinkTitle();
            searchEdit.setHint(hintKeyword);
        }

        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        findViewById(R.id.search_btn).setOnClickListener(this);
        findViewById(R.id.search_back).setOnClickListener(this);
        findViewById(R.id.search_clear_history).setOnClickListener(this);

        // The handler and recognizer are created once per activity and released in onDestroy.
        voiceHandler = new VoiceHandler(this);
        speechRecognizer = SpeechRecognizer.createRecognizer(this);
        gestureDetector = new GestureDetector(this, new VoiceGestureListener());
        voice_btn.setOnTouchListener(new VoiceTouchListener(this));

        // Hot words load once per creation, while history is redrawn in onResume so a keyword
        // saved by search() shows on return.
        loadHotWords();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showHistory();
    }

    @Override
    protected void onDestroy() {
        // Cancelling recognition and dropping delayed messages before unbinding keeps callbacks
        // from touching views after they are released.
        speechRecognizer.cancel();
        voiceHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                // 与软键盘的搜索键相同的检查
                new SearchEditorActionListener(this).onEditorAction(searchEdit, EditorInfo.IME_ACTION_SEARCH, null);
                break;
            case R.id.search_back:
                finish();
                break;
            case R.id.search_clear_history:
                // The dialog listener is set again before each show because the ConfirmDialog
                // instance is shared.
                confirmDialog.setDialogClickListener(new SearchDialogActionListener(this));
                confirmDialog.show(getString(R.string.search_clear_history_confirm),
                        getString(R.string.search_clear_history_ok), getString(R.string.search_clear_history_cancel));
                break;
            default:
                break;
        }
    }

    /**
     * 记入搜索历史后搜索：搜索框的默认词带链接时打开该链接，否则打开搜索结果。
     */
    void search(String keyword) {
        // The keyword is saved to history before either branch, so searching for the default word
        // is recorded too.
        historyDao.saveHistory(keyword);
        // hintKeyword is only non-null when indexPlace was non-null, so a match means indexPlace
        // is set here. A null hintKeyword never equals the keyword, so the link branch is skipped.
        if (keyword.equals(hintKeyword) && !StringUtils2.isEmpty(indexPlace.getTempletType())) {
            CommonUtils.startActivityByType(indexPlace.getLinkId(), indexPlace.getTempletType(), context,
                    cacheManager, "");
            return;
        }
        // Passing flag "search" makes SearchResultActivity use the keyword as its title.
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("flag", "search");
        startActivity(intent);
    }

    /**
     * 热门搜索词：10 分钟内用缓存，否则向服务器取。
     */
    private void loadHotWords() {
        // The cache counts only if it holds a non-empty string that parses to at least one
        // keyword. Otherwise the words are fetched from the server.
        String cached = cache.get(HOT_WORDS_CACHE_KEY);
        if (!StringUtils2.isEmpty(cached)) {
            HotWords hotWords = JsonParser.fromJson(cached, HotWords.class);
            if (hotWords != null && hotWords.getKeywords() != null && hotWords.getKeywords().size() > 0) {
                showHotWords(hotWords);
                return;
            }
        }
        params = new HashMap<String, Object>();
        cacheManager.request("/search/hotWords.do", params, new SearchRefreshListener(this),
                new HotWordsResponseListener(this), new SearchErrorListener(this));
    }

    void showHotWords(HotWords hotWords) {
        // Maps each tag's position to its word so the select listener can turn a chosen index back
        // into the keyword.
        SparseArray<String> tagNames = new SparseArray<String>();
        for (int i = 0; i < hotWords.getKeywords().size(); i++) {
            tagNames.put(i, hotWords.getKeywords().get(i));
        }
        hotWordsView.setItems(hotWords.getKeywords());
        hotWordsView.setOnSelectListener(new SearchTagSelectListener(this, tagNames));
        hotWordsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 输入联想词
     */
    void loadKeyWords(String keyword) {
        // The typed keyword is passed to the response listener as well as to the request.
        params = new HashMap<String, Object>();
        params.put("keyword", keyword);
        cacheManager.request("/search/keyWords.do", params, new SearchIdleListener(this),
                new KeyWordsResponseListener(this, keyword), new SearchSilentErrorListener(this));
    }

    private void showHistory() {
        // A null history result is treated as empty, and the section is hidden when there are no
        // entries.
        List<HistoryItem> items = historyDao.getHistory();
        ArrayList<String> keywords = new ArrayList<String>();
        if (items != null) {
            for (HistoryItem item : items) {
                keywords.add(item.getName());
            }
        }
        historyLayout.setVisibility(keywords.size() > 0 ? View.VISIBLE : View.GONE);
        // A new adapter and click listener are built from the same list on every redraw, so a
        // clicked position always indexes the list on screen.
        historyListView.setAdapter(new ArrayAdapter<String>(context, R.layout.search_history_item,
                R.id.search_history_text, keywords));
        historyListView.setOnItemClickListener(new SearchHistoryClickListener(this, keywords));
    }

    /**
     * 清空历史的确认
     */
    void onDialogConfirmed() {
        // Redrawing after the clear hides the now empty history section.
        historyDao.clearHistory();
        showHistory();
    }

    // ---------------------------------------------------------------- 语音搜索

    /**
     * 长按"按住 说话"开始录音识别
     */
    private void startVoiceSearch() {
        // Without RECORD_AUDIO the method only requests it (request code 1) and returns, so after
        // granting, the user long-presses again to start recording.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
        // Drops any pending delayed hide from an earlier session so it cannot close this new
        // dialog.
        voiceHandler.removeCallbacksAndMessages(null);
        networkError = false;
        // Resetting the buffer makes parseResult collect only this session's text.
        voiceText.setLength(0);
        voice_bg.setVisibility(View.GONE);
        voice_result.setVisibility(View.GONE);
        dialog_progress.setVisibility(View.VISIBLE);
        dialog_progress.setImageLevel(0);
        dialog_mic.setImageResource(R.drawable.tmsearch_voice);
        dialog_title.setBackgroundColor(Color.parseColor("#222222"));
        dialog_title.setText(R.string.search_voice_dialog_title);
        voice_dialog.setVisibility(View.VISIBLE);
        speechRecognizer.startListening(new VoiceRecognizerListener(this));
    }

    /**
     * 按下（或上滑）时按钮保持按下的样子
     */
    void onVoiceButtonPressed() {
        voice_btn.setBackgroundResource(R.drawable.agin_get_code_bg);
    }

    /**
     * 音量 0～30 显示为音量条的高度
     */
    void updateVolume(int volume) {
        // Maps volume to a drawable level from 0 to 10000, with anything above 30 capped. For
        // example, 15 gives 15*10000/30 = 5000 and 45 gives 10000.
        dialog_progress.setImageLevel(Math.min(volume, 30) * 10000 / 30);
    }

    /**
     * 取出识别结果中的文字，接在本次已识别的文字之后，返回至今的全部文字。
     */
    String parseResult(RecognizerResult results) {
        try {
            // Each entry of "ws" is one word whose "cw" array holds candidates, and only the first
            // candidate's "w" is kept. For example, "ws":[{"cw":[{"w":"a"}]},{"cw":[{"w":"b"}]}]
            // after "x" gives "xab". On a JSON error, the words appended so far remain and are
            // returned.
            JSONArray words = new JSONObject(results.getResultString()).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                voiceText.append(candidates.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return voiceText.toString();
    }

    void onRecognitionEnd() {
        // Restores the background that onVoiceButtonPressed replaced.
        voice_btn.setBackgroundResource(R.drawable.get_code_bg);
        voice_dialog.setVisibility(View.GONE);
    }

    void onNoSpeech() {
        voice_msg.setText(R.string.voice_search_no_speech);
        // The no-speech prompt is shown without the recognized-text line.
        voice_result.setVisibility(View.GONE);
        showVoiceMessage();
    }

    /**
     * 收起录音框，显示提示（voice_msg，以及识别到的文字 voice_result）
     */
    void showVoiceMessage() {
        voice_dialog.setVisibility(View.GONE);
        voice_bg.setVisibility(View.VISIBLE);
    }

    /**
     * voiceHandler.dismissDelayed 到时：收起语音的提示与录音框
     */
    void handleDelayedMessage() {
        // Resets every voice view and the button background, whichever state the session ended in.
        voice_dialog.setVisibility(View.GONE);
        voice_bg.setVisibility(View.GONE);
        voice_result.setVisibility(View.GONE);
        voice_btn.setBackgroundResource(R.drawable.get_code_bg);
    }

    /**
     * 延时收起语音提示的 Handler（消息 0）
     */
    static class VoiceHandler extends SearchMessageHandler {

        VoiceHandler(SearchActivity activity) {
            super(activity);
        }

        void dismissDelayed(long delayMillis) {
            // Removing the pending message first restarts the timer on each call. For example,
            // dismissDelayed(2000) followed 500 ms later by dismissDelayed(1000) hides at 1500 ms,
            // not at 2000 ms.
            removeMessages(0);
            sendEmptyMessageDelayed(0, delayMillis);
        }
    }

    private class VoiceGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down keeps the detector tracking the gesture, which it needs to
            // report onLongPress.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            startVoiceSearch();
        }
    }
}
