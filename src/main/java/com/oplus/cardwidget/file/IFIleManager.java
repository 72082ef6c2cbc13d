package com.oplus.cardwidget.file;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Copies an image for a given package and grants that package access to the copy.
 */
public abstract class IFIleManager {

    /**
     * 复制的的图片, 进行文件授权
     * @param context
     * @param packageName
     * @param fileName
     * @param originFile
     */
    public abstract void authToUser(Context context, String packageName, String fileName,
            Bitmap originFile);

}
