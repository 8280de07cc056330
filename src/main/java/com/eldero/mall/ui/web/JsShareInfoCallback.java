/*
 * Takes the string returned by a WebView JavaScript evaluation and turns it into share data on the
 * fragment. It decodes unicode escapes, strips backslashes, drops the outer quote characters,
 * parses the JSON and stores the title, description, image URL and link. The share button is shown
 * only when all four are non-empty, and then the fragment's shareIfReady is called. Any exception
 * is printed, and the remaining steps are skipped.
 */
package com.eldero.mall.ui.web;

import android.view.View;
import android.webkit.ValueCallback;

import com.eldero.mall.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

class JsShareInfoCallback implements ValueCallback {
    final WebFragment.WebPageClient callback;

    JsShareInfoCallback(WebFragment.WebPageClient callback) {
        this.callback = callback;
    }

    @Override
    public void onReceiveValue(Object value) {
        parseShareInfo((String) value);
    }

    public void parseShareInfo(String bb) {
        if (!StringUtils2.isEmpty(bb)) {
            try {
                String tmp = callback.fragment.decodeUnicode(bb);
                tmp = tmp.replace("\\", "");
                // Drops the first and last characters. For example, the raw "{\"title\":\"A\"}"
                // becomes "{"title":"A"}" after the replace, and {"title":"A"} after the trim.
                JSONObject jObject = NBSJSONObjectInstrumentation.init(tmp.substring(1, tmp.length() - 1));
                // getString throws on a missing key, which skips the later fields, the button
                // check and shareIfReady.
                callback.fragment.shareTitle = jObject.getString("title");
                callback.fragment.shareDesc = jObject.getString("desc");
                callback.fragment.shareImageUrl = jObject.getString("imageUrl");
                callback.fragment.shareUrl = jObject.getString("url");
                if (!StringUtils2.isEmpty(callback.fragment.shareTitle) && !StringUtils2.isEmpty(callback.fragment.shareDesc)
                        && !StringUtils2.isEmpty(callback.fragment.shareUrl) && !StringUtils2.isEmpty(callback.fragment.shareImageUrl)) {
                    callback.fragment.shareButton.setVisibility(View.VISIBLE);
                }
                callback.fragment.shareIfReady();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
