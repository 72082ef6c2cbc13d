package app.cloud.config

/**
 * 云控配置配置
 * @param configCode String 配置码
 * @param type Int 云控码类型，默认为0
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FILE)
@Retention(AnnotationRetention.RUNTIME)
annotation class CloudConfig(val configCode: String = "",val type: Int = 0)
