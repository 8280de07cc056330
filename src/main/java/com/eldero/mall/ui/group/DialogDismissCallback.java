/*
 * Forwards a confirm dialog's dismiss event to the activity's dismissDialog, so the activity's own
 * dialog handling runs when that dialog closes.
 */
package com.eldero.mall.ui.group;

import com.eldero.mall.widget.dialog.ConfirmDialog;

class DialogDismissCallback implements ConfirmDialog.DialogDismissListener {

  final GroupDetailActivity activity;

  DialogDismissCallback(GroupDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onDismiss() {
    activity.dismissDialog();
  }
}
