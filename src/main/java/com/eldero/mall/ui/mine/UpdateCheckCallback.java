/*
 * Update-check callback for SettingActivity. The two-argument a, b and the single-argument a all
 * hide the loading indicator, and b also shows the no_update toast. The no-argument a only logs a
 * warning and leaves the indicator as it is.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.R;
import com.eldero.mall.base.utils.LogUtils;

class UpdateCheckCallback extends org.b.a.a.b.c {
    final SettingActivity activity;

    UpdateCheckCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        LogUtils.warn("onUserCancel");
    }

    @Override
    public void a(int code, String errorMsg) {
        activity.hideLoading();
    }

    @Override
    public void b() {
        activity.hideLoading();
        activity.showToast(R.string.no_update);
    }

    @Override
    public void a(org.b.a.a.d.b updateInfo) {
        activity.hideLoading();
    }
}
