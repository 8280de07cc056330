/*
 * Handles the activation reply by parsing it as Dto. On rtnCode 0 it hides the reminder, shows a
 * success toast and starts exitTimer; on any other code it shows rtnMsg. Every path, including an
 * unparseable reply, closes the loading dialog.
 */
package com.eldero.mall.ui.mine.wallet;

import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class ActivatePcardResponseCallback implements RequestManager.StringCallback {
    final ActivatePcardActivity activity;

    ActivatePcardResponseCallback(ActivatePcardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {

        //将返回的信息封装为dto
        Dto dto = JsonParser.fromJson(s, Dto.class);

        //不等于空，解析数据成功
        if (dto != null) {

            //返回激活码正确
            if (dto.getRtnCode() == 0) {

                //设置提示信息不可见
                activity.reminder.setVisibility(View.INVISIBLE);

                //提示激活成功
                activity.hideLoading();
                // The toast and exitTimer both receive 2000, so the message and the delayed exit
                // stay matched; change both together.
                activity.showToastWithDuration(activity.getString(R.string.activation_successful),2000);

                //设置回退时间（2s）
                activity.exitTimer.start(2000);
            }
            //激活码错误
            else {
                //关闭等待框，显示错误信息
                activity.hideLoading();
                // The reminder is left as it is here, and only the server's message is shown.
                activity.showMessage(dto.getRtnMsg());
            }
        } else {

            //关闭等待框
            activity.hideLoading();
        }
    }
}
