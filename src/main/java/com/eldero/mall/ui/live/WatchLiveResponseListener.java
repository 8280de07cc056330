/*
 * Volley success listener for the watch-live request: it parses the response as WatchLive and,
 * when the result code is "0" and the first entry has a non-blank URL, hands that URL to the
 * activity's video view. Playback itself starts later in LivePreparedListener. Every other outcome
 * hides the loading indicator and shows the same fixed error toast.
 */
package com.eldero.mall.ui.live;

import com.android.volley.Response;
import com.eldero.mall.bean.live.WatchLive;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.util.StringUtils2;

import java.util.List;

class WatchLiveResponseListener implements Response.Listener<String> {

    final WatchLiveActivity activity;

    WatchLiveResponseListener(WatchLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        WatchLive data = JsonParser.parse(response, WatchLive.class);
        if (data != null && data.getResultCode().equals("0")) {
            List<WatchLive.Info> info = data.getData();
            if (info != null && info.size() > 0) {
                // Only the first entry is used; any further entries are ignored.
                WatchLive.Info live = info.get(0);
                if (live != null) {
                    String url = live.getUrl();
                    if (!StringUtils2.isBlank(url)) {
                        // After setting the path, the video seeks to 0 and the prepared and error
                        // listeners are attached; loading stays visible until one of them fires.
                        activity.videoView.setVideoPath(url);
                        activity.videoView.seekTo(0);
                        activity.videoView.setOnPreparedListener(new LivePreparedListener(this));
                        activity.videoView.setOnErrorListener(new LivePlayErrorListener(this));
                        // Returning here skips the failure toast below. That toast is reached when
                        // the list is empty, the first entry is null, or its URL is blank.
                        return;
                    }
                }
            }
            activity.hideLoading();
            activity.showToast("服务器开小差了，请您稍后再试~");
        } else {
            activity.hideLoading();
            activity.showToast("服务器开小差了，请您稍后再试~");
        }
    }
}
