/*
 * Feeds a ViewPager from views built in advance. A page is attached to the pager's container when
 * the pager needs it and detached when the pager drops it, and the view itself serves as the
 * page's key object.
 */
package com.eldero.mall.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Pages of a ViewPager that are views made beforehand (tab pages, guide pages). */
public class ViewListPagerAdapter extends PagerAdapter {

    private final List<View> pages;

    public ViewListPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so a page must be detached through destroyItem before
        // it is added again; adding a view that is still attached elsewhere makes addView throw
        // IllegalStateException.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
