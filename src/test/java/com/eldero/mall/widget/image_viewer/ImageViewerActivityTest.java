/*
 * Starts ImageViewerActivity with three local picture URLs at position 1, then follows the header
 * index and the activity result through the deletes. After the first delete the result is
 * RESULT_OK with the remaining URLs, and deleting the last picture finishes the activity.
 */
package com.eldero.mall.widget.image_viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.eldero.mall.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The image viewer opened to delete pictures: the index follows, and the pictures left are the result. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerActivityTest {

    @Test
    public void deletingAPictureReturnsThePicturesLeft() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("file:///a.jpg", "file:///b.jpg", "file:///c.jpg"));
        // position is zero-based and allow_close is false; with these extras the gallery header is
        // shown.
        Intent intent = new Intent("com.eldero.mall.action.image_viewer")
                .putStringArrayListExtra("urls", urls)
                .putExtra("position", 1)
                .putExtra("allow_close", false);
        ActivityController<ImageViewerActivity> controller = Robolectric.buildActivity(ImageViewerActivity.class, intent);
        // The theme is set on the created instance before setup so the activity's onCreate runs
        // under an AppCompat theme.
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        ImageViewerActivity activity = controller.setup().get();
        assertEquals(View.VISIBLE, activity.galleryHeader.getVisibility());
        // Position 1 of three shows as 2/3.
        assertEquals("2/3", activity.headerIndex.getText().toString());

        activity.findViewById(R.id.btn_delete).performClick();

        // After b.jpg is deleted, c.jpg moves into position 1, so the header reads 2/2.
        assertEquals("2/2", activity.headerIndex.getText().toString());
        // The result is set right away and lists the URLs left, in order.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("file:///a.jpg", "file:///c.jpg"),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("urls"));
        // the buttons take one click per turn of the main looper (ButterKnife's debouncing)
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_delete).performClick();
        // Deleting the remaining two pictures finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
