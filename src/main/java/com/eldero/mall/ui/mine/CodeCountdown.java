/*
 * Drives a get-code button through an SMS countdown on the main looper. start disables the button
 * and posts a task, which sends messages whose what field is the number of seconds left.
 * handleMessage writes that number into the button text. reset restores the "get again" text with
 * the enabled state the caller gives.
 */
package com.eldero.mall.ui.mine;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.eldero.mall.R;

/**
 * 获取验证码按钮的倒计时：各页的倒计时任务（CountdownTask 等）每秒发来剩余秒数，显示在按钮上；
 * 开始时按钮不可按，结束后恢复为“重新获取”。
 */
class CodeCountdown extends Handler {

    private final TextView button;

    CodeCountdown(TextView button) {
        // Binding to the main looper lets background tasks post messages that still touch the view
        // on the UI thread.
        super(Looper.getMainLooper());
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only a what value of 0 or more changes the text; a negative value leaves the button as
        // it is.
        if (msg.what > -1) {
            button.setText(button.getContext().getString(R.string.account_countdown, msg.what));
        }
    }

    /**
     * 倒计时开始，按钮不可按
     *
     * @param task 每秒发送一次剩余秒数的任务
     */
    void start(Runnable task) {
        setButtonEnabled(button, false);
        post(task);
    }

    /**
     * 倒计时结束，可重新获取
     *
     * @param enabled 按钮是否可按（手机号有效等）
     */
    void reset(boolean enabled) {
        button.setText(R.string.account_get_code_again);
        setButtonEnabled(button, enabled);
    }

    /** 获取验证码按钮可按 / 不可按的样子 */
    static void setButtonEnabled(TextView button, boolean enabled) {
        button.setEnabled(enabled);
        button.setBackgroundResource(enabled ? R.drawable.get_code_bg_normal : R.drawable.get_code_bg);
        // White text on the normal background when enabled, grey text on the other background when
        // disabled.
        button.setTextColor(Color.parseColor(enabled ? "#ffffff" : "#999999"));
    }
}
