/*
 * Routes a debounced click on the publisher's close button to the activity's close handler;
 * LivePublisherActivityBinding creates this listener and attaches it to the close view.
 */
package com.solrabex.lvb.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseButtonClickListener extends DebouncingOnClickListener {

    /**
     * Binding that created this listener; doClick does not read it.
     */
    final LivePublisherActivityBinding binding;
    final LivePublisherActivity activity;

    CloseButtonClickListener(LivePublisherActivityBinding binding, LivePublisherActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onCloseBtnClick();
    }
}
