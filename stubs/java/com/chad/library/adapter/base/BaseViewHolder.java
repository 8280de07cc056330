// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base, half-obfuscated names kept), which no registry serves: only the members this app calls.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    /** = getView. */
    public View c(int viewId) {
        return getView(viewId);
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /** = setText. */
    public BaseViewHolder a(int viewId, CharSequence text) {
        return setText(viewId, text);
    }

    /** VISIBLE or GONE. */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        // Hides with GONE here; the library's setVisible uses INVISIBLE, which keeps the space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** = setVisible. */
    public BaseViewHolder b(int viewId, boolean visible) {
        return setVisible(viewId, visible);
    }

    public View getConvertView() {
        return itemView;
    }

    /** = getConvertView. */
    public View z() {
        return itemView;
    }

    /** = getLayoutPosition (counts the header row). */
    public int f() {
        return getLayoutPosition();
    }
}
