/*
 * Connects a refresh header to its icon and text views: the constructor finds both required views
 * in the source by id and stores them in the target's fields, and unbind sets those fields back to
 * null.
 */
package com.solrabex.lvb.ui.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

/**
 * Binds the refresh header's icon and hint; unbind clears them.
 */
public class LiveHeader_ViewBinding<T extends LiveHeader> implements Unbinder {
    protected T target;

    public LiveHeader_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.liveRefreshHeaderIcon = finder.findRequiredViewAsType(source, R.id.live_refresh_header_icon, "field 'liveRefreshHeaderIcon'", ImageView.class);
        target.liveRefreshHeaderText = finder.findRequiredViewAsType(source, R.id.live_refresh_header_text, "field 'liveRefreshHeaderText'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.liveRefreshHeaderIcon = null;
        target.liveRefreshHeaderText = null;

        // Dropping the target marks this binding as cleared.
        this.target = null;
    }
}
