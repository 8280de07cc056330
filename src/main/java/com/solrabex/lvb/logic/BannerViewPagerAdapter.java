/*
 * Pages a fixed list of prebuilt ImageViews in a ViewPager. Each view is added to the container
 * when shown, used itself as the page key, and removed when the pager drops it. Clicks report the
 * page position to an optional ItemClickListener.
 */
package com.solrabex.lvb.logic;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class BannerViewPagerAdapter extends PagerAdapter {

    /**
     * Has no initializer. getCount reads its size, so it must be assigned before the pager asks
     * for pages.
     */
    List<ImageView> pageViews ;

    BannerViewPagerAdapter.ItemClickListener itemClickListener ;

    @Override
    public int getCount() {
        return pageViews.size() ;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Works because instantiateItem returns the page view itself as the key.
        return view == obj ;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        container.addView(pageViews.get(position));
        View view = pageViews.get(position);
        // Checked at instantiation, so a listener set later only affects pages created afterwards.
        // The click reports the captured position, wrapped in click-tracing calls.
        if(itemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    itemClickListener.onItemClick(position);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Skips removal when the position is past the current list size, avoiding an index error
        // if the list shrank.
        if(pageViews.size()>position) {
            container.removeView(pageViews.get(position));
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position) ;
    }

}
