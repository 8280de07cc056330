// Stand-in for the Sina Weibo SDK 3.x (com.sina.weibo.sdk), which no registry serves: only the members this app calls.
// There is no Weibo app or web sign-in here: nothing is registered or shared; sendRequest answers onCancel()
// to the listener it was given.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class WeiboShareSDK {
    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return false;
            }

            @Override
            public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo,
                    String token, WeiboAuthListener listener) {
                listener.onCancel();
                return false;
            }
        };
    }
}
