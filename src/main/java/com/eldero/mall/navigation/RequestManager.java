/*
 * Sends the app's API calls through one shared Volley queue. Every request overload ends in
 * postRequestShowError or postRequestTyped. Each of those fires the start callback, adds device
 * and login fields with addCommonParams, rewrites sensitive fields and adds an MD5 sign in
 * buildSignedParams, then queues a request for getBaseUrl() plus the path. Responses go to
 * StringResponseListener or TypedResponseListener, and errors go to VolleyErrorListener or
 * VolleyErrorHandler, each given this manager for its context. Requests are tagged with the
 * context's class name so that cancelAllRequests can drop them.
 */
package com.eldero.mall.navigation;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.r;
import com.eldero.mall.R;
import com.eldero.mall.bean.VersonInfoBean;
import com.eldero.mall.config.AppConfig;
import com.eldero.mall.crypto.Md5Utils;
import com.eldero.mall.json.JsonUtils;
import com.eldero.mall.util.AppConstants;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.DisplayUtils;
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.util.StringUtils2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * API请求管理器
 */
public class RequestManager {
    /**
     * Lazily created by getInstance and keeps the Context from the first call, which also fixes
     * the tag used by addRequest and cancelAllRequests.
     */
    private static RequestManager instance;
    Context context;
    /**
     * Static, so the singleton and every instance from create share one queue.
     */
    private static RequestQueue requestQueue;
    /**
     * Created on first need by addCommonParams and reused afterwards.
     */
    private static DeviceIdManager deviceIdHelper;

    /**
     * Assigns the static queue, which getRequestQueue builds only if no earlier instance already
     * did.
     */
    private RequestManager(Context context) {
        this.context = context;
        this.requestQueue = getRequestQueue();
    }

