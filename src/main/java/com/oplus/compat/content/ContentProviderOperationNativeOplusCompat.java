/*
 * Forwards to the com.color inner wrapper's getType and returns the result boxed as Object, which
 * ContentProviderOperationNative casts back to int.
 */
package com.oplus.compat.content;

import android.content.ContentProviderOperation;

import androidx.annotation.NonNull;

import com.color.inner.content.ContentProviderOperationWrapper;

/**
 * For compat
 */
public class ContentProviderOperationNativeOplusCompat {
    public static Object getTypeForCompat(@NonNull ContentProviderOperation cpoperation) {
        return ContentProviderOperationWrapper.getType(cpoperation);
    }
}
