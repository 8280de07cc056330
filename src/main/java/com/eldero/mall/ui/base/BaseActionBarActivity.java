/*
 * Builds every screen inside a RelativeLayout root that holds a CustomActionBar, and puts content
 * given through either setContentView below that bar or, when asked, full-size underneath it. The
 * activity itself receives the bar's menu clicks and closes on item -2.
 */
package com.eldero.mall.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.eldero.mall.R;
import com.eldero.mall.widget.actionbar.CustomActionBar;

/**
 * Activity基类
 *
 */
public class BaseActionBarActivity extends AppCompatActivity implements CustomActionBar.ActionBarMenuClickListener {
    /**
     * Fixed view id given to the action bar so that content layout params can place views below it
     * by id.
     */
    private final int actionBarId = 1;
    protected String title = null;

    protected RelativeLayout rootLayout = null;

    public CustomActionBar actionBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = new RelativeLayout(this);
        // Calls super directly because the overrides below would add rootLayout into itself.
        super.setContentView(rootLayout);
        actionBar = new CustomActionBar(this,null);
        actionBar.setMenuClickListener(this);
        actionBar.setId(actionBarId);
        actionBar.setActionView(R.drawable.back_icon);
        rootLayout.addView(actionBar);

    }

    @Override
    public void setContentView(int layoutResID) {
        setContentWithActionBar(layoutResID, true);
    }

    public void setContentWithActionBar(int layoutResID, boolean wrapActionBar) {
        // Inflated without a parent, so the layout's own root params are dropped and replaced by
        // the full-size params built in addContentView.
        addContentView(getLayoutInflater().inflate(layoutResID, null), wrapActionBar);
    }

    @Override
    public void setContentView(View view) {
        addContentView(view, true);
    }

    public void addContentView(View view, boolean withActionBar) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (withActionBar) {
            lp.addRule(RelativeLayout.BELOW, actionBarId);
        }
        //index = 0不然actionBar没法点击
        rootLayout.addView(view, 0, lp);
    }

    @Override
    public void onMenuClick(int position, View v) {
        onMenuItemClick(position, v);
    }

    public void onMenuItemClick(int itemId, View v) {
        switch (itemId) {
            // Only id -2 is handled, by closing the activity; subclasses override this to act on
            // other ids.
            case -2:
                this.finish();
                break;
        }
    }
}
