/*
 * Handler that takes share info as a JSON string in a message with what 0 and copies its title,
 * desc, imageUrl and url into the WebActivity. It shows the share button when all four are
 * non-empty and then calls shareIfReady.
 */
package com.eldero.mall.ui.web;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.mall.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

class ShareInfoHandler extends Handler {
    final WebActivity activity;

    ShareInfoHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Other message codes are ignored; msg.obj must be non-null because toString is called on
        // it.
        if (msg.what == 0) {
            String _str = msg.obj.toString();
            if (!StringUtils2.isEmpty(_str)) {
                try {
                    JSONObject jobj = NBSJSONObjectInstrumentation.init(_str);
                    activity.shareTitle = jobj.getString("title");
                    activity.shareDesc = jobj.getString("desc");
                    activity.shareImageUrl = jobj.getString("imageUrl");
                    activity.shareUrl = jobj.getString("url");
                    if (!StringUtils2.isEmpty(activity.shareTitle)
                            && !StringUtils2.isEmpty(activity.shareDesc)
                            && !StringUtils2.isEmpty(activity.shareUrl)
                            && !StringUtils2.isEmpty(activity.shareImageUrl)) {
                        activity.shareButton.setVisibility(View.VISIBLE);
                    }
                    activity.shareIfReady();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
