/*
 * Converts function return values into an AppFunctionDocument and reads typed values back out of
 * one, using integer data-type codes to pick the array setter or getter. Results are written under
 * the single key "androidAppfunctionsReturnValue". A single value goes through
 * unsafeBuildResultDocumentByType, which wraps it in a one-element list and passes it to the list
 * builder. The list builder first converts the list to the matching array type and then stores it.
 * On the read side, unsafeGetProperty calls unsafeGetPropertyList and requires exactly one
 * element.
 */
@file:JvmName("AppFunctionDocumentUtils")

package com.google.android.appfunctions.internal.utils

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.graphics.Bitmap
import android.widget.RemoteViews
import com.google.android.appfunctions.AppFunctionDocument
import com.google.android.appfunctions.appFunctionDocument

/** Builds an [AppFunctionDocument] object to wrap the original function return object. */
@SuppressLint("NewApi")
fun unsafeBuildListResultDocumentByType(functionResultType: Int, result: List<*>?): AppFunctionDocument {
    // A null result returns EMPTY before the type code is checked, so even an unsupported code
    // gives EMPTY here.
    if (result == null) return AppFunctionDocument.EMPTY
    // Conversion runs before the when, so an unsupported code throws from the helper first, and an
    // element of the wrong class fails during conversion.
    val valueList = unsafeCastResultValuesToTypedArray(functionResultType, result)
    // Data types: 0 empty, 1 boolean, 2 bytes, 3 document, 4 double, 5 float, 6 long, 7 int,
    // 8 string, 9 pending intent, 10 remote views, 11 bitmap.
    return when (functionResultType) {
        // Type 0 ignores the converted value and stores nothing.
        0 -> AppFunctionDocument.EMPTY
        1 -> appFunctionDocument { setBooleanArray("androidAppfunctionsReturnValue", valueList as BooleanArray) }
        2 -> appFunctionDocument { setBytesArray("androidAppfunctionsReturnValue", valueList as Array<ByteArray>) }
        3 -> appFunctionDocument { setDocumentArray("androidAppfunctionsReturnValue", valueList as Array<AppFunctionDocument>) }
        4 -> appFunctionDocument { setDoubleArray("androidAppfunctionsReturnValue", valueList as DoubleArray) }
        5 -> appFunctionDocument { setFloatArray("androidAppfunctionsReturnValue", valueList as FloatArray) }
        6 -> appFunctionDocument { setLongArray("androidAppfunctionsReturnValue", valueList as LongArray) }
        7 -> appFunctionDocument { setIntArray("androidAppfunctionsReturnValue", valueList as IntArray) }
        8 -> appFunctionDocument { setStringArray("androidAppfunctionsReturnValue", valueList as Array<String>) }
        9 -> {
            // singleOrNull gives null for an empty list as well as for several elements, so both
            // cases throw, and the message reports the size.
            val singlePendingIntent = (valueList as Array<PendingIntent>).singleOrNull() ?: throw IllegalArgumentException("Only one pending intent can be returned. But ${valueList.size} were provided.")
            appFunctionDocument { setPendingIntent("androidAppfunctionsReturnValue", singlePendingIntent) }
        }
        10 -> {
            val singleRemoteViews = (valueList as Array<RemoteViews>).singleOrNull() ?: throw IllegalArgumentException("Only one remote view can be returned. But ${valueList.size} were provided.")
            appFunctionDocument { setRemoteViews("androidAppfunctionsReturnValue", singleRemoteViews) }
        }
        11 -> {
            val singleBitmap = (valueList as Array<Bitmap>).singleOrNull() ?: throw IllegalArgumentException("Only one bitmap can be returned. But ${valueList.size} were provided.")
            appFunctionDocument { setBitmap("androidAppfunctionsReturnValue", singleBitmap) }
        }
        else -> throw IllegalArgumentException("Unsupported AppFunctionDataType: $functionResultType")
    }
}

/** Builds an [AppFunctionDocument] object to wrap the original function return object. */
@SuppressLint("NewApi")
fun unsafeBuildResultDocumentByType(functionResultType: Int, result: Any?): AppFunctionDocument {
    // For example, type 7 with value 5 becomes listOf(5), then IntArray [5], stored under the
    // return-value key.
    if (result == null) return AppFunctionDocument.EMPTY

    return unsafeBuildListResultDocumentByType(functionResultType, listOf(result))
}

private fun unsafeCastResultValuesToTypedArray(dataType: Int, valueList: List<*>): Any = when (dataType) {
    // This placeholder is never read, because the caller returns EMPTY for type 0.
    0 -> emptyList<AppFunctionDocument>()
    1 -> (valueList as Collection<Boolean>).toBooleanArray()
    2 -> (valueList as List<ByteArray>).toTypedArray()
    // Each element is converted with fromDocumentClass, and a null element makes the !! throw
    // NullPointerException.
    3 -> valueList.map { AppFunctionDocument.fromDocumentClass(it!!) }.toTypedArray()
    4 -> (valueList as Collection<Double>).toDoubleArray()
    5 -> (valueList as Collection<Float>).toFloatArray()
    6 -> (valueList as Collection<Long>).toLongArray()
    7 -> (valueList as Collection<Int>).toIntArray()
    8 -> (valueList as List<String>).toTypedArray()
    9 -> (valueList as List<PendingIntent>).toTypedArray()
    10 -> (valueList as List<RemoteViews>).toTypedArray()
    11 -> (valueList as List<Bitmap>).toTypedArray()
    else -> throw IllegalArgumentException("Unsupported AppFunctionDataType: $dataType")
}

/**
 * Gets the value of the property for the given key from AppFunctionDocument and cast it to its
 * corresponding type given by [type].
 *
 * Returns null if the AppFunctionDocument doesn't contain a property with the [path]. Throws an
 * exception if the property doesn't hold exactly one value.
 */
fun AppFunctionDocument.unsafeGetProperty(path: String, type: Int, documentClass: Class<out Any>? = null): Any? {
    // A missing path returns null instead of throwing.
    val list = unsafeGetPropertyList(path, type, documentClass) ?: return null
    // Any size other than one, including zero, fails with IllegalArgumentException. An IntArray
    // [5] read with type 7 returns 5.
    require(list.size == 1) { "Properties under [$path] contains more than one element" }
    return list.first()
}

/**
 * Only codes 1 to 8 are readable. Codes 0 and 9 to 11, which the builders accept, throw
 * IllegalStateException here. Primitive arrays come back as boxed lists.
 */
fun AppFunctionDocument.unsafeGetPropertyList(path: String, type: Int, documentClass: Class<out Any>? = null): List<Any>? = when (type) {
    1 -> getBooleanArray(path)?.toList()
    2 -> getBytesArray(path)?.toList()
    // The documentClass check runs inside map, so a missing or empty document array never needs
    // it.
    3 -> getDocumentArray(path)?.map { it.toDocumentClass(checkNotNull(documentClass) { "Require document class when getting document property" }) }
    4 -> getDoubleArray(path)?.toList()
    5 -> getFloatArray(path)?.toList()
    6 -> getLongArray(path)?.toList()
    7 -> getIntArray(path)?.toList()
    8 -> getStringArray(path)?.toList()
    else -> throw IllegalStateException("Unsupported data type $type")
}
