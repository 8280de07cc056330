/*
 * Shows a bottom sheet of share targets and routes a tap to Weibo, a WeChat chat or WeChat
 * Moments, using the content passed to ShowSharePop. The window and its buttons are built once, on
 * the first call. Later calls only store new content in the fields, which the click handlers read
 * at tap time, and then show the same window again. The WeChat helper is created before any button
 * can be tapped, while the Weibo helper is made on first use.
 */
package com.eldero.mall.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.mall.R;
import com.eldero.mall.base.third.share.sinaweibo.SinaWeiboUtils;
import com.eldero.mall.base.third.share.wechat.WxUtils;
import com.eldero.mall.base.utils.AndroidUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 自定义弹窗
 * 
 */
public class CustomPopupWindow {

	private PopupWindow mSharePop;
	private Context mContext;
	private WxUtils wxUtils;
	private SinaWeiboUtils weiboUtils;
	private Bitmap mShareBitmap;
	/**
	 * Latest share content, overwritten on each ShowSharePop call.
	 */
	private String mTitle, mDesc, mDescLong, mUrl;

	public CustomPopupWindow(Context context) {
		mContext = context;
	}

	public void ShowSharePop(View v, Bitmap bitmap, String title, String desc, String desc_long, String url) {
		initShareInterface();
		mShareBitmap = bitmap;
		mTitle = title;
		mDesc = desc;
		mDescLong = desc_long;
		mUrl = url;
		if (mSharePop == null) {
			View shareView = LayoutInflater.from(mContext).inflate(R.layout.share_layout, null);
			mSharePop = new PopupWindow(shareView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			addShareContent(shareView);
			mSharePop.setAnimationStyle(R.style.share_anim);
			mSharePop.setFocusable(true);
			// A background drawable together with outside touch lets taps outside the window
			// dismiss it.
			mSharePop.setBackgroundDrawable(new BitmapDrawable());
			mSharePop.setOutsideTouchable(true);
			mSharePop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		} else {
			mSharePop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		}
	}

	private void initShareInterface() {
		if (wxUtils == null) {
			wxUtils = new WxUtils();
			wxUtils.initWx(mContext);
		}
	}

	private void addShareContent(View shareView) {
		LinearLayout shareContent = (LinearLayout) shareView.findViewById(R.id.share_content);
		int[] shareIcon = new int[] { R.drawable.share_sina, R.drawable.share_firend, R.drawable.share_friend_cirle };
		String[] shareTxt = new String[] { "新浪微博", "微信好友", "朋友圈" };
		int row = 0;
		// Rows hold three items each: 3 icons give 1 row, and 4 icons would give 2.
		if (shareIcon.length % 3 > 0)
			row = shareIcon.length / 3 + 1;
		else
			row = shareIcon.length / 3;
		for (int i = 0; i < row; i++) {
			LinearLayout shareRow = new LinearLayout(mContext);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			if (i > 0)
				params.topMargin = (int) (20 * mContext.getResources().getDisplayMetrics().density + 0.5f);
			shareRow.setLayoutParams(params);
			shareRow.setOrientation(LinearLayout.HORIZONTAL);
			// Full rows hold 3 items and the last partial row holds the remainder; with 4 icons,
			// row 1 would hold 1.
			int num = shareIcon.length >= (i + 1) * 3 ? 3 : shareIcon.length % 3;
			for (int j = 0; j < num; j++) {
				View shareItem = LayoutInflater.from(mContext).inflate(R.layout.share_item, null);
				// Full rows share their width by weight, while items in a partial row take a fixed
				// third of the screen so they line up with the columns above.
				if (num == 3)
					shareItem.setLayoutParams(new android.widget.LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
				else
					shareItem.setLayoutParams(new android.widget.LinearLayout.LayoutParams((int) (AndroidUtils.getScreenWidth(mContext) / 3f),
							LayoutParams.WRAP_CONTENT));
				((ImageView) shareItem.findViewById(R.id.share_icon)).setImageResource(shareIcon[i * 3 + j]);
				((TextView) shareItem.findViewById(R.id.share_txt)).setText(shareTxt[i * 3 + j]);
				// The tag is the flat index into the icon and label arrays, and it picks the case
				// in the click handler below.
				shareItem.setTag(i * 3 + j);
				shareItem.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						switch ((Integer) v.getTag()) {
						case 0:
							if (weiboUtils == null)
								weiboUtils = new SinaWeiboUtils(mContext);
							weiboUtils.sentSinaWeibo(mTitle, mDescLong, mUrl, mShareBitmap);
							break;
						case 1:
							if (wxUtils != null) {
								if (WxUtils.api.isWXAppInstalled()) {
									// The last argument selects the target: 0 here for a chat, and
									// 1 below for Moments.
									wxUtils.sendWebPageWx(mUrl, mTitle, mDesc, mShareBitmap, 0);
								} else {
									CustomToast.showToast(mContext, "请检查是否安装微信", Toast.LENGTH_LONG);
								}
							}
							break;
						case 2:
							if (wxUtils != null) {
								if (wxUtils.jugeWxSupportVersion()) {
									// Moments gets the long description as its title and an empty
									// description.
									wxUtils.sendWebPageWx(mUrl, mDescLong, "", mShareBitmap, 1);
								} else {
									CustomToast.showToast(mContext, "您的微信版本还不支持分享朋友圈哦！", Toast.LENGTH_LONG);
								}
							}
							break;
						}
						// Any tap on a target closes the sheet, whether or not sharing started.
						if (mSharePop != null && mSharePop.isShowing())
							mSharePop.dismiss();
					}
				});
				shareRow.addView(shareItem);
			}
			shareContent.addView(shareRow);
		}

		shareView.findViewById(R.id.share_cancel_btn).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if (mSharePop != null && mSharePop.isShowing())
					mSharePop.dismiss();
			}
		});
	}
}
