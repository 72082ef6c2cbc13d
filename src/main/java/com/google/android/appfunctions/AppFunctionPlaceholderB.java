/*
 * Declares an empty final class with no members.
 */
package com.google.android.appfunctions;

public final class AppFunctionPlaceholderB {
}
