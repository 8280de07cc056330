package com.eldero.mall.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * String checks and span helpers shared by the whole app.
 */
public class StringUtils2 {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * True for null, "" or text made only of whitespace.
     */
    public static boolean isBlank(String str) {
        // trim removes only characters up to U+0020, so text made only of full-width spaces
        // (U+3000) is not blank.
        return str == null || str.trim().length() == 0;
    }

    /**
     * Free text typed by the user (reasons, remarks): Chinese characters, letters, digits, spaces
     * and the usual Chinese and ASCII punctuation. Anything else, such as emoji, fails; so does "".
     */
    public static boolean isValidInput(String str) {
        return str != null
                && str.matches("[\\u4e00-\\u9fa5a-zA-Z0-9\\s,.!?;:'\"()\\-，。！？、；：“”‘’（）《》…—]+");
    }

    /**
     * Colours the characters from start (inclusive) to end (exclusive) and returns the builder.
     */
    public static SpannableStringBuilder setTextColor(SpannableStringBuilder builder, int color, int start, int end) {
        // start and end must lie within the text with start <= end, or setSpan throws.
        // EXCLUSIVE_EXCLUSIVE means text inserted at either edge does not take the colour.
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Sets the size, in pixels, of the characters from start (inclusive) to end (exclusive) and
     * returns the builder.
     */
    public static SpannableStringBuilder setTextSize(SpannableStringBuilder builder, int sizePx, int start, int end) {
        // The size is in pixels; a size in dp must go through DisplayUtils.dpToPx first.
        builder.setSpan(new AbsoluteSizeSpan(sizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Same as setTextColor, for callers that use the result directly as the text.
     */
    public static SpannableStringBuilder highlight(SpannableStringBuilder builder, int color, int start, int end) {
        return setTextColor(builder, color, start, end);
    }
}
