/*
 * Keeps the banner's dot indicator in step with the selected pager page. It highlights one child
 * of pageNoteLayout and clears the others. Only page selection does any work, and that work is
 * wrapped in tracing enter and exit calls.
 */
package com.eldero.mall.ui.home;

import android.support.v4.view.ViewPager;

import com.eldero.mall.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BannerDotsPageListener implements ViewPager.OnPageChangeListener {

    final HomeFragment homeFragment;


    BannerDotsPageListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }


    @Override
    public void onPageSelected(int i) {
        NBSEventTraceEngine.onPageSelectedEnter(i, this);
        //Modify dot selected state
        if (homeFragment.pageNoteLayout != null && homeFragment.pageNoteLayout.getChildCount() > 1) {
            //遍历所有小圆点,设置当前选中效果
            for (int index = 0; index < homeFragment.pageNoteLayout.getChildCount(); index++) {
                // The page index is taken modulo the dot count, so a pager with more pages than
                // dots wraps around. Example: page 7 with 3 dots selects dot 1. A null layout, or
                // one with at most one dot, is left untouched.
                if (i % homeFragment.pageNoteLayout.getChildCount() == index) {
                    homeFragment.pageNoteLayout.getChildAt(index).setBackgroundResource(R.drawable.note_select_bg);
                } else {
                    homeFragment.pageNoteLayout.getChildAt(index).setBackgroundResource(R.drawable.note_unselect_bg);
                }
            }
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }


    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
