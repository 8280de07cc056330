/*
 * Reads codes from the camera preview. onResume opens the camera, asking for permission first when
 * needed, and each preview frame goes to one background thread for decoding. The first decoded
 * text is acted on back on the main thread. The decoding flag lets only one frame be decoded at a
 * time, and handled stops all decoding once a result has been taken. The camera is released in
 * onPause and the decode thread is stopped in onDestroy.
 */
package com.eldero.mall.third.qrcode.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.eldero.mall.R;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.CommonUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 扫一扫：相机预览的画面交给 ZXing 解码，扫到后打开码中的链接：
 * 商品 /goods/{id}.html、专场 /event/{id}.html、垂直专场 /designevent/{id}.html 打开对应页面，
 * 其他网址在应用内网页打开，不是网址则提示扫到的内容。
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Matched in onRequestPermissionsResult, so results for any other request code are passed to
     * super and otherwise ignored.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 1;

    /**
     * Null while the camera is closed; openCamera and closeCamera test it, so opening twice or
     * closing twice does nothing.
     */
    Camera camera;
    private SurfaceHolder surfaceHolder;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * A single thread, so decodes run one after another and the shared reader is only used from
     * that thread.
     */
    private final ExecutorService decodeExecutor = Executors.newSingleThreadExecutor();
    /**
     * Decode results are posted here so that openScanResult, which shows toasts and starts
     * screens, runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** 一帧正在解码时不再接新的帧 */
    private boolean decoding;
    /** 已扫到结果，不再解码 */
    private boolean handled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture_layout);
        actionBar.addTitle(getString(R.string.capture_title));

        // The hints limit decoding to these 2D and 1D formats and read byte content as UTF-8. They
        // are set once here and reused by decodeWithState for every frame.
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX,
                BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.CODE_128,
                BarcodeFormat.CODE_39));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);

        surfaceHolder = ((SurfaceView) findViewById(R.id.capture_preview)).getHolder();
        surfaceHolder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the background reopens the camera that onPause
        // released.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            // If the user grants the permission, the camera opens later in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != CAMERA_PERMISSION_REQUEST) {
            return;
        }
        // An empty result array, as after an interrupted request, counts as a refusal and closes
        // the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            showToastResId(R.string.capture_no_camera);
            finish();
        }
    }

    @Override
    protected void onPause() {
        // The camera is released on every pause so it is free while this screen is hidden;
        // onResume opens it again.
        closeCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Discards queued decodes and interrupts the running one; the executor is never used again
        // after this.
        decodeExecutor.shutdownNow();
        super.onDestroy();
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        // Camera.open throws a RuntimeException when the camera is busy or unavailable, and
        // returns null when there is no back camera. Both cases end in the toast and finish below.
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            showToastResId(R.string.capture_no_camera);
            finish();
            return;
        }
        // Rotates only what is shown on screen for portrait use; the frames passed to
        // onPreviewFrame keep the sensor's unrotated orientation.
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this);
        // If the surface is not ready yet, surfaceCreated starts the preview later, which covers
        // either order in which the camera and the surface become ready.
        if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            startPreview();
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is removed first so that no frame is delivered for a camera that is
            // being released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // Only the preview stops; the camera stays open, and surfaceCreated restarts the
            // preview when a new surface appears.
            camera.stopPreview();
        }
    }

    /**
     * 预览的一帧（NV21，前 width*height 字节是亮度）在后台解码
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // Frames that arrive during a decode are dropped rather than queued, so the background
        // thread never holds more than one frame.
        if (decoding || handled || data == null) {
            return;
        }
        // Width and height are read here so the background task never touches the camera, which
        // closeCamera may have released by then.
        Camera.Size size = cam.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        decoding = true;
        decodeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, width, height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared only after the result is back, so the next frame is accepted
                        // once this decode is done; a failed decode (null text) just lets the next
                        // frame try.
                        decoding = false;
                        // handled is tested again because another result may have been taken since
                        // the decode started, and isFinishing stops a result from acting on a
                        // closing screen.
                        if (text != null && !handled && !isFinishing()) {
                            handled = true;
                            openScanResult(text);
                        }
                    }
                });
            }
        });
    }

    private String decode(byte[] data, int width, int height) {
        // Uses the whole frame, without mirroring, as the luminance area. NV21 data starts with
        // width*height luminance bytes, so a 1280x720 preview supplies 921600 bytes to read.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            // ReaderException covers frames with no code as well as checksum and format errors,
            // and all of them give null.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // Clears the reader's per-decode state on every path, so nothing from one frame
            // carries over to the next.
            reader.reset();
        }
    }

    /**
     * 打开扫到的内容，然后关闭扫一扫
     */
    void openScanResult(String text) {
        // Trimmed so that spaces or line breaks around the scanned text do not spoil the scheme or
        // the path.
        Uri uri = Uri.parse(text.trim());
        String scheme = uri.getScheme();
        // Plain text such as ABC123 has a null scheme, which fails both tests, so the text is only
        // shown in a toast.
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            showToast(getString(R.string.capture_result, text));
            finish();
            return;
        }
        // 商品、专场、垂直专场的链接按模板类型 10、20、30 交给 CommonUtils.startActivityByType
        String type = null;
        String id = null;
        List<String> paths = uri.getPathSegments();
        if (paths.size() == 2 && paths.get(1).endsWith(".html") && paths.get(1).length() > ".html".length()) {
            id = paths.get(1).substring(0, paths.get(1).length() - ".html".length());
            switch (paths.get(0)) {
                case "goods":
                    type = "10";
                    break;
                case "event":
                    type = "20";
                    break;
                case "designevent":
                    type = "30";
                    break;
                // Any other first segment leaves type null, so the link opens as a web page and id
                // goes unused.
                default:
                    break;
            }
        }
        if (type != null) {
            CommonUtils.startActivityByType(id, type, context, cacheManager, "");
        } else {
            // Opens the whole trimmed link, including its query.
            Navigator.openUrl(context, uri.toString());
        }
        // Every branch finishes the screen, so one scan leads to at most one action.
        finish();
    }
}
