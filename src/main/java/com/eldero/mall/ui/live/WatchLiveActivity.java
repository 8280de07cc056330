/*
 * Asks the server for the live stream by queuing a request to /live/watch.do directly, built from
 * the base URL and a signed body of the common parameters. WatchLiveResponseListener and
 * WatchLiveErrorListener receive the reply. The loading view is shown when the request is queued
 * and is hidden only through hideLoading.
 */
package com.eldero.mall.ui.live;

import android.os.Bundle;
import android.view.View;

import com.android.volley.toolbox.r;
import com.eldero.mall.R;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.ui.base.BaseActivity;

import java.util.HashMap;

import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

/**
 * 观看电视直播：向服务器要直播流地址（WatchLive），交给播放器播放；
 * 加载提示一直显示到播放器准备好或出错。
 */
public class WatchLiveActivity extends BaseActivity {

    IjkVideoView videoView;
    private View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watch_live_layout);
        actionBar.addTitle(getString(R.string.watch_live_title));
        videoView = (IjkVideoView) findViewById(R.id.video_view);
        loadingView = findViewById(R.id.video_loading);
        loadLiveUrl();
    }

    /**
     * 直接用 Volley 请求直播流（应答不是 rtnCode 格式，由 WatchLiveResponseListener 解析）
     */
    private void loadLiveUrl() {
        loadingView.setVisibility(View.VISIBLE);
        // Only the common parameters are added, to an empty map, and the result is signed into the
        // request body.
        String body = RequestManager.buildSignedParams(
                RequestManager.addCommonParams(this, new HashMap<String, Object>()));
        // The request goes through addRequest with its own listeners instead of the request helper
        // used for rtnCode replies.
        cacheManager.addRequest(new r(RequestManager.getBaseUrl() + "/live/watch.do", body,
                new WatchLiveResponseListener(this), new WatchLiveErrorListener(this)));
    }

    void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before super.onDestroy so the player does not keep running after the
        // screen is gone.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
