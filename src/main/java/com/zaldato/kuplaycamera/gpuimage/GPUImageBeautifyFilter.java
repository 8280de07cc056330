/*
 * Smooths similar-coloured areas with a colour-aware blur in a single fragment pass, then
 * brightens the result. The smoothing and brightening strengths are fixed at init, and the
 * sampling step is set from the output size.
 */
package com.zaldato.kuplaycamera.gpuimage;

import android.opengl.GLES20;

/**
 * Skin smoothing for the camera preview: each pixel is blended with the neighbours of a similar
 * colour (a small bilateral blur, so edges stay sharp), then lightened a little.
 */
public class GPUImageBeautifyFilter extends GPUImageFilter {
    /**
     * Samples a 5x5 grid minus the centre: 24 neighbours spaced two pixels apart. A neighbour at
     * (1,0) gets distance weight 1/2 and one at (2,2) gets 1/9; any neighbour whose colour
     * distance from the centre is 0.25 or more gets weight 0. Brightening adds
     * (1-c)*c*brightLevel, most at mid tones: c = 0.5 becomes 0.575 at brightLevel 0.3.
     */
    public static final String BEAUTIFY_FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform highp vec2 singleStepOffset;\n" +
            "uniform mediump float smoothLevel;\n" +
            "uniform mediump float brightLevel;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    vec4 centerColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    vec3 sum = centerColor.rgb;\n" +
            "    float weightSum = 1.0;\n" +
            "    for (int x = -2; x <= 2; x++) {\n" +
            "        for (int y = -2; y <= 2; y++) {\n" +
            "            if (x == 0 && y == 0) continue;\n" +
            "            vec2 offset = vec2(float(x), float(y)) * singleStepOffset * 2.0;\n" +
            "            vec3 sampleColor = texture2D(inputImageTexture, textureCoordinate + offset).rgb;\n" +
            "            float distanceWeight = 1.0 / (1.0 + float(x * x + y * y));\n" +
            "            float colorWeight = max(0.0, 1.0 - distance(sampleColor, centerColor.rgb) * 4.0);\n" +
            "            float weight = distanceWeight * colorWeight;\n" +
            "            sum += sampleColor * weight;\n" +
            "            weightSum += weight;\n" +
            "        }\n" +
            "    }\n" +
            "    vec3 smoothColor = mix(centerColor.rgb, sum / weightSum, smoothLevel);\n" +
            "    smoothColor = smoothColor + (vec3(1.0) - smoothColor) * smoothColor * brightLevel;\n" +
            "    gl_FragColor = vec4(clamp(smoothColor, 0.0, 1.0), centerColor.a);\n" +
            "}";

    private int mSingleStepOffsetLocation;
    private int mSmoothLevelLocation;
    private int mBrightLevelLocation;

    public GPUImageBeautifyFilter() {
        super(NO_FILTER_VERTEX_SHADER, BEAUTIFY_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        mSingleStepOffsetLocation = GLES20.glGetUniformLocation(mGLProgId, "singleStepOffset");
        mSmoothLevelLocation = GLES20.glGetUniformLocation(mGLProgId, "smoothLevel");
        mBrightLevelLocation = GLES20.glGetUniformLocation(mGLProgId, "brightLevel");
        // These fixed strengths are queued until the first draw; 0.8 moves each pixel 80% of the
        // way to the blurred colour.
        setFloat(mSmoothLevelLocation, 0.8f);
        setFloat(mBrightLevelLocation, 0.3f);
    }

    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        super.onOutputSizeChanged(width, height);
        // One pixel in texture units; nothing to set before the size is known.
        if (width > 0 && height > 0) {
            // A 1280-pixel-wide output gives a horizontal step of 1/1280, which the shader doubles
            // so that it samples every second pixel.
            setFloatVec2(mSingleStepOffsetLocation, new float[]{1.0f / width, 1.0f / height});
        }
    }
}
