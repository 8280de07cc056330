/*
 * Exercises comments from both ends against the server rule. Writing one walks the order list, the
 * order's goods, the comment form and the image selector, then checks the result through the
 * server's list endpoint and again in the app. Reading one opens a goods's comment list from its
 * detail page and switches the grade tabs. The third test covers the form's guards: the send
 * button follows whether the text is empty, and a server refusal leaves the form open. Login,
 * ordering and raw requests come from the order tests' support helpers, and tests that order fix
 * the server clock first.
 */
package com.eldero.mall.ui.comment;

import static com.eldero.mall.ui.order.MyOrdersTestSupport.HOUR;
import static com.eldero.mall.ui.order.MyOrdersTestSupport.T0;
import static com.eldero.mall.ui.order.MyOrdersTestSupport.app;
import static com.eldero.mall.ui.order.MyOrdersTestSupport.custId;
import static com.eldero.mall.ui.order.MyOrdersTestSupport.latestToast;
import static com.eldero.mall.ui.order.MyOrdersTestSupport.logIn;
import static com.eldero.mall.ui.order.MyOrdersTestSupport.order;
import static com.eldero.mall.ui.order.MyOrdersTestSupport.post;
import static com.eldero.mall.ui.order.MyOrdersTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.bean.comment.Comment;
import com.eldero.mall.bean.order.OrderGoods;
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.ui.goods.GoodsDetailActivity;
import com.eldero.mall.ui.order.OrderListActivity;
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.widget.image_selector.MultiImageSelectorActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Comments: writing one on a received order's goods with a picture, reading a goods's comments by grade. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    /** A cash-on-delivery order of SKU 100801, shipped and received. */
    private String receivedOrder() throws Exception {
        // Placing at T0 and completing three hours later gives the order a receipt time after its
        // placing time on the server's clock; complete.do answers rtnCode 0 when it accepts.
        server.server.setClock(T0);
        logIn("13800138000", "123456");
        String id = order("11", "100801", "CD1", "00");
        server.server.setClock(T0 + 3 * HOUR);
        Map<String, Object> p = new HashMap<>();
        p.put("custId", custId());
        p.put("orderId", id);
        assertEquals(0, post("/order/complete.do", p).getInt("rtnCode"));
        return id;
    }

    /**
     * Asks the server directly, bypassing the UI, for the first page of up to 10 comments on one
     * SKU filtered by commType; the tests read commList and the per-grade counts from the reply.
     */
    private static JSONObject list(int skuId, int commType) throws Exception {
        Map<String, Object> p = new HashMap<>();
        p.put("skuId", skuId);
        p.put("commType", commType);
        p.put("pageNo", 1);
        p.put("pageSize", 10);
        return post("/comment/list.do", p);
    }

    @Test
    public void aCommentWrittenIsListedUnderItsGrade() throws Exception {
        String id = receivedOrder();
        File picture = File.createTempFile("gallery", ".jpg");
        // The selector only needs a real file at a real path, so a few fixed bytes are written;
        // the picture's content is never checked.
        Files.write(picture.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 0, 16});
        // paths is static and outlives a test, so it is cleared before the one picture is added;
        // registering the provider under the authority "media" makes the selector's gallery query
        // return that path.
        GalleryProvider.paths.clear();
        GalleryProvider.paths.add(picture.getAbsolutePath());
        Robolectric.setupContentProvider(GalleryProvider.class, "media");

        // order list "to comment" → the order's goods → write a comment
        final OrderListActivity orders = start(OrderListActivity.class, new Intent(app(), OrderListActivity.class)
                .putExtra("order_type", "11").putExtra("order_status", "40"));
        final ListView orderList = (ListView) orders.findViewById(R.id.list_view);
        // The adapter is set only once the order list has come back from the server.
        MallServerRule.waitFor(() -> orderList.getAdapter() != null);
        // row 0 is the list's pull header
        orderList.getAdapter().getView(1, null, orderList).findViewById(R.id.order_item_comment_btn).performClick();
        // The comment button uses startActivityForResult, so the intent is taken from the
        // result-request record; start() then builds the next screen from it as the app would.
        Intent toList = shadowOf(orders).getNextStartedActivityForResult().intent;
        OrderCommentListActivity goods = start(OrderCommentListActivity.class, toList);
        // Row 0 is the order's only goods; clicking it opens the comment form for that goods.
        goods.adapter.getView(0, null, goods.listView).performClick();
        Intent toCreate = shadowOf(goods).getNextStartedActivityForResult().intent;
        final CreateCommentActivity create = start(CreateCommentActivity.class, toCreate);
        // A rating of 2 is what puts this comment under commType 3 below: the bad count becomes
        // "1" and grade 1 stays empty.
        create.ratingBar.setRating(2);
        create.commentInput.setText("颜色和图片不一样");

        // pick the gallery's picture
        create.addPicBtn.performClick();
        Intent toSelector = shadowOf(create).getNextStartedActivityForResult().intent;
        MultiImageSelectorActivity selector = start(MultiImageSelectorActivity.class, toSelector);
        // the camera comes first
        ((GridView) selector.findViewById(R.id.image_selector_grid)).performItemClick(null, 1, 1);
        selector.findViewById(R.id.image_selector_done).performClick();
        assertTrue(selector.isFinishing());
        // Robolectric does not deliver activity results by itself, so the selector's result intent
        // is handed to the form by hand; the form then shows one thumbnail.
        shadowOf(create).receiveResult(toSelector, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        assertEquals(1, create.imgContainer.getChildCount());

        create.confirmBtn.performClick();
        // Sending is asynchronous and the form finishes only after the server accepts, so
        // isFinishing is the signal that the comment was stored.
        MallServerRule.waitFor(create::isFinishing);
        JSONObject bad = list(100801, 3);
        assertEquals("1", bad.getString("badQty"));
        JSONArray comments = bad.getJSONArray("commList");
        assertEquals(1, comments.length());
        assertEquals("颜色和图片不一样", comments.getJSONObject(0).getString("content"));
        assertEquals(1, comments.getJSONObject(0).getJSONArray("imgUrlList").length());
        // Grade 1 holding nothing shows that the rating, not the default, decided the comment's
        // grade.
        assertEquals(0, list(100801, 1).getJSONArray("commList").length());

        // back on the order's goods, the goods now opens my comment
        shadowOf(goods).receiveResult(toCreate, Activity.RESULT_OK, shadowOf(create).getResultIntent());
        View row = goods.adapter.getView(0, null, goods.listView);
        assertEquals("查看评价", ((TextView) row.findViewById(R.id.order_comment_goods_btn)).getText().toString());
        row.performClick();
        final CommentDetailActivity detail = start(CommentDetailActivity.class, shadowOf(goods).getNextStartedActivity());
        // contentLayout becomes visible only after the comment detail has loaded, so the fields
        // below are filled by then.
        MallServerRule.waitFor(() -> detail.contentLayout.getVisibility() == View.VISIBLE);
        assertEquals("颜色和图片不一样", detail.commentContent.getText().toString());
        assertEquals(2, (int) detail.ratingBar.getRating());
        assertEquals(1, detail.imgContainer.getChildCount());
        // The order id travels Base64-encoded in extras; decoding the list screen's copy must give
        // back the id the server issued.
        assertEquals(id, StringUtils.decodeBase64(goods.orderId));
    }

    @Test
    public void theGradeTabsFilterAGoodssComments() throws Exception {
        // goods detail's comment row opens the list for the SKU shown
        final GoodsDetailActivity goods = start(GoodsDetailActivity.class,
                new Intent(app(), GoodsDetailActivity.class).putExtra("id", "1001"));
        final ListView comments = (ListView) goods.findViewById(R.id.comment_list_view);
        // The goods detail shows a short comment preview once loaded; clicking its first row opens
        // the full list for the SKU on show.
        MallServerRule.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() > 0);
        comments.performItemClick(null, 0, 0);
        final CommentListActivity list = start(CommentListActivity.class, shadowOf(goods).getNextStartedActivity());
        // pages holds one adapter per tab, indexed as the test uses them: 0 all, 2 the
        // tagSecondary tab, 3 bad, 4 with pictures; a slot stays null until that tab's request
        // returns, so each tab switch waits for its own slot.
        MallServerRule.waitFor(() -> list.pages.get(0) != null);
        assertEquals(3, list.pages.get(0).getCount());
        // The good tab's label carries the count from the reply, here 2 of the 3 comments.
        assertEquals("好评(2)", list.tagGood.getText().toString());

        list.tagSecondary.setChecked(true);
        MallServerRule.waitFor(() -> list.pages.get(2) != null);
        assertEquals(1, list.pages.get(2).getCount());
        assertEquals(3, list.pages.get(2).getItem(0).getScore());

        list.tagBad.setChecked(true);
        MallServerRule.waitFor(() -> list.pages.get(3) != null);
        assertEquals(0, list.pages.get(3).getCount());
        // A grade with no comments shows the no-data layout on that tab's own page view rather
        // than an empty list.
        assertEquals(View.VISIBLE, list.pageViews.get(3).findViewById(R.id.no_data_layout).getVisibility());

        // a picture opens the image viewer
        list.tagHasPic.setChecked(true);
        MallServerRule.waitFor(() -> list.pages.get(4) != null);
        Comment withPicture = list.pages.get(4).getItem(0);
        assertEquals(1, withPicture.getImgUrlList().size());
        LinearLayout images = (LinearLayout) list.pages.get(4).getView(0, null, list.listViews.get(4))
                .findViewById(R.id.comment_item_images);
        images.getChildAt(0).performClick();
        Intent viewer = shadowOf(list).getNextStartedActivity();
        assertEquals("com.eldero.mall.action.image_viewer", viewer.getAction());
        // The viewer is started by an implicit action intent and receives the comment's URL list
        // unchanged, in the same order.
        assertEquals(withPicture.getImgUrlList(), viewer.getStringArrayListExtra("urls"));
    }

    @Test
    public void anEmptyCommentCannotBeSentAndARefusalKeepsTheScreen() throws Exception {
        server.server.setClock(T0);
        logIn("13800138000", "123456");
        // placed, not yet received
        String id = order("11", "100801", "CD1", "00");
        // The OrderGoods is built by hand with isCanComm set to 1, so the form opens for an order
        // that was never received.
        OrderGoods goods = new OrderGoods();
        goods.setSkuId(100801);
        goods.setIsCanComm(1);
        // The order id is Base64-encoded, as the order screens pass it.
        final CreateCommentActivity create = start(CreateCommentActivity.class, new Intent(app(), CreateCommentActivity.class)
                .putExtra("order_id", StringUtils.encodeBase64(id)).putExtra("order_goods", goods));
        // The send button tracks every text change: disabled while empty, enabled once text
        // exists, and disabled again when the text is cleared.
        assertFalse(create.confirmBtn.isEnabled());
        create.commentInput.setText("不错");
        assertTrue(create.confirmBtn.isEnabled());
        create.commentInput.setText("");
        assertFalse(create.confirmBtn.isEnabled());

        create.commentInput.setText("不错");
        create.confirmBtn.performClick();
        // The server refuses because the order is not received yet; the toast shows its message,
        // the form stays open, and the grade-0 list shows nothing was stored.
        MallServerRule.waitFor(() -> "确认收货后才能评价".equals(latestToast()));
        assertFalse(create.isFinishing());
        assertEquals(0, list(100801, 0).getJSONArray("commList").length());
    }
}
