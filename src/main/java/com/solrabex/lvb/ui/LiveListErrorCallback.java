/*
 * Handles a failed recommend request for LiveListFragment. Unless the activity is gone or
 * finishing, it sets recommendStatus to 3 and posts message 0 to the fragment's uiHandler.
 */
package com.solrabex.lvb.ui;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

  class LiveListErrorCallback implements RequestManager.ErrorCallback{
    final LiveListFragment fragment;

      LiveListErrorCallback(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.recommendStatus = 3;
        fragment.uiHandler.sendEmptyMessage(0);
    }
}
