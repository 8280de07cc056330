/*
 * Emboss convolution filter: setIntensity builds a 3x3 kernel scaled by the intensity and passes
 * it to the parent convolution filter. onInit reapplies the stored intensity after the parent's
 * initialisation.
 */
package com.zaldato.kuplaycamera.gpuimage;

public class GPUImageEmbossFilter extends GPUImage3x3ConvolutionFilter {

    private float mIntensity;

    public GPUImageEmbossFilter() {
        this(1.0f);
    }

    public GPUImageEmbossFilter(float intensity) {
        mIntensity = intensity;
    }

    @Override
    public void onInit() {
        super.onInit();
        setIntensity(mIntensity);
    }

    public void setIntensity(float intensity) {
        mIntensity = intensity;
        // Opposite signs across the main diagonal with a centre weight of 1; an intensity of 0
        // gives the identity kernel.
        float[] kernel = { -2.0f * intensity, -intensity, 0.0f,
                -intensity, 1.0f, intensity,
                0.0f, intensity, 2.0f * intensity
        };
        setConvolutionKernel(kernel);
    }

    public float getIntensity() {
        return mIntensity;
    }
}
