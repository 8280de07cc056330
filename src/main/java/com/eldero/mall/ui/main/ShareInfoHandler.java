/*
 * Handler that takes share info as a JSON string in message 0. It copies the title, description,
 * image URL and URL into the activity, then tells the activity that the share info has loaded.
 */
package com.eldero.mall.ui.main;

import android.os.Handler;
import android.os.Message;

import com.eldero.mall.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

class ShareInfoHandler extends Handler {
    private final MainActivity activity;

    ShareInfoHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            // Message 0 must carry a non-null obj, since toString is called on it directly.
            String shareInfo = msg.obj.toString();
            if (!StringUtils2.isEmpty(shareInfo)) {
                try {
                    // getString throws on a missing key, so any fields set before it stay updated
                    // and onShareInfoLoaded is skipped.
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(shareInfo);
                    activity.shareTitle = jsonObject.getString("title");// 获取数据，分享标题
                    activity.shareDesc = jsonObject.getString("desc");// 获取数据，分享内容
                    activity.shareImageUrl = jsonObject.getString("imageUrl");//获取分享的图片
                    activity.shareUrl = jsonObject.getString("url");//获取数据，分享url地址
                    activity.onShareInfoLoaded();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
