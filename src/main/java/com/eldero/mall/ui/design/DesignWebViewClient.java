/*
 * Watches the resources that the DesignActivity WebView loads and turns certain URLs into native
 * actions. Video files open the video screen. tel: links go to the system through ACTION_VIEW.
 * Cart URLs open the cart fragment inside PuppetActivity. URLs ending in the close, share and
 * index actions finish the screen, share the event or return to the main tab. Page navigation
 * itself is never overridden, so the WebView follows links while onLoadResource intercepts them.
 */
package com.eldero.mall.ui.design;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldero.mall.R;
import com.eldero.mall.config.AppConfig;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.ui.main.PuppetActivity;
import com.eldero.mall.ui.video.VideoActivtiy;
import com.eldero.mall.util.StringUtils2;

class DesignWebViewClient extends WebViewClient {
    final DesignActivity activity;

    DesignWebViewClient(DesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load every link itself; all interception happens in
        // onLoadResource.
        return false;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // Checked first and followed by a return, so a video URL never reaches the branches below.
        if (url.endsWith(".m3u8") || url.endsWith(".mp4")) {
            view.stopLoading();
            Intent intent = new Intent(activity, VideoActivtiy.class);
            intent.putExtra("url", url);
            intent.putExtra("title", view.getTitle());
            activity.startActivity(intent);
            return;
        }
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } else if (url.contains("/cart/?") || url.endsWith("/cart/")) {
            view.stopLoading();
            // 提取url中的MSALE_CODE渠道
            if (url.contains("msale_code="))
                activity.saveMsaleCode(url);
            // 跳转到购物车页面
            Bundle extra = new Bundle();
            // PuppetActivity receives the fragment class name and a can_back flag, bundled under
            // the key extra.
            extra.putBoolean("can_back", true);
            extra.putString("clazz", "com.eldero.mall.ui.cart.CartFragment");
            Intent intent = new Intent(activity.context, PuppetActivity.class);
            intent.putExtra("extra", extra);
            activity.startActivity(intent);
        } else {
            // Goods, event and design-event URLs are also passed to activity.getIntent, and the
            // action checks below still run for the same URL.
            if (url.contains("/goods/") || url.contains("/event/") || url.contains("/designevent/"))
                activity.getIntent(view, url);
            if (url.endsWith("/action/close.do")) {
                view.stopLoading();
                activity.finish();
            } else if (url.endsWith("/action/share.do")) {
                view.stopLoading();
                // Sharing needs both a title from the data response and a design id. Without them
                // the load is stopped and nothing else happens. The shared link is rebuilt from
                // the base URL, for example baseUrl + "/designevent/42.html" for design id 42.
                if (!StringUtils2.isEmpty(activity.eventTitle) && !StringUtils2.isEmpty(activity.designId))
                    Navigator.share(activity, activity.eventTitle, activity.getString(R.string.event_share_content, activity.eventTitle), AppConfig.baseUrl + "/designevent/" + activity.designId + ".html", "");
            } else if (url.endsWith("/action/index.do")) {
                view.stopLoading();
                // Opens tab 0 of the main screen and then closes this one.
                Navigator.openMainTab((Context) activity, 0);
                activity.finish();
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }



    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
