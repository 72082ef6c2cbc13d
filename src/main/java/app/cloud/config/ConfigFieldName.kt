/*
 * Runtime-visible parameter annotation that carries a field name string.
 */
package app.cloud.config

@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class ConfigFieldName(val fieldName: String ="")
