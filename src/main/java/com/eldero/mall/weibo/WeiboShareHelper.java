/*
 * Posts text plus an image to Weibo through the share SDK. The constructor creates and registers
 * the API with the app key; share builds a multi-message, attaches auth info and any saved access
 * token, and passes a TokenAuthListener so that a token granted during the request is stored for
 * later shares.
 */
package com.eldero.mall.weibo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.eldero.mall.R;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 新浪微博分享助手.
 * 
 */
public class WeiboShareHelper {
    private IWeiboShareAPI api;
    /**
     * Package-private so TokenAuthListener can reach the application context.
     */
    Context context;
    
    public WeiboShareHelper(Context context) {
        this.context = context;
        api = WeiboShareSDK.createWeiboAPI(this.context, context.getString(R.string.sina_app_key));
        api.registerApp();
    }

    /**
     * 分享图文.
     * 
     * @param title 标题(未使用)
     * @param content 分享内容
     * @param link 追加在内容后的文字
     * @param thumb 分享的图片
     */
    public void share(String title, String content, String link, Bitmap thumb) {
        TextObject textObject = new TextObject();
        // title is unused, and content and link are joined with no separator, so "Sale" and "now"
        // give "Salenow".
        textObject.text = content + link;
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(thumb);

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = textObject;
        weiboMessage.imageObject = imageObject;

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        AuthInfo authInfo = new AuthInfo(context, context.getString(R.string.sina_app_key), "http://www.shop.example",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(context.getApplicationContext());
        // Without a saved token the request carries the empty string.
        String token = "";
        if (accessToken != null) {
            token = accessToken.getToken();
        }
        // The cast requires the context given to the constructor to be an Activity, or it throws
        // ClassCastException.
        api.sendRequest((Activity) context, request, authInfo, token, new TokenAuthListener(this));
    }
}
