package com.solrabex.lvb.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.eldero.mall.R;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.testing.MallServerRule;
import com.solrabex.lvb.model.RoomInfoResponse;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The camera, the encoder (native kuplaycamera) and the microphone are devices: the camera and
 * microphone are Robolectric's, and the encoder is the stand-in library of stubs/native, which
 * encodes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePublisherActivityTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    @Test
    public void anAnchorsStartMarksTheRoomLiveOnTheServer() throws Exception {
        // the anchor of the data file; R1005 starts in ten minutes, so it may start now
        LiveTestSupport.logIn("13900139000", "123456");
        assertEquals(Integer.valueOf(10), roomStatus("R1005"));

        ActivityController<LivePublisherActivity> controller = LiveTestSupport.start(LivePublisherActivity.class,
                LiveTestSupport.roomIntent(LivePublisherActivity.class, "R1005"));
        final LivePublisherActivity activity = controller.get();
        try {
            MallServerRule.waitFor(() -> activity.room != null && activity.streamer != null);
            assertEquals(1, activity.liveState);

            activity.findViewById(R.id.publisher_start_btn).performClick();
            // the confirmation's right button starts the live
            Dialog confirm = ShadowDialog.getLatestDialog();
            confirm.findViewById(R.id.negative_button).performClick();

            MallServerRule.waitFor(() -> activity.streamer.isStarted());
            assertEquals(Integer.valueOf(20), roomStatus("R1005"));
            assertEquals(activity.room.videoUrl, activity.streamer.mLiveUrl);
        } finally {
            controller.pause().stop().destroy();
        }
    }

    private static Integer roomStatus(String roomId) throws Exception {
        RoomInfoResponse info = JsonParser.fromJson(LiveTestSupport.ask("/lvb/roomInfo",
                Collections.<String, Object>singletonMap("roomId", roomId)), RoomInfoResponse.class);
        return info.roomInfo.roomStatus;
    }
}
