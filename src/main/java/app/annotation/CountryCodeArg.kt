/*
 * Marks a function parameter, readable through reflection at runtime, with a field name that
 * defaults to "countryCode".
 */
package app.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class CountryCodeArg(
    val fieldName: String = "countryCode"
)
