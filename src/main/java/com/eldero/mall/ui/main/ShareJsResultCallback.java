/*
 * Receives the result of a page script evaluation as a string and unescapes it. It removes
 * backslashes and the outer quotes, then parses the JSON. It fills the activity's share fields
 * before calling onShareInfoLoaded.
 */
package com.eldero.mall.ui.main;

import android.webkit.ValueCallback;

import com.eldero.mall.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

class ShareJsResultCallback implements ValueCallback {
    private final MainActivity.ShareInfoLoader holder;

    ShareJsResultCallback(MainActivity.ShareInfoLoader holder) {
        this.holder = holder;
    }

    public void onReceiveValue(Object value) {
       // The value is cast to String, so a non-string result throws here, before parsing starts.
       parseShareInfo((String) value);
    }

    public void parseShareInfo(String shareInfo) {
        if (!StringUtils2.isEmpty(shareInfo)) {
            try {
                // After unescaping, removing every backslash turns \" into ", and the substring
                // then drops the surrounding quotes; for example, "{\"title\":\"T\"}" with its
                // outer quotes becomes {"title":"T"}.
                String nString = holder.activity.unescapeJs(shareInfo).replace("\\", "");
                // 去掉首尾引号
                nString = nString.substring(1, nString.length() - 1);
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(nString);
                holder.activity.shareTitle = jsonObject.getString("title");// 分享标题
                holder.activity.shareDesc = jsonObject.getString("desc");// 分享内容
                holder.activity.shareImageUrl = jsonObject.getString("imageUrl");//分享的图片
                holder.activity.shareUrl = jsonObject.getString("url");//分享url地址
                holder.activity.onShareInfoLoaded();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
