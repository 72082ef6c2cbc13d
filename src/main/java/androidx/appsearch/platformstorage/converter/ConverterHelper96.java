/*
 * Declares a final class with no fields, methods or nested types.
 */
package androidx.appsearch.platformstorage.converter;

public final class ConverterHelper96 {}
