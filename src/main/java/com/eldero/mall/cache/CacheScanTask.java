/*
 * Rebuilds a FileStore's byte total, file count and access times from the files already in its
 * directory. FileStore runs it on its own thread when it is created.
 */
package com.eldero.mall.cache;

import java.io.File;

class CacheScanTask implements Runnable {

    final CacheStore.FileStore store;

    CacheScanTask(CacheStore.FileStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        // A null listing, when the directory is missing or unreadable, leaves the counters as they
        // were.
        File[] files = store.directory.listFiles();
        if (files != null) {
            int curTotalSize = 0;
            int curFileCount = 0;
            for (File f : files) {
                curTotalSize += store.sizeOf(f);
                curFileCount++;
                store.accessTimes.put(f, f.lastModified());
            }
            store.totalSize.set(curTotalSize);
            store.fileCount.set(curFileCount);
        }
    }

}
