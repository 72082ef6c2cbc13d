/*
 * Forwards each call unchanged to the matching FileUtilsWrapper method and hands back its result
 * as a plain Object. Permissions can be set by path, File or FileDescriptor, and file copies and
 * bounded text reads pass through the same way.
 */
package com.oplus.compat.os;

import com.color.inner.os.FileUtilsWrapper;

import java.io.File;
import java.io.FileDescriptor;

public class FileUtilsNativeOplusCompat {

    public static Object setPermissionsQCompat(String fileName, int mode, int uid, int gid) {
        return FileUtilsWrapper.setPermissions(fileName, mode, uid, gid);
    }

    public static Object setPermissionsQCompat(File file, int mode, int uid, int gid) {
        return FileUtilsWrapper.setPermissions(file, mode, uid, gid);
    }

    public static Object copyFileCompat(File srcFile, File destFile) {
        return FileUtilsWrapper.copyFile(srcFile, destFile);
    }

    /**
     * max and ellipsis reach FileUtilsWrapper.readTextFile as given, with no check here.
     */
    public static Object readTextFileCompat(File file, int max, String ellipsis) {
        return FileUtilsWrapper.readTextFile(file, max, ellipsis);
    }

    public static Object setPermissionsCompat(FileDescriptor fd, int mode, int uid, int gid) {
        return FileUtilsWrapper.setPermissions(fd, mode, uid, gid);
    }

}
