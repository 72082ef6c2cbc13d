/*
 * Returns the type of a ContentProviderOperation, taking it from a source chosen by the running OS
 * version: the platform getter, an inner wrapper, or the compat class. getType checks the versions
 * in order and the first match wins; an unmatched version throws UnSupportedApiVersionException.
 * Every throwable is passed through rethrow, which throws it unchanged.
 */
package com.oplus.compat.content;

import android.content.ContentProviderOperation;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.oplus.compat.utils.util.UnSupportedApiVersionException;
import com.oplus.compat.utils.util.VersionUtils;
import com.oplus.inner.content.ContentProviderOperationWrapper;

/**
 * ContentProviderOperationNative.
 */
public class ContentProviderOperationNative {
    /**
     * The private constructor blocks instances, so the class is used only through its static
     * methods.
     */
    private ContentProviderOperationNative() {
    }

    /**
     * @see android.content.ContentProviderOperation#getType()
     * @description android.content.ContentProviderOperation: public int getType();
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static int getType(@NonNull ContentProviderOperation cpoperation) {
        try {
            // Checks run newest first, so a device that passes several checks takes the earliest
            // branch.
            if (VersionUtils.isS()) {
                return cpoperation.getType();
            } else if (VersionUtils.isOsVersion11_3()) {
                return ContentProviderOperationWrapper.getType(cpoperation);
            } else if (VersionUtils.isQ()) {
                // Handled by the compat path below.
            } else {
                // For compat, we throw UnSupportedApiVersionException.
                throw new UnSupportedApiVersionException();
            }
            // Reached only from the Q branch. The Object is cast to Integer and unboxed, so a null
            // or a non-Integer result throws here and is caught below.
            return (int) getTypeForCompat(cpoperation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // For compat
    private static Object getTypeForCompat(@NonNull ContentProviderOperation contentProviderOperation) {
        return ContentProviderOperationNativeOplusCompat.getTypeForCompat(contentProviderOperation);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The compiler infers T as RuntimeException at the call site, so checked throwables pass
        // without a throws clause. The method never returns; the return type only lets callers
        // write throw rethrow(...).
        throw (T) thrown;
    }
}
