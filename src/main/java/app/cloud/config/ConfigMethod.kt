package app.cloud.config

/**
 * 方法注解，用于确定云控配置的key
 * @param configId String 云控key
 * @param nonull Boolean 是否不能为空，true:用于get方法，不能返回null，false:可以为null
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION,AnnotationTarget.PROPERTY_GETTER,AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class ConfigMethod(val configId: String ="",val nonull: Boolean =false)
