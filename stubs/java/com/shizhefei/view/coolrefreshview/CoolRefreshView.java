// Stand-in for CoolRefreshView (com.shizhefei.view.coolrefreshview, obfuscated names kept), which no registry serves: only the members this app calls.
package com.shizhefei.view.coolrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Hosts one content child; a pull header slides in above it on a downward pull or setRefreshing(true). */
public class CoolRefreshView extends ViewGroup {
    public static final int STATUS_INIT = 1;
    public static final int STATUS_PULLING = 2;
    public static final int STATUS_REFRESHING = 3;

    private final List<i> listeners = new ArrayList<>();
    private final int touchSlop;
    private g header;
    private View headerView;
    private int status = STATUS_INIT;
    private int offset;
    private float downY;
    private boolean dragging;

    public CoolRefreshView(Context context) {
        this(context, null);
    }

    public CoolRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoolRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPullHeader(g header) {
        if (headerView != null) {
            removeView(headerView);
        }
        this.header = header;
        headerView = header.b(this);
        addView(headerView);
    }

    /** Adds a pull listener. */
    public void a(i listener) {
        listeners.add(listener);
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (status != STATUS_REFRESHING) {
                startRefreshing();
            }
        } else if (status == STATUS_REFRESHING) {
            if (header != null) {
                header.a(this, true);
            }
            reset();
        }
    }

    private void startRefreshing() {
        status = STATUS_REFRESHING;
        requestLayout();
        if (header != null) {
            header.a(this);
        }
        for (i listener : new ArrayList<>(listeners)) {
            listener.a(this);
        }
    }

    /**
     * Here, and in startRefreshing, the header and content jump straight to their new place in one
     * layout pass; the library scrolls them there with an animation, which this stub leaves out.
     */
    private void reset() {
        status = STATUS_INIT;
        offset = 0;
        requestLayout();
        if (header != null) {
            header.d(this);
        }
    }

    private int refreshOffset() {
        return header == null ? 0 : header.getConfig().a(this, headerView);
    }

    private View content() {
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            if (child != headerView) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (header == null || status == STATUS_REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = content();
                if (!dragging && ev.getY() - downY > touchSlop
                        && (content == null || !content.canScrollVertically(-1))) {
                    startDrag();
                }
                break;
        }
        return dragging;
    }

    private void startDrag() {
        dragging = true;
        status = STATUS_PULLING;
        header.c(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (header == null || status == STATUS_REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop) {
                    startDrag();
                }
                if (dragging) {
                    offset = Math.max(0, (int) ((ev.getY() - downY) / 2));
                    header.a(this, STATUS_PULLING, STATUS_PULLING, offset);
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= refreshOffset() && offset > 0) {
                        startRefreshing();
                    } else {
                        reset();
                    }
                }
                return true;
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            if (child == headerView) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop() + (status == STATUS_REFRESHING ? refreshOffset() : offset);
        int left = getPaddingLeft();
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == headerView) {
                child.layout(left, top - h, left + w, top);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
    }
}
