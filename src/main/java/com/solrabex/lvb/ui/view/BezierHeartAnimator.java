package com.solrabex.lvb.ui.view;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Floats a heart up the layout along the Bezier path of HeartAnimator: the heart is added to the
 * layout, grows in, turns to a small random angle, fades out near the top and is removed at the
 * end.
 */
public class BezierHeartAnimator extends HeartAnimator {

    /** Hearts in flight; each one lengthens the next heart's path a little. */
    private final AtomicInteger counter = new AtomicInteger(0);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BezierHeartAnimator(AnimConfig config) {
        super(config);
    }

    @Override
    public void animate(final View heart, final ViewGroup parent) {
        // Each heart added here is taken out again by the end listener below, so the parent holds
        // only hearts still in flight.
        parent.addView(heart, new ViewGroup.LayoutParams(config.heartWidth, config.heartHeight));
        // The path starts at the parent's bottom, so it is built from the parent's height.
        FloatAnimation anim = new FloatAnimation(buildPath(counter, parent, 2), randomOffset(), parent, heart);
        anim.setDuration(config.animDuration);
        anim.setInterpolator(new LinearInterpolator());
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Counted from the animation's start rather than from addView, and uncounted at
                // its end, so the count covers hearts that are actually moving.
                counter.incrementAndGet();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removed on a later loop turn: removing a view inside its own animation callback
                // is not allowed while the parent draws.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        parent.removeView(heart);
                    }
                });
                // Uncounted at once, while the view itself leaves the parent a loop turn later.
                counter.decrementAndGet();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        heart.startAnimation(anim);
    }

    /** Moves the view along the path; scale, rotation and alpha follow the progress. */
    static class FloatAnimation extends Animation {
        private final PathMeasure measure;
        private final float length;
        private final float rotation;
        private final View view;

        FloatAnimation(Path path, float rotation, View parent, View child) {
            measure = new PathMeasure(path, false);
            length = measure.getLength();
            this.rotation = rotation;
            this.view = child;
            // The parent is switched to a hardware layer for every heart, and nothing here
            // switches it back.
            parent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        @Override
        protected void applyTransformation(float factor, Transformation transformation) {
            Matrix matrix = transformation.getMatrix();
            // Only the position comes from the path. The heart's turn comes from setRotation, not
            // from the curve's tangent. At factor 0.5 the heart sits halfway along the path's
            // length.
            measure.getMatrix(length * factor, matrix, PathMeasure.POSITION_MATRIX_FLAG);
            // Rotation goes linearly from 0 to the full random angle at the end.
            view.setRotation(rotation * factor);
            // Grows to full size over the first tenth of the way.
            float scale = factor < 0.1f ? factor * 10f : 1f;
            // At factor 0.05 the scale is 0.5.
            view.setScaleX(scale);
            view.setScaleY(scale);
            // Fades out over the last 30 percent.
            transformation.setAlpha(factor < 0.7f ? 1f : 1f - (factor - 0.7f) / 0.3f);
        }
    }
}
