/*
 * Handles a response whose only effect is to record a push flag in the session.
 */
package com.eldero.mall.ui.home;

import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.navigation.SessionManager;

class DtoResponseCallback implements RequestManager.StringCallback {

    final HomeFragment homeFragment;

    DtoResponseCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }


    @Override
    public void onSuccess(String s) {
        Dto dto = JsonParser.fromJson(s, Dto.class);
        // The flag is set to "y" only for a parsed result with return code 0. A null parse or any
        // other code leaves the flag as it was.
        if (null != dto && dto.getRtnCode() == 0) {
            SessionManager.getInstance().setIsPush(homeFragment.context, "y");
        }
    }
}
