/*
 * Turns an InputStream of JSON into a string, and turns JSON strings into beans, lists or maps
 * with Gson. getJsonData also checks the server's returnCode and, on failure, shows its
 * description in a toast and returns null. getJsonString returns the text unchecked.
 */
package com.eldero.mall.base.http.json;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.eldero.mall.base.widget.CustomToast;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Json {
    /**
     * 把inputStream转换成成json数据，returnCode不为"0"时提示description并返回null
     */
    public final static String getJsonData(InputStream is, Context context) {
        // Bytes are copied one read() call at a time until end of stream; the stream is not closed
        // here, so the caller still owns it.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            int i;
            while ((i = is.read()) != -1) {
                baos.write(i);
            }
            // toString() decodes with the platform default charset, so a body in another encoding
            // may come out garbled.
            String jsonstring = baos.toString();
            Log.i("peter", jsonstring);
            try {
                JSONObject obj = NBSJSONObjectInstrumentation.init(jsonstring);
                if (obj != null) {
                    // optString returns an empty string for a missing key and turns a numeric 0
                    // into "0", so both "0" and 0 pass; e.g. returnCode 1 with description "x"
                    // shows the toast "x" and returns null.
                    if ("0".equals(obj.optString("returnCode"))) {
                        return jsonstring;
                    } else {
                        CustomToast.showToast(context, obj.optString("description"),
                                Toast.LENGTH_LONG);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached on a non-zero returnCode, a read failure or text that is not a JSON object, so
        // callers must handle null.
        return null;

    }

    /**
     * 把inputStream转换成成json数据
     */
    public final static String getJsonString(InputStream is) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            int i;
            while ((i = is.read()) != -1) {
                baos.write(i);
            }
            String jsonstring = baos.toString();
            Log.i("peter", jsonstring);
            return jsonstring;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * json string  生成  bean 对象
     */
    @SuppressWarnings("unchecked")
    public final static Object getJsonObject(Gson gson, String jsonString,
                                             Class<?> clazz) {

        // Any non-null gson is an instance of Gson, so parsing goes through
        // NBSGsonInstrumentation.
        if(gson instanceof  Gson)
         return NBSGsonInstrumentation.fromJson(gson, jsonString, clazz);
        else
            return gson.fromJson(jsonString, clazz);
    }

    /**
     * json string  生成  bean 对象 list
     */
    @SuppressWarnings("unchecked")
    public final static <T> List<T> getJsonListObject(Gson gson, String jsonString,
                                                      Type type) {
        List<T> obj;
        // A type that does not describe a list fails at this cast with a ClassCastException.
        if(gson instanceof  Gson)
        obj = (List<T>) NBSGsonInstrumentation.fromJson(gson, jsonString, type);
        else
        obj = (List<T>) gson.fromJson(jsonString, type);
        return obj;
    }

    @SuppressWarnings("unchecked")
    public final static Map<String, Object> getJsonMapObject(Gson gson, String jsonString,
                                                             Type type) {
        Map<String, Object> obj;
        if(gson instanceof  Gson)
        obj = (Map<String, Object>) NBSGsonInstrumentation.fromJson(gson, jsonString, type);
        else
            obj = (Map<String, Object>) gson.fromJson(jsonString, type);
        return obj;
    }

}
