package com.eldero.mall.util;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

/**
 * Measures a view before it is laid out, so getMeasuredHeight() can be read.
 */
public class ViewMeasureUtils {

    /**
     * Width follows the view's layout width against no space; height is its exact layout height
     * when positive, else unbounded. A view without layout params is treated as match_parent x
     * wrap_content.
     */
    public static void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A spec of 0 is UNSPECIFIED. A fixed width therefore comes back EXACTLY, while
        // match_parent and wrap_content come back unbounded.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // match_parent (-1), wrap_content (-2) and 0 all fall to the unbounded branch, so they
        // measure the same way.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        // This only measures; the view gets no position and no layout pass.
        child.measure(childWidthSpec, childHeightSpec);
    }
}
