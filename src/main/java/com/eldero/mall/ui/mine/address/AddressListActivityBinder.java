/*
 * View binder for the address list screen: the constructor looks up the required list view and
 * assigns it to the target, and unbind clears it again.
 */
package com.eldero.mall.ui.mine.address;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;
import com.eldero.mall.widget.xlistview.XListView;

public class AddressListActivityBinder<T extends AddressListActivity>
        implements Unbinder {

    protected T target;

    public AddressListActivityBinder(T target, Finder finder, Object source) {
        this.target = target;

        target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", XListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A second unbind throws, since target is nulled after the first.
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.listView = null;

        this.target = null;
    }
}
