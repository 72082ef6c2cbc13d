/*
 * Concurrent registry of service instances keyed by class name. register ignores null, rejects an
 * instance that is not of the given class and replaces any earlier entry; get casts without
 * checking and returns null when nothing is registered.
 */
package obvivio

import java.util.concurrent.ConcurrentHashMap

class ServiceRegistry {
    private val services = ConcurrentHashMap<String, Any>()

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(clazz: Class<T>): T? {
        val name = clazz.name
        val service = services[name]
        return service as T?
    }

    fun <T: Any> register(clazz: Class<T>, impl: T?) {
        impl ?: return
        if (!clazz.isInstance(impl)) {
            throw IllegalArgumentException("make sure you have correct service, current $impl is not instance of $clazz")
        }
        val name = clazz.name
        services[name] = impl
    }
}
