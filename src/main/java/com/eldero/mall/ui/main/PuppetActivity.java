/*
 * Hosts one Fragment as a full screen. onCreate hides the action bar and instantiates the class
 * named by the "clazz" string in the Intent's "extra" Bundle, passing that whole Bundle as the
 * fragment's arguments. The fragment is then added into puppet_content.
 */
package com.eldero.mall.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.ui.base.BaseActivity;

/**
 * 单独显示一个页面（Fragment）的壳：extra "extra" 是 Bundle，其中 "clazz" 为页面类名，"can_back"
 * 为页面是否显示返回；整个 Bundle 作为页面的参数。action 为 com.eldero.mall.action.puppet。
 */
public class PuppetActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithActionBar(R.layout.puppet_activity, false);
        actionBar.setVisibility(View.GONE);

        Bundle extra = getIntent().getBundleExtra("extra");
        // 重建时 FragmentManager 自己恢复页面
        if (savedInstanceState == null) {
            // The launching Intent must carry the "extra" Bundle, and its "clazz" must name a
            // loadable Fragment subclass.
            Fragment fragment = Fragment.instantiate(this, extra.getString("clazz"), extra);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.puppet_content, fragment)
                    .commit();
        }
    }
}
