/*
 * Robolectric tests of the goods video list, the play screen and a video link opened in the in-app
 * browser. In the first test the active network is mobile data, so tapping a video raises a
 * warning dialog whose positive button starts VideoPlayActivity with the clip's URL and title. The
 * play screen uses the platform MediaPlayer under Robolectric's ShadowMediaPlayer, which is told
 * each URL's media info first, and the tests call surfaceCreated by hand through the
 * FakeSurfaceHolder. The second test shows that pausing in the second before playback starts holds
 * back opening the video until the screen resumes.
 */
package com.eldero.mall.ui.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.testing.MallServerRule;
import com.solrabex.lvb.ui.LiveTestSupport;
import com.eldero.mall.ui.web.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    @Test
    public void aGoodsVideoPlaysAfterTheMobileDataWarning() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A connected TYPE_MOBILE network is what makes the list warn before playing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0,
                        true, NetworkInfo.State.CONNECTED));
        VideoListActivity activity = LiveTestSupport.start(VideoListActivity.class,
                new Intent(app, VideoListActivity.class)).get();
        final ListView list = (ListView) activity.findViewById(R.id.video_list);
        // the goods videos of videos.json: 1001, 1010, 1020
        MallServerRule.waitFor(() -> list.getAdapter().getCount() == 3);
        // one currency sign before the price (formatCurrency gives it)
        TextView price = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.video_price);
        // The price shows a single currency sign, then the amount with two decimals.
        assertEquals("\uffe5199.00", price.getText().toString());

        // A click on position 0 with no view, as a tap on the first row.
        list.performItemClick(null, 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's positive button is found through its window.
        dialog.getWindow().findViewById(R.id.positive_button).performClick();
        // Lets the start that follows the confirmation run.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.server.baseUrl() + "/video/goods/1001.mp4", next.getStringExtra("videoUrl"));
        assertEquals("不粘炒锅", next.getStringExtra("title"));

        // the play screen: the host's MediaPlayer knows the clip; the surface comes, then the start a second later
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(next.getStringExtra("videoUrl")),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<VideoPlayActivity> controller = LiveTestSupport.start(VideoPlayActivity.class, next);
        VideoPlayActivity player = controller.get();
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) player.findViewById(R.id.video_play_surfaceview)).getFakeSurfaceHolder();
        // There is no real surface under Robolectric, so each registered callback is told the
        // surface exists.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // 1.5 s covers the one-second wait before the start; then the loading view must be hidden
        // and the bottom bar shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.INVISIBLE, player.loadingView.getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_play_bottom).getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void aVideoLeftBeforeItStartsStartsWhenItsScreenIsBack() throws Exception {
        String url = server.server.baseUrl() + "/video/goods/1001.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<VideoPlayActivity> controller = LiveTestSupport.start(VideoPlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("videoUrl", url));
        VideoPlayActivity player = controller.get();
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) player.findViewById(R.id.video_play_surfaceview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // left within the second before the start: the video is opened only once the screen is back
        ShadowMediaPlayer media = shadowOf(player.player.mediaPlayer);
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Still IDLE after 1.5 s while paused: the video was not opened.
        assertEquals(ShadowMediaPlayer.State.IDLE, media.getState());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // After resuming, the video is opened and, with no preparation delay, PREPARED within 1.5
        // s.
        assertEquals(ShadowMediaPlayer.State.PREPARED, media.getState());
        controller.pause().stop().destroy();
    }

    @Test
    public void aPagesVideoLinkPlays() throws Exception {
        String url = server.server.baseUrl() + "/video/goods/1010.mp4";
        // a web page's .mp4 link, as the in-app browser routes it
        WebActivity web = LiveTestSupport.start(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebActivity.class).putExtra("web_url", server.server.baseUrl() + "/page/spring.html")).get();
        WebView page = (WebView) web.findViewById(R.id.browser_web);
        // The client is called as the WebView would call it for a link to an .mp4 file; the
        // browser then starts VideoActivtiy with it.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
        final VideoActivtiy activity = LiveTestSupport.start(VideoActivtiy.class,
                shadowOf(web).getNextStartedActivity()).get();
        // Waits until the clip has loaded and plays.
        MallServerRule.waitFor(() -> activity.videoView.isPlaying());
        assertEquals(url, activity.videoView.getMediaPlayer().getDataSource());
    }
}
