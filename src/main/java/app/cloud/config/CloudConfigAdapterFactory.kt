/*
 * Contract for factories that first report whether they handle a given annotation, then build a
 * ParameterHandler for one method parameter from its position, type and annotations.
 */
package app.cloud.config

import app.config.proxy.ParameterHandler
import obvivio.CloudConfigCtrl
import java.lang.reflect.Method
import java.lang.reflect.Type

interface CloudConfigAdapterFactory {
    /**
     * 是否支持该类型的注解
     */
    fun isSupported(annotation: Annotation): Boolean

    /**
     * 根据注解生成参数处理器
     */
    fun <T> createAdapter(
        cloudConfigCtrl: CloudConfigCtrl,
        method: Method,
        position: Int,
        type: Type,
        annotations: Array<out Annotation>,
        annotation: Annotation
    ): ParameterHandler<T>
}
