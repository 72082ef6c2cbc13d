package com.oplus.cardwidget;

public final class BuildConfig {

    public static final String LIBRARY_PACKAGE_NAME = "com.oplus.cardwidget";

    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "internal";

    public static final String VERSION_CODE = "2000008";

    /**
     * Build time of the current artifact.
     */
    public static final String BUILD_TIME = "2024-12-11 11:37:50";

    /**
     * Whether the current artifact is an external build; false for internal build.
     */
    public static final boolean IF_EXTERNAL = false;
}
