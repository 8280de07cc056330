package com.eldero.mall.widget.fimg.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Zoom and pan for an ImageView (after PhotoView's attacher): the image is fitted to the view,
 * pinching zooms between MIN_SCALE and MAX_SCALE around the fingers, a double tap toggles between
 * fitted and MID_SCALE at the tap point, and dragging pans a zoomed image. A single tap goes to the
 * OnViewTapListener. While the image is not zoomed, or a drag runs into its left or right edge, the
 * parent (e.g. a ViewPager) may take the gesture.
 */
public class ZoomAttacher implements View.OnTouchListener {

    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 2.0f;
    private static final float MAX_SCALE = 3.0f;

    /** Where the image touches the view's edges horizontally. */
    private static final int EDGE_NONE = 0;
    private static final int EDGE_LEFT = 1;
    private static final int EDGE_RIGHT = 2;
    private static final int EDGE_BOTH = 3;

    /**
     * Weak reference, so every use checks for null and gives up when the view is gone.
     */
    private final WeakReference<ImageView> imageViewRef;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    /** Fits the drawable into the view (centred). */
    private final Matrix baseMatrix = new Matrix();
    /** The user's zoom and pan on top of the base. */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Reused for every draw. getDrawMatrix returns this same instance, so callers must not keep
     * it.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Reused. getDisplayRect returns this object, and the next call overwrites it.
     */
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];

    private OnViewTapListener viewTapListener;

    public ZoomAttacher(ImageView imageView) {
        imageViewRef = new WeakReference<ImageView>(imageView);
        // MATRIX is needed for setImageMatrix to take effect; ImageView uses the image matrix only
        // in this scale type.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleListener());
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureListener());
    }

    public ImageView getImageView() {
        return imageViewRef.get();
    }

    void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    /** The zoom on top of the fitted image; 1 is fitted. */
    public float getScale() {
        suppMatrix.getValues(matrixValues);
        // suppMatrix is only ever scaled by equal factors on both axes, so the X scale stands for
        // both.
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Fits the current drawable to the view again and drops any zoom; called when the drawable or
     * the view size changes.
     */
    void update() {
        ImageView imageView = getImageView();
        if (imageView == null) {
            return;
        }
        Drawable d = imageView.getDrawable();
        float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        // Without a drawable, or before layout gives a size, the base stays identity.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && viewWidth > 0 && viewHeight > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER keeps the aspect ratio. A 200x100 image in a 400x400 view scales by 2 and
            // sits 100 px from the top.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        // Any zoom and pan is dropped along with the old fit.
        suppMatrix.reset();
        imageView.setImageMatrix(getDrawMatrix());
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /** The drawable's bounds on screen under the current matrix, or null without a drawable. */
    private RectF getDisplayRect() {
        ImageView imageView = getImageView();
        Drawable d = imageView == null ? null : imageView.getDrawable();
        if (d == null) {
            return null;
        }
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDrawMatrix().mapRect(displayRect);
        return displayRect;
    }

    /**
     * Keeps the image on screen: centred along an axis where it is smaller than the view, and with
     * no gap at the edges where it is larger. Returns where it now touches the edges horizontally.
     */
    private int checkAndDisplayMatrix() {
        ImageView imageView = getImageView();
        RectF rect = getDisplayRect();
        if (imageView == null || rect == null) {
            return EDGE_BOTH;
        }
        float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        float deltaX = 0;
        float deltaY = 0;
        int edge;
        // Smaller than the view: centred. For a view 800 high and an image 400 high at top 100,
        // deltaY = 200 - 100 = 100.
        if (rect.height() <= viewHeight) {
            deltaY = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }
        if (rect.width() <= viewWidth) {
            deltaX = (viewWidth - rect.width()) / 2 - rect.left;
            edge = EDGE_BOTH;
        } else if (rect.left >= 0) {
            deltaX = -rect.left;
            edge = EDGE_LEFT;
        } else if (rect.right <= viewWidth) {
            deltaX = viewWidth - rect.right;
            edge = EDGE_RIGHT;
        } else {
            edge = EDGE_NONE;
        }
        // The correction goes into suppMatrix, so the next gesture continues from the corrected
        // position.
        suppMatrix.postTranslate(deltaX, deltaY);
        imageView.setImageMatrix(getDrawMatrix());
        return edge;
    }

    private void zoomTo(float scale, float focusX, float focusY) {
        // Relative factor: going from scale 2 to 1 posts a scale of 0.5 around the focus.
        float factor = scale / getScale();
        suppMatrix.postScale(factor, factor, focusX, focusY);
        checkAndDisplayMatrix();
    }

    private void allowParentIntercept(boolean allow) {
        ImageView imageView = getImageView();
        ViewParent parent = imageView == null ? null : imageView.getParent();
        if (parent != null) {
            // The parent API takes the opposite flag: disallow is true when the parent may not
            // intercept.
            parent.requestDisallowInterceptTouchEvent(!allow);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        ImageView imageView = getImageView();
        if (imageView == null || imageView.getDrawable() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // Held until the drag shows whether the image or the parent should move.
            allowParentIntercept(false);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // A pinch that ended below the fitted size goes back to fitted.
            if (getScale() < MIN_SCALE) {
                RectF rect = getDisplayRect();
                // rect is non-null here, because onTouch already returned for a missing drawable.
                zoomTo(MIN_SCALE, rect.centerX(), rect.centerY());
            }
            break;
        default:
            break;
        }
        // Both detectors see every event, and the scale detector goes first so onScroll can tell a
        // pinch is running.
        scaleDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        // Always consumed, so the view keeps getting the rest of the gesture.
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float factor = detector.getScaleFactor();
            float scale = getScale();
            // Growing stops at MAX_SCALE and shrinking at MIN_SCALE / 2. A pinch that ends below
            // MIN_SCALE springs back on release.
            if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE / 2 || factor > 1f)) {
                // Capped so one step cannot pass MAX_SCALE. At 2.8 with factor 1.2 the target is
                // 3, so the factor becomes about 1.07.
                float target = Math.min(MAX_SCALE, scale * factor);
                factor = target / scale;
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                checkAndDisplayMatrix();
            }
            return true;
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (scaleDetector.isInProgress()) {
                // Pans are ignored while a pinch runs.
                return false;
            }
            // The distances are previous minus current position, hence the minus signs.
            suppMatrix.postTranslate(-distanceX, -distanceY);
            int edge = checkAndDisplayMatrix();
            // A drag past the image's edge (or on an image that fits the width) belongs to the
            // parent, e.g. to turn the page.
            if (edge == EDGE_BOTH || (edge == EDGE_LEFT && distanceX < -1f)
                    || (edge == EDGE_RIGHT && distanceX > 1f)) {
                allowParentIntercept(true);
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (viewTapListener != null) {
                // The view may be null if it has been collected.
                viewTapListener.onViewTap(getImageView(), e.getX(), e.getY());
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Any scale below MID_SCALE zooms in to it; at or above, the image goes back to
            // fitted.
            if (getScale() < MID_SCALE) {
                zoomTo(MID_SCALE, e.getX(), e.getY());
            } else {
                zoomTo(MIN_SCALE, e.getX(), e.getY());
            }
            return true;
        }
    }

    /**
     * 单击图片所在View的回调; x and y are the tap position in the view.
     */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
