/*
 * A confirm-or-cancel dialog whose listener may be null; in that case either button only closes
 * it.
 */
package com.eldero.mall.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.eldero.mall.R;

/**
 * 确定/取消对话框：显示一条提示，点任一按钮先关闭对话框再回调。
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    private final DialogClickListener listener;

    public CommonDialog(Context context, String message, DialogClickListener listener) {
        super(context, R.style.dialog2);
        this.listener = listener;
        // setContentView must come first, because the findViewById calls below search this layout
        // and would return null without it.
        setContentView(R.layout.common_dialog);
        ((TextView) findViewById(R.id.common_dialog_message)).setText(message);
        findViewById(R.id.common_dialog_confirm).setOnClickListener(this);
        findViewById(R.id.common_dialog_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.common_dialog_confirm) {
            listener.onConfirm(v);
        } else {
            listener.onCancel(v);
        }
    }

    public interface DialogClickListener {
        void onConfirm(View view);

        void onCancel(View view);
    }
}
