package com.google.android.appfunctions

import android.app.PendingIntent
import android.graphics.Bitmap
import android.widget.RemoteViews
import androidx.appsearch.app.GenericDocument

/**
 * Creates an [AppFunctionDocument] builder and returns its built result.
 *
 * This is a convenience function that simplifies the usage of [AppFunctionDocument.Builder].
 * Usage example:
 *
 * ```
 * class AppFunctionDocumentTest {
 *
 *     @Test
 *     fun propertyBuilders_createsAppFunctionDocumentWithNestedDocument() {
 *         localeDocument =
 *             appFunctionDocument {
 *                 setPropertyString("country", localeCountry)
 *                 setPropertyString("displayCountry", localeDisplayCountry)
 *                 setPropertyString("language", localeLanguage)
 *                 setPropertyString("displayLanguage", localeDisplayLanguage)
 *                 setPropertyString("displayName", localeDisplayName)
 *                 setPropertyString("iso3Country", localeIso3Country)
 *                 setPropertyString("iso3Language", localeIso3Language)
 *                 setPropertyString("varient", localeVariant)
 *             }
 *         rawAppFunctionDocument =
 *             appFunctionDocument {
 *                 setPropertyBoolean("boolean", booleanValue)
 *                 setPropertyLong("long", longValue)
 *                 setPropertyDouble("double", doubleValue)
 *                 setPropertyBytes("byteArray", byteArrayValue)
 *                 setPropertyDocumentArray("localeDocument", arrayOf(localeDocument))
 *             }
 *     }
 * }
 * ```
 *
 * @see AppFunctionDocument.Builder for available methods to set properties.
 * @param block A lambda expression to configure the [AppFunctionDocument.Builder].
 * @return The built [AppFunctionDocument] after the [block] lambda has been applied.
 */
fun appFunctionDocument(
        block: AppFunctionDocument.Builder.() -> Unit
): AppFunctionDocument {
    // A fresh Builder is created on each call, so properties set in one call never leak into
    // another. build() runs only after block returns normally, so an exception thrown from block
    // means no document is returned.
    return AppFunctionDocument.Builder().apply(block).build()
}

/**
 * Suspend version of [appFunctionDocument] that allows for suspending operations within the builder
 * block.
 *
 * This allows building [AppFunctionDocument] instances that require asynchronous operations, such
 * as fetching data or performing I/O, during the build process.
 *
 * @see appFunctionDocument for more details.
 * @param block A suspendable lambda expression to configure the [AppFunctionDocument.Builder].
 * @return The built [AppFunctionDocument] after the [block] lambda has been applied.
 */
suspend fun suspendAppFunctionDocument(
        block: suspend AppFunctionDocument.Builder.() -> Unit
): AppFunctionDocument {
    // A suspend lambda cannot be passed to apply directly, so it is invoked inside apply's lambda
    // instead. This compiles only because apply is inline, which lets the suspending call run in
    // this suspend function's context. build() runs after every suspension in block has resumed,
    // and if block throws or is cancelled, no document is built.
    return AppFunctionDocument.Builder().apply { block() }.build()
}

/**
 * The parameters or the result of an app function: a document of named arrays of values, which
 * may hold nested documents, a [PendingIntent], a [Bitmap] or [RemoteViews].
 */
