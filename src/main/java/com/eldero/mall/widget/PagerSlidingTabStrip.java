/*
 * Builds one TextView tab per adapter page in a horizontal LinearLayout inside the scroll view. An
 * inner page listener installed on the pager records the current position and scroll fraction,
 * scrolls the strip and asks for a redraw; onDraw reads that shared state to place the indicator,
 * and page selection recolours the tabs. setViewPager must be called once the pager has its
 * adapter, and notifyDataSetChanged again whenever the pages change, because tabs are built only
 * there.
 */
package com.eldero.mall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.mall.R;

/**
 * Tab strip for a ViewPager (after Astuetz's PagerSlidingTabStrip): one tab per page, titled by
 * the adapter's page title, with an indicator line under the current tab that follows the pager's
 * scrolling. Tapping a tab shows its page. Tabs share the width when they fit and scroll when they
 * do not.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final PageListener pageListener = new PageListener();
    private ViewPager.OnPageChangeListener delegatePageListener;
    private ViewPager pager;

    private int tabCount;
    /**
     * Written by the page listener and read by onDraw; an offset of 0.4 means the pager is 40% of
     * the way to the next page.
     */
    private int currentPosition;
    private float currentPositionOffset;
    /**
     * Last scroll applied, so page-scroll events with the same target skip scrollTo.
     */
    private int lastScrollX;

    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int underlineHeight;
    private final int tabPadding;
    /** Keeps the current tab this far from the left edge when the strip scrolls. */
    private final int scrollOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport lets the weighted tabs stretch across the full width when they fit.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; this turns drawing on so the lines appear.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        // Converted to pixels once; at density 2.0, for example, scrollOffset 52dp is 104 px.
        indicatorHeight = dp(2);
        underlineHeight = dp(1);
        tabPadding = dp(12);
        scrollOffset = dp(52);
    }

    private int dp(int value) {
        // The cast truncates the float: 2dp at density 1.5 gives 3, 1dp at 1.5 gives 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // This replaces any listener already set on the pager, which is why outside listeners go
        // through this class's setOnPageChangeListener.
        pager.setOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /** The strip takes the pager's page listener; this one is told every page event after it. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // The pager must already have an adapter; its count sets the tab count.
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        // Start at the pager's page with no fraction, so the indicator sits fully under that tab
        // until the next scroll event.
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page change comes back through PageListener, which moves the line and
                // recolours the tabs.
                pager.setCurrentItem(position);
            }
        });
        // Width 0 with weight 1 gives each tab an equal share of the container's width.
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void updateTabStyles() {
        int selected = getResources().getColor(R.color.tab_strip_text_selected);
        int normal = getResources().getColor(R.color.tab_strip_text_normal);
        for (int i = 0; i < tabCount; i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == pager.getCurrentItem() ? selected : normal);
        }
    }

    private void scrollToChild(int position, int offset) {
        if (tabCount == 0) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // Any tab other than the first at rest is pulled back by scrollOffset, so it does not sit
        // against the left edge; e.g. a tab at 300 px with offset 0 and scrollOffset 104 scrolls
        // to 196.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        // Skipping an unchanged target avoids calling scrollTo on every frame of a page scroll.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Editor previews and an empty strip draw nothing; with no tabs getChildAt would return
        // null.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();

        rectPaint.setColor(getResources().getColor(R.color.tab_strip_underline));
        // The underline spans the whole container, which can be wider than the view when the tabs
        // scroll.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        // Between two pages the line slides from the current tab towards the next one.
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // E.g. current tab 0 to 100, next 100 to 220, offset 0.25: left = 0.25*100 + 0.75*0 =
            // 25, right = 0.25*220 + 0.75*100 = 130.
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        rectPaint.setColor(getResources().getColor(R.color.tab_strip_indicator));
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // The scroll moves by the same fraction of the current tab's width; 0.5 of a 200 px
            // tab scrolls 100 px past its left edge.
            scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            // Redraw so onDraw uses the new position and fraction.
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When scrolling stops, the strip snaps to the settled page's tab with no
                // fraction.
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }
}
