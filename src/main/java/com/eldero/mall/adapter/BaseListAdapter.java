/*
 * Generic BaseAdapter for a list whose rows all use one layout. getView obtains a ViewHolder for
 * the recycled or new row, then passes it with the item to convert, which by default forwards to
 * bindView, so a subclass overrides either hook. The list passed in is held by reference, not
 * copied, so changes to it show once notifyDataSetChanged is called.
 */
package com.eldero.mall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用列表适配器：每一项用 layoutId 布局，由子类绑定数据。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public Context context;
    /** 数据列表；list 与 data 是同一个列表 */
    protected List<T> data;
    protected List<T> list;
    protected final int layoutId;

    public BaseListAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.list = data;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows and getItem is not
        // reached.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the row's place and not the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reusing convertView requires that every row was built by this adapter with the same
        // layoutId; the layout is inflated only when there is no row to recycle.
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    // 子类用 convert 或 bindView 之一绑定一项，convert 默认交给 bindView。

    public void convert(ViewHolder holder, T item, int position) {
        bindView(holder, item, position);
    }

    public void bindView(ViewHolder holder, T item, int position) {
    }
}
