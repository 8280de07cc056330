/*
 * Caches the child views of one inflated list row. get either inflates a new row and stores the
 * holder in that row's tag, or reads the holder back from a recycled row's tag. getView looks each
 * id up once and then serves it from a SparseArray. The setters return the holder, so calls chain,
 * e.g. holder.setText(...).setVisibility(...).
 */
package com.eldero.mall.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 列表项的 ViewHolder：保存在 convertView 的 tag 中，按 id 缓存查找过的子 view。
 */
public class ViewHolder {

    /**
     * A per-row cache keyed by view id. It lives as long as the row, so lookups on a recycled row
     * hit the cache.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private final Context context;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.context = context;
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Storing the holder as the tag is what lets get find it again when the row is recycled.
        convertView.setTag(this);
    }

    /**
     * convertView 为空时新建，否则取出它保存的 ViewHolder。
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // The tag must be a ViewHolder, so convertView has to be a row this class inflated.
        // layoutId is not used on this path, so one caller must stick to one layout.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A missing id leaves null in the cache, so the lookup repeats on each call and the caller
        // gets null, which makes the setters below throw NullPointerException.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The unchecked cast is not verified here; a wrong expected type fails with
        // ClassCastException at the caller's assignment.
        return (T) view;
    }

    public View findViewById(int viewId) {
        return getView(viewId);
    }

    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /** A string resource as the text; a drawable (a pay type's icon) as the icon left of the text. */
    public ViewHolder setTextRes(int viewId, int resId) {
        TextView view = getView(viewId);
        // getResourceTypeName gives the type part of the resource name, e.g. "drawable" for
        // R.drawable.x or "string" for R.string.x. Any other type goes to setText as a string
        // resource, and an unknown id throws Resources.NotFoundException.
        if ("drawable".equals(context.getResources().getResourceTypeName(resId))) {
            // The drawable goes in the left slot at its intrinsic size and clears the other three
            // slots, while the existing text stays.
            view.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        } else {
            view.setText(resId);
        }
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public ViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder loadImage(int viewId, String url) {
        ImageView view = getView(viewId);
        // This relies on ImageLoader having been initialised, which MainApplication.onCreate does;
        // the image is shown once it has loaded.
        ImageLoader.getInstance().displayImage(url, view);
        return this;
    }
}
