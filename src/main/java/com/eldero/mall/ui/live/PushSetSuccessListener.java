/*
 * Handles the reply to a reminder toggle. It always dismisses loading; when the parsed Dto has
 * return code 0, it flips the item's isRemind flag, writes the item back into the shared list,
 * refreshes the adapter and shows a centred custom toast.
 */
package com.eldero.mall.ui.live;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.mall.R;
import com.eldero.mall.bean.Dto;
import com.eldero.mall.bean.live.LiveGoods;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager.StringCallback;

import java.util.ArrayList;

class PushSetSuccessListener implements StringCallback {
	final LiveFragment fragment;
	final LiveGoods goods;
	final ArrayList goodsList;
	final int position;

	PushSetSuccessListener(LiveFragment fragment, LiveGoods goods,
			ArrayList goodsList, int position) {
		this.fragment = fragment;
		this.goods = goods;
		this.goodsList = goodsList;
		this.position = position;
	}

	@Override
	public void onSuccess(String jsonStr) {
		fragment.dismissLoading();
		Dto dto = JsonParser.parse(jsonStr, Dto.class);
		// A nonzero code shows the server's message; a reply that parses to null returns silently
		// and changes nothing.
		if (dto == null || dto.getRtnCode() != 0) {
			if (dto != null) {
				fragment.showToast(dto.getRtnMsg());
			}
			return;
		}
		View view = fragment.inflater.inflate(R.layout.toast_zdy, null);
		TextView tv = (TextView) view.findViewById(R.id.toast_msg);
		// isRemind 0 becomes 1, and any other value becomes 0.
		if (goods.getIsRemind() == 0) {
			goods.setIsRemind(1);
			tv.setText("设置成功，请注意关注推送消息哦~");
		} else {
			goods.setIsRemind(0);
			tv.setText("直播提醒已取消~");
		}
		// goods was taken from this list at this position, so set stores the same object back
		// before the adapter redraws.
		goodsList.set(position, goods);
		fragment.adapter.setGoods(goodsList);
		fragment.adapter.notifyDataSetChanged();
		Toast mytoast = new Toast(fragment.context);
		mytoast.setGravity(Gravity.CENTER, 0, 0);
		mytoast.setDuration(Toast.LENGTH_SHORT);
		mytoast.setView(view);
		mytoast.show();
	}
}
