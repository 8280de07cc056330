/*
 * Binds ModifyNickNameActivity's name input, tips text and confirm button, and sends clicks on the
 * button to onEnsureBtnClick through EnsureBtnClickListener. The button is also kept in
 * ensureBtnView so that unbind can remove the click listener before it drops every reference.
 */
package com.eldero.mall.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class ModifyNickNameActivity_ViewBinding<T extends ModifyNickNameActivity> implements Unbinder {
    protected T target;
    private View ensureBtnView;

    public ModifyNickNameActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.nameInput = finder.findRequiredViewAsType(source, R.id.name_input, "field 'nameInput'", EditText.class);
        target.tips = finder.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
        // Looked up first as a plain View because it serves both the ensureBtn field and the click
        // listener; castView then checks that it is a TextView.
        View view = finder.findRequiredView(source, R.id.ensure_btn, "field 'ensureBtn' and method 'onEnsureBtnClick'");
        target.ensureBtn = finder.castView(view, R.id.ensure_btn, "field 'ensureBtn'", TextView.class);
        ensureBtnView = view;
        view.setOnClickListener(new EnsureBtnClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.nameInput = null;
        target.tips = null;
        target.ensureBtn = null;

        ensureBtnView.setOnClickListener(null);
        ensureBtnView = null;

        this.target = null;
    }
}
