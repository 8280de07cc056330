/*
 * Shares web pages to WeChat through the SDK's IWXAPI, held in a static field shared by all
 * instances. createApi, or register, which calls it and then registers the app id, must run before
 * shareWebpage, since that sends through the field directly; isSupported and isInstalled answer
 * false while it is still null. Thumbnails are redrawn as a 120×120 JPEG before being attached.
 */
package com.eldero.mall.wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.eldero.mall.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WechatShareHelper {
    /**
     * Set by createApi and read by every other method; being static, the last instance to call
     * createApi decides the shared client.
     */
    public static IWXAPI api;

    public void register(Context context) {
        // This local refers to the same object createApi just stored in the static field.
        IWXAPI api = createApi(context);
        api.registerApp(context.getString(R.string.wechat_app_id));
    }

    public IWXAPI createApi(Context context) {
        api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wechat_app_id), false);
        return api;
    }

    /**
     * 分享一个网址.
     * 
     * @param url 分享的url地址
     * @param title 分享的标题
     * @param description 分享的描述
     * @param thumbBmp 分享的缩略图
     * @param scene 发送到朋友圈还是好友
     */
    public void shareWebpage(String url, String title, String description, Bitmap thumbBmp, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumbBmp != null) {
            // Passing false keeps the caller's bitmap usable after sharing.
            msg.thumbData = compressThumb(thumbBmp, false, 120, 120);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // With a null type the id is just the millisecond count; a type "web" would give "web"
        // followed by that count.
        req.transaction = buildTransaction(null);
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * 是否支持微信客户端.
     * 
     * @return 是否支持微信客户端
     */
    public boolean isSupported() {
        // Requires a created api and a reported SDK level at or above the fixed threshold.
        return api != null && api.getWXAppSupportAPI() >= 0x21020001;
    }

    /**
     * 是否已经安装微信客户端.
     * 
     * @return 是否已经安装微信客户端
     */
    public boolean isInstalled() {
        return api != null ? api.isWXAppInstalled() : false;
    }

    private String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Takes the top-left square of side min(width, height) and scales it onto a maxWidth×maxHeight
     * RGB_565 canvas; a 300×200 bitmap gives its 200×200 corner, scaled to 120×120. The temporary
     * thumb is recycled once its JPEG bytes are captured.
     */
    private static byte[] compressThumb(Bitmap bmp, boolean needRecycle, int maxWidth, int maxHeight) {
        Bitmap thumb = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(thumb);
        Rect srcRect = null;
        Rect destRect = new Rect(0, 0, maxWidth, maxHeight);
        if (bmp.getHeight() > bmp.getWidth()) {
            srcRect = new Rect(0, 0, bmp.getWidth(), bmp.getWidth());
        } else {
            srcRect = new Rect(0, 0, bmp.getHeight(), bmp.getHeight());
        }
        c.drawBitmap(bmp, srcRect, destRect, null);
        if (needRecycle) {
            bmp.recycle();
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 100, output);
        thumb.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
