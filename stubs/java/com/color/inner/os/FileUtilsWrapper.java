// Stand-in for the OS's inner FileUtils wrapper: the framework's hidden FileUtils calls, done with
// the public file APIs (permissions through Os.chmod/chown).
package com.color.inner.os;

import android.system.ErrnoException;
import android.system.Os;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class FileUtilsWrapper {
    private FileUtilsWrapper() {
    }

    /** Returns 0, or the errno of the failed call. */
    public static int setPermissions(String path, int mode, int uid, int gid) {
        try {
            Os.chmod(path, mode);
            if (uid >= 0 || gid >= 0) {
                Os.chown(path, uid, gid);
            }
            return 0;
        } catch (ErrnoException e) {
            return e.errno;
        }
    }

    public static int setPermissions(File file, int mode, int uid, int gid) {
        return setPermissions(file.getAbsolutePath(), mode, uid, gid);
    }

    public static int setPermissions(FileDescriptor fd, int mode, int uid, int gid) {
        try {
            Os.fchmod(fd, mode);
            if (uid >= 0 || gid >= 0) {
                Os.fchown(fd, uid, gid);
            }
            return 0;
        } catch (ErrnoException e) {
            return e.errno;
        }
    }

    public static boolean copyFile(File src, File dest) {
        try {
            Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Reads at most max bytes (all when max is 0), with ellipsis after a cut. */
    public static String readTextFile(File file, int max, String ellipsis) {
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        // A negative max gives the whole file here, unlike the framework's FileUtils, which
        // returns the last -max bytes.
        if (max > 0 && bytes.length > max) {
            String text = new String(bytes, 0, max, StandardCharsets.UTF_8);
            return ellipsis == null ? text : text + ellipsis;
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
