/*
 * Stacks two full-size pages, the second one page height below the first, and lets the user drag
 * between them with a ViewDragHelper. Whichever child is dragged, moveChildren shifts the other so
 * their tops stay mOffset apart. On release, settleView slides the dragged child to one of two
 * rest positions and reports onSwipeUp or onSwipeDown. A GestureDetector makes sure only mostly
 * vertical gestures are taken from the children, and computeScroll drives each slide frame by
 * frame.
 */
package com.eldero.mall.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.mall.util.AppConstants;

public class DragLayout extends ViewGroup {

    private NextPageListener nextPageListener;

    /**
     * 负责管理DragLayout特效
     */
    private final ViewDragHelper MDRAGHELPER = ViewDragHelper.create(this, 10f, new DragCallback());
    private GestureDetectorCompat               MGESTUREDETECTOR;
    /**
     * Top of mTopView at the last ACTION_DOWN: 0 while the first page is showing, -mOffset while
     * the second is. settleView uses it to tell where a drag began.
     */
    private int                                 mLastTop;       // 记录上一次的状态
    private View                                mTopView;       // 上层view
    private View                                mBottomView;    // 底层view
    /**
     * Measured height of the top view, set in onLayout; it is the gap kept between the two
     * children's tops.
     */
    private int                                 mOffset;        // 偏移量

    /**
     * 构造函数
     *
     * @param context
     */
    public DragLayout(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     */
    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public DragLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //设置边缘可以被追踪，获取边缘滑动
        MDRAGHELPER.setEdgeTrackingEnabled(ViewDragHelper.EDGE_BOTTOM);
        //添加手势监听器
        MGESTUREDETECTOR = new GestureDetectorCompat(context, new ScrollGestureListener());
    }

    /**
     * 获取当前view的子view
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onFinishInflate() {
        //父View会依次加载各个子view到容器里，所以我们在这里可以省略findViewById.
        mTopView = getChildAt(0);
        // Measuring, layout and touch handling all dereference these fields, so the layout needs
        // at least two children once it is inflated.
        mBottomView = getChildAt(1);
    }

    @Override
    public void computeScroll() {
        // 交给ViewDragHelper， 检查是否有正在滚动的view。
        if (MDRAGHELPER.continueSettling(true)) {
            //a view is still animating. we need another frame.
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * 移动子view,它们会一直联动
     *
     * @param changedView 拖动的view
     * @param top         top位置
     */
    private void moveChildren(int changedView, int top) {
        if (changedView == 1) { //mTopView changed
            int childTop = mTopView.getTop();
            int childBottom = mBottomView.getTop();
            // Keeps the bottom top equal to the top top plus mOffset. With mOffset 1000, mTopView
            // moved to -30 and mBottomView still at 1000, dy is -30 and the bottom page moves to
            // 970.
            int dy = mOffset + childTop - childBottom;
            mBottomView.offsetTopAndBottom(dy);
        } else if (changedView == 2) { //mBottomView changed
            int childBottom = mBottomView.getTop();
            int dy = childBottom - mOffset - mTopView.getTop();

            mTopView.offsetTopAndBottom(dy);
        }
        invalidate();//刷新
    }

