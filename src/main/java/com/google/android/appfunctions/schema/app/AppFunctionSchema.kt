package com.google.android.appfunctions.schema.app

/** Names the schema function (category, name, version) that an app function implements. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class AppFunctionSchema(val category: String, val name: String, val version: Int)
