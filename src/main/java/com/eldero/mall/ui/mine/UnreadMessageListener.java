/*
 * Handles the unread-message query: on return code 0 with a positive quantity it swaps the message
 * button to the icon with a dot. Other codes show the server message, and a body that fails to
 * parse is ignored.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.R;
import com.eldero.mall.bean.message.MessageUnRed;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

/**
 * 查询该用户的未读消息，有未读消息时显示红点
 */
class UnreadMessageListener implements RequestManager.StringCallback {
    final MineFragment fragment;

    UnreadMessageListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        MessageUnRed unRed = JsonParser.parse(result, MessageUnRed.class);
        if (unRed != null) {
            if (unRed.getRtnCode() == 0) {
                // A quantity of 0 leaves the icon as it is, so this listener only ever adds the
                // dot and never removes it.
                if (unRed.getQty() > 0) {
                    fragment.msgBtn.setImageResource(R.drawable.msg_icon_has_point_mine);
                }
            } else {
                fragment.showToast(unRed.getRtnMsg());
            }
        }
    }
}
