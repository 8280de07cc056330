// Stand-in for jeanboy CropView (com.jeanboy.cropview.cropper), which no registry serves: only the members this app calls.
package com.jeanboy.cropview.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a picture from the camera or the gallery of the handler's activity and crops it. There is
 * no crop screen here: the crop is the largest centred part with the handler's aspect ratio,
 * scaled to its output size and written as a JPEG file in the cache folder.
 * <p>
 * The activity passes its results on with {@link #handlerResult(int, int, Intent)}.
 */
public class CropperManager {

    public static final int REQUEST_CAMERA = 0x1f01;
    public static final int REQUEST_GALLERY = 0x1f02;

    private static final CropperManager INSTANCE = new CropperManager();

    private CropperHandler handler;
    /* where the camera writes the photo */
    private File cameraFile;

    public static CropperManager getInstance() {
        return INSTANCE;
    }

    public void build(CropperHandler handler) {
        this.handler = handler;
    }

    public void pickFromCamera() {
        if (handler == null) {
            return;
        }
        Activity activity = handler.getActivity();
        cameraFile = new File(cacheDir(activity), "cropper_camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void pickFromGallery() {
        if (handler == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        handler.getActivity().startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * Crops the picture the camera or gallery returned; other request codes are not ours.
     */
    public void handlerResult(int requestCode, int resultCode, Intent data) {
        if (handler == null || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY)) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            handler.onCropCancel();
            return;
        }
        Uri source = requestCode == REQUEST_CAMERA ? Uri.fromFile(cameraFile) : data == null ? null : data.getData();
        if (source == null) {
            handler.onCropCancel();
            return;
        }
        Activity activity = handler.getActivity();
        Bitmap picture;
        try {
            InputStream in = activity.getContentResolver().openInputStream(source);
            try {
                picture = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            handler.onCropFailed(e.toString());
            return;
        }
        if (picture == null) {
            handler.onCropFailed("not a picture: " + source);
            return;
        }
        Bitmap cropped = crop(picture, handler.getParams());
        File out = new File(cacheDir(activity), "cropper_" + System.currentTimeMillis() + ".jpg");
        try {
            OutputStream os = new FileOutputStream(out);
            try {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
            } finally {
                os.close();
            }
        } catch (IOException e) {
            handler.onCropFailed(e.toString());
            return;
        }
        handler.onCropped(Uri.fromFile(out));
    }

    /** The largest centred part with the aspect ratio, scaled to the output size. */
    static Bitmap crop(Bitmap picture, CropperParams params) {
        int w = picture.getWidth();
        int h = picture.getHeight();
        int cw = w;
        int ch = w * params.aspectY / params.aspectX;
        if (ch > h) {
            ch = h;
            cw = h * params.aspectX / params.aspectY;
        }
        Bitmap part = Bitmap.createBitmap(picture, (w - cw) / 2, (h - ch) / 2, cw, ch);
        return Bitmap.createScaledBitmap(part, params.outputX, params.outputY, true);
    }

    public void destroy() {
        handler = null;
    }

    private static File cacheDir(Activity activity) {
        File dir = activity.getExternalCacheDir();
        return dir != null ? dir : activity.getCacheDir();
    }
}
