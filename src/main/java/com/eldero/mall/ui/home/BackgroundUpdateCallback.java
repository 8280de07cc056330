/*
 * Applies server-supplied home background settings after a successful request. A null parse result
 * or a nonzero return code ends the work. Map key 20 styles the shortcut area. Key 99 is stored in
 * homeFragment.backgroundUrl, and when it is a color it also tints the search bar, the headline
 * title and the seckill tags.
 */
package com.eldero.mall.ui.home;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.bean.home.BackGround;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.ImageOptions;
import com.eldero.mall.util.StringUtils2;

import java.util.Map;

class BackgroundUpdateCallback implements com.eldero.mall.navigation.RequestManager.StringCallback {

    final HomeFragment homeFragment;

    BackgroundUpdateCallback(HomeFragment portalfragment) {
        homeFragment = portalfragment;
    }


    @Override
    public void onSuccess(String s) {
        BackGround backgroud = JsonParser.fromJson(s,
                BackGround.class);
        if (backgroud == null || backgroud.getRtnCode() != 0)
            return;
        // Lookups below use boxed Integer keys 20 and 99, so entries must be stored under Integer
        // keys to be found.
        Map map = backgroud.getBackground();
        if (map == null)
            return;
        String s2 = (String) map.get(20);
        // A value starting with '#' is parsed as a color for shortCutLayout. Any other non-empty
        // value is used as an image URL, loaded into shortCutBg after it is made visible.
        if (!StringUtils2.isEmpty(s2))
            if (s2.startsWith("#")) {
                homeFragment.shortCutLayout.setBackgroundColor(Color
                        .parseColor(s2));
            } else {
                homeFragment.shortCutBg.setVisibility(View.VISIBLE);
                homeFragment.imageLoader.displayImage(s2, homeFragment.shortCutBg, ImageOptions.defaultOptions);

            }
        // Overwritten on every successful parse, with null when key 99 is absent, so later readers
        // always see the latest response.
        homeFragment.backgroundUrl = (String) map.get(99);
        if (!StringUtils2.isEmpty(homeFragment.backgroundUrl)
                && homeFragment.backgroundUrl.startsWith("#")) {
            homeFragment.searchBarLayout.setBackgroundColor(Color
                    .parseColor(homeFragment.backgroundUrl));
            // The search bar starts fully transparent, and ScrollAlphaListener raises its alpha as
            // the page scrolls.
            homeFragment.searchBarLayout.getBackground().setAlpha(0);
            ((GradientDrawable) homeFragment.headLineTitleLayout.getBackground())
                    .setColor(Color.parseColor(homeFragment.backgroundUrl));
            // Only seckill item views currently attached as children of the RecyclerView are
            // recolored here.
            if (homeFragment.seckillRecyclerView != null) {
                for (int i = 0; i < homeFragment.seckillRecyclerView.getChildCount(); i++) {
                    View view1 = homeFragment.seckillRecyclerView.getChildAt(i);
                    if (view1 != null) {
                        TextView textview = (TextView) view1
                                .findViewById(R.id.seckilling_zhe);
                        // Rows without a seckilling_zhe view are skipped. The cast requires its
                        // background to be a GradientDrawable, as with headLineTitleLayout.
                        if (textview != null)
                            ((GradientDrawable) textview
                                    .getBackground()).setColor(Color
                                    .parseColor(homeFragment.backgroundUrl));
                    }
                }

            }
        }
    }

}
