// Stand-in for jeanboy CropView (com.jeanboy.cropview.cropper), which no registry serves: only the members this app calls.
package com.jeanboy.cropview.cropper;

import android.app.Activity;
import android.net.Uri;

/**
 * What the screen that picks a picture gives CropperManager: the activity the camera or gallery is
 * started from, the crop wanted, and where the result goes.
 */
public interface CropperHandler {

    Activity getActivity();

    CropperParams getParams();

    /** The cropped picture, a JPEG file. */
    void onCropped(Uri uri);

    /** The camera or the gallery was left without a picture. */
    void onCropCancel();

    void onCropFailed(String msg);
}
