/*
 * Error callback that also extends WalletPanel. On failure it hides MyAccmActivity's loading
 * dialog, shows retryLayout and points the retry button at a WalletPanelClickListener built on
 * this object.
 */
package com.eldero.mall.ui.mine.wallet;

import android.view.View;

import com.android.volley.VolleyError;
import com.eldero.mall.R;
import com.eldero.mall.navigation.RequestManager;

class AccmRetryCallback extends WalletPanel implements RequestManager.ErrorCallback {
    final MyAccmActivity activity;

    AccmRetryCallback(MyAccmActivity activity) {
        // The WalletPanel part gets the same activity that this callback keeps in its own field.
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError volleyError) {
        //关闭等待框
        activity.hideLoading();

        //显示重试界面
        activity.retryLayout.setVisibility(View.VISIBLE);

        //设置重试按钮
        activity.retryLayout.findViewById(R.id.retry_btn).setOnClickListener(new WalletPanelClickListener(this));
    }
}
