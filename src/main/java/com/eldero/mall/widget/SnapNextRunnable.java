/*
 * Snaps a WheelView forward to the next item boundary. For example, initialY 130 with itemHeight
 * 50 and leftover 30 scrolls to 150 and selects item 2 + offsetItems + 1.
 */
package com.eldero.mall.widget;

class SnapNextRunnable implements Runnable {
    final int offset;
    final WheelScrollRunnable parent;
    final int index;

    SnapNextRunnable(WheelScrollRunnable wheelscrollrunnable, int i, int j) {
        parent = wheelscrollrunnable;
        offset = i;
        index = j;
    }

    public void run() {
        parent.wheelView.smoothScrollTo(0, parent.wheelView.initialY - offset + parent.wheelView.itemHeight);
        parent.wheelView.selectedIndex = index + parent.wheelView.offsetItems + 1;
        parent.wheelView.notifySelected();
    }
}
