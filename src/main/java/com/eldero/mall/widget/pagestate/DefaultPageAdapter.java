/*
 * Fallback used when PageStateManager receives a null adapter. It attaches no click handlers and
 * leaves every layout choice to the manager's static defaults.
 */
package com.eldero.mall.widget.pagestate;

import android.view.View;

class DefaultPageAdapter extends PageStateAdapter {

    final PageStateManager manager;

    DefaultPageAdapter(PageStateManager manager) {
        this.manager = manager;
    }

    @Override
    public void bindRetryView(View view) {
    }

	@Override
	public void bindOffView(View view) {
	}
}
