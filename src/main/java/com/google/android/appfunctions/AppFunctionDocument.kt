package com.google.android.appfunctions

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
