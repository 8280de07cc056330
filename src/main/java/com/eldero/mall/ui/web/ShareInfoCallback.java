/*
 * Turns the result of a page script run through evaluateJavascript into the WebActivity's share
 * fields. The raw value is Unicode-unescaped, stripped of backslashes and its outer quotes, then
 * parsed as JSON. The share button appears only when all four fields are non-empty, and
 * shareIfReady runs after that either way.
 */
package com.eldero.mall.ui.web;

import android.view.View;
import android.webkit.ValueCallback;

import com.eldero.mall.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

class ShareInfoCallback implements ValueCallback {
    final WebActivity.WebActivityShareLoader owner;

    ShareInfoCallback(WebActivity.WebActivityShareLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onReceiveValue(Object value) {
        this.parseShareInfo((String) value);
    }

    public void parseShareInfo(String _str) {
        if (!StringUtils2.isEmpty(_str)) {
            try {
                String jsonStr = owner.activity.decodeUnicode(_str).replace("\\", "");
                // Drops the outer quotes of the string result: "\"{\"title\":\"a\"}\"" becomes
                // "{"title":"a"}" after backslash removal, and then {"title":"a"} here.
                jsonStr = jsonStr.substring(1, jsonStr.length() - 1);
                JSONObject jobj = NBSJSONObjectInstrumentation.init(jsonStr);
                owner.activity.shareTitle = jobj.getString("title");
                owner.activity.shareDesc = jobj.getString("desc");
                owner.activity.shareImageUrl = jobj.getString("imageUrl");
                owner.activity.shareUrl = jobj.getString("url");
                if (!StringUtils2.isEmpty(owner.activity.shareTitle)
                        && !StringUtils2.isEmpty(owner.activity.shareDesc)
                        && !StringUtils2.isEmpty(owner.activity.shareUrl)
                        && !StringUtils2.isEmpty(owner.activity.shareImageUrl)) {
                    owner.activity.shareButton.setVisibility(View.VISIBLE);
                }
                owner.activity.shareIfReady();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
