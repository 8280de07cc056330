package com.eldero.mall.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TabHost whose tabs are fragments: the support library's FragmentTabHost under the name the main
 * screen's layout and binder use. Each tab's fragment is added to the container under the tab's tag
 * the first time the tab is shown; switching tabs detaches the previous tab's fragment and attaches
 * the one found by the new tag.
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    /**
     * The one-argument constructor is for creating the host in code.
     */
    public FragmentTabHost(Context context) {
        super(context);
    }

    /**
     * Inflation from the layout XML needs this constructor; without it the layout fails to
     * inflate.
     */
    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