    public static RequestManager getInstance(Context context) {
        // Double-checked creation: later calls ignore their context argument and return the first
        // instance.
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * A fresh manager bound to this context, so its tag and cancelAllRequests follow this
     * context's class, while the queue stays shared.
     */
    public static RequestManager create(Context context) {
        return new RequestManager(context);
    }

    public RequestQueue
    getRequestQueue() {
        if (requestQueue == null) {
            // Built from the application context, so the queue is not given the calling Activity.
            requestQueue = Volley
                    .newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void
    addRequest(Request<T> request) {
        // The tag is the class name, not the instance, so cancelAllRequests also cancels requests
        // from other managers whose context has the same class.
        request.setTag(context.getClass().getName());
        getRequestQueue().add(request);
    }

    /**
     * 接口地址取自配置（res/raw/system 的 apihost、apiport，由 ConfigLoader 读入 AppConfig）
     */
    public static String getBaseUrl() {
        // Callers' paths are appended to this directly, with no separator inserted.
        return AppConfig.apiHost + ":" + AppConfig.apiPort;
    }

    /**
     * The overloads only reorder arguments; those without showErrorMessage leave the error toast
     * off.
     */
    public void request(String url, Map<String, Object> params, StartCallback startCallback,
            StringCallback callback, ErrorCallback errorCallback) {
        postRequest(url, params, startCallback, callback, errorCallback);
    }

    public void request(String url, Map<String, Object> params, boolean showErrorMessage,
            StartCallback startCallback, StringCallback callback, ErrorCallback errorCallback) {
        postRequestShowError(url, params, showErrorMessage, startCallback, callback, errorCallback);
    }

    // 部分调用处以 成功、失败、开始 的顺序传回调
    public void request(String url, Map<String, Object> params, StringCallback callback,
            ErrorCallback errorCallback, StartCallback startCallback) {
        postRequest(url, params, startCallback, callback, errorCallback);
    }

    public void request(String url, Map<String, Object> params, boolean showErrorMessage,
            StringCallback callback, ErrorCallback errorCallback, StartCallback startCallback) {
        postRequestShowError(url, params, showErrorMessage, startCallback, callback, errorCallback);
    }

    public void postRequest(String moudle,
                            
            Map<String, Object> params, StartCallback startCallback, StringCallback callback,
            ErrorCallback errorCallback) {
        // Passes false, so errors from this path never show the slow-network toast.
        postRequestShowError(moudle, params, false, startCallback, callback, errorCallback);
    }

    public void postRequestShowError(String url,
            Map<String, Object> params,boolean showErrorMessage, StartCallback startCallback, StringCallback callback,
            ErrorCallback errorCallback) {
        // Being offline only triggers a toast; the request is still built and queued.
        if(!DisplayUtils.isNetworkAvailable(context)){
            Toast.makeText(context,R.string.network_disconnect,Toast.LENGTH_SHORT).show();
        }
        if(startCallback != null) {
            // Runs synchronously on the caller's thread, before the parameters are built.
            startCallback.onStart();
        }
        // Order matters because buildSignedParams signs and serializes the whole map, so the
        // common fields must already be in it. Both steps write into the caller's map, so a map
        // reused for another call would be encoded again and would carry the old sign into the new
        // signature.
        String call = buildSignedParams(addCommonParams(context,params));
        String _url = getBaseUrl() + url;
        AppConstants.debug(_url+"---->params = "+call);
        // The body is the signed JSON string; the success listener passes the raw text on, and the
        // error listener receives showErrorMessage.
        r jsonReq = new r(
                _url, call,
                new StringResponseListener(this, _url, callback),
                new VolleyErrorListener(this, showErrorMessage, _url, errorCallback));
        addRequest(jsonReq);
    }

    /**
     * Typed variant: the response is parsed into classOfT and routed by its return code to success
     * or failure, while Volley errors go to error.
     */
    public void postRequestTyped(String moudle,
                                 Map<String, Object> params, boolean showErrorMessage, Class<?> classOfT,
                                 StartCallback startCallback, SuccessCallback success, ErrorCallback error,
                                 FailureCallback failure) {
        if(!DisplayUtils.isNetworkAvailable(context)){
            Toast.makeText(context,R.string.network_disconnect,Toast.LENGTH_SHORT).show();
        }
        if (startCallback != null) {
            startCallback.onStart();
        }
        String call = buildSignedParams(addCommonParams(context, params));
        String _url = getBaseUrl() + moudle;
        AppConstants.debug(_url+"---->params = " + call);
        r jsonReq = new r(
                _url, call,
                new TypedResponseListener(this, _url, success, classOfT, failure),
                new VolleyErrorHandler(this, showErrorMessage, _url, error));
        addRequest(jsonReq);
    }

    public interface StartCallback {
        public void onStart();
    }

    /**
     * Called only when the parsed Dto has a return code of zero.
     */
    public interface SuccessCallback {
        /**
         * 成功时回调解析后的 Dto
         */
        public void onResult(Object data);
    }

    public interface ErrorCallback {
        public void onError(VolleyError error);
    }

    public interface FailureCallback {
        public void onFailure(String errorMsg);
    }

    public interface StringCallback {
        public void onSuccess(String json);
    }

    /**
     * 敏感字段包括： custId, orderId, phone, tel, email, account, citiNo
     */
    private static void encryptSensitiveFields(
            Map<String, Object> params) {
        // Only values are replaced, never keys, so writing back while iterating adds no entries.
        // Each matching value becomes StringUtils.encodeBase64 of its string form, so a null value
        // is encoded as the text null.
        for (String key : params.keySet()) {
            if (key.equals("custId")) {
                params.put(key, StringUtils.encodeBase64("" + params.get(key)));
            } else if (key.equals("orderId")) {
                params.put(key, StringUtils.encodeBase64("" + params.get(key)));
            } else if (key.equals("phone")) {
                params.put(key, StringUtils.encodeBase64("" + params.get(key)));
            } else if (key.equals("tel")) {
                params.put(key, StringUtils.encodeBase64("" + params.get(key)));
            } else if (key.equals("email")) {
                params.put(key, StringUtils.encodeBase64("" + params.get(key)));
            } else if (key.equals("account")) {
                params.put(key, StringUtils.encodeBase64("" + params.get(key)));
            } else if (key.equals("citiNo")) {
                params.put(key, StringUtils.encodeBase64("" + params.get(key)));
            }
        }
    }

    /**
     * Returns the JSON of the mutated params including sign, or null if JsonUtils.toJson throws.
     */
    public static String buildSignedParams(
            Map<String, Object> params) {
        // encrypt params then do asc compare and sign
        encryptSensitiveFields(params);

        Set<String> keys = params.keySet();
        String[] arr = new String[keys.size()];
        keys.toArray(arr);
        // 图片字段均不计入签名
        Arrays.sort(arr, String.CASE_INSENSITIVE_ORDER);
        StringBuilder paramsValues = new StringBuilder();
        for (String key : arr) {
            // Image keys are left out of the signed string but still go into the JSON body.
            if (!key.equals("commPics") && !key.equals("pics")
                    && !key.equals("imgList")) {
                paramsValues.append(params.get(key));
            }
        }
        String ppValue = AppConfig.signKey;
        String oValue = "SfAs";

        // The string ends with AppConfig.signKey, the fixed text SfAs and the value from
        // StringUtils.leastCommonMultiple, in that order; for {A:"1", b:"2"} the MD5 input is "12"
        // followed by these three.
        paramsValues.append(ppValue).append(oValue);

        String paramvalue8 = String.valueOf(StringUtils.leastCommonMultiple(8, 11));
        paramsValues.append(paramvalue8);

        // sign is added after hashing, so it is not part of its own input but is serialized with
        // the rest.
        params.put("sign", Md5Utils.md5(paramsValues.toString()));
        String result = null;
        try {
            result = JsonUtils.toJson(params);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 添加通用参数
     */
    public static Map<String, Object> addCommonParams(
            Context context, Map<String, Object> params) {

        // Device fields are built once and cached in SessionManager; later calls reuse the cached
        // bean as it is.
        VersonInfoBean bean = SessionManager.getInstance().getVersonInfo();
        if (bean == null) {
            bean = new VersonInfoBean();
            bean.setMos_type("20");
            bean.setMos_version("Android" + android.os.Build.VERSION.RELEASE);
            bean.setApp_version(DisplayUtils.getAppVersion(context));
            bean.setPhone_model(android.os.Build.MODEL + "_" + android.os.Build.DEVICE);
            // uuid
            if (StringUtils2.isEmpty(DisplayUtils.getDeviceId(context)) || CommonUtils.isAllZeros(DisplayUtils.getDeviceId(context))) {

                // Fallback used when DisplayUtils.getDeviceId is empty or CommonUtils.isAllZeros
                // flags it.
                if (deviceIdHelper == null) {
                    deviceIdHelper = new DeviceIdManager(context);
                }
                bean.setUuid(deviceIdHelper.getDeviceId());
            } else {
                bean.setUuid(DisplayUtils.getDeviceId(context));
            }
            SessionManager.getInstance().setVersonInfo(bean);

        }
        // A null map is replaced, so callers may pass null and must use the returned map.
        if (params == null) {
            params = new HashMap<String,Object>();
        }

        // Seeds the session UUID only when none is stored; an existing one is never overwritten.
        if (StringUtils2.isEmpty(SessionManager.getInstance().getUuid(context))) {
            SessionManager.getInstance().setUuid(context, bean.getUuid());
        }

        // These keys overwrite any caller entries with the same names.
        params.put("platform", bean.getMos_type());
        params.put("osVersion", bean.getMos_version());
        params.put("appVersion", bean.getApp_version());
        params.put("phoneModel", bean.getPhone_model());
        params.put("uuid", bean.getUuid());
        // The token is read on every call, not cached with the bean.
        params.put("token", CommonUtils.getLoginToken(context));

        return params;

    }
   
    public void cancelAllRequests() {
        // Cancels every queued request carrying this context's class-name tag.
        getRequestQueue().cancelAll((context.getClass().getName()));
    }
}
