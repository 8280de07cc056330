package com.eldero.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eldero.mall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器. Shows offsetItems empty rows above and below the items, so the middle row is the
 * selection and index offsetItems is the first item. After a drag or fling comes to rest the wheel
 * snaps to the nearest row (WheelScrollRunnable) and reports the selected index, counted with the
 * leading empty rows (the first item is 1), and its text.
 */
public class WheelView extends ScrollView {

    /** Empty rows above and below the items; also the rows shown on each side of the selection. */
    int offsetItems = 1;
    /**
     * Counted with the leading empty rows, so with offsetItems 1 this starts on the first item.
     * notifySelected reads items at this index.
     */
    int selectedIndex = 1;
    /** Scroll position sampled when the last check was scheduled. */
    int initialY;
    /**
     * Pixel height of one row. It is taken from the first row ever built and kept across setItems
     * calls. While it is 0, onMeasure keeps the parent's height and refreshItemColors does
     * nothing.
     */
    int itemHeight;
    /** Milliseconds between checks for the scroll having come to rest. */
    int checkDelay = 50;
    Runnable scrollerTask;

    private LinearLayout itemsLayout;
    private List<String> items = new ArrayList<String>();
    private WheelItemSelectListener listener;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemsLayout);
        scrollerTask = new WheelScrollRunnable(this);
    }

    public void setItems(List<String> list) {
        // Copied so the padding below leaves the caller's list untouched.
        items = new ArrayList<String>(list);
        // With offsetItems 1 and items [a, b], the list becomes ["", a, b, ""]. An empty input
        // still gives two empty rows.
        for (int i = 0; i < offsetItems; i++) {
            items.add(0, "");
            items.add("");
        }
        itemsLayout.removeAllViews();
        for (String item : items) {
            itemsLayout.addView(createItemView(item));
        }
        // Colours the rows for where the wheel already is, because no onScrollChanged arrives
        // until it moves.
        refreshItemColors(getScrollY());
        requestLayout();
    }

    public void setWheelItemSelectListener(WheelItemSelectListener listener) {
        this.listener = listener;
    }

    private TextView createItemView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        // Measured only once, with no width limit. Every row has the same text size and padding,
        // so this one height is used for all rows.
        if (itemHeight == 0) {
            tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = tv.getMeasuredHeight();
        }
        return tv;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wheel shows the selected row and offsetItems rows on each side.
        if (itemHeight > 0) {
            // With offsetItems 1 and itemHeight 100 px, the wheel is exactly 300 px tall, whatever
            // its parent asked for.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (offsetItems * 2 + 1),
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemColors(t);
    }

    /** Highlights the row nearest the middle for scroll position y. */
    private void refreshItemColors(int y) {
        if (itemHeight == 0) {
            return;
        }
        // Row nearest the middle. With itemHeight 100, offsetItems 1 and y 260: 260 / 100 + 1 = 3,
        // and the remainder 60 is over 50, so the row is 4.
        int position = y / itemHeight + offsetItems;
        if (y % itemHeight > itemHeight / 2) {
            position++;
        }
        int selectedColor = getResources().getColor(R.color.wheel_item_selected);
        int normalColor = getResources().getColor(R.color.wheel_item_normal);
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            TextView itemView = (TextView) itemsLayout.getChildAt(i);
            itemView.setTextColor(i == position ? selectedColor : normalColor);
        }
    }

    @Override
    public void fling(int velocityY) {
        // A slower fling keeps the wheel from spinning past many rows.
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The rest check starts on release, not while the finger is still dragging.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            startScrollerTask();
        }
        return super.onTouchEvent(ev);
    }

    /** Samples the position and checks after checkDelay whether the scroll has come to rest. */
    void startScrollerTask() {
        // The check compares a later position with this sample to tell whether the wheel has
        // stopped.
        initialY = getScrollY();
        postDelayed(scrollerTask, checkDelay);
    }

    /**
     * Nothing is reported without a listener. selectedIndex must lie inside the padded list, or
     * get throws.
     */
    void notifySelected() {
        if (listener != null) {
            // Can be an empty string if the index points at a padding row.
            String item = items.get(selectedIndex);
            listener.onSelected(selectedIndex, item);
            listener.onItemSelected(selectedIndex, item);
        }
    }

    /**
     * 选中回调. Both methods get every selection (index counted with the leading empty rows);
     * override either.
     */
    public static class WheelItemSelectListener {
        public void onSelected(int selectedIndex, String item) {
        }

        public void onItemSelected(int selectedIndex, String item) {
        }
    }
}
