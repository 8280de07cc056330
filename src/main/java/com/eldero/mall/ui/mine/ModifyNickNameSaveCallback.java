/*
 * Completes a nickname save. It hides loading and parses the reply as a Dto. On return code 0 it
 * returns RESULT_OK with the submitted name under "name", then finishes; other codes toast the
 * server message.
 */
package com.eldero.mall.ui.mine;

import android.app.Activity;
import android.content.Intent;

import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class ModifyNickNameSaveCallback implements RequestManager.StringCallback {
    final ModifyNickNameActivity activity;
    final String name;

    ModifyNickNameSaveCallback(ModifyNickNameActivity activity, String name) {
        this.activity = activity;
        // Keeps the submitted value, so the result carries what was sent even if the input changes
        // in the meantime.
        this.name = name;
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissLoadingCancelable();
        Dto dto = JsonParser.fromJson(response, Dto.class);
        if (dto != null) {
            if (dto.getRtnCode() == 0) {
                Intent intent = new Intent();
                intent.putExtra("name", name);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                activity.showToast(dto.getRtnMsg());
            }
        }
    }
}
