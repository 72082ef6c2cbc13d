package com.google.android.appfunctions

/** Marks app-functions API that may still change. */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class AppFunctionExperimental
