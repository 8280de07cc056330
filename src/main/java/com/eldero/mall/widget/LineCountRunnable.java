/*
 * Meant to run after the text view has laid out, because getLineCount is 0 until a layout exists.
 */
package com.eldero.mall.widget;

import android.view.View;

/**
 * 文字排好版后记下全部行数（展开时的行数）；不超过收起行数时不显示箭头；
 * 否则显示箭头，未展开时只显示收起行数。
 */
class LineCountRunnable implements Runnable {
    final ExpandTextView view;

    LineCountRunnable(ExpandTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // E.g. 7 lines with collapsedLines 3 shows the arrow and cuts the text to 3 lines while
        // collapsed; 3 lines or fewer hides the arrow.
        view.expandedLines = view.textView.getLineCount();
        if (view.expandedLines <= view.collapsedLines) {
            view.arrowView.setVisibility(View.GONE);
        } else {
            view.arrowView.setVisibility(View.VISIBLE);
            if (!view.expanded) {
                view.textView.setMaxLines(view.collapsedLines);
            }
        }
    }
}
