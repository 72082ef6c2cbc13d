/*
 * Lets a proxied service call be forwarded to a ServiceMethod adapter along with the method's
 * parsed ConfigServiceMethod. createInvoker asks the CloudConfigCtrl for an adapter that matches
 * the method's generic return type and annotations, then pairs that adapter with params that were
 * already built. invoke later passes the config id, those params and the call arguments to the
 * adapter.
 */
package app.config.proxy

import app.plugin.ConfigServiceMethod
import obvivio.CloudConfigCtrl
import cloud.torranor.ServiceMethod
import util.MethodUtils
import java.lang.reflect.Method

internal class AdapterServiceMethod<ResultT, ReturnT> private constructor(
        private val adapter: ServiceMethod<ResultT, ReturnT>,
        private val methodParams: ConfigServiceMethod
) : ServiceMethodInvoker<ReturnT>() {


    companion object {
        private fun <ResultT, ReturnT> createCallAdapter(cloudConfig: CloudConfigCtrl, method: Method): ServiceMethod<ResultT, ReturnT> {
            try {
                return (cloudConfig.getCallAdapter(method.genericReturnType, method.annotations)) as ServiceMethod<ResultT, ReturnT>
            } catch (e: RuntimeException) {
                // Any RuntimeException from the lookup is replaced by the error that
                // MethodUtils.methodError builds from the method and its return type.
                throw MethodUtils.methodError(method, e, "Unable to just call adapter for %s", method.genericReturnType)
            }
        }

        fun <ResultT, ReturnT> createInvoker(ccfit: CloudConfigCtrl,
                                             method: Method,
                                             params: ConfigServiceMethod
        ): AdapterServiceMethod<ResultT, ReturnT> {
            val adapter = createCallAdapter<ResultT, ReturnT>(ccfit, method)
            return AdapterServiceMethod(adapter, params)
        }
    }

    override fun invoke(configId: String?, args: Array<Any>): ReturnT {
        val adapt = adapter
        // The spread operator builds a new Array<Any?> from args, so the adapter never receives
        // the caller's array itself.
        return adapt.invoke(configId, methodParams, arrayOf<Any?>(*args))
    }
}
