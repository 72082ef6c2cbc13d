package com.oplus.cardwidget.file;

import android.content.Context;

import java.io.File;

/**
 * Grants a host package access to a local file.
 */
public interface IFileAuthority {

    /**
     * 对宿主进行文件授权操作
     * @param context
     * @param file
     * @param packageName
     */
    void grantAuthority(Context context, File file, String packageName);

}
