// Stand-in for the SlidingMenu fork (com.slidingmenu.lib), which no registry serves: only the members this app calls.
package com.slidingmenu.lib.app;

import android.app.Activity;
import android.os.Bundle;

import com.slidingmenu.lib.SlidingMenu;

/** Activity whose window holds a SlidingMenu: setContentView fills its content, setBehindContentView its menu. */
public class SlidingActivity extends Activity {
    private SlidingMenu slidingMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
        super.setContentView(slidingMenu);
    }

    @Override
    public void setContentView(int layoutResId) {
        slidingMenu.setContent(getLayoutInflater().inflate(layoutResId, slidingMenu, false));
    }

    public void setBehindContentView(int layoutResId) {
        slidingMenu.setMenu(getLayoutInflater().inflate(layoutResId, slidingMenu, false));
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }
}
