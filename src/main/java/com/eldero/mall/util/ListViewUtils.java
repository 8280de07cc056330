/*
 * Sizes a ListView so that every row shows at once, with no scrolling. It does this by measuring
 * each adapter row and writing the total, plus dividers, into the view's layout params.
 */
package com.eldero.mall.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {
    /**
     * 根据所有子项的高度设置ListView的高度，使其完整显示
     */
    public static void setListViewHeight(ListView mListView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = mListView.getAdapter();
        // Without an adapter there are no rows to measure, so the height is left unchanged.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
            // Each row is inflated fresh, with no recycled view, and measured with unspecified
            // specs (0, 0), so it reports its natural height.
            View listItem = listAdapter.getView(i, null, mListView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 计算所有子项的高度和
            totalHeight += listItem.getMeasuredHeight();
        }
        // Layout params are null until the ListView has a parent, so call this method after the
        // view is attached.
        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        // Rows are separated by count minus one dividers. For example, 3 rows of 100 px with 2 px
        // dividers give 300 + 2 × 2 = 304.
        params.height = totalHeight + mListView.getDividerHeight() * (listAdapter.getCount() - 1);
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        mListView.setLayoutParams(params);
    }

}
