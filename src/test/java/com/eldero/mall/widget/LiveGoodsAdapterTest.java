/*
 * LiveGoodsAdapter lays out an entry cell, then each goods item, then a more cell, and reports
 * taps by adapter position. The test binds it in a horizontal RecyclerView measured and laid out
 * by hand, so child views exist without a window, and reads each cell's texts by child index.
 */
package com.eldero.mall.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.bean.live.LiveGoods;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LiveGoodsAdapterTest {

    @Test
    public void putsTheGoodsBetweenTwoEntryCellsAndReportsTheTappedPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageLoader imageLoader = ImageLoader.getInstance();
        // ImageLoader is a process-wide singleton, so it is initialised only if an earlier test
        // has not done so.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
        }
        ArrayList<LiveGoods> goods = new ArrayList<>();
        goods.add(liveGoods("保温杯", "0", "10:00"));
        goods.add(liveGoods("电饭煲", "1", "12:00"));
        LiveGoodsAdapter adapter = new LiveGoodsAdapter(activity, imageLoader, goods);
        final int[] clicked = {-1};
        adapter.setOnItemClickListener(new LiveGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clicked[0] = position;
            }
        });

        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // Exact measure and layout make the RecyclerView create its children; the test relies on
        // all four cells fitting in the 2000-pixel width so that child index equals adapter
        // position, which nameAt and textAt depend on.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 2000, 400);

        // Two goods plus the entry and more cells: 2 + 2 = 4.
        assertEquals(4, adapter.getItemCount());
        assertEquals(activity.getString(R.string.live_goods_entry), nameAt(recyclerView, 0));
        assertEquals("保温杯", nameAt(recyclerView, 1));
        assertEquals("电饭煲", nameAt(recyclerView, 2));
        assertEquals(activity.getString(R.string.live_goods_more), nameAt(recyclerView, 3));
        // A goods item with status "0" shows the living text in its status view; one with status
        // "1" shows its start time instead, here 12:00.
        assertEquals(activity.getString(R.string.live_goods_living), textAt(recyclerView, 1, R.id.live_goods_status));
        assertEquals("12:00", textAt(recyclerView, 2, R.id.live_goods_status));

        // Positions count the entry cell: the second goods item is 2, the more cell 3.
        recyclerView.getChildAt(2).performClick();
        assertEquals(2, clicked[0]);
        recyclerView.getChildAt(3).performClick();
        assertEquals(3, clicked[0]);
    }

    private static String nameAt(RecyclerView recyclerView, int position) {
        return textAt(recyclerView, position, R.id.live_goods_name);
    }

    private static String textAt(RecyclerView recyclerView, int position, int id) {
        return ((TextView) recyclerView.getChildAt(position).findViewById(id)).getText().toString();
    }

    /**
     * Builds a goods item with the given name, status and start time and a fixed price of 99.
     */
    private static LiveGoods liveGoods(String name, String status, String time) {
        LiveGoods goods = new LiveGoods();
        goods.setGoodsNm(name);
        goods.setStatus(status);
        goods.setBeTime(time);
        goods.setHaoPrc(99);
        return goods;
    }
}
