package com.eldero.mall.zip;

/**
 * A null name makes new File throw NullPointerException, ending the unzip.
 */
public interface UnzipFileListener {

    /**
     * Called for each entry before it is written; returns the name to write it under, relative to
     * the target directory.
     */
    String onFileFound(String fileName);
}
