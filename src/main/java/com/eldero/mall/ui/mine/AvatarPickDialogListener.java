/*
 * Handles a choice in the avatar source dialog by starting a camera or gallery pick through the
 * shared cropper manager, then closing the dialog.
 */
package com.eldero.mall.ui.mine;

import android.content.DialogInterface;

import com.jeanboy.cropview.cropper.CropperManager;

/**
 * 设置头像弹出框
 */
/* package */class AvatarPickDialogListener implements DialogInterface.OnClickListener {
  final PersonInfoActivity activity;

  /* package */AvatarPickDialogListener(PersonInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    // Item 0 picks from the camera and item 1 from the gallery; any other index only closes the
    // dialog.
    switch (which) {
      case 0:
        //调用拍照
        CropperManager.getInstance().pickFromCamera();
        break;
      case 1:
        //调用相册
        CropperManager.getInstance().pickFromGallery();
        break;
    }
    dialogInterface.dismiss();
  }
}
