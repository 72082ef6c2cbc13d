package com.oplus.cardwidget.file.cache;

import java.io.File;

/**
 * Cache of local files keyed by package name.
 */
public interface IFileCache {

    /**
     * get
     * @param packageName String
     * @param hostId String
     * @return int
     */
    int get(String packageName, String hostId);

    /**
     * put
     *
     * @param packageName String
     * @param localFile File
     */
    void put(String packageName, File localFile);


}
