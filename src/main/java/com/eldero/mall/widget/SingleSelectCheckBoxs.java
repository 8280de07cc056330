/*
 * Lays out text choices left to right, starting a new row when the next one would pass the right
 * padding, and keeps only the last clicked choice checked. setItems rebuilds the children with
 * their position as tag, and onClick reads that tag, rechecks every child and reports the index.
 * onMeasure and onLayout walk the children with the same wrap rule and spacing.
 */
package com.eldero.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.eldero.mall.R;

import java.util.List;

/**
 * 一组按行自动换行排列的选项，同一时间只有一个被选中；点击一项即选中它并回调其序号。
 */
public class SingleSelectCheckBoxs extends ViewGroup implements View.OnClickListener {

    private final int spacing;
    private OnSelectListener listener;

    public SingleSelectCheckBoxs(Context context) {
        this(context, null);
    }

    public SingleSelectCheckBoxs(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 以给定的文字重建选项，序号即在列表中的位置。
     */
    public void setItems(List<String> items) {
        // The old choices and their checked state are dropped, so nothing is selected after a
        // rebuild.
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            CheckBox box = new CheckBox(getContext());
            // With no button drawable, only the background and the text are drawn.
            box.setButtonDrawable(null);
            box.setBackgroundResource(R.drawable.single_select_item_bg);
            box.setGravity(Gravity.CENTER);
            box.setText(items.get(i));
            // onClick reads this Integer tag as the index, so every child must be added here.
            box.setTag(i);
            box.setOnClickListener(this);
            addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        for (int i = 0; i < getChildCount(); i++) {
            ((CheckBox) getChildAt(i)).setChecked(i == index);
        }
        if (listener != null) {
            listener.onSelected(index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // Because of the x > 0 test, every row holds at least one child, even one wider than
            // maxWidth. With an unspecified width nothing wraps. Example: with maxWidth 200,
            // spacing 10 and widths 80, 80, 80, x goes to 90 and then 180; for the third child 180
            // + 80 > 200, so it starts a new row and x becomes 90.
            if (x > 0 && !unbounded && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += w + spacing;
            // x carries a trailing spacing after each child, which is taken off to get the row's
            // real width.
            usedWidth = Math.max(usedWidth, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are tested against the right edge inside the padding, in local coordinates, so the
        // measure pass is repeated here shifted by the left padding.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    public interface OnSelectListener {
        void onSelected(int selectIndex);
    }
}
