// Stand-in for the obfuscated Volley request com.android.volley.toolbox.r, which no registry serves: a POST of a JSON body answered as a String.
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;

public class r extends JsonRequest<String> {
    public r(String url, String body, Response.Listener<String> listener,
             Response.ErrorListener errorListener) {
        super(Method.POST, url, body, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // No cache entry: a POST reply is not cached.
            return Response.success(new String(response.data, charset(response)), null);
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    // The Content-Type charset, else UTF-8. (HttpHeaderParser is not used: it needs Apache httpclient.)
    private static String charset(NetworkResponse response) {
        String type = response.headers == null ? null : response.headers.get("Content-Type");
        if (type != null) {
            for (String part : type.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1].trim();
                }
            }
        }
        return PROTOCOL_CHARSET;
    }
}
