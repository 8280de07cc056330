/*
 * Applies a 3x3 kernel in two shader stages: the vertex shader works out the eight neighbour
 * coordinates one texel away in each direction, and the fragment shader samples all nine and sums
 * them with the kernel's weights. The kernel and the texel size reach the GPU as uniform uploads
 * queued through the base class, so they take effect on the next draw. The texel size is
 * recomputed on init and whenever the output size changes.
 */
package com.zaldato.kuplaycamera.gpuimage;

import android.opengl.GLES20;

/**
 * Runs a 3x3 convolution kernel over the image: each pixel becomes the weighted sum of itself and
 * its eight neighbours (kernel rows top to bottom).
 */
public class GPUImage3x3ConvolutionFilter extends GPUImageFilter {
    /**
     * Offsets each output coordinate by one texel horizontally, vertically and diagonally;
     * texelWidth and texelHeight must be 1 divided by the output size in pixels for the neighbours
     * to be adjacent pixels.
     */
    public static final String THREE_X_THREE_TEXTURE_SAMPLING_VERTEX_SHADER = "" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "\n" +
            "uniform highp float texelWidth; \n" +
            "uniform highp float texelHeight; \n" +
            "\n" +
            "varying vec2 textureCoordinate;\n" +
            "varying vec2 leftTextureCoordinate;\n" +
            "varying vec2 rightTextureCoordinate;\n" +
            "\n" +
            "varying vec2 topTextureCoordinate;\n" +
            "varying vec2 topLeftTextureCoordinate;\n" +
            "varying vec2 topRightTextureCoordinate;\n" +
            "\n" +
            "varying vec2 bottomTextureCoordinate;\n" +
            "varying vec2 bottomLeftTextureCoordinate;\n" +
            "varying vec2 bottomRightTextureCoordinate;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "\n" +
            "    vec2 widthStep = vec2(texelWidth, 0.0);\n" +
            "    vec2 heightStep = vec2(0.0, texelHeight);\n" +
            "    vec2 widthHeightStep = vec2(texelWidth, texelHeight);\n" +
            "    vec2 widthNegativeHeightStep = vec2(texelWidth, -texelHeight);\n" +
            "\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "    leftTextureCoordinate = inputTextureCoordinate.xy - widthStep;\n" +
            "    rightTextureCoordinate = inputTextureCoordinate.xy + widthStep;\n" +
            "\n" +
            "    topTextureCoordinate = inputTextureCoordinate.xy - heightStep;\n" +
            "    topLeftTextureCoordinate = inputTextureCoordinate.xy - widthHeightStep;\n" +
            "    topRightTextureCoordinate = inputTextureCoordinate.xy + widthNegativeHeightStep;\n" +
            "\n" +
            "    bottomTextureCoordinate = inputTextureCoordinate.xy + heightStep;\n" +
            "    bottomLeftTextureCoordinate = inputTextureCoordinate.xy - widthNegativeHeightStep;\n" +
            "    bottomRightTextureCoordinate = inputTextureCoordinate.xy + widthHeightStep;\n" +
            "}";

