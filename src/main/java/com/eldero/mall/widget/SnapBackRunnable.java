/*
 * Snaps a WheelView back to the item boundary above its resting point. It scrolls up by the
 * leftover offset, selects that item shifted by offsetItems, and notifies.
 */
package com.eldero.mall.widget;

class SnapBackRunnable implements Runnable {
    final int offset;
    final WheelScrollRunnable parent;
    final int index;

    SnapBackRunnable(WheelScrollRunnable wheelscrollrunnable, int i, int j) {
        parent = wheelscrollrunnable;
        offset = i;
        index = j;
    }

    public void run() {
        parent.wheelView.smoothScrollTo(0, parent.wheelView.initialY - offset);
        parent.wheelView.selectedIndex = index + parent.wheelView.offsetItems;
        parent.wheelView.notifySelected();
    }

}
