/*
 * Settings screen whose onCreate reads the stored push flag into the switch, shows the app
 * version, computes the image cache size and sends a version request. Clicks on the hot line,
 * clear cache and logout rows first open a confirm dialog. The version row instead posts
 * version.do and passes the reply JSON through a chain of update classes in
 * VersionResponseListener. The push switch ends in updatePushState, which posts the new flag with
 * the custId when there is one and a push token, falling back to the device id. ClearCacheTask
 * deletes the image cache on a background thread and then recomputes the size on the main thread.
 */
package com.eldero.mall.ui.mine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.eldero.mall.R;
import com.eldero.mall.navigation.DeviceIdManager;
import com.eldero.mall.navigation.FileUtil;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.update.UpdateChecker;
import com.eldero.mall.util.DisplayUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.widget.CommonDialog;
import com.eldero.mall.widget.SwitchView;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import butterknife.ButterKnife;

/**
 * 设置：推送开关、图片缓存大小和清除、版本检查、客服热线、给好评、退出登录。
 * <p>
 * Extra (Navigator.openSettings): "is_login", whether the logout button is shown.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /* 最近一次算出的缓存大小 */
    static String cacheSizeText;

    LinearLayout hotLineBtn;
    LinearLayout checkVersionBtn;
    LinearLayout clearCacheBtn;
    SwitchView switchView;
    TextView curVersion;
    TextView cacheSize;
    TextView logoutBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);
        actionBar.addTitle(getString(R.string.setting_title));
        ButterKnife.bind(this);

        // Push is on unless the stored value is exactly "n", so a null or unset value also shows
        // as on.
        switchView.setChecked(!"n".equals(SessionManager.getInstance().getIsPush(context)));
        switchView.setOnToggleListener(new SettingSwitchListener(this));
        curVersion.setText(DisplayUtils.getVersionName(this));
        hotLineBtn.setOnClickListener(this);
        checkVersionBtn.setOnClickListener(this);
        clearCacheBtn.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
        // The logout row is hidden unless the caller passes is_login true.
        logoutBtn.setVisibility(getIntent().getBooleanExtra("is_login", false) ? View.VISIBLE : View.GONE);

        // run() is called directly, so the size calculation happens on the calling thread instead
        // of being posted.
        new CacheSizeRunnable(this).run();
        cacheManager.request("/app/version.do", new HashMap<String, Object>(), new NoOpActionCallback(this),
                new VersionCheckCallback(this), new NoOpErrorCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hot_line_btn:
                new CommonDialog(this, getString(R.string.setting_call_hot_line, getString(R.string.hot_line_number)),
                        new HotLineDialogListener(this)).show();
                break;
            case R.id.clear_cache_btn:
                new CommonDialog(this, getString(R.string.setting_clear_cache_confirm),
                        new ClearCacheClickListener(this)).show();
                break;
            case R.id.check_version_btn:
                // One listener object serves as both the success and the error callback of this
                // request.
                VersionResponseListener listener = new VersionResponseListener();
                cacheManager.request("/app/version.do", new HashMap<String, Object>(), new SettingActionCallback(this),
                        listener, listener);
                break;
            case R.id.logout_btn:
                new CommonDialog(this, getString(R.string.setting_logout_confirm), new LogoutClickListener(this)).show();
                break;
        }
    }

    /**
     * 推送开关：1 开，0 关；服务器接受后 PushSwitchCallback 记下状态
     */
    void updatePushState(int isUse) {
        params = new HashMap<>();
        params.put("isUse", isUse);
        String custId = SessionManager.getInstance().getCustId(context);
        // custId is added only when a user is signed in, so the request also works logged out.
        if (!StringUtils2.isEmpty(custId)) {
            params.put("custId", custId);
        }
        String pushToken = DisplayUtils.getPushToken(context);
        // Without a push token, the device id from DeviceIdManager is sent in its place under the
        // same key.
        params.put("pushToken", StringUtils2.isEmpty(pushToken) ? new DeviceIdManager(context).getDeviceId() : pushToken);
        cacheManager.request("/system/pushSet.do", params, true, new SettingActionCallback(this),
                new PushSwitchCallback(this, isUse), new PushSwitchErrorCallback(this));
    }

    /**
     * 目录（含子目录）里文件的总大小，如 "0K"、"12.5K"、"3.2M"
     */
    String formatCacheSize(String path) {
        // Bytes become kilobytes, and at 1024K or more megabytes. For example 100 bytes gives
        // "0.1K", 1536 bytes "1.5K", 5242880 bytes "5.0M", and an empty or missing folder "0K".
        // Locale.US keeps the decimal point a dot.
        double kb = sizeOf(new File(path)) / 1024.0;
        if (kb < 1024) {
            return kb == 0 ? "0K" : String.format(Locale.US, "%.1fK", kb);
        }
        return String.format(Locale.US, "%.1fM", kb / 1024);
    }

    private static long sizeOf(File file) {
        // listFiles returns null for a plain file or a path that cannot be listed, so a file
        // counts its length and a missing path counts 0. Directories are summed by recursion, one
        // call per nested level.
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /**
     * 给好评：打开应用市场
     */
    void onGoodCommentBtnClick() {
        try {
            // The market URI carries this package name. When no app can handle it, startActivity
            // throws ActivityNotFoundException, which shows the toast instead.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(R.string.not_to_scored);
        }
    }

    void hideLoading() {
        dismissLoading();
    }

    void showToast(int resId) {
        showToast(getString(resId));
    }

    /**
     * 清除图片缓存目录，完成后重新计算大小
     */
    class ClearCacheTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            showLoading();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Only the uil-images folder under the storage cache directory is deleted, and this
            // runs off the main thread.
            FileUtil.deleteFile(new File(StorageUtils.getCacheDirectory(context), "uil-images").getAbsolutePath());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            hideLoading();
            // The size is recomputed only after deletion has finished, so the shown value reflects
            // the cleared folder.
            new CacheSizeRunnable(SettingActivity.this).run();
            showToast(R.string.setting_cache_cleared);
        }
    }

    /**
     * 手动检查版本：回复交给更新库（UpdateInfoParser 解析，UpdateChecker 比较版本）
     */
    private class VersionResponseListener implements RequestManager.StringCallback, RequestManager.ErrorCallback {
        @Override
        public void onSuccess(String json) {
            // The reply JSON, together with this activity, goes through org.b.a.a.a.a() configured
            // with UpdateInfoParser, UpdateChecker, UpdateDialogListener, UpdateCheckCallback and
            // EmptyDownloadListener, in that order.
            org.b.a.a.a.a()
                    .a(new UpdateInfoParser(SettingActivity.this))
                    .a(new UpdateChecker())
                    .a(new UpdateDialogListener(SettingActivity.this))
                    .a(new UpdateCheckCallback(SettingActivity.this))
                    .a(new EmptyDownloadListener(SettingActivity.this))
                    .a(SettingActivity.this, json);
        }

        @Override
        public void onError(VolleyError error) {
            hideLoading();
        }
    }
}
