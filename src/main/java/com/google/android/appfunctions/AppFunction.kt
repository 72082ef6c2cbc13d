package com.google.android.appfunctions

/** Marks a function that the app exposes to callers of app functions. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class AppFunction(val isEnabled: Boolean = true)
