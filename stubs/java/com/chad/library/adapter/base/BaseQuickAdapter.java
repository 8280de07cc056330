// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base, half-obfuscated names kept), which no registry serves: only the members this app calls.
package com.chad.library.adapter.base;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows: one header row (a vertical LinearLayout holding all header views, present while it has
 * children), the data rows bound through convert, then one load-more row while a load-more
 * listener is set, load-more is not switched off and there is data.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 0x111;
    private static final int TYPE_LOAD_MORE = 0x222;

    private static final int STATUS_DEFAULT = com.chad.library.adapter.base.b.a_2.STATUS_DEFAULT;
    private static final int STATUS_LOADING = com.chad.library.adapter.base.b.a_2.STATUS_LOADING;
    private static final int STATUS_FAIL = com.chad.library.adapter.base.b.a_2.STATUS_FAIL;
    private static final int STATUS_END = com.chad.library.adapter.base.b.a_2.STATUS_END;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** Obfuscated load-more listener. */
    public interface a_2 {
        void a();
    }

    private final int layoutResId;
    private List<T> data;
    private LinearLayout headerLayout;
    private Runnable loadMoreListener;
    private com.chad.library.adapter.base.b.a_2 loadMoreView;
    private boolean loadMoreEnabled;
    private int loadMoreStatus = STATUS_DEFAULT;
    private int preLoadNumber = 1;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    // ---- data

    public List<T> getData() {
        return data;
    }

    /** = getData. */
    public List<T> g() {
        return data;
    }

    /** Number of data items. */
    public int a() {
        return data.size();
    }

    public void setNewData(List<T> newData) {
        data = newData == null ? new ArrayList<T>() : newData;
        loadMoreEnabled = loadMoreListener != null;
        loadMoreStatus = STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    /** = setNewData. */
    public void a(List<T> newData) {
        setNewData(newData);
    }

    public void addData(Collection<? extends T> newData) {
        data.addAll(newData);
        // Redraws every row; the library notifies only the inserted range.
        notifyDataSetChanged();
    }

    /** = addData. */
    public void b(List<T> newData) {
        addData(newData);
    }

    // ---- headers

    /** Adds a header view at index (clamped to the current header count); returns the index used. */
    public int a(View header, int index) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (index < 0 || index > headerLayout.getChildCount()) {
            index = headerLayout.getChildCount();
        }
        headerLayout.addView(header, index);
        notifyDataSetChanged();
        return index;
    }

    public void removeAllHeaderView() {
        if (headerLayout != null && headerLayout.getChildCount() > 0) {
            headerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    /** Null until the first header is added. */
    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    private int headerCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    // ---- load more

    public void setOnLoadMoreListener(final RequestLoadMoreListener listener) {
        setLoadMoreListener(listener == null ? null : listener::onLoadMoreRequested);
    }

    /** = setOnLoadMoreListener. */
    public void a(final a_2 listener) {
        setLoadMoreListener(listener == null ? null : listener::a);
    }

    private void setLoadMoreListener(Runnable listener) {
        loadMoreListener = listener;
        loadMoreEnabled = listener != null;
        loadMoreStatus = STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    /** Sets the load-more row's layout and views. */
    public void a(com.chad.library.adapter.base.b.a_2 view) {
        loadMoreView = view;
        notifyDataSetChanged();
    }

    /** Load more is requested once a row within the last n rows is bound (default 1: the load-more row itself). */
    public void g(int n) {
        preLoadNumber = Math.max(1, n);
    }

    public void loadMoreComplete() {
        loadMoreStatus = STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    /** = loadMoreComplete. */
    public void c() {
        loadMoreComplete();
    }

    public void loadMoreEnd() {
        a(false);
    }

    /** = loadMoreEnd. */
    public void b() {
        a(false);
    }

    /** loadMoreEnd(gone): shows the end view, or with gone removes the load-more row. */
    public void a(boolean gone) {
        if (gone) {
            loadMoreEnabled = false;
        }
        loadMoreStatus = STATUS_END;
        notifyDataSetChanged();
    }

    public void loadMoreFail() {
        loadMoreStatus = STATUS_FAIL;
        notifyDataSetChanged();
    }

    /** = loadMoreFail. */
    public void f() {
        loadMoreFail();
    }

    private int loadMoreCount() {
        return loadMoreListener != null && loadMoreEnabled && !data.isEmpty() ? 1 : 0;
    }

    // ---- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        return headerCount() + data.size() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = headerCount();
        if (position < headers) {
            return TYPE_HEADER;
        }
        return position - headers < data.size() ? TYPE_ITEM : TYPE_LOAD_MORE;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return createBaseViewHolder(headerLayout);
        }
        if (viewType == TYPE_LOAD_MORE) {
            // Without a load-more view the row is an empty View here; the library falls back to
            // its own default load-more view.
            View view = loadMoreView != null
                    ? inflater.inflate(loadMoreView.c(), parent, false)
                    : new View(parent.getContext());
            view.setOnClickListener(v -> {
                // A tap on the failed row tries again.
                if (loadMoreStatus == STATUS_FAIL) {
                    loadMoreStatus = STATUS_DEFAULT;
                    notifyDataSetChanged();
                }
            });
            return createBaseViewHolder(view);
        }
        return createBaseViewHolder(inflater.inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // Always a plain BaseViewHolder, so K must be BaseViewHolder itself; the library builds a
        // K subclass by reflection.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        requestLoadMoreIfNeeded(position);
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                break;
            case TYPE_LOAD_MORE:
                if (loadMoreView != null) {
                    loadMoreView.convert(holder, loadMoreStatus);
                }
                break;
            default:
                convert(holder, data.get(position - headerCount()));
        }
    }

    private void requestLoadMoreIfNeeded(int position) {
        if (loadMoreCount() == 0 || loadMoreStatus != STATUS_DEFAULT
                || position < getItemCount() - preLoadNumber) {
            return;
        }
        loadMoreStatus = STATUS_LOADING;
        // Posted: the listener may change the data, which RecyclerView forbids during a layout pass.
        handler.post(loadMoreListener);
    }
}
