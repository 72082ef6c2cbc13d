/*
 * Defines what calling one service method means, and a factory that checks a reflected Method
 * before building an invoker for it. Every invoker that create returns is an AdapterServiceMethod
 * built from the method's ConfigServiceMethod.
 */
package app.config.proxy

import app.plugin.ConfigServiceMethod
import obvivio.CloudConfigCtrl
import util.MethodUtils
import java.lang.reflect.Method

abstract class ServiceMethodInvoker<T> {

 companion object {
        fun <T> create(cloudConfigCtrl: CloudConfigCtrl, method: Method): ServiceMethodInvoker<T> {
            val returnType = method.genericReturnType
            if (MethodUtils.hasUnresolvableType(returnType)) {
                throw IllegalArgumentException(
                        "Method " + method + " return type must not include a type variable or wildcard: " + returnType)
            }
            // Void.TYPE is the primitive void class, so this rejects methods that return nothing,
            // while a boxed java.lang.Void return passes.
            if (returnType == Void.TYPE) {
                throw IllegalArgumentException(method.toString() + " : Service methods cannot return void.")
            }

            val methodParams = ConfigServiceMethod.Builder(cloudConfigCtrl, method).build()

            return AdapterServiceMethod.createInvoker<Any, T>(cloudConfigCtrl, method, methodParams)
        }
    }

    abstract fun invoke(configId: String?, args: Array<Any>): T
}