    /**
     * 自动调整view
     *
     * @param dragView 拖动的view
     * @param yvel     速度
     */
    private void settleView(View dragView, float yvel) {
        int top = 0;
        if (dragView == mTopView) {
            // An upward fling faster than 50 px/s, or a drag that began on the first page and
            // lifted it more than 50 pixels, sends it to -mOffset so the second page shows.
            // Anything else keeps top at 0, and the page snaps back.
            if ((yvel < -50) || (mLastTop == 0 && mTopView.getTop() < -50)) {
                top = -mOffset;
                if (nextPageListener != null) {
                    nextPageListener.onSwipeUp();
                }
            }
        } else {
            // For the bottom page, a downward fling over 50, or a drag begun with the second page
            // showing that moved it more than 50 pixels, returns it to mOffset. Otherwise it
            // settles at 0.
            if (yvel > 50 || (mLastTop == -mOffset && dragView.getTop() > 50)) {
                top = mOffset;
                if (nextPageListener != null) {
                    nextPageListener.onSwipeDown();
                }
            }
        }

        if (MDRAGHELPER.smoothSlideViewTo(dragView, 0, top)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * 重置布局
     */
    public void reset() {
        if (MDRAGHELPER.smoothSlideViewTo(mTopView, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While mTopView straddles the top edge, partly off screen, events are left to the
        // children.
        if (mTopView.getBottom() > 0 && mTopView.getTop() < 0) {
            return false;
        }

        boolean scroll = MGESTUREDETECTOR.onTouchEvent(ev);
        boolean helper = false;
        try {
            helper = MDRAGHELPER.shouldInterceptTouchEvent(ev);
        } catch (Exception e) {
            AppConstants.info("e = " + e.getMessage());
        }
        // The helper is shown ACTION_DOWN here, so it already holds the start point when
        // onTouchEvent feeds it the rest of the gesture. mLastTop is captured at the same moment.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            //processTouchEvent会在onInterceptTouchEvent被调用,那样我们就可以去调用ViewDraghelp.getViewDragState()了
            MDRAGHELPER.processTouchEvent(ev);
            mLastTop = mTopView.getTop();
        }
        // Intercepts only when the helper has found a drag and the detector reports a mostly
        // vertical scroll.
        return helper && scroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            MDRAGHELPER.processTouchEvent(event);
        } catch (Exception ex) {}
        // Returning true keeps the rest of the gesture coming to this layout. Exceptions from the
        // helper are dropped.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // At rest on the first page, both children are laid out at the origin and the bottom one
        // is pushed down by the top child's height. Otherwise the current tops are kept, so a
        // re-layout does not make a moved page jump.
        if(mTopView.getTop() == 0){
            mTopView.layout(0, 0, r-l, b-t);
            mBottomView.layout(0, 0, r-l, b-t);

            mOffset = mTopView.getMeasuredHeight();
            mBottomView.offsetTopAndBottom(mOffset);
        } else {
            mTopView.layout(0, mTopView.getTop(), r-l, mTopView.getBottom());
            mBottomView.layout(0, mBottomView.getTop(), r-l, mBottomView.getBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // desiredSize equals the spec size here, so every mode yields the spec size and
        // MEASURED_STATE_TOO_SMALL is never set by this call.
        setMeasuredDimension(resolveDimension(widthSize, widthMeasureSpec, 0),
                resolveDimension(heightSize, heightMeasureSpec, 0));
    }

    public static int resolveDimension(int desiredSize, int measureSpec, int childState) {
        final int specMode = MeasureSpec.getMode(measureSpec);
        final int specSize = MeasureSpec.getSize(measureSpec);
        int result;
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                if (specSize < desiredSize) {
                    result = specSize | View.MEASURED_STATE_TOO_SMALL;
                } else {
                    result = desiredSize;
                }
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                result = desiredSize;
        }
        return result | (childState & View.MEASURED_STATE_MASK);
    }

    /**
     * 处理拖拉监听
     */
    private class DragCallback extends ViewDragHelper.Callback {
        //尝试捕捉到child移动
        @Override
        public boolean tryCaptureView(View view, int pointerId) {
            return true;
        }

        //当位置改变时调用
        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            int score = (changedView == mBottomView ? 2 : 1);

            //内部移动
            moveChildren(score, top);
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return 1;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            settleView(releasedChild, yvel);
        }

        @Override
        public int clampViewPositionVertical(View view, int top, int dy) {
            // The top page cannot go below 0 and the bottom page cannot go above 0. After that
            // only a third of each step is applied, truncated, so a 9-pixel finger move shifts the
            // view 3 pixels and a step under 3 pixels shifts nothing.
            if (view == mTopView && top > 0) {
                top = 0;
            } else if (view == mBottomView && top < 0) {
                top = 0;
            }
            dy = top - view.getTop();
            return view.getTop() + (dy / 3);
        }
    }

    /**
     * 处理监听滚动
     */
    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent down, MotionEvent e2, float dx, float dy) {
            // dx and dy are distances since the previous scroll event; for example, dx 3, dy 8
            // returns true.
            return Math.abs(dy) > Math.abs(dx);
        }
    }

    public void setNextPageListener(NextPageListener nextPageListener) {
        this.nextPageListener = nextPageListener;
    }

    public interface NextPageListener {
        void onSwipeUp();

        void onSwipeDown();
    }
}
