package com.eldero.mall.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.eldero.mall.R;

/**
 * ScrollView with a stretchy top (the child with id pullpush_top). Pulling down while at the top
 * stretches the top view by half the finger travel; on release it springs back to its height.
 * Scrolling up pushes the top view away at half the scroll speed.
 */
public class PullPushLayout extends ScrollView {

    /** The top view at its own height. */
    public static final int STATE_IDLE = 0;
    /** The finger is stretching the top view. */
    public static final int STATE_PULLING = 1;
    /** The top view is springing back after release. */
    public static final int STATE_SETTLING = 2;

    /**
     * The spring-back duration, in milliseconds.
     */
    private static final int SETTLE_DURATION = 300;

    private View topView;
    private int topHeight;
    /**
     * This saves the layout's height rule, which may be MATCH_PARENT or WRAP_CONTENT, while
     * topHeight holds the measured pixels.
     */
    private int topLayoutHeight;
    private int pullOffset;
    private float lastY;
    private int state = STATE_IDLE;
    private PullPushListener listener;

    public PullPushLayout(Context context) {
        super(context);
    }

    public PullPushLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullPushLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topView = findViewById(R.id.pullpush_top);
    }

    public void setPullPushListener(PullPushListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A child may take the down event, so the start of the drag is noted here too.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastY = ev.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            float y = ev.getY();
            float dy = y - lastY;
            lastY = y;
            // A pull starts only at scroll position 0 and never while settling. Once stretched,
            // moves up keep shrinking the view until the offset reaches 0.
            if (topView != null && state != STATE_SETTLING && getScrollY() == 0 && (pullOffset > 0 || dy > 0)) {
                // Heights are captured only at the start of a pull, before the stretch changes
                // them.
                if (pullOffset == 0) {
                    topHeight = topView.getHeight();
                    topLayoutHeight = topView.getLayoutParams().height;
                }
                setState(STATE_PULLING);
                // The view stretches by half the finger travel, truncated. dy 30 adds 15 and dy
                // 1.5 adds 0. Returning true keeps ScrollView from scrolling this move.
                setPullOffset(pullOffset + (int) (dy / 2));
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // A release with some stretch springs back. A release with none just ends the pull.
            if (pullOffset > 0 && state == STATE_PULLING) {
                settle();
            } else if (state == STATE_PULLING) {
                setState(STATE_IDLE);
            }
            break;
        default:
            break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (topView != null) {
            // Moving the view down by half the scroll makes it move up at half speed. At scrollY
            // 100 it appears 50 px higher.
            topView.setTranslationY(t / 2f);
        }
    }

    private void setPullOffset(int offset) {
        // The offset is clamped at 0, so pushing up never makes the top view shorter than its
        // starting height.
        pullOffset = Math.max(0, offset);
        ViewGroup.LayoutParams lp = topView.getLayoutParams();
        lp.height = topHeight + pullOffset;
        topView.setLayoutParams(lp);
        if (listener != null) {
            listener.onPullProgress(state, pullOffset);
        }
    }

    private void settle() {
        setState(STATE_SETTLING);
        // The offset animates from its current value to 0. The SETTLING state blocks new pulls
        // until the animation ends.
        ValueAnimator animator = ValueAnimator.ofInt(pullOffset, 0);
        animator.setDuration(SETTLE_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPullOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The top view gets back the height rule it had in the layout.
                ViewGroup.LayoutParams lp = topView.getLayoutParams();
                lp.height = topLayoutHeight;
                topView.setLayoutParams(lp);
                setState(STATE_IDLE);
                if (listener != null) {
                    listener.onPullSettled(STATE_IDLE, topHeight);
                }
            }
        });
        animator.start();
    }

    /**
     * The listener hears only real changes, not repeated calls with the same state.
     */
    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            if (listener != null) {
                listener.onPullState(newState);
            }
        }
    }

    /**
     * Pull callbacks: state changes, the stretch while pulling or settling (yOffset in px), and the
     * state and top height once it has settled.
     */
    public interface PullPushListener {
        void onPullState(int state);

        void onPullSettled(int settledState, int settledHeight);

        void onPullProgress(int state, int yOffset);
    }
}
