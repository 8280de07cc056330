// Stand-in for jeanboy CropView (com.jeanboy.cropview.cropper), which no registry serves: only the members this app calls.
package com.jeanboy.cropview.cropper;

/**
 * The crop: the largest centred part of the picture with the aspect ratio aspectX:aspectY,
 * scaled to outputX x outputY pixels.
 */
public class CropperParams {

    public final int aspectX;
    public final int aspectY;
    public final int outputX;
    public final int outputY;

    public CropperParams(int aspectX, int aspectY, int outputX, int outputY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
    }
}
