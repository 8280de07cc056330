/*
 * Handler that, for message 0, parses the string form of msg.obj as JSON. It copies title, desc,
 * imageUrl and url into the WebGoodsListActivity and then calls applyShareInfo; other message
 * codes are ignored.
 */
package com.eldero.mall.ui.goods;

import android.os.Handler;
import android.os.Message;

import com.eldero.mall.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * parse share info
 */
class ShareInfoHandler extends Handler {
    final WebGoodsListActivity activity;

    ShareInfoHandler(WebGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 0) {
            // msg.obj must be non-null, since toString runs before the emptiness check.
            String shareJson = msg.obj.toString();
            if (!StringUtils2.isEmpty(shareJson)) {
                try {
                    // Unlike ShareInfoCallback, the text is parsed as it arrives, with no
                    // unescaping or trimming, so the sender must post plain JSON.
                    JSONObject shareInfo = NBSJSONObjectInstrumentation.init(shareJson);
                    activity.shareTitle = shareInfo.getString("title");
                    activity.shareDesc = shareInfo.getString("desc");
                    activity.shareImageUrl = shareInfo.getString("imageUrl");
                    activity.shareUrl = shareInfo.getString("url");
                    activity.applyShareInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