    /**
     * The weights are not normalised, so a kernel whose weights sum to more than 1 brightens the
     * image and one summing to 0 gives near zero in flat areas; the alpha is the same weighted sum
     * of the nine alphas.
     */
    public static final String THREE_X_THREE_TEXTURE_CONVOLUTION_FRAGMENT_SHADER = "" +
            "precision highp float;\n" +
            "\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "\n" +
            "uniform mediump mat3 convolutionMatrix;\n" +
            "\n" +
            "varying vec2 textureCoordinate;\n" +
            "varying vec2 leftTextureCoordinate;\n" +
            "varying vec2 rightTextureCoordinate;\n" +
            "\n" +
            "varying vec2 topTextureCoordinate;\n" +
            "varying vec2 topLeftTextureCoordinate;\n" +
            "varying vec2 topRightTextureCoordinate;\n" +
            "\n" +
            "varying vec2 bottomTextureCoordinate;\n" +
            "varying vec2 bottomLeftTextureCoordinate;\n" +
            "varying vec2 bottomRightTextureCoordinate;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    mediump vec4 bottomColor = texture2D(inputImageTexture, bottomTextureCoordinate);\n" +
            "    mediump vec4 bottomLeftColor = texture2D(inputImageTexture, bottomLeftTextureCoordinate);\n" +
            "    mediump vec4 bottomRightColor = texture2D(inputImageTexture, bottomRightTextureCoordinate);\n" +
            "    mediump vec4 centerColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    mediump vec4 leftColor = texture2D(inputImageTexture, leftTextureCoordinate);\n" +
            "    mediump vec4 rightColor = texture2D(inputImageTexture, rightTextureCoordinate);\n" +
            "    mediump vec4 topColor = texture2D(inputImageTexture, topTextureCoordinate);\n" +
            "    mediump vec4 topRightColor = texture2D(inputImageTexture, topRightTextureCoordinate);\n" +
            "    mediump vec4 topLeftColor = texture2D(inputImageTexture, topLeftTextureCoordinate);\n" +
            "\n" +
            "    mediump vec4 resultColor = topLeftColor * convolutionMatrix[0][0] + topColor * convolutionMatrix[0][1] + topRightColor * convolutionMatrix[0][2];\n" +
            "    resultColor += leftColor * convolutionMatrix[1][0] + centerColor * convolutionMatrix[1][1] + rightColor * convolutionMatrix[1][2];\n" +
            "    resultColor += bottomLeftColor * convolutionMatrix[2][0] + bottomColor * convolutionMatrix[2][1] + bottomRightColor * convolutionMatrix[2][2];\n" +
            "\n" +
            "    gl_FragColor = resultColor;\n" +
            "}";

    /**
     * Holds the nine weights last set, so onInit can upload them once the program exists.
     */
    private float[] mConvolutionKernel;
    /**
     * These uniform locations are valid only after onInit has looked them up in the linked
     * program.
     */
    private int mUniformConvolutionMatrix;
    private int mUniformTexelWidthLocation;
    private int mUniformTexelHeightLocation;

    /** The identity kernel: the image is left as it is. */
    public GPUImage3x3ConvolutionFilter() {
        // Only the centre weight is 1, so each pixel's sum is just its own colour.
        this(new float[]{
                0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 0.0f
        });
    }

    public GPUImage3x3ConvolutionFilter(final float[] convolutionKernel) {
        super(THREE_X_THREE_TEXTURE_SAMPLING_VERTEX_SHADER, THREE_X_THREE_TEXTURE_CONVOLUTION_FRAGMENT_SHADER);
        mConvolutionKernel = convolutionKernel;
    }

    @Override
    public void onInit() {
        super.onInit();
        mUniformConvolutionMatrix = GLES20.glGetUniformLocation(mGLProgId, "convolutionMatrix");
        mUniformTexelWidthLocation = GLES20.glGetUniformLocation(mGLProgId, "texelWidth");
        mUniformTexelHeightLocation = GLES20.glGetUniformLocation(mGLProgId, "texelHeight");
        // Queues the kernel with the location just found, so a kernel passed to the constructor
        // reaches the shader on the first draw.
        setConvolutionKernel(mConvolutionKernel);
        // Covers a size set before init; if no size is known yet, onOutputSizeChanged queues it
        // later.
        updateTexelSize();
    }

    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        // The base call records the new size, which updateTexelSize then reads.
        super.onOutputSizeChanged(width, height);
        updateTexelSize();
    }

    /** Nine weights, row by row from the top left. */
    public void setConvolutionKernel(final float[] convolutionKernel) {
        // The array is uploaded column by column without transposing, so its first three floats
        // become convolutionMatrix[0][0..2], which the shader applies to the top-left, top and
        // top-right samples. The queued task keeps this array, so its values are read when the
        // next draw runs.
        mConvolutionKernel = convolutionKernel;
        setUniformMatrix3f(mUniformConvolutionMatrix, mConvolutionKernel);
    }

    private void updateTexelSize() {
        // One pixel in texture units; nothing to set before the size is known.
        if (mOutputWidth > 0 && mOutputHeight > 0) {
            // For example, an output 720 pixels wide gives a texelWidth of 1/720, about 0.00139.
            setFloat(mUniformTexelWidthLocation, 1.0f / mOutputWidth);
            setFloat(mUniformTexelHeightLocation, 1.0f / mOutputHeight);
        }
    }
}
