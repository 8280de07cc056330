// Stand-in for the QQ Connect SDK (com.tencent.tauth), which no registry serves: only the members this app calls.
// There is no QQ sign-in here: login answers onCancel(), unless a test has set the next response first.
// Sharing (shareToQQ / shareToQzone) keeps the Bundle it was handed and answers onCancel().
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private static Object nextLoginResponse;
    private static Bundle lastShareParams;

    private boolean sessionValid;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Test hook: the next login() answers onComplete(response) instead of onCancel(). */
    public static void setNextLoginResult(Object response) {
        nextLoginResponse = response;
    }

    public boolean isSessionValid() {
        return sessionValid;
    }

    public void logout(Context context) {
        sessionValid = false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        Object response = nextLoginResponse;
        nextLoginResponse = null;
        if (response == null) {
            listener.onCancel();
        } else {
            sessionValid = true;
            listener.onComplete(response);
        }
        return 0;
    }

    /** The params of the last share (keys "title", "summary", "targetUrl", ...), or null. */
    public static Bundle lastShareParams() {
        return lastShareParams;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    private static void share(Bundle params, IUiListener listener) {
        lastShareParams = params;
        listener.onCancel();
    }

    /**
     * Always false here; the SDK routes QQ's result to the waiting listener.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
