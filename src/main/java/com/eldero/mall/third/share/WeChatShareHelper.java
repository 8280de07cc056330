/*
 * Shares a title, summary, link and picture to QQ friends or QQ Zone through the QQ Connect SDK.
 * Both share methods build the same base Bundle and differ only in how the picture is passed: one
 * URL string for friends, a list of URLs for Zone. The helper is its own IUiListener, so every
 * share from either method ends in one of three toasts: success, failure or cancelled.
 */
package com.eldero.mall.third.share;

import android.os.Bundle;

import com.eldero.mall.navigation.ToastUtil;
import com.eldero.mall.ui.share.ShareActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * 分享到 QQ 好友、QQ 空间（QQ 互联 SDK）。分享页（ShareActivity）的第 3、4 个平台。
 */
public class WeChatShareHelper implements IUiListener {
    // QQ 互联 SDK 的参数名（QQShare / QzoneShare 常量的取值）
    private static final String KEY_TYPE = "req_type";
    private static final int TYPE_DEFAULT = 1;
    private static final String TITLE = "title";
    private static final String SUMMARY = "summary";
    private static final String TARGET_URL = "targetUrl";
    private static final String IMAGE_URL = "imageUrl";

    private final ShareActivity activity;
    private final Tencent tencent;

    public WeChatShareHelper(ShareActivity activity) {
        this.activity = activity;
        // Created with the application context so the SDK instance does not keep the activity; the
        // activity is passed separately to each share call.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
    }

    /** 分享给 QQ 好友 */
    public void shareToFriend(String title, String content, String url, String thumbUrl) {
        Bundle params = params(title, content, url);
        // Friends take a single picture URL string, and a null thumbUrl is stored as it is.
        params.putString(IMAGE_URL, thumbUrl);
        tencent.shareToQQ(activity, params, this);
    }

    /** 分享到 QQ 空间 */
    public void shareToZone(String title, String content, String url, String thumbUrl) {
        Bundle params = params(title, content, url);
        ArrayList<String> images = new ArrayList<>();
        // Zone reads a list under the same key; a null or empty thumbUrl leaves the list empty
        // instead of adding an empty entry.
        if (thumbUrl != null && thumbUrl.length() > 0) {
            images.add(thumbUrl);
        }
        params.putStringArrayList(IMAGE_URL, images);
        tencent.shareToQzone(activity, params, this);
    }

    private static Bundle params(String title, String content, String url) {
        Bundle params = new Bundle();
        // Both share targets read these same four keys, so they are set once here.
        params.putInt(KEY_TYPE, TYPE_DEFAULT);
        params.putString(TITLE, title);
        params.putString(SUMMARY, content);
        params.putString(TARGET_URL, url);
        return params;
    }

    @Override
    public void onComplete(Object response) {
        // The SDK's response object is ignored; any completed share counts as a success.
        ToastUtil.showToast(activity, "分享成功");
    }

    @Override
    public void onError(UiError error) {
        ToastUtil.showToast(activity, "分享失败");
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast(activity, "分享已取消");
    }
}
