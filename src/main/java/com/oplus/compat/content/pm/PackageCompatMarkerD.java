/*
 * Declares an empty final class with no fields or methods in this package.
 */
package com.oplus.compat.content.pm;

public final class PackageCompatMarkerD {
}
