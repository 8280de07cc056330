package com.eldero.mall.ui.short_video;

import android.os.Bundle;
import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.ui.base.BaseActivity;

/**
 * Short video list screen (link 60 and the web's video index): ShortVideoListFragment on its own,
 * whose title bar then shows a back button.
 */
public class ShortVideoListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithActionBar(R.layout.puppet_activity, false);
        actionBar.setVisibility(View.GONE);
        // Only on a fresh start. After recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.puppet_content, new ShortVideoListFragment())
                    .commit();
        }
    }
}
