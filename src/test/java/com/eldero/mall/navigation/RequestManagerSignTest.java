/*
 * Builds the signed request body from a fixed key and five mixed-case parameters, then checks the
 * sign, custId sent as Base64, and the other values kept in the body unchanged.
 */
package com.eldero.mall.navigation;

import static org.junit.Assert.assertEquals;

import com.eldero.mall.config.AppConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerSignTest {

    @Test
    public void signsSortedValuesWithBase64FieldsAndWithoutPictures() {
        // A fixed key makes the expected digest reproducible; the field is static, so it stays set
        // for later tests in the same JVM.
        AppConfig.signKey = "key";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("b", 1);
        params.put("A", "2");
        params.put("custId", "123");
        params.put("D", 3);
        params.put("pics", "img.jpg");

        String body = RequestManager.buildSignedParams(params);

        // Keys sorted ignoring case: A, b, custId, D (pics left out); custId as Base64 "MTIz";
        // then signKey + "SfAs" + "88": MD5("21TGLj9ibyJqHb93"), upper case.
        JsonObject json = new Gson().fromJson(body, JsonObject.class);
        assertEquals("D84B8712046D603111C8F7E13A76276F", json.get("sign").getAsString());
        assertEquals("MTIz", json.get("custId").getAsString());
        // Still sent in the body with its value as given.
        assertEquals("img.jpg", json.get("pics").getAsString());
        assertEquals(1, json.get("b").getAsInt());
    }
}
