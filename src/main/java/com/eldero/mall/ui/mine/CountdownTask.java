/*
 * Runnable that reposts itself on the activity handler every second, each time sending the
 * decremented count. Starting from 60 it sends 59 down to -1; the run after that stops, resets the
 * get-code button and puts time back to 60 so the task can be reused.
 */
package com.eldero.mall.ui.mine;

/**
 * 验证码倒计时，每秒通知一次剩余秒数，结束后恢复获取验证码按钮
 */
class CountdownTask implements Runnable {
    private int time;
    final LookForPwdActivity activity;

    CountdownTask(LookForPwdActivity activity) {
        this.activity = activity;
        this.time = 60;
    }

    @Override
    public void run() {
        if (time > -1) {
            activity.handler.sendEmptyMessage(--time);
            activity.handler.postDelayed(activity.countdownTask, 1000);
        } else {
            activity.handler.removeCallbacks(activity.countdownTask);
            activity.resetGetCodeBtn();
            time = 60;
        }
    }
}
