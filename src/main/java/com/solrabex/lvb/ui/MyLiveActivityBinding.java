/*
 * Binds MyLiveActivity's recycler view, no-data layout and refresh view through Butter Knife, and
 * the finder throws if any required id is absent. unbind nulls those fields on the activity and
 * drops the target, so a second unbind throws IllegalStateException.
 */
package com.solrabex.lvb.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;

public class MyLiveActivityBinding<T extends MyLiveActivity> implements Unbinder {

    protected T target;

    public MyLiveActivityBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.noDataLayout = finder.findRequiredViewAsType(source, R.id.my_live_no_data_layout, "field 'noDataLayout'", RelativeLayout.class);
        target.refreshView = finder.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", CoolRefreshView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.noDataLayout = null;
        target.refreshView = null;

        // Clearing target marks the binding as used, which the null check at the top of unbind
        // relies on.
        this.target = null;
    }
}
