/*
 * Holds one static method, noOp, whose body does nothing and returns immediately.
 */
package androidx.appsearch.platformstorage.converter;

public final class ConverterHelper53 {
    public static void noOp() {}
}
