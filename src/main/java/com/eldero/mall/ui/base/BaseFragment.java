/*
 * Fragment counterpart of the base activities: onCreate takes the host activity as context,
 * registers it with SessionManager, creates the request manager and cache store, gets the image
 * loader and counts a page view. Error, wander-off and loading overlays are looked up in rootView,
 * and retry and back clicks go to the overridable onRetryClick and onBackClick. onDestroy cancels
 * requests and closes the loading dialog.
 */
package com.eldero.mall.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.cache.CacheStore;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.navigation.ToastUtil;
import com.eldero.mall.util.StatisticsHelper;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.widget.dialog.ConfirmDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrovel.apptrack.AppTrack;

import java.util.Map;

/**
 * fragment基类
 */
public class BaseFragment extends BaseActionBarFragment{

    protected Map<String, Object> params;
    protected Activity activity;
    public RequestManager cacheManager;
    public ImageLoader imageLoader;
    public CacheStore httpClient;
    public Context context;
    /**
     * Must be assigned before any show method is called, since the overlay helpers search only
     * this view.
     */
    protected View rootView;
    protected ConfirmDialog loadingDialog;
    protected LinearLayout loadingFailureLayout,wanderOffLayout;
    protected TextView retryButton,backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both context and activity come from getActivity, so the fragment must already be
        // attached when onCreate runs.
        context = getActivity();
        activity = getActivity();
        // Registers the host activity, not the fragment, with SessionManager.
        SessionManager.getInstance().setActivity(activity);
        cacheManager = RequestManager.create(context);
        imageLoader = ImageLoader.getInstance();
        httpClient = CacheStore.create(context, "");
        AppTrack.countView(this.getClass().getSimpleName());
    }

    public void showLoadingFailure(){
        loadingFailureLayout = (LinearLayout) rootView.findViewById(R.id.loading_failure_layout);
        loadingFailureLayout.setVisibility(View.VISIBLE);
        retryButton = (TextView) rootView.findViewById(R.id.retry_btn);
        retryButton.setOnClickListener(new BaseFragmentRetryListener(this));
    }

    protected void hideLoadingFailure(){
        if(loadingFailureLayout != null) loadingFailureLayout.setVisibility(View.GONE);
    }

    public void showWanderOff(String header){
        wanderOffLayout = (LinearLayout) rootView.findViewById(R.id.wander_off_layout);
        wanderOffLayout.setVisibility(View.VISIBLE);
        TextView headerTextView = (TextView) findView(R.id.error_content);
        // An empty header shows the wander_off string; the back button is wired to onBackClick.
        if(StringUtils2.isEmpty(header))
            headerTextView.setText(R.string.wander_off);
        else
            headerTextView.setText(header);
        backButton = (TextView) rootView.findViewById(R.id.back_btn);
        backButton.setOnClickListener(new BaseFragmentBackListener(this));
    }

    protected void hideWanderOff(){
        if(wanderOffLayout != null) wanderOffLayout.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Only StatisticsHelper is told about resume and pause here; AppTrack is not called, unlike in
     * the base activities.
     */
    @Override
    public void onResume() {
        StatisticsHelper.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        StatisticsHelper.onPause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (cacheManager != null) cacheManager.cancelAllRequests();
        // dismissLoading creates the dialog first if none exists, then dismisses it.
        dismissLoading();
        super.onDestroy();
    }

    public void showToast(String text) {
        if (!StringUtils2.isEmpty(text)) {
            ToastUtil.showToast(context, text);
        }
    }

    public void showToastResId(int resId) {
        // Uses the fragment's getString, which needs the fragment attached to its host.
        if (!StringUtils2.isEmpty(getString(resId))) {
            ToastUtil.showToast(context, getString(resId));
        }
    }



    public void onBackClick(){}

    public void onRetryClick(){}

    /**
     * Unlike showLoadingCancelable, this sets no listener on the dialog.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            // The dialog is built with the context taken in onCreate, so these methods need
            // onCreate to have run.
            loadingDialog = new ConfirmDialog(context);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ConfirmDialog(context);
        }
        loadingDialog.dismiss();
    }

    public void showLoadingCancelable() {
        if (loadingDialog == null) {
            loadingDialog = new ConfirmDialog(context);
        }
        // Routes the cancelable dialog's back callback to onBackClick.
        loadingDialog.setLoadingDialogListener(new BaseFragmentLoadingCancelListener(this));
        loadingDialog.showCancelable();
    }

    public void dismissLoadingCancelable() {
        if (loadingDialog == null) {
            loadingDialog = new ConfirmDialog(context);
        }
        loadingDialog.dismissCancelable();
    }

}
