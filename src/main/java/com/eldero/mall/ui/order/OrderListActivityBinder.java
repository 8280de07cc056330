/*
 * Binds OrderListActivity's view fields to layout views by id through ButterKnife's Finder, and
 * clears them again on unbind. The constructor can only succeed once the views are findable in
 * source, because each lookup is required. Unbind may be called once; after that this binder holds
 * no target.
 */
package com.eldero.mall.ui.order;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;
import com.eldero.mall.widget.xlistview.XListView;

public class OrderListActivityBinder<T extends OrderListActivity> implements Unbinder {
    protected T target;

    public OrderListActivityBinder(T target, Finder finder, Object source) {
        this.target = target;

        // Each string describes the field and is used in the error raised when the view is missing
        // or has the wrong type.
        target.tagGroup = finder.findRequiredViewAsType(source, R.id.order_list_tag_group,
                "field 'tagGroup'", RadioGroup.class);
        target.tagNear = finder.findRequiredViewAsType(source, R.id.order_list_tag_near_btn,
                "field 'tagNear'", RadioButton.class);
        target.tagBefore = finder.findRequiredViewAsType(source, R.id.order_list_tag_before_btn,
                "field 'tagBefore'", RadioButton.class);
        target.pager = finder.findRequiredViewAsType(source, R.id.order_list_pager, "field 'pager'"
                , ViewPager.class);
        target.orderListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'orderListView'"
                , XListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tagGroup = null;
        target.tagNear = null;
        target.tagBefore = null;
        target.pager = null;
        target.orderListView = null;

        // Dropping the target as well means the binder keeps no reference to the activity after
        // unbinding.
        this.target = null;
    }
}
