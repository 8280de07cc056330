/*
 * Extracts a zip archive into a directory. unzip walks the entries in stream order and lets the
 * listener pick each output name. It creates directories, and passes each file entry to copy,
 * which drains it into a new file through one buffer shared by the whole run.
 */
package com.eldero.mall.zip;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {

    /**
     * 解压 zipFile 到 targetDir。每个条目的名字先交给 listener，按它返回的名字写出；
     * 读写出错时停止解压，已写出的文件保留。
     */
    public static void unzip(File zipFile, File targetDir, UnzipFileListener listener) {
        ZipInputStream in = null;
        try {
            in = new ZipInputStream(new FileInputStream(zipFile));
            // Allocated once and reused by copy for every entry.
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                String name = listener.onFileFound(entry.getName());
                // A returned name such as "img/a.png" becomes targetDir/img/a.png.
                File file = new File(targetDir, name);
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                File parent = file.getParentFile();
                // Needed because a file entry may come before, or without, an entry for its
                // folder.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                copy(in, file, buffer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void copy(InputStream in, File file, byte[] buffer) throws IOException {
        OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
        try {
            int count;
            // read returns -1 at the end of the current entry, not of the archive, so each call
            // writes exactly one entry.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            out.close();
        }
    }
}
