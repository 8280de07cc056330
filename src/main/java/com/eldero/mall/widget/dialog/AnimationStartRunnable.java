/*
 * Starts a LoadingDialog's frame animation when run, skipping it while the drawable is still null.
 */
package com.eldero.mall.widget.dialog;

class AnimationStartRunnable implements Runnable {
    final LoadingDialog loadingDialog;

    AnimationStartRunnable(LoadingDialog loadingdialog) {
        loadingDialog = loadingdialog;
    }

    public void run() {
        if (loadingDialog.animationDrawable != null) {
            loadingDialog.animationDrawable.start();
        }
    }
}
