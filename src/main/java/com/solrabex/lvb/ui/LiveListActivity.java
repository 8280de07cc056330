package com.solrabex.lvb.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.eldero.mall.R;

/**
 * Live room list (享直播) as a screen of its own: holds LiveListFragment, whose title bar gets a
 * back button here and closes this screen.
 */
public class LiveListActivity extends LiveBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle inState) {
        // super.onCreate comes first because the fragment container is in the layout it sets.
        super.onCreate(inState);
        // The fragment shows its own loading and failure views.
        pageStateManager.showContent();
        // After recreation the fragment manager restores LiveListFragment, so adding it again
        // would stack a second copy.
        if (inState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.live_list_container, new LiveListFragment())
                    .commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_list_activity;
    }

    /** The list's requests go through the fragment, so no response comes here. */
    @Override
    public void onEventReceived(String response, String key) {
    }
}
