package com.eldero.mall.third.qrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.ui.goods.GoodsDetailActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Test
    public void aScannedGoodsLinkOpensGoodsDetail() throws Exception {
        // Granted before setup, as the activity opens the camera while it is being set up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        final CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();

        shadowOf(activity.camera).invokePreviewCallback(frame("http://www.mall.example/goods/1005.html", 640, 480));
        // The scan is handled asynchronously, so the test waits until the activity finishes.
        MallServerRule.waitFor(() -> activity.isFinishing());

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The id comes from the link's path, goods/1005.html.
        assertEquals("1005", intent.getStringExtra("id"));
        assertTrue(activity.isFinishing());
    }

    /** An NV21 preview frame: the QR code of the text in the middle of a white picture. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // NV21 is a full Y plane plus a half-size interleaved VU plane: 640 * 480 * 3 / 2 = 460800
        // bytes.
        byte[] data = new byte[width * height * 3 / 2];
        // A chroma value of 128 means no colour, so the picture is grey.
        Arrays.fill(data, (byte) 128);
        // Luma 255 across the whole Y plane gives a white background.
        Arrays.fill(data, 0, width * height, (byte) 255);
        // Centres the 300x300 code: left = (640 - 300) / 2 = 170 and top = (480 - 300) / 2 = 90.
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Dark modules become luma 0, written in the Y plane only.
                    data[(top + y) * width + left + x] = 0;
                }
            }
        }
        return data;
    }
}
