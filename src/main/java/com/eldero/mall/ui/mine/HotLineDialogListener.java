/*
 * Dialog handler that, on confirm, dials the number held in the hot_line_number string resource
 * through CommonUtils.callPhone; cancel does nothing.
 */
package com.eldero.mall.ui.mine;

import android.content.Context;
import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.widget.CommonDialog;

class HotLineDialogListener implements CommonDialog.DialogClickListener {
    /**
     * Any Context works here, because it is only used to read that string resource.
     */
    final Context activity;

    HotLineDialogListener(Context activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(View view) {

    }

    @Override
    public void onConfirm(View view) {
        CommonUtils.callPhone(activity.getString(R.string.hot_line_number));
    }
}
