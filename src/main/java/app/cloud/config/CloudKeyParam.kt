package app.cloud.config

/**
 * 参数注解，用于确定云控配置的key
 */
@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class CloudKeyParam
