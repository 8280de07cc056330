package com.eldero.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView for use inside a ScrollView: it measures at the full height of all its rows and leaves
 * the scrolling to the outer view.
 */
public class SupportScrollGridView extends GridView {

    public SupportScrollGridView(Context context) {
        super(context);
    }

    public SupportScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SupportScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size the spec can hold lets the grid measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The parent's height spec is dropped. Inside a ScrollView the grid reports the height of
        // all its rows and never scrolls itself.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
