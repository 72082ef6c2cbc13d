/*
 * Invokes a config service method for a config id with its parameters and arguments.
 * CallAdapterFactory builds one for a given return type and annotations, or returns null.
 */
package cloud.torranor

import app.plugin.ConfigServiceMethod
import obvivio.CloudConfigCtrl
import java.lang.reflect.Type

interface ServiceMethod<in ResultT, out ReturnT> {

    fun invoke(
        configId: String?,
        methodParams: ConfigServiceMethod,
        args: Array<Any?>
    ): ReturnT

    abstract class CallAdapterFactory {

        abstract fun create(
            returnType: Type,
            annotations: Array<Annotation>,
            retrofit: CloudConfigCtrl
        ): ServiceMethod<*, *>?
    }
}
