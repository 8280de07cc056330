/*
 * List adapter for the share platform grid. Each row shows its string as the name and the icon at
 * the same index in activity.platformIcons.
 */
package com.eldero.mall.ui.share;

import android.content.Context;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;

import java.util.List;

class SharePlatformAdapter extends BaseListAdapter<String> {
    final ShareActivity activity;

    SharePlatformAdapter(ShareActivity activity, Context context, List data, int layoutId) {
        super(context, data, layoutId);
        this.activity=activity;
    }

    @Override
    public void convert(ViewHolder holder, String item, int posion) {
        holder.setText(R.id.item_name, item);
        // posion indexes platformIcons directly, so that array needs at least as many entries as
        // the data list.
        holder.setImageResource(R.id.item_img, activity.platformIcons[posion]);
    }
}
