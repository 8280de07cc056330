/*
 * Handles a failed date request on MyAccmActivity: it hides the loading dialog, shows
 * dateRetryLayout and wires that layout's retry button to an AccmRetryClickListener, which calls
 * loadDate again. Each error installs a fresh listener in place of the earlier one.
 */
package com.eldero.mall.ui.mine.wallet;

import android.view.View;

import com.android.volley.VolleyError;
import com.eldero.mall.R;
import com.eldero.mall.navigation.RequestManager;

class AccmErrorRetryCallback implements RequestManager.ErrorCallback {
    final MyAccmActivity activity;

    AccmErrorRetryCallback(MyAccmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError volleyError) {
        //关闭等待框
        activity.hideLoading();

        //显示重试界面
        activity.dateRetryLayout.setVisibility(View.VISIBLE);

        //设置重试按钮
        activity.dateRetryLayout.findViewById(R.id.retry_btn).setOnClickListener(new AccmRetryClickListener(this));
    }
}
