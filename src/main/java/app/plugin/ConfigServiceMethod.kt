/*
 * Turns one config interface method into a ConfigServiceMethod that holds the config key and one
 * handler slot per parameter. The Builder reads the method's annotations once when it is
 * constructed. build() must run parseKey before parseParameters, because the nonull flag found
 * with the key decides whether a CloudKeyParam parameter is required. parseKey also reconciles the
 * config type with the trace that CloudConfigCtrl keeps for that key, so building changes shared
 * state. Each parameter's annotations go through parseParameter and parseParameterAnnotation,
 * which check its type and pick its handler.
 */
package app.plugin

import app.cloud.config.CloudKeyParam
import app.cloud.config.CloudOptionParam
import app.cloud.config.CloudValueParam
import app.cloud.config.ConfigFieldName
import app.cloud.config.ConfigMethod
import obvivio.CloudConfigCtrl
import app.config.proxy.ParameterHandler
import util.MethodUtils
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Holds the config id and the parameter handlers parsed from a config interface method.
 */
class ConfigServiceMethod private constructor(val moduleId: String, private val method: Method, val parameterHandlers: Array<ParameterHandler<Any?>?>?) {

    /** Inspects the annotations on an interface method to construct a ConfigServiceMethod.  */
    class Builder(ccfit: CloudConfigCtrl, method: Method) {
        private val source: CloudConfigCtrl = ccfit
        private val method: Method = method

        private var parameterHandlers: Array<ParameterHandler<Any?>?>? = null
        private val methodAnnotations: Array<Annotation> = method.annotations
        /**
         * If reading the generic parameter types throws, this array is left empty, and
         * parseParameters then leaves every handler slot null instead of failing.
         */
        private val parameterTypes: Array<Type> = try {
            method.genericParameterTypes
        } catch (e: Exception) {
            arrayOf()
        }
        private val parameterAnnotationsArray: Array<Array<Annotation>> = method.parameterAnnotations
        fun build(): ConfigServiceMethod {
            val keySet: Pair<String, Boolean> = parseKey()
            parseParameters(keySet.second)
            return ConfigServiceMethod(keySet.first, method, parameterHandlers)
        }

        /**
         * Returns the key and the nonull flag. A ConfigMethod annotation on the method takes
         * priority; otherwise the key is the first value that resolveConfigInfo gives for the
         * declaring class. type stays -1 until a source is found: it is 0 when the annotation
         * supplied the key, and otherwise the second value of the class info.
         */
        private fun parseKey(): Pair<String, Boolean> {
            var key = ""
            var nonul = false
            var type = -1
            for (annotation in methodAnnotations) {
                if (annotation is ConfigMethod) {
                    // Only a second ConfigMethod annotation on the same method reaches this
                    // branch, because key is still blank before the first one.
                    if(key.isNotBlank()){
                        MethodUtils.methodError(method, "unsupport duplicate Key annotation")
                    }
                    key = annotation.configId
                    nonul = annotation.nonull
                    type = 0
                }
            }
            if (key.isBlank()) {
                val config = source.resolveConfigInfo(method.declaringClass)
                key = config.first
            }
            // Throws IllegalArgumentException when neither the annotation nor the declaring class
            // yields a non-blank key.
            require(key.isNotBlank()) { "Key method annotation is required." }

            val trace = source.getConfigTrace(key)
            if(type == -1){
                val config = source.resolveConfigInfo(method.declaringClass)
                type = config.second.toInt()
            }
            // a configType of 0 means the trace has no type yet
            if(trace.configType==0){
                if(type>0){
                    trace.configType= type
                }else{
                    trace.configType=1
                    source.getLogger().log("MethodParams", "ConfigType类型未设置!....请检查Type类型参数设置! ")
                }

            }else{
                if(trace.configType!=type){
                    source.getLogger().log("MethodParams", "@Config注解设置Type与Trace中的type类型不一致.ConfigTrace configType："+trace.configType + "  Config configType："+type)
                }
            }
            return Pair(key, nonul)
        }

        /**
         * Returns null when the parameter has no annotations or none of them is recognised. Throws
         * when two annotations each produce a handler, so each parameter gets at most one handler.
         */
        private fun parseParameter(p: Int, parameterType: Type, annotations: Array<out Annotation>?): ParameterHandler<Any?>? {
            var result: ParameterHandler<Any?>? = null
            if (annotations == null||annotations.isEmpty()) return null
            for(annotation in annotations){
                // A null result means this annotation is not a parameter annotation, so it is
                // skipped.
                val annotationAction = parseParameterAnnotation(p, parameterType, annotations, annotation)?: continue
                if (result != null) {
                    throw MethodUtils.parameterError(method, p, "Multiple annotations found, only one allowed.")
                }
                result = annotationAction
            }
            return result
        }

