/*
 * Parses the unread-message response and switches the message icon to the dotted image only when
 * the return code is 0 and the count is positive. Otherwise the icon stays as it was, which
 * HomeRefreshListener resets to the no-dot image.
 */
package com.eldero.mall.ui.home;

import com.eldero.mall.R;
import com.eldero.mall.bean.message.MessageUnRed;
import com.eldero.mall.json.JsonParser;

/**
 * 获取消息红点回调
 */
class MessageRedCallback implements com.eldero.mall.navigation.RequestManager.StringCallback {

    final HomeFragment homeFragment;

    MessageRedCallback(HomeFragment portalfragment) {
        homeFragment = portalfragment;
    }


    public void onSuccess(String s) {
        MessageUnRed messageunred = JsonParser.fromJson(s, MessageUnRed.class);
        if (messageunred != null && messageunred.getRtnCode() == 0 && messageunred.getQty() > 0)
            homeFragment.messageIcon.setImageResource(R.drawable.msg_icon_has_point);
    }
}
