/*
 * Gives each thread its own SimpleDateFormat with the pattern yyyy-MM-dd, because one
 * SimpleDateFormat instance must not be shared across threads.
 */
package com.eldero.mall.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class DateFormatThreadLocal extends ThreadLocal {

    @Override
    protected Object initialValue() {
        return createDateFormat();
    }


    protected SimpleDateFormat createDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }
}
