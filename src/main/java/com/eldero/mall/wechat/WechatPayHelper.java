/*
 * Turns the server's payment fields into a WeChat Pay request and sends it through a WeChat API
 * object that the constructor creates and registers with the app id from resources, so pay depends
 * on that setup.
 */
package com.eldero.mall.wechat;

import android.content.Context;

import com.eldero.mall.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 微信支付：用服务器给的 wxInfo 组成支付请求交给微信；微信的回答回到 wxapi.WXPayEntryActivity。
 */
public class WechatPayHelper {

    public final IWXAPI api;
    private final String appId;

    public WechatPayHelper(Context context) {
        appId = context.getString(R.string.wechat_app_id);
        api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
    }

    /** wxInfo: prepayid, noncestr, timestamp, package, sign (and partnerid, appid when the server gives them). */
    public void pay(Map<String, String> wxInfo) {
        // A null map sends nothing; any key missing from a non-null map leaves its request field
        // null.
        if (wxInfo == null) {
            return;
        }
        PayReq req = new PayReq();
        // A present appid key wins even when its value is null; only an absent key falls back to
        // the resource app id.
        req.appId = wxInfo.containsKey("appid") ? wxInfo.get("appid") : appId;
        req.partnerId = wxInfo.get("partnerid");
        req.prepayId = wxInfo.get("prepayid");
        req.nonceStr = wxInfo.get("noncestr");
        req.timeStamp = wxInfo.get("timestamp");
        req.packageValue = wxInfo.get("package");
        req.sign = wxInfo.get("sign");
        api.sendReq(req);
    }
}
