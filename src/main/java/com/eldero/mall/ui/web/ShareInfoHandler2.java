/*
 * Receives share data as Handler messages on the looper it was created with. A message whose what
 * is 0 carries a JSON string; its title, desc, imageUrl and url are copied onto the fragment. The
 * share button is shown only when all four are non-empty, and shareIfReady runs after every parse
 * that succeeds. Other what values are ignored.
 */
package com.eldero.mall.ui.web;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import com.eldero.mall.util.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于接收分享内容
 */
class ShareInfoHandler2 extends Handler {
    final WebFragment fragment;

    ShareInfoHandler2(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // msg.obj must be non-null here, because toString gives the JSON text.
                String info = msg.obj.toString();

                if (!StringUtils2.isEmpty(info)) {
                    try {
                        // Unlike the JavaScript path, this text is parsed as it is, with no
                        // unicode decoding or quote stripping.
                        JSONObject jObject = NBSJSONObjectInstrumentation.init(info);
                        fragment.shareTitle = jObject.getString("title");
                        fragment.shareDesc = jObject.getString("desc");
                        fragment.shareImageUrl = jObject.getString("imageUrl");
                        fragment.shareUrl = jObject.getString("url");
                        if (!StringUtils2.isEmpty(fragment.shareTitle) && !StringUtils2.isEmpty(fragment.shareDesc)
                                && !StringUtils2.isEmpty(fragment.shareUrl) && !StringUtils2.isEmpty(fragment.shareImageUrl)) {
                            fragment.shareButton.setVisibility(View.VISIBLE);
                        }
                        fragment.shareIfReady();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
