/*
 * Reacts to a tap on an animation flake. It stops the main screen's animation and calls the page
 * script's "endAnim" when a script callback is set. It then opens the screen that the animation
 * data links to.
 */
package com.eldero.mall.ui.main;

import com.eldero.mall.snowfall.SnowView.FlakeClickListener;
import com.eldero.mall.bean.home.AnimData;
import com.eldero.mall.util.CommonUtils;

class AnimEndListener implements FlakeClickListener {
    private final MainActivity activity;
    private final AnimData data;

    AnimEndListener(MainActivity activity, AnimData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onFlakeClick() {
        activity.stopAnimation();
        if (activity.scriptCallback != null) {
            activity.scriptCallback.callJs("endAnim", "");
        }

        // This runs after the script notice, so the linked screen opens even when no script
        // callback is set; the template type becomes a string by concatenation.
        CommonUtils.startActivityByType(data.getLinkId(), data.getTempletType() + "", activity.context, activity.pageSource, "");
    }
}
