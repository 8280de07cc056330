/*
 * Callback set for a patch download in which most methods are empty; c verifies and installs the
 * patch, and a with a response only continues startup. Verification hashes the file at url with
 * MD5, decrypts the Base64 signature with an RSA private key parsed from a fixed string, and
 * installs only when the two match. Installing adds the patch to MainApplication.patchManager and
 * stores version under the encrypted prefs key that LoadingVersionListener compares against.
 */
package com.eldero.mall.ui.loading;

import com.eldero.mall.application.MainApplication;
import com.eldero.mall.crypto.Md5Utils;
import com.eldero.mall.prefs.EncryptedPrefs;
import com.eldero.mall.util.AppConstants;
import com.eldero.mall.util.Base64Util;
import com.eldero.mall.util.RsaUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.PrivateKey;

class PatchDownloadListener implements org.c.a.c {

    final LoadingActivity activity;
    /**
     * Used as a local file path both for hashing and for addPatch.
     */
    final String url;
    final String signature;
    final String version;

    PatchDownloadListener(LoadingActivity activity, String url, String signature,
                          String version) {
        this.activity = activity;
        this.url = url;
        this.signature = signature;
        this.version = version;
    }

    @Override
    public void a(int state) {
    }

    @Override
    public void a(int state, long speed, long progress) {
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
        try {
            String md5 = Md5Utils.md5File(new File(url));
            AppConstants.debug("md5 = " + md5);
            String symbol = "YOUR_RSA_PRIVATE_KEY";
            InputStream inputStream = new ByteArrayInputStream(symbol.getBytes());
            PrivateKey privateKey = RsaUtil.loadPrivateKey(inputStream);
            byte[] decryptByte = RsaUtil.decrypt(Base64Util.decode(signature), privateKey);
            // A null decrypt result becomes an empty array so the String constructor does not
            // fail.
            String decryptStr = new String(decryptByte == null ? new byte[]{} : decryptByte);
            AppConstants.debug("decryptStr = " + decryptStr);
            // The version is stored only after the patch is added, so a mismatch or an exception
            // leaves the old version in place and the next check downloads again.
            if (md5 != null && md5.equals(decryptStr)) {
                MainApplication.patchManager.addPatch(url);
                EncryptedPrefs.putEncrypted(activity.context, "hao24",
                        "app_patch_version", version);
            }
        } catch (IOException e) {
            e.printStackTrace();
            AppConstants.info("e = " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after success, a mismatch or any caught exception alike, so startup never
        // stalls on verification.
        if (activity.pendingUpdate == null) {
            activity.proceed();
        } else {
            if (activity.loadingType == 2) {
                activity.countdownHandler.postDelayed(activity.countdownRunnable, 1000);
            }
        }
    }

    @Override
    public void a(org.c.a.d response) {
        // Continues startup the same way without installing anything.
        if (activity.pendingUpdate == null) {
            activity.proceed();
        } else {
            if (activity.loadingType == 2) {
                activity.countdownHandler.postDelayed(activity.countdownRunnable, 1000);
            }
        }
    }
}
