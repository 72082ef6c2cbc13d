/*
 * Exposes build details through one API on either OS, routing each call to com.oplus.os.OplusBuild
 * on Oplus OS and to ColorBuild otherwise. VERSION.RELEASE and the version constants are filled
 * once in static initializers when their class loads, and getOplusOSVERSION returns an int meant
 * for comparison with those constants.
 */
package com.heytap.addon.os;

import android.content.Context;

import com.color.os.ColorBuild;

import compat.OsVersionChecker;

public class OplusBuild {
    public static class VERSION {
        /**
         * Copied once from the platform class when VERSION first initializes; it is not read
         * again.
         */
        public static String RELEASE;

        static {
            if (OsVersionChecker.isOplusOs()) {
                RELEASE = com.oplus.os.OplusBuild.VERSION.RELEASE;
            } else {
                RELEASE = ColorBuild.VERSION.RELEASE;
            }
        }
    }

    /**
     * The no-argument and Context overloads each pick the platform class for the current OS on
     * every call.
     */
    public static String getDeviceName() {
        if (OsVersionChecker.isOplusOs()) {
            return com.oplus.os.OplusBuild.getDeviceName();
        } else {
            return ColorBuild.getDeviceName();
        }
    }

    public static String getDeviceName(Context context) {
        if (OsVersionChecker.isOplusOs()) {
            return com.oplus.os.OplusBuild.getDeviceName(context);
        } else {
            return ColorBuild.getDeviceName(context);
        }
    }

    /**
     * On non-Oplus OS the value comes from ColorBuild.getColorOSVERSION, so each branch returns
     * the numbering of its own platform class.
     */
    public static int getOplusOSVERSION() {
        if (OsVersionChecker.isOplusOs()) {
            return com.oplus.os.OplusBuild.getOplusOSVERSION();
        } else {
            return ColorBuild.getColorOSVERSION();
        }
    }

    /**
     * Public static non-final ints rather than constants, so they are assigned only when
     * OplusBuild initializes and any code can reassign them.
     */
    public static int UNKNOWN;
    public static int OplusOS_1_0;
    public static int OplusOS_1_2;
    public static int OplusOS_1_4;
    public static int OplusOS_2_0;
    public static int OplusOS_2_1;
    public static int OplusOS_3_0;
    public static int OplusOS_3_1;
    public static int OplusOS_3_2;
    public static int OplusOS_5_0;
    public static int OplusOS_5_1;
    public static int OplusOS_5_2;
    public static int OplusOS_6_0;
    public static int OplusOS_6_1;
    public static int OplusOS_6_2;
    public static int OplusOS_6_7;
    public static int OplusOS_7_0;
    public static int OplusOS_7_1;
    public static int OplusOS_7_2;
    public static int OplusOS_11_0;
    public static int OplusOS_11_1;
    public static int OplusOS_11_2;

    static {
        // Both branches assign the same ascending values, UNKNOWN at 0 up to OplusOS_11_2 at 21,
        // one step per name in declaration order; for example OplusOS_6_7 is 15.
        if (OsVersionChecker.isOplusOs()) {
            UNKNOWN = 0;
            OplusOS_1_0 = 1;
            OplusOS_1_2 = 2;
            OplusOS_1_4 = 3;
            OplusOS_2_0 = 4;
            OplusOS_2_1 = 5;
            OplusOS_3_0 = 6;
            OplusOS_3_1 = 7;
            OplusOS_3_2 = 8;
            OplusOS_5_0 = 9;
            OplusOS_5_1 = 10;
            OplusOS_5_2 = 11;
            OplusOS_6_0 = 12;
            OplusOS_6_1 = 13;
            OplusOS_6_2 = 14;
            OplusOS_6_7 = 15;
            OplusOS_7_0 = 16;
            OplusOS_7_1 = 17;
            OplusOS_7_2 = 18;
            OplusOS_11_0 = 19;
            OplusOS_11_1 = 20;
            OplusOS_11_2 = 21;
        } else {
            UNKNOWN = 0;
            OplusOS_1_0 = 1;
            OplusOS_1_2 = 2;
            OplusOS_1_4 = 3;
            OplusOS_2_0 = 4;
            OplusOS_2_1 = 5;
            OplusOS_3_0 = 6;
            OplusOS_3_1 = 7;
            OplusOS_3_2 = 8;
            OplusOS_5_0 = 9;
            OplusOS_5_1 = 10;
            OplusOS_5_2 = 11;
            OplusOS_6_0 = 12;
            OplusOS_6_1 = 13;
            OplusOS_6_2 = 14;
            OplusOS_6_7 = 15;
            OplusOS_7_0 = 16;
            OplusOS_7_1 = 17;
            OplusOS_7_2 = 18;
            OplusOS_11_0 = 19;
            OplusOS_11_1 = 20;
            OplusOS_11_2 = 21;
        }
    }
}
