/*
 * Tests the favourites list reached from the Mine tab while logged in. favourite marks goods as
 * favourites from their detail screens and waits until the icon shows the "on" drawable.
 * openFromMine opens the list through the tab and waits for its first load. The test lists two
 * favourites and removes them one at a time, with the list reloading after each removal. It ends
 * on the empty view and confirms that a reopened list is also empty.
 */
package com.eldero.mall.ui.mine;

import static com.eldero.mall.ui.mine.MineTestSupport.app;
import static com.eldero.mall.ui.mine.MineTestSupport.logIn;
import static com.eldero.mall.ui.mine.MineTestSupport.logOut;
import static com.eldero.mall.ui.mine.MineTestSupport.nextStarted;
import static com.eldero.mall.ui.mine.MineTestSupport.showMineTab;
import static com.eldero.mall.ui.mine.MineTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.eldero.mall.R;
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.ui.goods.GoodsDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    @Before
    public void loggedIn() throws Exception {
        logOut();
        assertTrue(logIn("13800138000", "123456").isFinishing());
    }

    /**
     * getCreatedFromResId tells which drawable resource the icon now shows. The wait ends only
     * when it is goods_detail_favor_on, meaning the add request came back.
     */
    private static void favourite(String goodsId) throws Exception {
        GoodsDetailActivity detail = start(GoodsDetailActivity.class,
                new Intent(app(), GoodsDetailActivity.class).putExtra("id", goodsId));
        final ImageView icon = (ImageView) detail.findViewById(R.id.goods_detail_favor_icon);
        detail.findViewById(R.id.goods_detail_favor_btn).performClick();
        MallServerRule.waitFor(() -> icon.getDrawable() != null
                && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.goods_detail_favor_on);
    }

    private static MyCollectionActivity openFromMine() throws Exception {
        final MineFragment mine = showMineTab();
        MallServerRule.waitFor(() -> mine.loggedIn);
        mine.my_collection.performClick();
        final MyCollectionActivity list = start(MyCollectionActivity.class, nextStarted(mine.getActivity()));
        // Either a loaded page, where currentPage has moved past 1, or the visible empty view ends
        // the wait, so the helper works for both full and empty lists.
        MallServerRule.waitFor(() -> list.currentPage > 1 || list.emptyView.getVisibility() == View.VISIBLE);
        return list;
    }

    @Test
    public void aFavouriteIsListedAndRemoved() throws Exception {
        favourite("1001");
        favourite("1002");

        final MyCollectionActivity list = openFromMine();
        assertEquals(2, list.goodsList.size());
        assertEquals("德式刀具五件套", list.goodsList.get(0).getGoodsNm());

        // getView builds the row for position 0 directly, so its remove button can be clicked
        // without laying out the ListView.
        list.adapter.getView(0, null, list.listView).findViewById(R.id.collection_remove_btn).performClick();
        // currentPage back at 2 with one item left shows the list was reloaded from its first page
        // after the removal, not appended to.
        MallServerRule.waitFor(() -> list.goodsList.size() == 1 && list.currentPage == 2);
        assertEquals("不粘炒锅", list.goodsList.get(0).getGoodsNm());

        list.adapter.getView(0, null, list.listView).findViewById(R.id.collection_remove_btn).performClick();
        MallServerRule.waitFor(() -> list.emptyView.getVisibility() == View.VISIBLE);
        // Reopening the list from the tab confirms that the server no longer holds either
        // favourite.
        assertEquals(0, openFromMine().goodsList.size());
    }
}
