/*
 * Handles the anchor-info response for the live list by parsing the JSON into AnchorInfoResponse.
 * The result decides whether the fragment shows the my-live button and a bottom title naming the
 * user's room. The views appear only for a parsed result with rtnCode 0, isAnchor 1 and a non-null
 * roomInfo; every other outcome hides both. For an anchor, the avatar and nickname are also stored
 * through EncryptedPrefs.
 */
package com.solrabex.lvb.ui;

import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.prefs.EncryptedPrefs;
import com.solrabex.lvb.model.AnchorInfoResponse;

class LiveListAnchorResponseListener implements RequestManager.StringCallback {

    final LiveListFragment fragment;

    LiveListAnchorResponseListener(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        // A response that arrives after the activity is gone or finishing is dropped, so no views
        // or prefs are touched.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }

        AnchorInfoResponse result = JsonParser.fromJson(response, AnchorInfoResponse.class);
        if (result != null && result.rtnCode == 0) {
            if (result.isAnchor == 1) {
                // Avatar and nickname are saved even when roomInfo is null and the views end up
                // hidden.
                EncryptedPrefs.putEncrypted(fragment.context, "hao24", "live_anchor_avatar", result.headImg);
                EncryptedPrefs.putEncrypted(fragment.context, "hao24", "live_anchor_name", result.nickNm);
                if (result.roomInfo != null) {
                    fragment.myLiveBtn.setVisibility(View.VISIBLE);
                    fragment.bottomTitle.setVisibility(View.VISIBLE);
                    fragment.bottomTitle.setText(fragment.getString(R.string.will_start_live, result.roomInfo.roomTitle));
                } else {
                    fragment.myLiveBtn.setVisibility(View.GONE);
                    fragment.bottomTitle.setVisibility(View.GONE);
                }
            } else {
                fragment.myLiveBtn.setVisibility(View.GONE);
                fragment.bottomTitle.setVisibility(View.GONE);
            }
        } else {
            fragment.myLiveBtn.setVisibility(View.GONE);
            fragment.bottomTitle.setVisibility(View.GONE);
        }
    }

}
