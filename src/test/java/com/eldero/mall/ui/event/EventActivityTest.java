/*
 * Opens template topics through the app's link dispatcher with link type "20" and checks what the
 * event screen builds from the server's reply. A topic's list holds one row before its title
 * sections, and each section carries a grid of its goods. Picking a goods starts goods detail. A
 * topic whose goods are gone shows the empty tip, and an unknown topic shows the server's refusal
 * as a toast.
 */
package com.eldero.mall.ui.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.bean.product.SimpleGoods;
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.ui.goods.GoodsDetailActivity;
import com.eldero.mall.util.CommonUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Template topics (link code 20): the topic lists its goods by title; a missing or emptied topic says so. */
@RunWith(RobolectricTestRunner.class)
public class EventActivityTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    @Test
    public void aTopicListsItsGoodsByTitleAndAGoodsOpensItsDetail() throws Exception {
        final EventActivity activity = open("E2001");
        // Waiting for more than one row means the title sections have arrived, not just the
        // leading row.
        MallServerRule.waitFor(() -> activity.goodsListView.getAdapter().getCount() > 1);
        assertEquals("雅居家纺品牌日", activity.titleView.getText().toString());
        ListAdapter titles = activity.goodsListView.getAdapter();
        // One row comes before the titles, then two title sections, so position 1 is the first
        // title.
        assertEquals(1 + 2, titles.getCount());
        View first = titles.getView(1, null, activity.goodsListView);
        assertEquals("床品套件", ((TextView) first.findViewById(R.id.event_title_name)).getText().toString());
        GridView goods = (GridView) first.findViewById(R.id.event_goods_grid);
        assertEquals(3, goods.getAdapter().getCount());
        // The grid's first goods under the first title is 1003.
        assertEquals(1003, ((SimpleGoods) goods.getAdapter().getItem(0)).getGoodsId());

        // An item click on the grid starts goods detail with the goods id as a string extra.
        goods.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1003", next.getStringExtra("id"));
    }

    @Test
    public void aTopicWithoutGoodsShowsTheEmptyTipAndAnUnknownOneTheServersRefusal() throws Exception {
        // This topic exists but has no goods, so the content view is hidden and the empty view
        // shows the tip.
        final EventActivity emptied = open("E2009");
        MallServerRule.waitFor(() -> emptied.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, emptied.contentView.getVisibility());
        assertEquals("活动商品不存在或已失效。",
                ((TextView) emptied.findViewById(R.id.no_data_content)).getText().toString());

        open("E9999");
        MallServerRule.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The app's toast carries its own view, so its text is read from that view's message
        // field.
        TextView text = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        assertEquals("活动不存在或已结束", text.getText().toString());
    }

    /**
     * Goes through CommonUtils.startActivityByType from a blank activity, so the event screen
     * receives the intent the app builds for link type 20.
     */
    private static EventActivity open(String eventId) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtils.startActivityByType(eventId, "20", home, null, "");
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(EventActivity.class, intent).setup().get();
    }
}
