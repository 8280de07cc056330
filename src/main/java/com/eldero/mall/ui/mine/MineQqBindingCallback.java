/*
 * Handles the reply to the QQ binding lookup made by MineFragment.QqLoginListener. On return code
 * 0 with a CustInfo, it passes the customer id, password, token and the tag "qq" to
 * addEncryptedCust. Any other return code hides loading and opens QqBindActivity with the
 * fragment's openId under request code 300. A reply that parses to null only hides loading.
 */
package com.eldero.mall.ui.mine;

import android.content.Intent;

import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.bean.custom.CustInfoDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class MineQqBindingCallback implements RequestManager.StringCallback {
    final MineFragment.QqLoginListener outer;

    MineQqBindingCallback(MineFragment.QqLoginListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(String response) {
        CustInfoDto dto = JsonParser.fromJson(response, CustInfoDto.class);
        if (dto != null) {
            if (dto.getRtnCode() == 0) {
                CustInfo custInfo = dto.getCustInfo();
                if (custInfo != null) {
                    outer.fragment.addEncryptedCust(custInfo.getCustId(), custInfo.getPassword(), "qq", custInfo.getToken());
                }
            } else {
                outer.fragment.dismissLoading();
                Intent intent2 = new Intent(outer.fragment.context, QqBindActivity.class);
                intent2.putExtra("openId", outer.fragment.openId);
                outer.fragment.startActivityForResult(intent2, 300);
            }
        } else {
            outer.fragment.dismissLoading();
        }
    }
}
