/*
 * Binds the publisher activity's views with Butter Knife: the constructor looks up the view pager,
 * the capture surface and the close button, then hooks up the close click. unbind clears those
 * references. unbind may run only once, because a second call finds target already null and throws
 * IllegalStateException.
 */
package com.solrabex.lvb.ui;

import android.opengl.GLSurfaceView;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class LivePublisherActivityBinding<T extends LivePublisherActivity> implements Unbinder {

    protected T target;
    private View closeBtn;

    public LivePublisherActivityBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.captureView = finder.findRequiredViewAsType(source, R.id.capture_view, "field 'captureView'", GLSurfaceView.class);
        // The close button is kept on the binding rather than on the activity, so unbind can
        // detach its click listener.
        closeBtn = finder.findRequiredView(source, R.id.close_btn, "method 'onCloseBtnClick'");
        closeBtn.setOnClickListener(new CloseButtonClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewPager = null;
        target.captureView = null;

        closeBtn.setOnClickListener(null);
        closeBtn = null;

        this.target = null;
    }
}
