// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves: only the members this app calls.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    boolean sendReq(BaseReq req);

    int getWXAppSupportAPI();

    boolean isWXAppInstalled();
}
