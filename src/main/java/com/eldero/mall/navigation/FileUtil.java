/*
 * Static file helpers for creating a file along with its folders, checking that a file exists,
 * reading a text file into one string, building a timestamped image path and deleting files or
 * whole folder trees.
 */
package com.eldero.mall.navigation;

import android.content.Context;
import android.os.Environment;

import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.base.utils.LogUtils;
import com.eldero.mall.util.StringUtils2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {
	/**
	 * 创建一个文件
	 * 
	 * @param path
	 *            文件路径
	 * @param fileName
	 *            文件名称
	 * @return File
	 * @throws IOException
	 */
	public static File createFile(String path, String fileName)
			throws IOException {
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		// Joins path and name with "/". An existing file is returned as is, and a missing one is
		// created empty.
		File file = new File(path + "/" + fileName);

		if (!file.exists()) {
			file.createNewFile();
		}
		return file;
	}

	/**
	 * 判断文件是否存在
	 * 
	 * @param path
	 * @param name
	 * @return
	 */
	public static boolean fileExists(String path, String name) {
		// Concatenates path and name directly, so path must end with a separator. A directory at
		// that path counts as absent.
		File tempFile = new File(path + name);
		return tempFile.exists() && !tempFile.isDirectory();
	}

	public static String readFileAsString(String fileName) {
		String result = "";
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(new File(fileName)));
			StringBuilder sb = new StringBuilder();
			String line;
			// readLine drops line endings, so lines are joined with nothing between them: "a\nb"
			// reads as "ab". Any exception is logged and yields an empty string.
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			result = sb.toString();
		} catch (Exception e) {
			LogUtils.info(e.getMessage());
		} finally {
			CommonUtils.closeQuietly(reader);
		}
		return result;
	}

	/**
	 * Only builds the File and creates nothing on disk. The name is multi_image_ plus a
	 * yyyyMMdd_HHmmss stamp, so two calls in the same second give the same path.
	 */
	public static File createImageFile(Context context) {
		String state = Environment.getExternalStorageState();
		File storageDir;
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			storageDir = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			String timeStamp, imageFileName;
			timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA)
					.format(new Date());
			imageFileName = "multi_image_" + timeStamp;
			return new File(storageDir, imageFileName + ".jpg");
		} else {
			storageDir = context.getCacheDir();
			String timeStamp, imageFileName;
			timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA)
					.format(new Date());
			imageFileName = "multi_image_" + timeStamp;
			return new File(storageDir, imageFileName + ".jpg");
		}
	}

	/**
	 * 删除文件或目录（包括目录下所有的文件）
	 *
	 * @param folderPath
	 *            目录
	 */
	public static boolean deleteFile(String folderPath) {
		// An empty path or one that does not exist counts as success. For a folder, each child is
		// deleted recursively with its result ignored. The return value is that of deleting the
		// folder itself, which fails if any child remained. Any exception yields false.
		try {
			if (StringUtils2.isEmpty(folderPath))
				return true;
			File file = new File(folderPath);
			if (!file.exists()) {
				// 需要清除的文件（文件夹）不存在
				return true;
			}
			if (file.isFile()) {
				return file.delete();
			} else if (file.isDirectory()) {
				File[] files = file.listFiles();
				if (files != null && files.length != 0) {
					for (File file1 : files) {
						String files2Path = file1.getAbsolutePath();
						deleteFile(files2Path);
					}
					return file.delete();
				} else {
					return file.delete();
				}
			}
			// Reached for a path that is neither a file nor a directory.
			return false;
		} catch (Exception e) {
			return false;
		}
	}
}
