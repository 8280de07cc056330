/*
 * Holds fixed texture-coordinate tables, one per quarter turn, and builds arrays from them for
 * callers. Each table pairs the four quad corners, in bottom left, bottom right, top left, top
 * right order, with a corner of the texture. getRotation picks the table for a rotation, copies
 * it, and swaps 0 and 1 in the x and/or y slots to mirror the copy. The renderer's cropping code
 * reads the unrotated table directly.
 */
package com.zaldato.kuplaycamera.gpuimage.util;

import com.zaldato.kuplaycamera.gpuimage.Rotation;

/**
 * Texture coordinates for the four corners of the quad (GPUImageRenderer2.CUBE order: bottom
 * left, bottom right, top left, top right), per rotation and flip.
 */
public class TextureRotationUtil {

    /**
     * Texture y runs opposite to the quad's y: the bottom-left corner takes texture (0, 1) and the
     * top-left corner takes (0, 0).
     */
    public static final float TEXTURE_NO_ROTATION[] = {
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f,
    };

    /**
     * A rotation changes which texture corner lands on each quad corner; the bottom-left corner
     * gets (1, 1) here, against (0, 1) unrotated.
     */
    public static final float TEXTURE_ROTATED_90[] = {
            1.0f, 1.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            0.0f, 0.0f,
    };

    public static final float TEXTURE_ROTATED_180[] = {
            1.0f, 0.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            0.0f, 1.0f,
    };

    public static final float TEXTURE_ROTATED_270[] = {
            0.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            1.0f, 1.0f,
    };

    private TextureRotationUtil() {
    }

    /** A new array: the coordinates for the rotation, mirrored in x and/or y when asked. */
    public static float[] getRotation(final Rotation rotation, final boolean flipHorizontal,
                                      final boolean flipVertical) {
        float[] rotatedTex;
        switch (rotation) {
            case ROTATION_90:
                rotatedTex = TEXTURE_ROTATED_90;
                break;
            case ROTATION_180:
                rotatedTex = TEXTURE_ROTATED_180;
                break;
            case ROTATION_270:
                rotatedTex = TEXTURE_ROTATED_270;
                break;
            case NORMAL:
            // NORMAL and any rotation not listed above both use the unrotated table.
            default:
                rotatedTex = TEXTURE_NO_ROTATION;
                break;
        }
        // The copy lets the flips below leave the shared static table unchanged.
        float[] result = rotatedTex.clone();
        for (int i = 0; i < result.length; i += 2) {
            if (flipHorizontal) {
                // flip turns exactly 0 into 1 and anything else into 0, which is enough because
                // every table entry is 0 or 1; flipping x of (0, 1) gives (1, 1).
                result[i] = flip(result[i]);
            }
            if (flipVertical) {
                result[i + 1] = flip(result[i + 1]);
            }
        }
        return result;
    }

    private static float flip(final float i) {
        return i == 0.0f ? 1.0f : 0.0f;
    }
}
