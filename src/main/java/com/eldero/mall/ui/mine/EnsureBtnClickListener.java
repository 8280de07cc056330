/*
 * Forwards taps on the nickname confirm button to ModifyNickNameActivity.onEnsureBtnClick, with
 * ButterKnife's debouncing so a burst of quick taps runs the handler only once.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EnsureBtnClickListener extends DebouncingOnClickListener {
    final ModifyNickNameActivity activity;
    final ModifyNickNameActivity_ViewBinding holder;

    EnsureBtnClickListener(ModifyNickNameActivity_ViewBinding binding, ModifyNickNameActivity activity){
        holder = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onEnsureBtnClick();
    }
}
