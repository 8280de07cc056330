/*
 * On a failed room request, sets roomListStatus to 3 and posts message 0; when all three statuses
 * are 3, the handler shows the failure page.
 */
package com.solrabex.lvb.ui;

import com.eldero.mall.navigation.RequestManager;

class LiveListRoomErrorListener implements RequestManager.ErrorCallback {

    final LiveListFragment fragment;

    LiveListRoomErrorListener(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        // 在这里如果失败就将错误变量设置为3即可

        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }

        fragment.roomListStatus = 3;
        fragment.uiHandler.sendEmptyMessage(0);
    }
}
