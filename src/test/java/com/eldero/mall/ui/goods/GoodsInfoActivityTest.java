/*
 * Checks that the goods info screen opens on the tab given by the "position" extra, and that each
 * tab's web page loads only once that tab is shown. Three page URLs on the rule's server go in as
 * extras. After setup, the service tab at index 2 has loaded its URL and the intro view has loaded
 * nothing. Checking the intro tag then moves the pager to index 1 and loads the intro URL.
 */
package com.eldero.mall.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eldero.mall.R;
import com.eldero.mall.testing.MallServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The description / specification / service tabs: each tab shows and loads its own page. */
@RunWith(RobolectricTestRunner.class)
public class GoodsInfoActivityTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    @Test
    public void eachTabLoadsItsPageWhenShown() {
        String base = server.server.baseUrl();
        Intent intent = new Intent(RuntimeEnvironment.application, GoodsInfoActivity.class)
                .putExtra("desc_url", base + "/goods/desc/1001.html")
                .putExtra("intro_url", base + "/goods/intro/1001.html")
                .putExtra("service_url", base + "/goods/service/1001.html")
                .putExtra("position", 2);
        ActivityController<GoodsInfoActivity> controller = Robolectric.buildActivity(GoodsInfoActivity.class, intent);
        // The theme is set on the activity before setup(), so it is already in place when onCreate
        // inflates the layout.
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        GoodsInfoActivity activity = controller.setup().get();

        assertEquals(2, activity.goodsInfoPager.getCurrentItem());
        assertEquals(base + "/goods/service/1001.html", shadowOf(activity.serviceView).getLastLoadedUrl());
        // A null last URL shows the intro page has not been requested while its tab is hidden.
        assertEquals(null, shadowOf(activity.introduceView).getLastLoadedUrl());

        // The test checks the tag rather than calling setCurrentItem, because the tag's check
        // handler is what moves the pager and starts the load.
        activity.tagIntro.setChecked(true);
        assertEquals(1, activity.goodsInfoPager.getCurrentItem());
        assertEquals(base + "/goods/intro/1001.html", shadowOf(activity.introduceView).getLastLoadedUrl());
    }
}
