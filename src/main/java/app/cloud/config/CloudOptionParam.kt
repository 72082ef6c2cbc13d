package app.cloud.config

/**
 * 用于获取默认值的可选参数注解
 */
@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class CloudOptionParam
