/*
 * Writes a value through EncryptedPrefs into the "account" preferences, then checks that the raw
 * stored string differs from it while getEncrypted returns the original.
 */
package com.eldero.mall.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptedPrefsTest {

    @Test
    public void storesTheValueEncryptedAndReadsItBack() {
        Context context = RuntimeEnvironment.getApplication();

        EncryptedPrefs.putEncrypted(context, "account", "pwd", "秘密123");

        // Reads the raw string straight from SharedPreferences without decryption; mode 0 is
        // MODE_PRIVATE.
        String stored = context.getSharedPreferences("account", 0).getString("pwd", "");
        assertNotEquals("秘密123", stored);
        assertEquals("秘密123", EncryptedPrefs.getEncrypted(context, "account", "pwd"));
    }
}
