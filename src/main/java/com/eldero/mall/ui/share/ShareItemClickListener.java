/*
 * Maps a tap on the share platform grid to a share action by position. Positions 0 and 1 use
 * weChatApi webpage shares with scene 0 or 1. Positions 2 and 3 use a WeChatShareHelper, and
 * position 4 uses a WeiboShareHelper; both helpers are created on first use and kept on the
 * activity. The switch runs between NBSEventTraceEngine item-click enter and exit calls.
 */
package com.eldero.mall.ui.share;

import android.view.View;
import android.widget.AdapterView;

import com.eldero.mall.navigation.ToastUtil;
import com.eldero.mall.weibo.WeiboShareHelper;
import com.eldero.mall.third.share.WeChatShareHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final ShareActivity activity;
    ShareItemClickListener(ShareActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Positions outside 0 to 4 do nothing. This order must match the platform names and
        // platformIcons the adapter shows at each index.
        switch (position) {
            case 0:
                if (activity.weChatApi.isInstalled()) {
                    activity.weChatApi.shareWebpage(activity.url,activity.title,activity.content,activity.bitmap,0);
                } else {
                    ToastUtil.showToast(activity, "请检查是否安装微信");
                }
                break;
            case 1:
                if (activity.weChatApi.isInstalled()) {
                    // Position 1 also requires isSupported; without it a version toast is shown
                    // instead of sharing.
                    if (activity.weChatApi.isSupported()) {
                        // The timeline share sends no description.
                        activity.weChatApi.shareWebpage(activity.url,activity.title,"",activity.bitmap,1);
                    } else {
                        ToastUtil.showToast(activity, "您的微信版本还不支持分享朋友圈哦！");
                    }
                } else {
                    ToastUtil.showToast(activity, "请检查是否安装微信");
                }
                break;
            case 2:
                // Created once and stored on the activity, so positions 2 and 3 reuse the same
                // helper on later taps.
                if (activity.weChatShareHelper==null)
                    activity.weChatShareHelper=new WeChatShareHelper(activity);
                activity.weChatShareHelper.shareToFriend(activity.title,activity.content,activity.url,activity.thumbUrl);
                break;
            case 3:
                if (activity.weChatShareHelper==null)
                    activity.weChatShareHelper=new WeChatShareHelper(activity);
                activity.weChatShareHelper.shareToZone(activity.title,activity.content,activity.url,activity.thumbUrl);
                break;
            case 4:
                if (activity.weiboShareHelper==null)
                    activity.weiboShareHelper=new WeiboShareHelper(activity);
                activity.weiboShareHelper.share(activity.title,activity.content,activity.url,activity.bitmap);
                break;
        }
        NBSEventTraceEngine.onItemClickExit();
    }

}
