/*
 * Takes a value from a WebView ValueCallback and unescapes it, removes every backslash and trims
 * the first and last characters. It then reads title, desc, imageUrl and url into the outer
 * WebGoodsListActivity and calls applyShareInfo. An empty value is ignored.
 */
package com.eldero.mall.ui.goods;

import android.webkit.ValueCallback;

import com.eldero.mall.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * parse share info
 */
class ShareInfoCallback implements ValueCallback {

    final WebGoodsListActivity.ShareBridge holder;

    ShareInfoCallback(WebGoodsListActivity.ShareBridge holder) {
        this.holder = holder;
    }

    @Override
    public void onReceiveValue(Object value) {
        // The cast assumes the callback always delivers a String; any other type throws
        // ClassCastException here, outside the try block.
        parseShareInfo((String) value);
    }

    public void parseShareInfo(String htmlInfo) {
        if (!StringUtils2.isEmpty(htmlInfo)) {
            try {
                String shareJson = holder.outer.unescapeJson(htmlInfo).replace("\\", "");
                int len = shareJson.length();
                // Example: the 9-character text "{"a":1}" with its surrounding quotes becomes
                // {"a":1}. A one-character input gives substring(1, 0), which throws and is caught
                // below.
                shareJson = shareJson.substring(1, len - 1);
                JSONObject shareInfo = NBSJSONObjectInstrumentation.init(shareJson);
                holder.outer.shareTitle = shareInfo.getString("title");
                holder.outer.shareDesc = shareInfo.getString("desc");
                holder.outer.shareImageUrl = shareInfo.getString("imageUrl");
                holder.outer.shareUrl = shareInfo.getString("url");
                holder.outer.applyShareInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
