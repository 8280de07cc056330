/*
 * Robolectric tests of the short video screen, opened with a room id whose video and goods come
 * from the test server's data for V3001 and V3002. The clip length is set through the static
 * IjkMediaPlayer.mediaLength, so the playback test sets it to 10 s and puts it back to 0 in its
 * finally block. Each test pauses, stops and destroys its controller in finally, so the activity
 * is taken down even when an assert fails. goodsRow waits for the goods list to load, then
 * measures and lays it out at a fixed size so the row at a position exists and can be clicked.
 */
package com.eldero.mall.ui.short_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.ui.mine.FastLoginActivity;
import com.eldero.mall.ui.share.ShareActivity;
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.widget.videoplayer.CustomVideoPlayer;
import com.eldero.mall.widget.videoplayer.PlayerManager;
import com.solrabex.lvb.ui.LiveTestSupport;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoActivityTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    /** The video page of a room, as the list opens it. */
    private static ActivityController<ShortVideoActivity> open(String roomId) {
        // The room_id extra selects which video and goods the screen loads.
        return LiveTestSupport.start(ShortVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShortVideoActivity.class)
                .putExtra("room_id", roomId));
    }

    /** The goods list laid out, so its rows exist. */
    private static View goodsRow(ShortVideoActivity activity, int position) throws Exception {
        final RecyclerView list = activity.recyclerview;
        // The goods arrive from the server; waiting first means the layout below binds real rows.
        MallServerRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Measuring and laying out at 480 × 800 binds the rows; findViewHolderForAdapterPosition
        // returns null for a position that has no bound view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void playsTheVideoAndShowsItsTime() throws Exception {
        // 10000 ms makes the total time read "00:10".
        IjkMediaPlayer.mediaLength = 10000;
        ActivityController<ShortVideoActivity> controller = open("V3002");
        final ShortVideoActivity activity = controller.get();
        try {
            MallServerRule.waitFor(() -> activity.videoPlayer.getCurrentState() == CustomVideoPlayer.STATE_PLAYING);
            // the data file's videoUrl of V3002, served by the stand-in server
            assertEquals(server.server.baseUrl() + "/video/short/V3002.mp4",
                    PlayerManager.getInstance().getMediaPlayer().getDataSource());
            assertEquals("三步护肤法", activity.videoLabel.getText().toString());

            // After 3.5 s the shown time is the whole second 3, and the bar's 30 matches 3 s of
            // the 10 s clip.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
            assertEquals("00:03", activity.currentTime.getText().toString());
            assertEquals("00:10", activity.totalTime.getText().toString());
            assertEquals(30, activity.seekbar.getProgress());

            // A click while playing pauses the video.
            activity.playBtn.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(CustomVideoPlayer.STATE_PAUSE, activity.videoPlayer.getCurrentState());

            // the server's share info shows the share button, which shares the video
            MallServerRule.waitFor(() -> activity.shareBtn.getVisibility() == View.VISIBLE);
            activity.shareBtn.performClick();
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
            assertEquals("三步护肤法", share.getStringExtra("title"));

            // the bar dragged to 90% seeks there; playing on to the end completes
            activity.seekbar.setProgress(90);
            // setProgress alone does not seek; the listener's onStopTrackingTouch, as when a drag
            // ends, moves playback to 90%.
            shadowOf(activity.seekbar).getOnSeekBarChangeListener().onStopTrackingTouch(activity.seekbar);
            shadowOf(Looper.getMainLooper()).idle(); // lets the buttons take a click again
            activity.playBtn.performClick();
            // From 90% of 10 s, that is 9 s, another 1.5 s reaches the end: the time reads
            // "00:09", the state is auto complete and the thumbnail shows again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            assertEquals("00:09", activity.currentTime.getText().toString());
            assertEquals(CustomVideoPlayer.STATE_AUTO_COMPLETE, activity.videoPlayer.getCurrentState());
            assertEquals(View.VISIBLE, activity.thumbImg.getVisibility());
        } finally {
            // Reset so that later tests see a length of 0.
            IjkMediaPlayer.mediaLength = 0;
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aVideosGoodsAddedToTheCartReachTheServersCart() throws Exception {
        // Logged in, the buy button adds to the cart instead of opening login, as the third test
        // shows.
        LiveTestSupport.logIn("13800138000", "123456");

        ActivityController<ShortVideoActivity> controller = open("V3002");
        final ShortVideoActivity activity = controller.get();
        try {
            // V3002 shows goods 1005 (sku 100501) and 1006
            goodsRow(activity, 0).findViewById(R.id.item_buy).performClick();
            // The cart badge must read 1 and be visible once the add has been answered.
            MallServerRule.waitFor(() -> "1".equals(activity.cartNum.getText().toString())
                    && activity.cartNum.getVisibility() == View.VISIBLE);
            // The server's cart for orderType "20" must now hold sku 100501.
            String cart = LiveTestSupport.ask("/cart/list.do", Collections.<String, Object>singletonMap("orderType", "20"));
            assertTrue(cart, cart.contains("\"skuId\":100501"));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void addingToTheCartLoggedOutPausesAndOpensLogin() throws Exception {
        ActivityController<ShortVideoActivity> controller = open("V3001");
        final ShortVideoActivity activity = controller.get();
        try {
            // Waiting until playback runs lets the test check that the buy click pauses it.
            MallServerRule.waitFor(() -> activity.videoPlayer.getCurrentState() == CustomVideoPlayer.STATE_PLAYING);
            goodsRow(activity, 0).findViewById(R.id.item_buy).performClick();
            // Runs the work the click posted before the started intent is read.
            shadowOf(Looper.getMainLooper()).idle();

            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(FastLoginActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(CustomVideoPlayer.STATE_PAUSE, activity.videoPlayer.getCurrentState());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
