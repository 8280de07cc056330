// Stand-in for the SlidingMenu fork (com.slidingmenu.lib), which no registry serves: only the members this app calls.
package com.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/** Content plus a menu drawn over it on one side, leaving behindOffset pixels of content uncovered; shown and hidden without swiping. */
public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_NONE = 2;

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnCloseListener {
        void onClose();
    }

    private final FrameLayout content;
    private final FrameLayout menu;
    private int mode = LEFT;
    private int behindOffset;
    private boolean clickContentHideMenu = true;
    private OnOpenedListener openedListener;
    private OnCloseListener closeListener;

    public SlidingMenu(Context context) {
        super(context);
        content = new FrameLayout(context);
        menu = new FrameLayout(context);
        menu.setVisibility(GONE);
        menu.setClickable(true);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setContent(View view) {
        content.removeAllViews();
        content.addView(view);
    }

    public void setMenu(View view) {
        menu.removeAllViews();
        menu.addView(view);
    }

    public void setMode(int mode) {
        this.mode = mode;
        updateMenuMargins();
    }

    public void setBehindOffset(int offset) {
        behindOffset = offset;
        updateMenuMargins();
    }

    private void updateMenuMargins() {
        LayoutParams lp = (LayoutParams) menu.getLayoutParams();
        lp.leftMargin = mode == RIGHT ? behindOffset : 0;
        lp.rightMargin = mode == RIGHT ? 0 : behindOffset;
        menu.setLayoutParams(lp);
    }

    /** Whether a tap on the uncovered content closes the open menu. */
    public void setClickContentHideMenu(boolean hide) {
        clickContentHideMenu = hide;
    }

    /** Does nothing: this menu has no swipe gestures. */
    public void setTouchModeAbove(int mode) {
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    public boolean isMenuShowing() {
        return menu.getVisibility() == VISIBLE;
    }

    /**
     * The animate flag is ignored here: the menu appears at once and onOpened runs before this
     * returns, whereas SlidingMenu proper slides the content aside to reveal the menu, animated
     * when the flag is true.
     */
    public void showMenu(boolean animate) {
        if (!isMenuShowing()) {
            menu.setVisibility(VISIBLE);
            if (openedListener != null) {
                openedListener.onOpened();
            }
        }
    }

    /**
     * As with showMenu, the animate flag is ignored: the menu vanishes at once and onClose runs
     * synchronously instead of after a slide back.
     */
    public void showContent(boolean animate) {
        if (isMenuShowing()) {
            menu.setVisibility(GONE);
            if (closeListener != null) {
                closeListener.onClose();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (clickContentHideMenu && isMenuShowing() && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            if (x < menu.getLeft() || x >= menu.getRight()) {
                showContent(true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
