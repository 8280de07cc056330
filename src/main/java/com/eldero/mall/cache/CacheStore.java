/*
 * Keeps string values as files in one directory per cache, with optional expiry and
 * least-recently-used eviction by file count and total bytes. A put removes the old entry, writes
 * the file, then lets FileStore.track evict the oldest files until the new one fits. A get
 * refreshes the access time, reads the whole file, deletes an expired entry and returns null for
 * it, and otherwise strips the expiry prefix.
 */
package com.eldero.mall.cache;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class CacheStore {

    /**
     * One instance per absolute directory path plus process id, so repeated getCache calls for the
     * same directory share one FileStore and its counters.
     */
    private static Map<String, CacheStore> instances = new HashMap<String, CacheStore>();

    private FileStore store;

    /**
     * Caps the cache at 50,000,000 bytes with effectively no file-count limit, in a subdirectory
     * of the app cache dir named by appId.
     */
    public static CacheStore create(Context context, String appId) {
        File dir = new File(context.getCacheDir(), appId);
        return getCache(dir, 50 * 1000 * 1000, Integer.MAX_VALUE);
    }

    public static CacheStore getCache(File dir, long cacheSize, int maxFiles) {
        CacheStore cacheStore = instances.get(dir.getAbsoluteFile() + processKey());
        if (cacheStore == null) {
            cacheStore = new CacheStore(dir, cacheSize, maxFiles);
            instances.put(dir.getAbsolutePath() + processKey(), cacheStore);
        }
        return cacheStore;
    }

    private static String processKey() {
        return "_" + android.os.Process.myPid();
    }

    /**
     * Throws if the directory is missing and cannot be made; building the FileStore starts the
     * disk scan.
     */
    private CacheStore(File dir, long maxSize, int maxFiles) {
        if (!dir.exists() && !dir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + dir.getAbsolutePath());
        }
        store = new FileStore(dir, maxSize, maxFiles);
    }

    /**
     * 保存缓存
     */
    public void put(String key, String value) {
        // The file name is the key's hashCode in decimal, e.g. "ab" gives 97*31+98 = 3105, so the
        // file is named 3105.
        File file = store.fileFor(key);
        // Removing first subtracts the old file's size and count and drops its access entry, so
        // track neither counts the old copy twice nor picks this file for eviction.
        remove(key);
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file), 1024);
            writer.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs even when the write failed, so the counters take whatever file length is on
            // disk.
            store.track(file);
        }
    }

    /**
     * 保存带有效期（秒）的缓存
     */
    public void put(String key, String value, int expiryStamp) {
        // The stored text gets a prefix of the current millisecond time padded to 13 digits, a
        // dash, the seconds and a space, shaped like "0000000005000-60 value".
        put(key, ExpiryCodec.wrap(expiryStamp, value));
    }

    /**
     * 返回缓存，已过期则删除后返回 null
     */
    public String get(String key) {
        String result = null;
        // touch stamps the current time on the file and the access map before reading, marking the
        // entry as most recently used.
        File file = store.touch(key);
        if (file.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(file));
                char[] chars = new char[1024];
                int read;
                String array = "";
                while ((read = reader.read(chars)) != -1) {
                    array += new String(chars, 0, read);
                }
                // Values stored without an expiry prefix are never expired and pass through unwrap
                // unchanged.
                if (ExpiryCodec.isExpired(array)) {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    remove(key);
                    return null;
                }
                result = ExpiryCodec.unwrap(array);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    public String getValue(String key) {
        return get(key);
    }

    public String getParam(String key) {
        return get(key);
    }

    public String getCache(String key) {
        return get(key);
    }

    public boolean remove(String key) {
        // Returns false when the file cannot be deleted, such as a key never stored; the counters
        // then stay unchanged.
        return store.delete2(key);
    }

    /**
     * Handles the expiry prefix: 13 timestamp bytes, a dash at index 13, the seconds count, then
     * the first space, after which the value begins.
     */
    private static class ExpiryCodec {

        /**
         * 检查缓存的字符串是否已过期，时间戳开头的0会被去掉。
         */
        private static boolean isExpired(String s) {
            return isExpired(s.getBytes());
        }

        /**
         * With parts "0000000005000" and "60", the leading zeros strip to 5000 and the entry
         * expires once the clock passes 5000 + 60 * 1000 = 65000 ms.
         */
        private static boolean isExpired(byte[] b) {
            String[] parts = split(b);
            if (parts != null && parts.length == 2) {
                String timestamp = parts[0];
                while (timestamp.startsWith("0")) {
                    timestamp = timestamp.substring(1, timestamp.length());
                }
                long createTime = Long.valueOf(timestamp);
                if (System.currentTimeMillis() > createTime + Long.valueOf(parts[1]) * 1000) {
                    return true;
                }
            }
            return false;
        }

        private static String wrap(int expiry, String s) {
            return timestamp(expiry) + s;
        }

        /**
         * 去掉时间前缀，返回原始内容；格式不合法时原样返回。
         */
        private static String unwrap(String s) {
            return s != null && isWellFormed(s.getBytes()) ? s.substring(s.indexOf(' ') + 1, s.length()) : s;
        }

        private static boolean isWellFormed(byte[] data) {
            // Needs more than 15 bytes, a dash at index 13, and the first space after index 14, so
            // the seconds field holds at least one byte.
            return data != null && data.length > 15 && data[13] == '-' && indexOf(data, ' ') > 14;
        }

        private static String[] split(byte[] data) {
            // Yields the 13 timestamp bytes and the bytes between the dash and the first space, or
            // null for a malformed prefix.
            return isWellFormed(data) ?
                    new String[] {new String(copyRange(data, 0, 13)),
                            new String(copyRange(data, 14, indexOf(data, ' '))) } :
                    null;
        }

        private static int indexOf(byte[] data, char c) {
            for (int i = 0; i < data.length; i++) {
                if (data[i] == c) {
                    return i;
                }
            }
            return -1;
        }

        private static byte[] copyRange(byte[] source, int fromIndex, int toIndex) {
            int size = toIndex - fromIndex;
            if (size < 0) {
                throw new IllegalArgumentException(fromIndex + " > " + toIndex);
            }
            byte[] data = new byte[size];
            System.arraycopy(source, fromIndex, data, 0, Math.min(source.length - fromIndex, size));
            return data;
        }

        /**
         * 返回 "时间戳-有效秒数 " 形式的前缀
         */
        private static String timestamp(int expiryStamp) {
            String timestamp = "" + System.currentTimeMillis();
            // Left-pads with zeros to 13 digits, keeping the dash at index 13 where isWellFormed
            // looks for it.
            while (timestamp.length() < 13) {
                timestamp = "0" + timestamp;
            }
            return timestamp + "-" + expiryStamp + " ";
        }
    }

    /**
     * Tracks the bytes, file count and last access time of the files in the cache directory, and
     * evicts by oldest access time.
     */
    public class FileStore {

        /**
         * Last access per file; the synchronized map guards single calls, and evictOldest locks it
         * while iterating.
         */
        final Map<File, Long> accessTimes = Collections.synchronizedMap(new HashMap<File, Long>());

        protected File directory;

        private final long   maxSize;
        private final int    maxFiles;
        final AtomicLong totalSize;
        final AtomicInteger  fileCount;

        private FileStore(File directory, long maxSize, int maxFiles) {
            this.directory = directory;
            this.maxSize = maxSize;
            this.maxFiles = maxFiles;
            this.totalSize = new AtomicLong();
            this.fileCount = new AtomicInteger();
            startScan();
        }

        private void startScan() {
            Thread thread = new Thread(new CacheScanTask(this));
            thread.start();
        }

        private void track(File file) {
            //track fileCount
            int curFileCount = fileCount.get();
            // Evicts oldest files until one more fits under maxFiles; each pass also lowers the
            // byte total by the freed size.
            while (curFileCount + 1 > maxFiles) {
                long size = evictOldest();
                totalSize.addAndGet(-size);
                curFileCount = fileCount.addAndGet(-1);
            }
            fileCount.addAndGet(1);

            //track totalSize
            long size = sizeOf(file);
            long curTotalSize = totalSize.get();
            // Then evicts until the new bytes fit: with a 50,000,000 limit, 49,999,000 in use and
            // a 2,000-byte file, 51,001,000 is over the limit, so at least one oldest file goes.
            while (curTotalSize + size > maxSize) {
                long freedSize = evictOldest();
                curTotalSize = totalSize.addAndGet(-freedSize);
            }
            totalSize.addAndGet(size);

            Long now = System.currentTimeMillis();
            file.setLastModified(now);
            accessTimes.put(file, now);
        }

        private File touch(String key) {
            File file = fileFor(key);
            Long now = System.currentTimeMillis();
            file.setLastModified(now);
            accessTimes.put(file, now);
            return file;
        }

        private File fileFor(String key) {
            return new File(directory, "" + key.hashCode());
        }

        private boolean delete2(String key) {
            File file = fileFor(key);
            // Size is read before deletion, since length reports 0 once the file is gone.
            long size = sizeOf(file);
            accessTimes.remove(file);
            if (!file.delete()) {
                return false;
            }
            totalSize.addAndGet(-size);
            fileCount.addAndGet(-1);
            return true;
        }

        /**
         * Linear scan for the smallest access time; it returns 0 and deletes nothing when the map
         * is empty.
         */
        private long evictOldest() {
            File evict = null;
            long size = 0;
            if (!accessTimes.isEmpty()) {
                Set<Map.Entry<File, Long>> entries = accessTimes.entrySet();
                synchronized (accessTimes) {
                    Long oldest = null;
                    for (Map.Entry<File, Long> e : entries) {
                        if (evict == null) {
                            evict = e.getKey();
                            oldest = e.getValue();
                        } else {
                            Long curr = e.getValue();
                            if (curr < oldest) {
                                evict = e.getKey();
                                oldest = curr;
                            }
                        }
                    }

                }
                // Deletion and map removal happen after the lock is released, and the freed size
                // goes back for the caller to subtract.
                size = sizeOf(evict);
                evict.delete();
                accessTimes.remove(evict);
            }
            return size;
        }

        long sizeOf(File f) {
            return f.length();
        }

    }

}
