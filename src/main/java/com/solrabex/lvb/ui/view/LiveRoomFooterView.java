/*
 * Supplies a load-more footer: one override returns the layout view_load_more, and the others
 * return the ids of its loading, load-failed and load-ended views.
 */
package com.solrabex.lvb.ui.view;

import com.eldero.mall.R;

public final class LiveRoomFooterView extends com.chad.library.adapter.base.b.a_2 {
	@Override
	public int c() {
		return R.layout.view_load_more;
	}

	@Override
	protected int d() {
		return R.id.load_more_loading_view;
	}

	@Override
	protected int e() {
		return R.id.load_more_load_fail_view;
	}

	@Override
	protected int f() {
		return R.id.load_more_load_end_view;
	}
}
