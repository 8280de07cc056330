/*
 * Handles the login result after a group item is picked. With no customer info it opens
 * LoginActivity for a result with request code 600. Otherwise it opens GroupDetailActivity for the
 * activity's groupId, with order type and global flag chosen from goodsType.
 */
package com.eldero.mall.ui.goods;

import android.content.Intent;

import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.group.GroupDetailActivity;
import com.eldero.mall.ui.mine.LoginActivity;

class GroupCustomerCallback implements SessionManager.LoginCallback {

    final GroupItemClickListener outer;

    GroupCustomerCallback(GroupItemClickListener listener) {
        this.outer = listener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResult(CustInfo info, boolean cached, String errorMessage) {
        if (null == info) {
            Intent loginIntent = new Intent(outer.activity.context, LoginActivity.class);
            loginIntent.putExtra("flag", "goodsDetailActivity");
            outer.activity.startActivityForResult(loginIntent, 600);
        } else {
            Intent groupIntent = new Intent(outer.activity, GroupDetailActivity.class);
            groupIntent.putExtra("id", outer.activity.groupId + "");
            // Examples: goodsType 10 sends order_type "10" with no is_global extra. 21 sends
            // is_global true with order_type "22", and 25 sends is_global false with order_type
            // "22".
            if (outer.activity.goodsType < 20) {
                groupIntent.putExtra("order_type", "10");
            } else {
                if (outer.activity.goodsType == 21) {
                    groupIntent.putExtra("is_global", true);
                } else {
                    groupIntent.putExtra("is_global", false);
                }
                groupIntent.putExtra("order_type", "22");
            }
            outer.activity.startActivity(groupIntent);
        }
    }
}
