/*
 * Runtime-visible field annotation carrying an index that defaults to 0.
 */
package app.cloud.config

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ConfigField(val index:Int = 0)
