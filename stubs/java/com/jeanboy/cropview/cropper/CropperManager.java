// Stand-in for jeanboy CropView (com.jeanboy.cropview.cropper), which no registry serves: only the members this app calls.
package com.jeanboy.cropview.cropper;

/**
 * The present callers give it no Activity to start the camera or gallery from (that setup
 * belongs to the missing PersonInfoActivity), so both picks do nothing.
 */
public class CropperManager {
    private static final CropperManager INSTANCE = new CropperManager();

    public static CropperManager getInstance() {
        return INSTANCE;
    }

    public void pickFromCamera() {
    }

    public void pickFromGallery() {
    }
}
