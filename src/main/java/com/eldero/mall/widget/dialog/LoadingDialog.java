/*
 * Dialog that plays a frame animation while work is pending. onCreate inflates the layout and
 * keeps the image's AnimationDrawable. show posts the animation start 10 ms later through
 * AnimationStartRunnable, and dismiss stops it.
 */
package com.eldero.mall.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.eldero.mall.R;

public class LoadingDialog extends Dialog {

    private ImageView loadingImage;
    AnimationDrawable animationDrawable;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.loading_dialog_layout, null);
        loadingImage = (ImageView) view.findViewById(R.id.loading_img);
        loadingImage.setImageResource(R.drawable.loading);
        // The cast requires R.drawable.loading to be an animation-list. The field stays null until
        // onCreate runs, which AnimationStartRunnable checks.
        animationDrawable = (AnimationDrawable) loadingImage.getDrawable();

        setContentView(view);


    }

    @Override
    public void show() {
        super.show();

        Handler mHandler = new Handler();
        // The animation starts from a later message rather than inline. new Handler() binds to the
        // calling thread's Looper, so show must be called on a Looper thread.
        mHandler.postDelayed(new AnimationStartRunnable(this), 10);

    }

    @Override
    public void dismiss() {
        super.dismiss();

        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }
}
