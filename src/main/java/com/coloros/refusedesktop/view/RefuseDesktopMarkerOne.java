/*
 * Empty final class with no fields, methods or explicit constructor.
 */
package com.coloros.refusedesktop.view;

public final class RefuseDesktopMarkerOne {

}
