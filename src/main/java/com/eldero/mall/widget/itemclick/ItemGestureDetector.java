package com.eldero.mall.widget.itemclick;

import android.content.Context;
import android.view.GestureDetector;

/**
 * Gesture detector for the item taps of ItemClickTouchListener; subclasses add their own handling
 * around onTouchEvent.
 */
class ItemGestureDetector extends GestureDetector {

    /**
     * Adds nothing to GestureDetector; the listener and subclasses carry all handling.
     */
    ItemGestureDetector(Context context, GestureDetector.OnGestureListener listener) {
        super(context, listener);
    }
}
