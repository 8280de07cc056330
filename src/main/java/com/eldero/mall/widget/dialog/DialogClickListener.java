/*
 * Callbacks ConfirmDialog makes after it dismisses a dialog on a button tap.
 */
package com.eldero.mall.widget.dialog;

import android.view.View;

public interface DialogClickListener {

    public void onPositiveClick(View v);
    public void onNegativeClick(View v);
}
