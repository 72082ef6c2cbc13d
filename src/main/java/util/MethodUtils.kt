package util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import cloud.torranor.Logger2
import okio.buffer
import okio.source
import java.io.File
import java.io.IOException
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.zip.ZipInputStream
import obvivio.Environment2
import tracker.DownloadTracker

/**
 * Reflection helpers of the config service proxies: the raw class behind a generic type, the
 * type arguments of a parameterized type, and errors that name the interface method at fault.
 */
object MethodUtils {

    /** The class that a type stands for (List<String> -> List, String[] -> String[].class). */
    @JvmStatic
    fun getRawType(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as Class<*>
        is GenericArrayType -> java.lang.reflect.Array.newInstance(getRawType(type.genericComponentType), 0).javaClass
        is TypeVariable<*> -> Any::class.java
        is WildcardType -> getRawType(type.upperBounds[0])
        else -> throw IllegalArgumentException("Unexpected type $type of ${type.javaClass.name}")
    }

    /** The upper bound of the type argument at [index] (Call<? extends Foo> -> Foo). */
    @JvmStatic
    fun getParameterUpperBound(index: Int, type: ParameterizedType): Type {
        val arguments = type.actualTypeArguments
        // An index out of range throws IllegalArgumentException before the array is read.
        require(index in arguments.indices) { "Index $index not in range [0,${arguments.size}) for $type" }
        val argument = arguments[index]
        // Only the first upper bound is used. For "? super Foo" that bound is Object.
        return if (argument is WildcardType) argument.upperBounds[0] else argument
    }

    /** True when the type holds a type variable or wildcard that a call cannot resolve. */
    @JvmStatic
    fun hasUnresolvableType(type: Type?): Boolean = when (type) {
        // A null type counts as resolvable. The else branch treats any other Type implementation
        // as unresolvable.
        null, is Class<*> -> false
        is ParameterizedType -> type.actualTypeArguments.any { hasUnresolvableType(it) }
        is GenericArrayType -> hasUnresolvableType(type.genericComponentType)
        is TypeVariable<*>, is WildcardType -> true
        else -> true
    }

    @JvmStatic
    fun methodError(method: Method, message: String, vararg args: Any?): RuntimeException =
        methodError(method, null, message, *args)

    /**
     * The message goes through String.format, so a literal percent sign must be written %%. The
     * declaring class and method name are appended after formatting.
     */
    @JvmStatic
    fun methodError(method: Method, cause: Throwable?, message: String, vararg args: Any?): RuntimeException =
        IllegalArgumentException(
            String.format(message, *args) + "\n    for method " +
                method.declaringClass.simpleName + "." + method.name,
            cause
        )

    /**
     * The index is zero-based but shown one-based: index 0 reads "parameter #1".
     */
    @JvmStatic
    fun parameterError(method: Method, index: Int, message: String, vararg args: Any?): RuntimeException =
        methodError(method, String.format(message, *args) + " (parameter #" + (index + 1) + ")")

    @JvmStatic
    fun parameterError(method: Method, cause: Throwable?, index: Int, message: String, vararg args: Any?): RuntimeException =
        methodError(method, cause, String.format(message, *args) + " (parameter #" + (index + 1) + ")")

    /** A config service is a plain interface of its own: no type parameters, no base interfaces. */
    @JvmStatic
    fun <T> validateServiceInterface(service: Class<T>) {
        // The checks run in this order, and the first one that fails throws
        // IllegalArgumentException.
        require(service.isInterface) { "API declarations must be interfaces." }
        require(service.typeParameters.isEmpty()) { "Type parameters are unsupported on ${service.name}" }
        require(service.interfaces.isEmpty()) { "API interfaces must not extend other interfaces: ${service.name}" }
    }

    /** A setup fault: it stops a test or development build, and is logged in a release. */
    @JvmStatic
    fun reportError(message: String, env: Environment2, logger: Logger2?) {
        // In a release the error is only logged, and with a null logger nothing is recorded at
        // all.
        val error = IllegalStateException(message)
        if (env.isTestOrDev()) {
            throw error
        }
        logger?.error(message, error)
    }

    /**
     * The generic form of [supertype] as [context] (whose raw class is [contextRawType]) extends
     * it, with the type arguments of [context] put in for the type variables along the way
     * (HashMap<String, Int> as Map gives Map<String, Int>).
     */
    @JvmStatic
    fun getSupertype(context: Type, contextRawType: Class<*>, supertype: Class<*>): Type {
        // The recursion ends once the walk reaches the wanted class itself.
        if (contextRawType == supertype) return context
        // Maps the raw class's type variables to the arguments of context. A raw context gives no
        // bindings, so variables stay unresolved.
        val bindings: Map<TypeVariable<*>, Type> =
            if (context is ParameterizedType) contextRawType.typeParameters.zip(context.actualTypeArguments).toMap() else emptyMap()
        // The superclass is tried before the interfaces, and the first branch assignable to
        // supertype is followed. Interfaces and Object have no generic superclass.
        for (candidate in listOfNotNull(contextRawType.genericSuperclass) + contextRawType.genericInterfaces) {
            val candidateRaw = getRawType(candidate)
            if (supertype.isAssignableFrom(candidateRaw)) {
                return getSupertype(substitute(candidate, bindings), candidateRaw, supertype)
            }
        }
        // Without a path to supertype, the raw class is returned with no type arguments.
        return supertype
    }

    private fun substitute(type: Type, bindings: Map<TypeVariable<*>, Type>): Type {
        // Only direct arguments that are type variables are replaced. A variable nested deeper, as
        // in Map<K, List<V>>, stays a variable.
        if (type !is ParameterizedType || bindings.isEmpty()) return type
        val arguments = type.actualTypeArguments.map { if (it is TypeVariable<*>) bindings[it] ?: it else it }.toTypedArray()
        return object : ParameterizedType {
            // Returns a copy, so a caller cannot change the stored arguments.
            override fun getActualTypeArguments(): Array<Type> = arguments.clone()
            override fun getRawType(): Type = type.rawType
            override fun getOwnerType(): Type? = type.ownerType
            override fun toString(): String = type.rawType.typeName + arguments.joinToString(", ", "<", ">") { it.typeName }
        }
    }

    /**
     * A thread without a Looper has myLooper() null, which gives false.
     */
    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    @JvmStatic
    fun applicationContext(context: Context): Context? = context.applicationContext

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        // Without the connectivity service or an active network, this returns false.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // The INTERNET capability says the network claims internet access, not that it reached
        // anything.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** The MD5 of the file's bytes, in lower-case hex. */
    @JvmStatic
    fun md5(file: File): String = file.source().buffer().use { it.readByteString().md5().hex() }

    /**
     * Unpacks a plug-in config's archive [src] (a zip of the plug-in files and their TapManifest) into
     * the directory [destDir], flat; false, with the error handed to [tracker], when it can't.
     */
    @JvmStatic
    fun moveFile(src: File, destDir: File, tracker: DownloadTracker?): Boolean = try {
        // Only the last path segment of each entry name is kept. Files of the same name in
        // different folders overwrite each other, and destDir must already exist. Only IOException
        // is caught; any other exception reaches the caller.
        ZipInputStream(src.inputStream().buffered()).use { zip ->
            generateSequence { zip.nextEntry }.filter { !it.isDirectory }.forEach { entry ->
                File(destDir, File(entry.name).name).outputStream().use { zip.copyTo(it) }
            }
        }
        true
    } catch (e: IOException) {
        tracker?.reportError(e)
        false
    }
}
