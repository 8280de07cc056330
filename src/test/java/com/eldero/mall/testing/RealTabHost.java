package com.eldero.mall.testing;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps the tab indicators out of the TabWidget; this empty shadow
 * (with {@link RealTabSpec}) lets the real TabHost run, so the bottom bar is laid out and drawn as on a
 * device. Set for every test in robolectric.properties, so all tests share one sandbox.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
