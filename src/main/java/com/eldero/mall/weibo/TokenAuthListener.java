/*
 * Receives the Weibo authorization result for a share; on success it parses the bundle into an
 * access token and saves it with AccessTokenKeeper under the helper's application context, so
 * later shares read it. Errors and cancellations are ignored.
 */
package com.eldero.mall.weibo;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class TokenAuthListener implements WeiboAuthListener {
    
    final WeiboShareHelper helper;

    TokenAuthListener(WeiboShareHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onWeiboException(WeiboException e) {
    }

    @Override
    public void onComplete(Bundle bundle) {
        Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
        AccessTokenKeeper.writeAccessToken(helper.context.getApplicationContext(), newToken);
    }

    @Override
    public void onCancel() {
    }
}
