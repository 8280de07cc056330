/*
 * Renders offscreen into a texture. The constructor creates a framebuffer and an RGBA texture of
 * the given size, attaches the texture as the colour target and unbinds both. activateFramebuffer
 * directs drawing and the viewport to it, and getTextureId lets a later pass read the result. All
 * calls need a current GL context.
 */
package com.zaldato.kuplaycamera.gpuimage;

import android.opengl.GLES20;

/**
 * An offscreen framebuffer with an RGBA texture of the given size as its colour attachment;
 * created, bound and destroyed on the GL thread.
 */
public class GPUImageFramebuffer {
    private final int mWidth;
    private final int mHeight;
    private final int[] mFramebuffer = new int[1];
    private final int[] mTexture = new int[1];

    public GPUImageFramebuffer(int width, int height) {
        mWidth = width;
        mHeight = height;

        GLES20.glGenFramebuffers(1, mFramebuffer, 0);
        GLES20.glGenTextures(1, mTexture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTexture[0]);
        // A null data pointer allocates storage without filling it, so the contents are undefined
        // until first drawn.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        // Clamping stops lookups past the edge from wrapping round to the opposite side.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFramebuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, mTexture[0], 0);

        // Restores the default bindings so later drawing does not go into this framebuffer by
        // accident.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getTextureId() {
        return mTexture[0];
    }

    /** Binds this framebuffer as the draw target with a viewport of its size. */
    public void activateFramebuffer() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFramebuffer[0]);
        // The binding stays until something else is bound; drawing to the screen again needs
        // framebuffer 0 and its own viewport.
        GLES20.glViewport(0, 0, mWidth, mHeight);
    }

    public void destroy() {
        GLES20.glDeleteTextures(1, mTexture, 0);
        GLES20.glDeleteFramebuffers(1, mFramebuffer, 0);
    }
}
