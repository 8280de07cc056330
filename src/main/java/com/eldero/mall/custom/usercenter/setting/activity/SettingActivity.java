/*
 * Settings screen that wires the back, hotline, cache, logout and version rows to click handlers,
 * shows the installed version and binds a slide switch to the push flag in Cache. Cache size is
 * computed at start and after clearing by summing the ".cach" files in an image directory on
 * external storage and formatting the total. The version row sends one request with no tag, so
 * every status-300 reply in OnCallback is parsed as an app-version response and either offers an
 * update dialog or reports that the app is current. Logging out clears cached login and staff
 * state, also logs out of QQ when that flag is set, and leaves the screen.
 */
package com.eldero.mall.custom.usercenter.setting.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.application.ModHaoBuyApplication;
import com.eldero.mall.base.bean.commonbean.UpdateVersonBean;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.callback.onchangeListener;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.base.utils.AndroidUtils;
import com.eldero.mall.base.utils.GraphicsUtils;
import com.eldero.mall.util.DisplayUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.widget.CustomDialog;
import com.eldero.mall.base.widget.SlipButton;
import com.google.gson.Gson;
import com.solrabex.server.pojo.cust.AppVersionResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.InputStream;

import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * A file counts toward the cache size only if its name contains this substring anywhere.
     */
    private static final String WHOLESALE_CONV = ".cach";
    /**
     * Cache directory name appended to the external storage root by getDirectory.
     */
    private static final String CACHDIR = "HaoImgCach";
    private TextView cacheSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.setting);

        initData();

        initView();
    }

    /**
     * 数据初始化
     */
    private void initData() {
        this.findViewById(R.id.back).setOnClickListener(this);
        this.findViewById(R.id.hot_line).setOnClickListener(this);
        this.findViewById(R.id.clear_cache).setOnClickListener(this);
        this.findViewById(R.id.exit_login).setOnClickListener(this);
        this.findViewById(R.id.current_version).setOnClickListener(this);
        // 计算缓存大小
        cacheSize = (TextView) this.findViewById(R.id.cache_size);
        // A null result (no directory, no files or storage not mounted) shows "0.00M"; otherwise
        // the size is computed again for display.
        String getCacheSize = getCacheSize(getDirectory());
        if (StringUtils2.isEmpty(getCacheSize)) {
            cacheSize.setText("0.00M");
        } else {
            cacheSize.setText(getCacheSize(getDirectory()));
        }

    }

    /**
     * view的初始化
     */
    private void initView() {
        TextView versionText = (TextView) findViewById(R.id.current_version_number);
        versionText.setText("V " + AndroidUtils.getVersionName(this));

        // The logout row is hidden when the cache reports no logged-in user.
        if (!Cache.getInstance().getmIslogin(this)) {
            findViewById(R.id.exit_login).setVisibility(View.GONE);
        } else {
            findViewById(R.id.exit_login).setVisibility(View.VISIBLE);
        }
        SetPushButton((SlipButton) this.findViewById(R.id.push_slip_button));
    }

    /**
     * 发送获取当前版本请求
     */
    private void SendGetCurVersionRequest() {
        JSONObject jo = new JSONObject();
        // Empty body and empty third argument, with no tag, so OnCallback assumes any successful
        // reply belongs to this request.
        SendHttpRequest(jo, "/services/myhao24/appversion", "", true);
    }

    /**
     * 设置推送按钮大小及状态
     * 
     * @param sb
     */
    private void SetPushButton(SlipButton sb) {
        // The cast requires the switch's parent to be a RelativeLayout; the switch is sized to the
        // slip_on bitmap so the image is not scaled.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sb.getLayoutParams();
        params.width = GraphicsUtils.getBitmapWidth(this, R.drawable.slip_on);
        params.height = GraphicsUtils.getBitmapHeight(this, R.drawable.slip_on);
        sb.setLayoutParams(params);

        // 根据保存的推送状态初始化按钮
        if ("N".equals(Cache.getInstance().getmIsPush(this))) {
            sb.setStatus(false);
        } else {
            sb.setStatus(true);
        }
        sb.SetOnChangedListener(new onchangeListener.OnChangedListener() {

            @Override
            public void OnChanged(View v, boolean CheckState) {
                // Each toggle is written to Cache at once, with no confirm step.
                if (CheckState) {
                    Cache.getInstance().setmIsPush(SettingActivity.this, "Y");
                } else {
                    Cache.getInstance().setmIsPush(SettingActivity.this, "N");
                }
            }
        });
    }

    /**
     * 拨打热线电话
     */
    private void DialHotLine() {
        showChoiceDialog("", getString(R.string.hot_line_number), getString(R.string.cancel),
                         getString(R.string.dial), new CustomDialog.ChoiceDialogClickListener() {

                             @Override
                             public void OnPositiveClick(View view) {
                             }

                             @Override
                             public void OnNegativeClick(View view) {
                                 // The call starts from OnNegativeClick while OnPositiveClick does
                                 // nothing; dashes are removed, so "400-123-4567" becomes
                                 // "tel:4001234567", and ACTION_CALL dials directly rather than
                                 // opening the dialer.
                                 Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                                                                                          + getString(R.string.hot_line_number).replace("-",
                                                                                                                                        "")));
                                 startActivity(intent);
                             }
                         });
    }

    /**
     * 清除缓存
     */
    private void ClearCache() {
        showChoiceDialog(getString(R.string.notify), getString(R.string.clear_cache_notify),
                         getString(R.string.cancel), getString(R.string.sure),
                         new CustomDialog.ChoiceDialogClickListener() {

                             @Override
                             public void OnPositiveClick(View view) {
                             }

                             @Override
                             public void OnNegativeClick(View view) {
                                 // After the application clears its cache, the size is measured
                                 // again so the label reflects what is left on disk.
                                 ModHaoBuyApplication ma = (ModHaoBuyApplication) getApplication();
                                 ma.ClearCache();
                                 if (StringUtils2.isEmpty(getCacheSize(getDirectory()))) {
                                     cacheSize.setText("0.00M");
                                 } else {
                                     cacheSize.setText(getCacheSize(getDirectory()));
                                 }
                             }
                         });
    }

    /**
     * 退出登录
     */
    private void ExitLogin() {
        showChoiceDialog(getString(R.string.notify), getString(R.string.exit_login_notify),
                         getString(R.string.cancel), getString(R.string.sure),
                         new CustomDialog.ChoiceDialogClickListener() {

                             @Override
                             public void OnPositiveClick(View view) {
                             }

                             @Override
                             public void OnNegativeClick(View view) {
                                 // Login data and the staff flag are reset before leaving, so the
                                 // next screen sees a logged-out user.
                                 Cache.getInstance().cleanmLoginInfo(SettingActivity.this);
                                 Cache.getInstance().setmIsStaff(SettingActivity.this, "N");
                                 // A QQ logout is done only when the last login was through QQ,
                                 // and the flag is reset so it is not repeated.
                                 if ("Y".equals(Cache.getInstance().getmIsQQLogin(SettingActivity.this))) {
                                     //是否使用QQ登录
                                     Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID",
                                                                              getApplicationContext());
                                     tencent.logout(getApplicationContext());
                                     Cache.getInstance().setmIsQQLogin(SettingActivity.this, "N");
                                 }
                                 back();
                             }
                         });
    }

    private void QueryCurVerson() {
        SendGetCurVersionRequest();
    }

    private void NotifyLatest() {
        showChoiceDialog(getString(R.string.notify), "您使用的已是最新版本，感谢您的关注!",
                         getString(R.string.know), null, new CustomDialog.ChoiceDialogClickListener() {

                             @Override
                             public void OnPositiveClick(View view) {
                             }

                             @Override
                             public void OnNegativeClick(View view) {
                             }
                         });
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
        case R.id.back:
            back();
            break;
        case R.id.hot_line:
            DialHotLine();
            break;
        case R.id.current_version:
            QueryCurVerson();
            break;
        case R.id.clear_cache:
            ClearCache();
            break;
        case R.id.exit_login:
            ExitLogin();
            break;
        }
    }

    @Override
    public void OnCallback(int requestStatusCode, InputStream data, String reqtag) {
        if (requestStatusCode == 300) {
            String jsonData = getResponseData(data);
            if (!StringUtils2.isEmpty(jsonData)) {
                Gson gson = new Gson();
                AppVersionResponse avr = (AppVersionResponse) Json.getJsonObject(gson, jsonData,
                                                            AppVersionResponse.class);
                if (avr != null) {
                    if (!StringUtils2.isEmpty(avr.getApp_version())) {
                        // A positive result from compareVersions with the server version first and
                        // the installed version second leads to the update offer; zero or negative
                        // shows the up-to-date dialog.
                        if (DisplayUtils.compareVersions(avr.getApp_version(), AndroidUtils.getVersionName(this)) > 0) {
                            UpdateVersonBean uvb = new UpdateVersonBean();
                            uvb.setApp_url(avr.getApp_url());
                            uvb.setUpdate_content(avr.getUpdated_content());
                            uvb.setApp_version(avr.getApp_version());
                            uvb.setCur_version(AndroidUtils.getVersionName(this));
                            uvb.setIs_forced_update(avr.getForce_update());
                            // With no network connection nothing is shown at all, neither the
                            // update dialog nor the latest-version notice.
                            if (AndroidUtils.isNetworkConnected(this)) {
                                showVersionUpdateDialog(uvb);
                            }
                        } else {
                            NotifyLatest();
                        }
                    }
                }
            }
        } else {
            super.OnCallback(requestStatusCode, data, reqtag);
        }
    }

    /**
     * 计算缓存目录中缓存文件的总大小
     */
    private String getCacheSize(String dirPath) {
        String s = null;
        String state = Environment.getExternalStorageState();
        File file = new File(dirPath);
        File[] files = file.listFiles();
        // Returns null rather than a size when the directory is missing or empty or storage is not
        // mounted; callers turn null into "0.00M".
        if (files == null || files.length == 0 || !state.equals(Environment.MEDIA_MOUNTED)) {
            return s;
        }
        // Sums byte lengths of matching entries and hands the total to convertFileSize.
        int size = 0;
        for (int i = 0; i < files.length; i++) {
            if (files[i].getName().contains(WHOLESALE_CONV)) {
                size += files[i].length();
            }
        }
        return convertFileSize(size);
    }

    /**
     * Picks the largest unit the size reaches and prints two decimals; e.g. 1572864 bytes is 1.5 ×
     * 1048576, giving "1.50 M", and 2048 gives "2.00 K".
     */
    public String convertFileSize(long size) {
        String sFileSize = "";
        long kb = 1024;
        long Mb = kb * 1024;
        long gb = Mb * 1024;
        if (size >= gb) {
            sFileSize = String.format("%.2f G", (float) size / gb);
        } else if (size >= Mb) {
            float f = (float) size / Mb;
            sFileSize = String.format("%.2f M", f);
        } else if (size >= kb) {
            float f = (float) size / kb;
            sFileSize = String.format("%.2f K", f);
        } else
            sFileSize = String.valueOf(size);
        return sFileSize;
    }

    /**
     * 获取图片缓存目录路径
     * 
     * @return String
     */
    private String getDirectory() {
        // When storage is not mounted getSDPath returns "", so the path becomes "/HaoImgCach";
        // getCacheSize still returns null in that case because it checks the mount state itself.
        return getSDPath() + "/" + CACHDIR;
    }

    /**
     * 获取SD卡的根目录
     * 
     * @return String
     */
    private String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                                                                           Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
        }
        // Returns "" rather than null when no external storage is mounted, so string concatenation
        // in getDirectory never yields "null".
        return sdDir != null ? sdDir.toString() : "";
    }
}
