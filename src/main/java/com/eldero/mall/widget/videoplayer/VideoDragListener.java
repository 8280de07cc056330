/*
 * Lets the user drag the player's floating window. A touch down records the start point, and each
 * move shifts the window's layout position and pushes it to the window manager. Every touch event
 * is consumed, because onTouch always returns true.
 */
package com.eldero.mall.widget.videoplayer;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

class VideoDragListener implements View.OnTouchListener {
    final CustomVideoPlayer player;
    float downX;
    float downY;

    VideoDragListener(CustomVideoPlayer player) {
        this.player = player;
        this.downX = 0.0F;
        this.downY = 0.0F;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motion) {
        switch (motion.getAction()) {
            // 0 is MotionEvent.ACTION_DOWN; it fixes the reference point for all later moves.
            case 0:
                this.downX = motion.getX();
                this.downY = motion.getY();
                break;
            // 2 is MotionEvent.ACTION_MOVE. Up, cancel and other actions only fall through to the
            // return.
            case 2:
                float moveX = motion.getX();
                float moveY = motion.getY();

                // move the floating window by a third of the drag distance
                WindowManager.LayoutParams params = this.player.layoutParams;
                // downX and downY are set only on touch down, so each move adds a third of the
                // whole distance from the down point. With a down at x=30, a move event at x=60
                // raises params.x by 10.
                params.x = (int) ((moveX - this.downX) / 3.0F + params.x);
                params = this.player.layoutParams;
                params.y = (int) ((moveY - this.downY) / 3.0F + params.y);
                // The layout parameters are still changed when there is no window manager, but the
                // window is not moved.
                if (this.player.windowManager != null) {
                    this.player.windowManager.updateViewLayout(this.player.floatingView, this.player.layoutParams);
                }
        }
        return true;
    }
}