class AppFunctionDocument internal constructor(
        val namespace: String,
        val id: String,
        val schemaType: String,
        private val properties: Map<String, Any>
) {
    fun getBooleanArray(path: String): BooleanArray? = properties[path] as BooleanArray?

    fun getBytesArray(path: String): Array<ByteArray>? = properties[path] as Array<ByteArray>?

    fun getDocumentArray(path: String): Array<AppFunctionDocument>? =
            properties[path] as Array<AppFunctionDocument>?

    fun getDoubleArray(path: String): DoubleArray? = properties[path] as DoubleArray?

    fun getFloatArray(path: String): FloatArray? = properties[path] as FloatArray?

    fun getLongArray(path: String): LongArray? = properties[path] as LongArray?

    fun getIntArray(path: String): IntArray? = properties[path] as IntArray?

    fun getStringArray(path: String): Array<String>? = properties[path] as Array<String>?

    fun getPendingIntent(path: String): PendingIntent? = properties[path] as? PendingIntent

    fun getRemoteViews(path: String): RemoteViews? = properties[path] as? RemoteViews

    fun getBitmap(path: String): Bitmap? = properties[path] as? Bitmap

    fun <T : Any> toDocumentClass(documentClass: Class<T>): T =
            toGenericDocument().toDocumentClass(documentClass)

    /**
     * The document form of this one; int and float values become long and double values, and a
     * pending intent, bitmap or remote views is left out (it travels in the response's extras).
     */
    fun toGenericDocument(): GenericDocument {
        val builder = GenericDocument.Builder<GenericDocument.Builder<*>>(namespace, id, schemaType)
        for ((name, value) in properties) {
            when (value) {
                is BooleanArray -> builder.setPropertyBoolean(name, *value)
                is LongArray -> builder.setPropertyLong(name, *value)
                is IntArray -> builder.setPropertyLong(name, *value.map { it.toLong() }.toLongArray())
                is DoubleArray -> builder.setPropertyDouble(name, *value)
                is FloatArray -> builder.setPropertyDouble(name, *value.map { it.toDouble() }.toDoubleArray())
                is Array<*> -> when {
                    value.isArrayOf<String>() -> builder.setPropertyString(name, *(value as Array<String>))
                    value.isArrayOf<ByteArray>() -> builder.setPropertyBytes(name, *(value as Array<ByteArray>))
                    value.isArrayOf<AppFunctionDocument>() -> builder.setPropertyDocument(
                            name, *(value as Array<AppFunctionDocument>).map { it.toGenericDocument() }.toTypedArray())
                }
            }
        }
        return builder.build()
    }

    class Builder(
            private val namespace: String = "",
            private val id: String = "",
            private val schemaType: String = ""
    ) {
        private val properties = LinkedHashMap<String, Any>()

        fun setBooleanArray(name: String, value: BooleanArray) = apply { properties[name] = value }

        fun setBytesArray(name: String, value: Array<ByteArray>) = apply { properties[name] = value }

        fun setDocumentArray(name: String, value: Array<AppFunctionDocument>) = apply { properties[name] = value }

        fun setDoubleArray(name: String, value: DoubleArray) = apply { properties[name] = value }

        fun setFloatArray(name: String, value: FloatArray) = apply { properties[name] = value }

        fun setLongArray(name: String, value: LongArray) = apply { properties[name] = value }

        fun setIntArray(name: String, value: IntArray) = apply { properties[name] = value }

        fun setStringArray(name: String, value: Array<String>) = apply { properties[name] = value }

        fun setPendingIntent(name: String, value: PendingIntent) = apply { properties[name] = value }

        fun setRemoteViews(name: String, value: RemoteViews) = apply { properties[name] = value }

        fun setBitmap(name: String, value: Bitmap) = apply { properties[name] = value }

        fun build(): AppFunctionDocument = AppFunctionDocument(namespace, id, schemaType, LinkedHashMap(properties))
    }

    companion object {
        @JvmField
        val EMPTY: AppFunctionDocument = Builder().build()

        @JvmStatic
        fun fromDocumentClass(document: Any): AppFunctionDocument =
                fromGenericDocument(GenericDocument.fromDocumentClass(document))

        @JvmStatic
        fun fromGenericDocument(document: GenericDocument): AppFunctionDocument {
            val builder = Builder(document.namespace, document.id, document.schemaType)
            for (name in document.propertyNames) {
                when (val value = document.getProperty(name)) {
                    is BooleanArray -> builder.setBooleanArray(name, value)
                    is LongArray -> builder.setLongArray(name, value)
                    is DoubleArray -> builder.setDoubleArray(name, value)
                    is Array<*> -> when {
                        value.isArrayOf<String>() -> builder.setStringArray(name, value as Array<String>)
                        value.isArrayOf<ByteArray>() -> builder.setBytesArray(name, value as Array<ByteArray>)
                        value.isArrayOf<GenericDocument>() -> builder.setDocumentArray(
                                name, (value as Array<GenericDocument>).map { fromGenericDocument(it) }.toTypedArray())
                    }
                }
            }
            return builder.build()
        }
    }
}
