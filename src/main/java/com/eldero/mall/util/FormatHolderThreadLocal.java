/*
 * Gives each thread a new AppConstants.FormatHolder the first time that thread calls get.
 */
package com.eldero.mall.util;

final class FormatHolderThreadLocal extends ThreadLocal {


    @Override
    protected Object initialValue() {
        return createHolder();
    }

    protected AppConstants.FormatHolder createHolder() {
        return new AppConstants.FormatHolder();
    }
}
