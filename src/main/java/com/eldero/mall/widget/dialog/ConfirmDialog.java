/*
 * Builds and reuses dialogs for one Context: a two-button clear-history confirm, a spinner loading
 * dialog, a circular cancelable loading dialog, and one choice AlertDialog shared by two layouts.
 * Each dialog is created on first use and kept in a field. Later calls reshow it and only rewrite
 * its texts, visibility and listeners. This object is the click listener for every button: onClick
 * dismisses the matching dialog and then calls the current DialogClickListener. Back-key cancels
 * of the loading and choice dialogs reach the LoadingDialogListener.
 */
package com.eldero.mall.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.util.DisplayUtils;
import com.eldero.mall.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import org.b.a.a.f.e;

public class ConfirmDialog implements View.OnClickListener  {

    private Context context;
    /**
     * Created by show(); being a LoadingDialog, its frame animation starts and stops with it.
     */
    private Dialog loadingDialog;
    private Dialog circleLoadingDialog;
    /**
     * Built by show(String, String, String); its buttons reach onClick through the clear_history
     * ids.
     */
    private Dialog clearHistoryDialog;
    /**
     * One AlertDialog serves both choice styles. Whichever of showChoiceDialog or
     * showSimpleChoiceDialog runs first sets its content layout, and later calls of either style
     * look up views in that window. It is package-visible for CloseClickListener.
     */
    AlertDialog alertDialog;
    /**
     * Read when a button is clicked, so whichever setter or show call ran last receives the click.
     * While it is null, a click neither dismisses nor reports.
     */
    private DialogClickListener listener;
    /**
     * Package-visible for the cancel listener classes, which read it only when a dialog is
     * cancelled.
     */
    LoadingDialogListener loadingListener;
    /**
     * Saved from the simple layout when the dialog is first built. The two-button case restores
     * them after a one-button call has swapped in the alone background.
     */
    private Drawable simplePositiveBackground;
    private Drawable simpleNegativeBackground;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public void setDialogClickListener(DialogClickListener listener) {
        this.listener = listener;
    }


    public void show(String title, String positiveText, String negativeText) {

        // The layout is set up only when the dialog is first created. Later calls reshow it and
        // apply the new title and button texts.
        if (clearHistoryDialog == null) {
            clearHistoryDialog = new Dialog(context, R.style.dialog2);
            clearHistoryDialog.show();
            // The back key cannot cancel it; only its two buttons close it, and only while a
            // listener is set.
            clearHistoryDialog.setCancelable(false);

            clearHistoryDialog.getWindow().setContentView(R.layout.clear_history_dialog);
            WindowManager.LayoutParams layoutParams = clearHistoryDialog.getWindow().getAttributes();
            // Three quarters of the screen width, for example 810 px on a 1080 px screen.
            layoutParams.width = DisplayUtils.getScreenWidth(context) * 3 / 4;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            clearHistoryDialog.getWindow().setAttributes(layoutParams);

            // Both buttons route to onClick, which tells them apart by id.
            clearHistoryDialog.getWindow().findViewById(R.id.clear_history_cancel).setOnClickListener(this);
            clearHistoryDialog.getWindow().findViewById(R.id.clear_history_fix).setOnClickListener(this);

            TextView titleView = (TextView) clearHistoryDialog.getWindow().findViewById(R.id.content);
            titleView.setText(title);

            TextView positiveButton = (TextView) clearHistoryDialog.getWindow().findViewById(R.id.clear_history_fix);
            positiveButton.setText(positiveText);

            TextView negativeButton = (TextView) clearHistoryDialog.getWindow().findViewById(R.id.clear_history_cancel);
            negativeButton.setText(negativeText);

        } else {
            if (!clearHistoryDialog.isShowing()) {
                clearHistoryDialog.show();
            }
            ((TextView) clearHistoryDialog.getWindow().findViewById(R.id.content)).setText(title);
            ((TextView) clearHistoryDialog.getWindow().findViewById(R.id.clear_history_fix)).setText(positiveText);
            ((TextView) clearHistoryDialog.getWindow().findViewById(R.id.clear_history_cancel)).setText(negativeText);
        }

    }

    /**
     * Two-button choice dialog; outside taps cancel it on first creation, and there is no close
     * button or dismiss listener.
     */
    public void showConfirmDialog(DialogClickListener listener, String title, String message, String positiveText, String negativeText) {
        this.listener = listener;
        showChoiceDialog(title, message, positiveText, negativeText, true, false, null);
    }

    /**
     * Uses the simple layout, where passing an empty text leaves that button out.
     */
    public void showSimpleConfirmDialog(DialogClickListener listener, String title, String message, String positiveText, String negativeText) {
        this.listener = listener;
        showSimpleChoiceDialog(title, message, positiveText, negativeText);
    }

