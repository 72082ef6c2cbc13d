/*
 * Holds the Ex service name, assigned at class load to the same string on either OS.
 */
package com.heytap.addon.os;

import compat.OsVersionChecker;

public class OplusExManager {

    public static String SERVICE_NAME;

    static {
        if (OsVersionChecker.isOplusOs()) {
            SERVICE_NAME = "OPPOExService";
        } else {
            SERVICE_NAME = "OPPOExService";
        }
    }
}
