/*
 * Binds the twelve views of the address edit screen into the activity's fields and clears them
 * again on unbind. The constructor looks up each view by resource id through the ButterKnife
 * finder, and findRequiredViewAsType fails if a view is absent or of another type. unbind nulls
 * every field so the activity no longer holds the views. It can run only once, because a second
 * call finds target null and throws.
 */
package com.eldero.mall.ui.mine.address;

import android.support.v4.widget.DrawerLayout;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class AddressEditViewBinding<T extends AddressEditActivity> implements Unbinder {
   /**
    * Non-null between construction and unbind, so it also serves as the already-unbound flag.
    */
   protected T target;

    public AddressEditViewBinding(T activity, Finder finder, Object obj) {
        this.target = activity;
        // The string argument is the field description used in the error message if the view is
        // missing.
        activity.backBtn = finder.findRequiredViewAsType(obj, R.id.back_btn, "field 'backBtn'", ImageView.class);
        activity.headerTitle = finder.findRequiredViewAsType(obj, R.id.header_title, "field 'headerTitle'", TextView.class);
        activity.nameInput = finder.findRequiredViewAsType(obj, R.id.name_input, "field 'nameInput'", EditText.class);
        activity.areaBtn = finder.findRequiredViewAsType(obj, R.id.area_btn, "field 'areaBtn'", TextView.class);
        activity.streetBtn = finder.findRequiredViewAsType(obj, R.id.street_btn, "field 'streetBtn'", TextView.class);
        activity.detailInput = finder.findRequiredViewAsType(obj, R.id.detail_input, "field 'detailInput'", EditText.class);
        activity.phoneInput = finder.findRequiredViewAsType(obj, R.id.phone_input, "field 'phoneInput'", EditText.class);
        activity.saveBtn = finder.findRequiredViewAsType(obj, R.id.save_btn, "field 'saveBtn'", TextView.class);
        activity.areaLayoutBackBtn = finder.findRequiredViewAsType(obj, R.id.area_layout_back_btn, "field 'areaLayoutBackBtn'", ImageView.class);
        activity.areaList = finder.findRequiredViewAsType(obj, R.id.area_list, "field 'areaList'", ListView.class);
        activity.rightDrawer = finder.findRequiredViewAsType(obj, R.id.right_drawer, "field 'rightDrawer'", FrameLayout.class);
        activity.drawerLayout = finder.findRequiredViewAsType(obj, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
        T activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity.backBtn = null;
        activity.headerTitle = null;
        activity.nameInput = null;
        activity.areaBtn = null;
        activity.streetBtn = null;
        activity.detailInput = null;
        activity.phoneInput = null;
        activity.saveBtn = null;
        activity.areaLayoutBackBtn = null;
        activity.areaList = null;
        activity.rightDrawer = null;
        activity.drawerLayout = null;
        // Clearing target last makes any later unbind hit the IllegalStateException above.
        this.target = null;
    }
}
