/*
 * Click listener for live list items: it toggles the push reminder on LiveFragment for the index
 * stored in the clicked view's tag.
 */
package com.eldero.mall.ui.live;

import android.view.View;

class LiveTabClickListener implements View.OnClickListener {

    final LiveFragment.LiveGoodsAdapter holder;

    LiveTabClickListener(LiveFragment.LiveGoodsAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer. A tag of another type throws ClassCastException, and a null
        // tag throws NullPointerException on unboxing.
        holder.fragment.togglePushRemind((Integer) v.getTag());
    }
}
