// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves: the payment request that the
// app's WeiXinPay / WechatPayHelper fill from the server's wx_info map and pass to IWXAPI.sendReq.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
