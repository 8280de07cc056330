// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base, half-obfuscated names kept), which no registry serves: only the members this app calls.
package com.chad.library.adapter.base.b;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/** Load-more row: its layout and the ids of its loading, failed and end views. */
public abstract class a_2 {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    /** Layout of the row. */
    public abstract int c();

    /** Id of the loading view. */
    protected abstract int d();

    /** Id of the failed view. */
    protected abstract int e();

    /** Id of the end view. */
    protected abstract int f();

    /** Shows only the view that matches status (none for STATUS_DEFAULT). */
    public void convert(BaseViewHolder holder, int status) {
        show(holder, d(), status == STATUS_LOADING);
        show(holder, e(), status == STATUS_FAIL);
        show(holder, f(), status == STATUS_END);
    }

    private static void show(BaseViewHolder holder, int id, boolean visible) {
        View view = holder.getView(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
