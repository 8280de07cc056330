/*
 * Click handler that opens the live stream only after checking the network. With no connection
 * nothing happens, and on a non-mobile connection the stream opens at once. On mobile data it asks
 * for confirmation unless MainApplication.trafficConfirmed is already set.
 */
package com.eldero.mall.ui.live;

import android.view.View;

import com.eldero.mall.application.MainApplication;
import com.eldero.mall.util.DisplayUtils;
import com.eldero.mall.widget.dialog.ConfirmDialog;

class LiveTrafficClickListener implements View.OnClickListener {

    final LiveFragment.LiveGoodsAdapter holder;

    LiveTrafficClickListener(LiveFragment.LiveGoodsAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (DisplayUtils.isNetworkAvailable(holder.fragment.context)) {
            if (DisplayUtils.isMobileNetwork(holder.fragment.context)) {
                if (!MainApplication.trafficConfirmed) {
                    // The ConfirmDialog is created lazily the first time it is needed and kept on
                    // the fragment, so later clicks reuse it.
                    if (holder.fragment.dialogView == null) {
                        holder.fragment.dialogView = new ConfirmDialog(holder.fragment.context);
                    }
                    // The dialog listener is set again on every show. It refers back to this
                    // listener so the positive button can reach the fragment.
                    holder.fragment.dialogView.setDialogClickListener(new LiveTrafficDialogListener(this));
                    holder.fragment.dialogView.show("您正在使用流量，是否确认观看？", "确定", "放弃");
                } else {
                    holder.fragment.openWatchLive();
                }
            } else {
                holder.fragment.openWatchLive();
            }
        }
    }
}
