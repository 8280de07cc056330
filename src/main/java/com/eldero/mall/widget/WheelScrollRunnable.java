/*
 * Detects when a WheelView stops scrolling, then aligns it to an item. If the scroll differs from
 * initialY, it records the new value and re-posts scrollerTask after checkDelay. Once the scroll
 * is unchanged, an exact multiple of itemHeight is selected directly, and any leftover posts a
 * snap.
 */
package com.eldero.mall.widget;

class WheelScrollRunnable implements Runnable {

    final WheelView wheelView;

    WheelScrollRunnable(WheelView wheelview1) {
        wheelView = wheelview1;
    }

    public void run() {
        int i = wheelView.getScrollY();
        if (wheelView.initialY - i == 0) {
            int j = wheelView.initialY % wheelView.itemHeight;
            int k = wheelView.initialY / wheelView.itemHeight;
            if (j == 0) {
                wheelView.selectedIndex = k + wheelView.offsetItems;
                wheelView.notifySelected();
            } else {
                // A leftover over half an item snaps forward. With itemHeight 50, initialY 130
                // gives leftover 30 and snaps to 150, while 120 gives 20 and snaps back to 100;
                // exactly 25 snaps back.
                if (j > wheelView.itemHeight / 2) {
                    wheelView.post(new SnapNextRunnable(this, j, k));
                    return;
                }
                wheelView.post(new SnapBackRunnable(this, j, k));
                return;
            }
        } else {
            wheelView.initialY = wheelView.getScrollY();
            wheelView.postDelayed(wheelView.scrollerTask, wheelView.checkDelay);
            return;
        }
    }
}
