/*
 * Binds views for the self-refund list screen. The constructor looks up the tab radio group, its
 * two tab buttons and the list pager by id and stores them on the activity, and unbind clears
 * those four fields and drops the target.
 */
package com.eldero.mall.ui.after_sales;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class SelfRefundBinder<T extends SelfRefundListActivity> implements Unbinder {
    protected T target;

    public SelfRefundBinder(T target, Finder finder, Object source) {
        this.target = target;

        // Each required lookup fails at once if the id is missing from the layout or the view is
        // not the requested class, so the layout must declare all four ids with matching types.
        target.tagGroup = finder.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", RadioGroup.class);
        target.tagNear = finder.findRequiredViewAsType(source, R.id.tag_near_btn, "field 'tagNear'", RadioButton.class);
        target.tagBefore = finder.findRequiredViewAsType(source, R.id.tag_before_btn, "field 'tagBefore'", RadioButton.class);
        target.pager = finder.findRequiredViewAsType(source, R.id.list_pager, "field 'pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tagGroup = null;
        target.tagNear = null;
        target.tagBefore = null;
        target.pager = null;

        this.target = null;
    }
}
