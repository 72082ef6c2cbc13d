package app.cloud.config

/**
 * Set方法参数注解
 */
@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class CloudValueParam
