/*
 * Builds dynamic proxies for service interfaces and sends each proxied call to an invoker that is
 * built once per Method and then cached. ConfigService subtypes get the shared FileConfigService
 * instead of a proxy. The class also keeps the tables that map service classes to a config id and
 * type. parse reads its cache first and otherwise asks a registered or default ConfigParser.
 * registerConfig and addConfigParsers never overwrite an entry that is already present.
 */
package app.config.proxy

import app.cloud.config.CloudConfigAdapterFactory
import obvivio.CloudConfigCtrl
import obvivio.Environment2
import cloud.torranor.ConfigParser
import cloud.torranor.ConfigService
import cloud.torranor.query.FileConfigService
import util.MethodUtils
import cloud.torranor.Logger2
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class ServiceProxyManager(private val cloudConfig: CloudConfigCtrl) : ConfigParser {
    private val methodCache = ConcurrentHashMap<Method, ServiceMethodInvoker<Any>>()
    private val annotationParsers = CopyOnWriteArrayList<CloudConfigAdapterFactory>()
    private val configParsers = ConcurrentHashMap<Class<*>, ConfigParser>()
    /**
     * Holds the results of parse for each service class. Once a class has an entry, registerConfig
     * for that class only logs a warning, and a parser registered later no longer changes what
     * parse returns.
     */
    private val configCache = ConcurrentHashMap<Class<*>, Pair<String, Int>>()

    /**
     * The FileConfigService is created the first time client is read, and every later
     * ConfigService request reuses that one instance.
     */
    private val clientLazy = lazy { FileConfigService(cloudConfig, cloudConfig.getLogger()) }

    override fun parse(service: Class<*>): Pair<String, Int> {
        configCache[service]?.let { return it }
        // Fall back to the default parser when no custom one was registered for this service
        return (configParsers[service] ?: ConfigParser.defaultParser()).parse(service).apply { configCache[service] = this }
    }

    internal val client: FileConfigService by clientLazy

    /**
     * Synchronized so that two threads asking for the same uncached Method cannot both build an
     * invoker between the get and the put.
     */
    @Synchronized
    fun getInvoker(method: Method): ServiceMethodInvoker<*> {
        var invoker = methodCache[method]
        if (invoker == null) {
            invoker = ServiceMethodInvoker.create(cloudConfig, method)
            methodCache[method] = invoker
        }
        return invoker
    }


    fun <T> createProxy(service: Class<T>, configId: String?, configType: Int): T {
        MethodUtils.validateServiceInterface(service)

        if (ConfigService::class.java.isAssignableFrom(service)) {
            return this.client as T
        }
        return Proxy.newProxyInstance(service.classLoader, arrayOf<Class<*>>(service),
                object : InvocationHandler {
                    private val emptyArgs = arrayOf<Any>()
                    override fun invoke(proxy: Any, method: Method, args: Array<Any>?): Any? {
                        // Methods declared by Object are handled by the handler itself
                        if (method.declaringClass == Any::class.java) {
                            return method.invoke(this, *(args ?: emptyArgs))
                        }

                        val invoker: ServiceMethodInvoker<*> = getInvoker(method)
                        // Proxy passes args as null for a call with no arguments, so an empty
                        // array is handed on instead.
                        return invoker.invoke(configId, args ?: emptyArgs)
                    }
                }) as T
    }

    fun <H> createCallAdapter(method: Method, parameterIndex: Int, type: Type, annotations: Array<out Annotation>, annotation: Annotation): ParameterHandler<H>? {
        return annotationParsers.find { it.isSupported(annotation) }?.createAdapter(cloudConfig, method, parameterIndex, type, annotations, annotation)
    }

    fun addAnnotationParser(annotationParser: CloudConfigAdapterFactory) {
        // Keeping duplicates out means that find in createCallAdapter returns the earliest added
        // factory that supports the annotation.
        if (!annotationParsers.contains(annotationParser)) {
            annotationParsers.add(annotationParser)
        }
    }


    fun registerConfig(service: Class<*>, configId: String, configType: Int) {
        if (!configCache.containsKey(service)) {
            configCache[service] = configId to configType
        } else {
            cloudConfig.getLogger().warn("ProxyManager", "you have already registered $service, ${configCache[service]}")
        }
    }

    fun addConfigParsers(configParser: ConfigParser?, apiEnv: Environment2, logger: Logger2, vararg clazz: Class<*>) {
        if (configParser != null) {
            clazz.forEach {
                // Each class is run through the custom parser only to check that it yields a
                // non-empty config code, and any class that does not is reported.
                if (configParser.parse(it).first.isNullOrEmpty()) {
                    MethodUtils.reportError("custom configParser " + it.name + " configCode must not be null or empty !!!", apiEnv, logger)
                }
            }
        }
        val readyToRegisterClass = mutableListOf<Class<*>>()
        // Classes that already have a parser are skipped, so the first registration for a class
        // stays in effect. A null configParser registers the default parser.
        clazz.forEach { if (!configParsers.containsKey(it)) readyToRegisterClass.add(it) }

        readyToRegisterClass.forEach {
            configParsers[it] = configParser ?: ConfigParser.defaultParser()
        }
    }
}
