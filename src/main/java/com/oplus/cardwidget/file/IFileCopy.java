package com.oplus.cardwidget.file;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * Writes a Bitmap to a local file for a package and returns that file.
 */
public interface IFileCopy {

    /**
     * 对于实现此方法时，返回复制后的本地配置文件
     * @param context Context
     * @param packageName String
     * @param originFile  Bitmap
     * @return File
     */
    File onCopy(Context context, String packageName, Bitmap originFile);

}
