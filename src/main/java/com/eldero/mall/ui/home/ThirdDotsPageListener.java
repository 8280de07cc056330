/*
 * Keeps the dot indicator in tehuiPageNote in step with the tehui pager's selected page. One dot
 * is highlighted and the rest are cleared. Only page selection does any work, wrapped in tracing
 * enter and exit calls.
 */
package com.eldero.mall.ui.home;

import android.support.v4.view.ViewPager;

import com.eldero.mall.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ThirdDotsPageListener implements ViewPager.OnPageChangeListener {

    final HomeFragment homeFragment;


    ThirdDotsPageListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }


    @Override
    public void onPageSelected(int i) {
        NBSEventTraceEngine.onPageSelectedEnter(i, this);
        //Modify dot selected state
        if (homeFragment.tehuiPageNote != null && homeFragment.tehuiPageNote.getChildCount() > 1) {
            //遍历所有小圆点,设置当前选中效果
            for (int index = 0; index < homeFragment.tehuiPageNote.getChildCount(); index++) {
                // The page index is taken modulo the dot count, so pages beyond the dot count
                // wrap. Example: page 8 with 3 dots selects dot 2. A null layout, or one with a
                // single dot, is skipped.
                if (i % homeFragment.tehuiPageNote.getChildCount() == index) {
                    homeFragment.tehuiPageNote.getChildAt(index).setBackgroundResource(R.drawable.note_select_bg);
                } else {
                    homeFragment.tehuiPageNote.getChildAt(index).setBackgroundResource(R.drawable.note_unselect_bg);
                }
            }
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }


    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