        /**
         * The four known annotations each map to a fixed handler kind after the parameter type is
         * checked. CloudOptionParam and CloudValueParam also require a Map with String keys. Any
         * other annotation is passed to CloudConfigCtrl.createServiceMethod, and its result, which
         * may be null, is returned unchanged.
         */
        private fun parseParameterAnnotation(p: Int, type: Type, annotations: Array<out Annotation>, annotation: Annotation): ParameterHandler<Any?>? {
            when(annotation){
                is CloudKeyParam -> {
                    validateParameterType(p, type)
                    return ParameterHandler.Default(method,p)
                }
                is ConfigFieldName -> {
                    validateParameterType(p, type)
                    return ParameterHandler.FieldName(method,p,annotation.fieldName)
                }
                is CloudOptionParam -> {
                    validateQueryMap(p, type)
                    return ParameterHandler.QueryMap(method,p)
                }
                is CloudValueParam -> {
                    validateQueryMap(p, type)
                    return ParameterHandler.Value(method,p)
                }
                else -> {
                    return source.createServiceMethod(method, p, type, annotations, annotation)
                }
            }
        }

        /**
         * Fills one slot per parameter in parameter order and tracks the single Default handler.
         * When nonull is set and no parameter carries CloudKeyParam, the method is reported
         * through methodError.
         */
        private fun parseParameters(nonull: Boolean){
            val count = parameterAnnotationsArray.size
            parameterHandlers = arrayOfNulls<ParameterHandler<Any?>>(count)
            var default: ParameterHandler<Any?>? =null
            for (p in 0 until count ){
                val parameterType = parameterHandlers?:continue
                val e = parameterTypes
                if(e.isEmpty())continue
                parameterType[p] = parseParameter(p, e[p], parameterAnnotationsArray[p])
                // Only CloudKeyParam produces a Default handler, so this tracks key parameters; a
                // second one is reported as a duplicate.
                if(parameterType[p]is ParameterHandler.Default<*>){
                    if(default!=null){
                        MethodUtils.methodError(method, "unspport duplicate default annotation")
                    }
                    default= parameterType[p]
                }
            }
            if(nonull&&default==null){
                MethodUtils.methodError(method, "you must annotate at least one param with @Default if you want a default value")
            }
        }

        /**
         * Example: Map<String, Int> and HashMap<String, Any> pass, because the raw type is checked
         * with isAssignableFrom and the key bound is read from the Map supertype. A List, a raw
         * Map or Map<Int, String> throws a parameter error.
         */
        fun validateQueryMap(p: Int, type: Type) {
            validateParameterType(p, type)
            val rawType = MethodUtils.getRawType(type)
            if (!MutableMap::class.java.isAssignableFrom(rawType)) {
                throw MethodUtils.parameterError(method, p, "@QueryMap or @QueryLike parameter type must be Map.")
            }
            val covertType = MethodUtils.getSupertype(type, rawType, MutableMap::class.java)
            if (covertType !is ParameterizedType) {
                throw MethodUtils.parameterError(method, p, "Map must include generic types (e.g., Map<String, String>)")
            }
            val keyType = MethodUtils.getParameterUpperBound(0, covertType)
            if (String::class.java != keyType) {
                throw MethodUtils.parameterError(method, p, "@QueryMap or @QueryLike keys must be of type String: " + keyType)
            }
        }

        /**
         * Rejects types that MethodUtils reports as unresolvable, which the message describes as
         * type variables or wildcards, before any handler is created.
         */
        private fun validateParameterType(p: Int, type: Type) {
            if (MethodUtils.hasUnresolvableType(type)) {
                throw MethodUtils.parameterError(method, p, "Parameter type must not include a type variable or wildcard: %s", type)
            }
        }

    }
    companion object {
        /**
         * Builds in a single call. Each call reads the annotations again and reruns the trace
         * checks in parseKey.
         */
        fun create(ccfit: CloudConfigCtrl, method: Method): ConfigServiceMethod {
            return Builder(ccfit, method).build()
        }
    }

}
