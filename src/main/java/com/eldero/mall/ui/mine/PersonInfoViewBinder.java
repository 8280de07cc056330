/*
 * Binds the personal info screen. The constructor looks up three views into fields of the activity
 * and attaches click listeners to three rows that forward to the activity; unbind reverses all of
 * it. Each binder serves one target and can be unbound only once, because a second call throws.
 */
package com.eldero.mall.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

/**
 * 个人信息 viewbinder 类
 */
public class PersonInfoViewBinder<T extends PersonInfoActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Kept only so that unbind can remove their click listeners.
     */
    private View avatarLayoutView;
    private View nickNameLayoutView;
    private View bindingLayoutView;

    public PersonInfoViewBinder(final T target, Finder finder, Object source) {
        this.target = target;

        // A required lookup throws, naming the described field, when the view is absent, so the
        // layout must contain every id used here.
        target.avatarImg = finder.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", ImageView.class);
        target.nickName = finder.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
        target.bindingStatus = finder.findRequiredViewAsType(source, R.id.binding_status, "field 'bindingStatus'", TextView.class);
        avatarLayoutView = finder.findRequiredView(source, R.id.avatar_layout, "method 'avatarLayoutOnClick'");
        avatarLayoutView.setOnClickListener(new AvatarLayoutClickListener(this, target));
        nickNameLayoutView = finder.findRequiredView(source, R.id.nick_name_layout, "method 'nickNameLayoutOnClick'");
        nickNameLayoutView.setOnClickListener(new NickNameLayoutClickListener(this, target));
        bindingLayoutView = finder.findRequiredView(source, R.id.binding_layout, "method 'bindingLayoutOnClick'");
        bindingLayoutView.setOnClickListener(new BindingLayoutClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.avatarImg = null;
        target.nickName = null;
        target.bindingStatus = null;

        // Listeners are removed before the references are dropped, so the views no longer point
        // back through them to the activity.
        avatarLayoutView.setOnClickListener(null);
        avatarLayoutView = null;
        nickNameLayoutView.setOnClickListener(null);
        nickNameLayoutView = null;
        bindingLayoutView.setOnClickListener(null);
        bindingLayoutView = null;

        this.target = null;
    }
}
