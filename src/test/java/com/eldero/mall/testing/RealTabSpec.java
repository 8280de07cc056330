package com.eldero.mall.testing;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** See {@link RealTabHost}. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
