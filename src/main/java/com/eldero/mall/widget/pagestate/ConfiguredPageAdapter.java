/*
 * Adapter built by PageStateManager.create from caller actions. A click on the retry view runs
 * retryAction through RetryClickListener, and a click on the off view runs offAction through
 * OffClickListener. The empty view is inflated from the shared empty layout and shows emptyText.
 */
package com.eldero.mall.widget.pagestate;

import android.view.View;

final class ConfiguredPageAdapter extends PageStateAdapter {

	final Object target;

    final Runnable retryAction;

    final Runnable offAction;

    final CharSequence emptyText;

    ConfiguredPageAdapter(Object target, Runnable retryAction, Runnable offAction,
                          CharSequence emptyText) {
        this.target = target;
        this.retryAction = retryAction;
        this.offAction = offAction;
        this.emptyText = emptyText;
    }

    @Override
    public void bindRetryView(View view) {
            view.setOnClickListener(new RetryClickListener(this));
    }
    
    @Override
    public void bindOffView(View view) {
    	view.setOnClickListener(new OffClickListener(this));
    	
    }

    @Override
    public View getEmptyView() {
        return PageStateManager.createEmptyView(emptyText);
    }

}
