/*
 * Works out one device id per process and keeps it in a static field. It tries, in order, an
 * encrypted preference, a stored file and finally a newly generated value. The file is read from
 * external storage when that storage is mounted and from app-private storage otherwise. A
 * generated id is saved both to the encrypted preference and to one file. An id found in a file is
 * used without being copied back into the preference, and every instance returns the same shared
 * value.
 */
package com.eldero.mall.navigation;

import android.content.Context;
import android.os.Environment;

import com.eldero.mall.prefs.EncryptedPrefs;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.DisplayUtils;
import com.eldero.mall.util.StringUtils2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class DeviceIdManager {

	/**
	 * Shared by all instances and null until the first constructor call sets it. Once it is
	 * non-empty, later constructors skip every lookup.
	 */
	protected volatile static String deviceId;

	public DeviceIdManager(Context context) {
		if (StringUtils2.isEmpty(deviceId)) {
			synchronized (this) {
				if (StringUtils2.isEmpty(deviceId)) {
					// The encrypted preference takes precedence over any stored file.
					String did = EncryptedPrefs.getEncrypted(context,
							"hao24", "device_id");
					if (!StringUtils2.isEmpty(did)) {
						deviceId = did;
					} else {

						String readDeviceId = readDeviceIdFile(context);
						if (!StringUtils2.isEmpty(readDeviceId)) {
							deviceId = readDeviceId;
						} else {
							deviceId = generateDeviceId(context);
							if (!StringUtils2.isEmpty(deviceId)) {
								EncryptedPrefs.putEncrypted(
										context, "hao24",
										"device_id", deviceId);
								// Uses the same mount check as readDeviceIdFile, so a later read
								// looks where this write went as long as the mount state has not
								// changed.
								if (Environment
										.getExternalStorageState()
										.equals(Environment.MEDIA_MOUNTED)) {
									writeToExternalStorage(deviceId);
								} else {
									writeToInternalStorage(context,
											deviceId);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns whatever the constructor worked out, or null if no instance has been built yet.
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * Returns a 32-character lowercase hex MD5 of the joined identifiers. It returns a
	 * 36-character random UUID string instead when the joined text is empty, when the hash is all
	 * zeros or when MD5 is unavailable.
	 */
	private String generateDeviceId(Context context) {
		String continued = "";
		String deviceId = DisplayUtils.getDeviceId(context)
				+ DisplayUtils.getAndroidId(context)
				+ DisplayUtils.getSerialNumber() + DisplayUtils.getHardwareInfo();
		if (StringUtils2.isEmpty(deviceId)) {
			// 排除手机标识不存在的情况，以免出现具有固定 deviceId（如 00000... 32 位）的
			// bad case！！！
			continued = UUID.randomUUID().toString();
		} else {
			try {
				// Create MD5 Hash
				MessageDigest digest = java.security.MessageDigest
						.getInstance("MD5");
				digest.update(deviceId.getBytes(), 0, deviceId.length());
				byte[] messageDigest = digest.digest();

				// Create Hex String
				StringBuilder hexString = new StringBuilder();
				for (int i = 0; i < messageDigest.length; i++) {
					// Masking turns the signed byte into 0..255, so -1 becomes 255 rather than a
					// negative number.
					int v = messageDigest[i] & 0xFF;
					// Pads single hex digits so each byte adds exactly two characters: 10 gives
					// "0a" and 171 gives "ab".
					if (v <= 0xF) {
						hexString.append("0");
					}

					hexString.append(Integer.toHexString(v));
				}

				continued = hexString.toString();
				if (CommonUtils.isAllZeros(continued)) {
					continued = UUID.randomUUID().toString();
				}
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
				continued = UUID.randomUUID().toString();
			}
		}
		return continued;
	}

	/**
	 * 内部储存
	 *
	 * @param context
	 * @param id
	 */
	private void writeToInternalStorage(Context context, String id) {
		FileOutputStream fos = null;
		try {
			// Overwrites the private file on each call; a failed write leaves the id only in the
			// preference.
			fos = context.openFileOutput("device_id",
					Context.MODE_PRIVATE);
			fos.write(id.getBytes());
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		} finally {
			CommonUtils.closeQuietly(fos);
		}
	}

	/**
	 * 外部储存
	 *
	 * @param id
	 */
	private void writeToExternalStorage(String id) {
		File dir = new File(Environment.getExternalStorageDirectory(),
				"hao24/device_id");
		// The file sits inside a folder under the external storage root, and that folder must
		// exist before the stream can open.
		File parent = dir.getParentFile();
		if (!parent.exists()) {
			parent.mkdirs();
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(dir);
			fos.write(id.getBytes());
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		} finally {
			CommonUtils.closeQuietly(fos);
		}
	}

	/**
	 * 读取device_id
	 *
	 * @param context
	 * @return
	 */
	private String readDeviceIdFile(Context context) {
		// Returns an empty string when the file is missing or unreadable, and that makes the
		// constructor generate a new id.
		String id = "";
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File dir = new File(Environment.getExternalStorageDirectory(),
					"hao24/device_id");
			FileInputStream fis = null;
			ByteArrayOutputStream baos = null;
			try {
				fis = new FileInputStream(dir);
				baos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len = -1;
				// Reads in 1024-byte chunks until end of stream, gathering the whole file in
				// memory.
				while ((len = fis.read(buffer)) != -1) {
					baos.write(buffer, 0, len);
				}
				byte[] data = baos.toByteArray();
				// Decodes with the platform default charset, matching the getBytes() used when
				// writing.
				id = new String(data);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				id = "";
			} catch (IOException e) {
				e.printStackTrace();
				id = "";
			} finally {
				CommonUtils.closeQuietly(fis);
				CommonUtils.closeQuietly(baos);
			}
		} else {
			FileInputStream fis = null;
			ByteArrayOutputStream baos = null;
			try {
				fis = context.openFileInput("device_id");
				baos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len = -1;
				while ((len = fis.read(buffer)) != -1) {
					baos.write(buffer, 0, len);
				}
				byte[] data = baos.toByteArray();
				id = new String(data);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				id = "";
			} catch (IOException e) {
				e.printStackTrace();
				id = "";
			} finally {
				CommonUtils.closeQuietly(fis);
				CommonUtils.closeQuietly(baos);
			}
		}
		return id;
	}
}
