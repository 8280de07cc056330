/*
 * Starts the live watching screen and checks that its video view plays the stream URL from the
 * server's reply, then hides the loading view.
 */
package com.eldero.mall.ui.live;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.testing.MallServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WatchLiveActivityTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    @Test
    public void playsTheStreamTheServerGives() throws Exception {
        ActivityController<WatchLiveActivity> controller = Robolectric.buildActivity(WatchLiveActivity.class);
        // the AppCompat theme the manifest is to give the screen
        controller.get().setTheme(R.style.AppTheme);
        final WatchLiveActivity activity = controller.setup().get();

        // Playback starts only after the channel reply arrives, so the test polls isPlaying
        // instead of asserting right after setup.
        MallServerRule.waitFor(() -> activity.videoView.isPlaying());

        // the data file's liveChannel.url, served by the stand-in server
        assertEquals(server.server.baseUrl() + "/live/tv/index.m3u8",
                activity.videoView.getMediaPlayer().getDataSource());
        // Once playback has begun, the loading indicator is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.video_loading).getVisibility());
    }
}
