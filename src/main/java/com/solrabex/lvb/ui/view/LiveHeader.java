/*
 * Refresh header for a CoolRefreshView. It inflates its own layout, binds the icon and text views
 * with ButterKnife, and uses the icon's background as a frame animation. The callbacks switch the
 * text between the normal, ready and loading hints and start, stop or reset the animation. Method
 * b sets headerView and loadingAnim, so it must run before the methods that use them.
 */
package com.solrabex.lvb.ui.view;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;

public class LiveHeader implements com.shizhefei.view.coolrefreshview.g {
	@BindView(R.id.live_refresh_header_icon)
	ImageView liveRefreshHeaderIcon;
	@BindView(R.id.live_refresh_header_text)
	TextView liveRefreshHeaderText;
	private View headerView;

	private AnimationDrawable loadingAnim;

	private com.shizhefei.view.coolrefreshview.g.b config = new com.shizhefei.view.coolrefreshview.g.b();

	@Override
	public View b(CoolRefreshView parent) {
		headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_refresh_header_layout, parent, false);

		ButterKnife.bind(this ,headerView);
		liveRefreshHeaderIcon.setBackgroundResource(R.drawable.head_loading);
		// The cast requires head_loading to be a frame animation; the drawable is kept so it can
		// be started and stopped later.
		loadingAnim = (AnimationDrawable) liveRefreshHeaderIcon.getBackground();
		return headerView;
	}

	@Override
	public com.shizhefei.view.coolrefreshview.g.a_2 getConfig() {
		return config;
	}

	@Override
	public void c(CoolRefreshView parent) {
		liveRefreshHeaderText.setText(R.string.xlistview_header_hint_normal);
		// Shows the first frame again.
		loadingAnim.selectDrawable(0);
	}

	@Override
	public void a(CoolRefreshView parent, int oldStatus, int status, int offset) {
		// Only when oldStatus is 2: an offset below the config's threshold shows the normal hint,
		// and an offset at or above it shows the ready hint.
		int cfgOffset = getConfig().a(parent, headerView);
		if (oldStatus == 2) {
			if (offset < cfgOffset) {
				liveRefreshHeaderText.setText(R.string.xlistview_header_hint_normal);
			} else {
				liveRefreshHeaderText.setText(R.string.xlistview_header_hint_ready);
			}
		}
	}

	@Override
	public void a(CoolRefreshView parent) {
		liveRefreshHeaderText.setText(R.string.xlistview_header_hint_loading);
		loadingAnim.start();
	}

	@Override
	public void a(CoolRefreshView parent, boolean refushSuccess) {
		// Resets the text and stops the animation whatever the value of refushSuccess.
		liveRefreshHeaderText.setText(R.string.xlistview_header_hint_normal);
		loadingAnim.stop();
	}

	@Override
	public void d(CoolRefreshView parent) {
		loadingAnim.stop();
	}
}
