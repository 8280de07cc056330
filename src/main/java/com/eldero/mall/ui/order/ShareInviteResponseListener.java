/*
 * Parses the group live info response onto the result screen and, on success, turns the bottom
 * right button into a share-and-invite button.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.json.JsonParser;
import com.solrabex.lvb.model.GroupLiveInfo;

class ShareInviteResponseListener implements RequestManager.StringCallback {

	final OrderResultActivity activity;
	
	ShareInviteResponseListener(OrderResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String response) {
		activity.dismissLoadingCancelable();
			// The parsed object is stored even when it is null or carries a nonzero code, which
			// replaces any earlier value.
			activity.groupLiveInfo = JsonParser.parseObject(response, GroupLiveInfo.class);
			if(activity.groupLiveInfo != null && activity.groupLiveInfo.rtnCode == 0) {
				activity.bottomRightBtn.setVisibility(View.VISIBLE);
				activity.bottomRightBtn.setText(R.string.share_and_invite_friends);
				// The click listener reaches the activity through this listener's activity field.
				activity.bottomRightBtn.setOnClickListener(new ShareInviteClickListener(ShareInviteResponseListener.this));
			}
	}

}