    /**
     * Spinner loading dialog, created and shown only once. Every call then renews the cancel
     * listener and passes the dialog to e.a.
     */
    public void show() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, R.style.progress_dialog); // 自定义主题
            loadingDialog.setCancelable(true); // 返回键 可操作
            loadingDialog.setCanceledOnTouchOutside(false); // 点击外部 不可取消

            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); // 背景颜色透明
            loadingDialog.show();
        }

        // A new listener is set on every call. It reads loadingListener at cancel time, so
        // setLoadingDialogListener may run before or after this.
        loadingDialog.setOnCancelListener(new LoadingCancelListener(this));

        e.a(loadingDialog);
    }

    /**
     * 圆形progressbar的loading dialog
     */
    public void showCancelable() {
        // Same pattern as show(), but with a plain Dialog using the circle_loading_dialog layout.
        if (circleLoadingDialog == null) {
            circleLoadingDialog = new Dialog(context, R.style.progress_dialog); // 自定义主题
            circleLoadingDialog.setCancelable(true); // 返回键 可操作
            circleLoadingDialog.setCanceledOnTouchOutside(false); // 点击外部 不可取消

            circleLoadingDialog.getWindow().setContentView(R.layout.circle_loading_dialog);
            circleLoadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); // 背景颜色透明
            circleLoadingDialog.show();

        }

        // Cancels route through CircleLoadingCancelListener to the current loading listener.
        circleLoadingDialog.setOnCancelListener(new CircleLoadingCancelListener(this));

        e.a(circleLoadingDialog);
    }

    public void setLoadingDialogListener(LoadingDialogListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    /**
     * 仅是确认取消的按钮
     */
    public void show(String title, String message, String positiveText, String negativeText, boolean cancelable, DialogClickListener listener) {
        // cancelable only sets outside-touch cancelling, and only on the call that first builds
        // the alert dialog; a reused dialog keeps the first value.
        this.listener = listener;
        showChoiceDialog(title, message, positiveText, negativeText, cancelable, false, null);
    }

    /**
     * Public entry that also takes a dismiss listener for the close button; it replaces the click
     * listener before delegating.
     */
    public void showChoiceDialog(String title, String message, String positiveText, String negativeText, boolean cancelable, boolean showGiftView, DialogClickListener listener,DialogDismissListener dismissListener) {
        this.listener = listener;
        showChoiceDialog(title, message, positiveText, negativeText, cancelable, showGiftView,dismissListener);
    }

    private void showChoiceDialog(String title, String message, String positiveText, String negativeText, boolean cancelable, boolean showGiftView,final DialogDismissListener dismissListener) {
        // The first call builds the themed AlertDialog and routes its cancels to
        // ChoiceCancelListener; later calls reshow it only if hidden.
        if (alertDialog == null) {
            ContextThemeWrapper contextTheme = new ContextThemeWrapper(context, R.style.dialog2);
            alertDialog = new AlertDialog.Builder(contextTheme).create();
            alertDialog.setCanceledOnTouchOutside(cancelable);
            // AlertDialog installs its own content when first shown, so setContentView has to
            // follow show() for the custom layout to stay.
            alertDialog.show();
            alertDialog.getWindow().setContentView(R.layout.custom_choice_dialog);
            alertDialog.setOnCancelListener(new ChoiceCancelListener(this));
        } else {
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        }

        Window window = alertDialog.getWindow();


        ImageView closeButton = (ImageView) window.findViewById(R.id.close_btn);

        // The close button appears only in gift mode. Its click listener is replaced on every
        // call, so it carries this call's dismiss listener.
        if(showGiftView){

            closeButton.setVisibility(View.VISIBLE);


        }else{

            closeButton.setVisibility(View.GONE);
        }

        closeButton.setOnClickListener(new CloseClickListener(this,dismissListener));


        TextView titleView = (TextView) window.findViewById(R.id.new_dialog_title);
        if (!StringUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        TextView notifyView = (TextView) window.findViewById(R.id.new_dialog_notify);
        // The message is parsed as HTML, so markup in it is rendered rather than shown literally.
        notifyView.setText(Html.fromHtml(message));

        TextView positiveButton = (TextView) window.findViewById(R.id.positive_button);
        TextView negativeButton = (TextView) window.findViewById(R.id.negative_button);

        Button signleButton = (Button) window.findViewById(R.id.single_button);


        // When both texts are non-empty, the two-button row shows and the single button hides.
        // Otherwise the row hides, and a non-empty positiveText goes on the single button.
        if (!StringUtils.isEmpty(positiveText) && !StringUtils.isEmpty(negativeText)) {
            window.findViewById(R.id.new_dialog_button_layout).setVisibility(View.VISIBLE);
            signleButton.setVisibility(View.GONE);
            positiveButton.setText(positiveText);
            negativeButton.setText(negativeText);
            positiveButton.setOnClickListener(this);
            negativeButton.setOnClickListener(this);
        } else {
            // Views hidden here are shown again by a later two-button call on the reused dialog.
            window.findViewById(R.id.new_dialog_button_layout).setVisibility(View.GONE);
            if(!StringUtils.isEmpty(positiveText)){
                signleButton.setVisibility(View.VISIBLE);
                signleButton.setOnClickListener(this);
                signleButton.setText(positiveText);
            }
        }
    }

    /**
     * Called after the close button has dismissed the choice dialog.
     */
    public interface DialogDismissListener {

        public void onDismiss();
    }

    private void showSimpleChoiceDialog(String title, String message, String positiveText, String negativeText) {

        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.show();
            alertDialog.getWindow().setContentView(R.layout.custom_choice_dialog_1);
            // The backgrounds are saved once, before any one-button call can replace them with the
            // alone drawable.
            simplePositiveBackground = alertDialog.getWindow().findViewById(R.id.positive_button).getBackground();
            simpleNegativeBackground = alertDialog.getWindow().findViewById(R.id.negative_button).getBackground();
        } else {
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        }

        Window window = alertDialog.getWindow();

        TextView titleView = (TextView) window.findViewById(R.id.new_dialog_title);
        if (!StringUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        TextView notifyView = (TextView) window.findViewById(R.id.new_dialog_notify);
        // Set as plain text, unlike the HTML message in showChoiceDialog.
        notifyView.setText(message);

        Button positiveButton = (Button) window.findViewById(R.id.positive_button);
        Button negativeButton = (Button) window.findViewById(R.id.negative_button);
        // The two-button case restores visibility and the saved backgrounds, undoing an earlier
        // one-button call on the same dialog.
        if (!StringUtils.isEmpty(positiveText) && !StringUtils.isEmpty(negativeText)) {
            window.findViewById(R.id.button_divide).setVisibility(View.VISIBLE);
            positiveButton.setVisibility(View.VISIBLE);
            negativeButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundDrawable(simplePositiveBackground);
            negativeButton.setBackgroundDrawable(simpleNegativeBackground);
            positiveButton.setText(positiveText);
            negativeButton.setText(negativeText);
            positiveButton.setOnClickListener(this);
            negativeButton.setOnClickListener(this);
        } else {
            window.findViewById(R.id.button_divide).setVisibility(View.GONE);
            // In the one-button case the missing button is hidden and the remaining one gets the
            // alone background. For example, with only negativeText set, just the negative button
            // shows, using that background.
            if (!StringUtils.isEmpty(positiveText)) {
                positiveButton.setVisibility(View.VISIBLE);
                positiveButton.setOnClickListener(this);
                positiveButton.setText(positiveText);
            } else {
	            positiveButton.setVisibility(View.GONE);
                negativeButton.setBackgroundResource(R.drawable.cust_choice_dialog_button_alone);
            }
            if (!StringUtils.isEmpty(negativeText)) {
	            negativeButton.setVisibility(View.VISIBLE);
                negativeButton.setOnClickListener(this);
                negativeButton.setText(negativeText);
            } else {
	            negativeButton.setVisibility(View.GONE);
                positiveButton.setBackgroundResource(R.drawable.cust_choice_dialog_button_alone);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The view id picks which dialog to dismiss and which callback to make, and single_button
        // counts as positive. Each branch dismisses before calling back, and does neither while
        // listener is null.
        switch (v.getId()) {
            case R.id.clear_history_cancel:
                if (listener != null) {
                    clearHistoryDialog.dismiss();
                    listener.onNegativeClick(v);
                }
                break;
            case R.id.clear_history_fix:
                if (listener != null) {
                    clearHistoryDialog.dismiss();
                    listener.onPositiveClick(v);
                }
                break;
	        case R.id.single_button:
		        if(listener !=null){
			        alertDialog.dismiss();
			        listener.onPositiveClick(v);
		        }
		        break;
            case R.id.positive_button:
                if (listener != null) {
                    alertDialog.dismiss();
                    listener.onPositiveClick(v);
                }
                break;
            case R.id.negative_button:
                if (listener != null) {
                    alertDialog.dismiss();
                    listener.onNegativeClick(v);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * loadingDialog is still null if show() has never run.
     */
    public void dismiss() {
        e.b(loadingDialog);
    }

    /**
     * circleLoadingDialog is still null if showCancelable() has never run.
     */
    public void dismissCancelable() {
        e.b(circleLoadingDialog);
    }


    /**
     * Called when the spinner, circular or choice dialog is cancelled.
     */
    public interface LoadingDialogListener {

        public void onBackClick();
    }
}
