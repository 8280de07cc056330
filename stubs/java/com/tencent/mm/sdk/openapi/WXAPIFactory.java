// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves: only the members this app calls.
// There is no WeChat app here: it counts as not installed unless a test sets `installed`. A request handed
// to sendReq is kept (lastReq) for the test and goes no further; no result comes back (so a payment stays
// unpaid, and the app registers no handler for share results).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    /** Test hook: WeChat counts as installed (and new enough for Moments). */
    public static boolean installed;
    /** The last request an app handed to sendReq, or null. */
    public static BaseReq lastReq;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new NoWeChatApi();
    }

    private static class NoWeChatApi implements IWXAPI {
        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            lastReq = req;
            return installed;
        }

        @Override
        public int getWXAppSupportAPI() {
            // This is a fixed value here; the SDK reads the supported API level from the installed
            // WeChat.
            return installed ? 0x21020001 : 0;
        }

        @Override
        public boolean isWXAppInstalled() {
            return installed;
        }
    }
}
