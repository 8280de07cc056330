package com.solrabex.lvb.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.bean.cart.CartQtyDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.testing.MallServerRule;
import com.solrabex.lvb.im.bean.ChatMessage;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LivePlayerActivityTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    @Test
    public void aChatMessageSentComesBackThroughTheChatServer() throws Exception {
        // a new account: it has no avatar, and the room info lists it among the room's people
        LiveTestSupport.quickLogIn(server.server, "13600136000");
        ActivityController<LivePlayerActivity> controller = LiveTestSupport.start(LivePlayerActivity.class,
                LiveTestSupport.roomIntent(LivePlayerActivity.class, "R1001"));
        final LivePlayerActivity activity = controller.get();
        try {
            // The chat account from /lvb/registUser: the service logs in to the chat server.
            LiveTestSupport.runNextChatIntent();
            LiveTestSupport.waitForChat(() -> activity.isLive);

            activity.chatInput.setText("这口锅多少钱？");
            activity.findViewById(R.id.player_chat_send).performClick();
            LiveTestSupport.runNextChatIntent();

            LiveTestSupport.waitForChat(() -> said(activity, "这口锅多少钱？") != null);
            ChatMessage echo = said(activity, "这口锅多少钱？");
            assertEquals(Integer.valueOf(10), echo.chatType);
            // under the customer's name, as the app's own message
            assertEquals("136****6000", echo.nickname);
            assertEquals(activity.userId, echo.uuid);
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aRoomsGoodsAddedToTheCartReachTheServersCart() throws Exception {
        LiveTestSupport.logIn("13800138000", "123456");
        ActivityController<LivePlayerActivity> controller = LiveTestSupport.start(LivePlayerActivity.class,
                LiveTestSupport.roomIntent(LivePlayerActivity.class, "R1001"));
        final LivePlayerActivity activity = controller.get();
        try {
            MallServerRule.waitFor(() -> activity.goodsAdapter != null);
            // the data file's goods of R1001: 1001 first
            assertEquals(1001, activity.goodsList.get(0).goodsId);
            int skuId = activity.goodsList.get(0).skuId;

            activity.goodsButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = activity.goodsRecyclerView;
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_buy).performClick();

            MallServerRule.waitFor(() -> cartQty() == 1);
            String cart = LiveTestSupport.ask("/cart/list.do",
                    Collections.<String, Object>singletonMap("orderType", "11"));
            assertTrue(cart, cart.contains("\"skuId\":" + skuId));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aReplayDraggedTo90PercentPlaysOnFromThere() throws Exception {
        // the data file's R1003 is a replay of an hour
        IjkMediaPlayer.mediaLength = 3600000;
        ActivityController<LivePlayerActivity> controller = LiveTestSupport.start(LivePlayerActivity.class,
                LiveTestSupport.roomIntent(LivePlayerActivity.class, "R1003"));
        final LivePlayerActivity activity = controller.get();
        try {
            MallServerRule.waitFor(() -> activity.duration == 3600000);
            activity.seekBar.setProgress(900);
            shadowOf(activity.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(activity.seekBar);
            // the view and the player that plays the video are both at 54 minutes
            assertEquals(3240000, activity.videoView.getCurrentPosition(), 1000);
            assertEquals(3240000, ((IjkMediaPlayer) activity.videoView.getMediaPlayer()).getCurrentPosition(), 1000);
        } finally {
            IjkMediaPlayer.mediaLength = 0;
            controller.pause().stop().destroy();
        }
    }

    private static ChatMessage said(LivePlayerActivity activity, String text) {
        for (int i = 0; i < activity.roomLogic.getCount(); i++) {
            ChatMessage m = (ChatMessage) activity.roomLogic.getItem(i);
            if (text.equals(m.message)) {
                return m;
            }
        }
        return null;
    }

    private static int cartQty() throws Exception {
        CartQtyDto qty = JsonParser.fromJson(LiveTestSupport.ask("/cart/qty.do",
                Collections.<String, Object>emptyMap()), CartQtyDto.class);
        return qty == null ? -1 : qty.qty;
    }
}
