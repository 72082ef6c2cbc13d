/*
 * Declares an empty final class with no fields or methods.
 */
package com.oplus.cardwidget.proto;

public final class ProtoHolderA {
}
