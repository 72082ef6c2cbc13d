/*
 * Turns a service method's reflected return type into a config query and runs it. The companion
 * factory reads the return type once, unwraps an Observable2 type argument to find the entity
 * class, and builds an adapter that holds that class, the original return type and the async flag.
 * On each invoke, the adapter builds QueryParams carrying the return type, entity class and
 * resolved element type. Each non-null parameter handler then writes its argument in, and the
 * config code is added. The params and the adapter itself, as the QueryAdapter, go to a
 * ConfigObservable for the config id.
 */
package cloud.torranor.query

import obvivio.CloudConfigCtrl
import app.plugin.ConfigServiceMethod
import app.plugin.QueryParams
import app.reactive.Observable2
import util.MethodUtils
import cloud.torranor.ServiceMethod
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Builds QueryParams from the annotated arguments and runs the query through a ConfigObservable
 * for the config id. isAsync is true only for an Observable2 return type.
 */
internal open class ConfigCallAdapter<T, R>(
    private val cloudConfig: CloudConfigCtrl,
    private val returnType: Type,
    private val entityType: Type,
    private val isAsync: Boolean
) : ServiceMethod<T, R>, QueryAdapter {

    companion object {

        val factory = object : ServiceMethod.CallAdapterFactory() {
            override fun create(
                returnType: Type,
                annotations: Array<Annotation>,
                cloudConfig: CloudConfigCtrl
            ): ServiceMethod<*, *>? {
                // Example: for Observable2<List<Foo>>, entityClass starts as Observable2, so
                // isAsync is true, and both become List<Foo> and List; for a plain Foo return,
                // entityClass is Foo and isAsync is false.
                var type: Type = returnType
                var entityClass = MethodUtils.getRawType(type)
                val isAsync = entityClass == Observable2::class.java
                if (isAsync) {
                    // check Observable<T>
                    if (type !is ParameterizedType) {
                        // A raw Observable2 carries no element type, so the method is rejected
                        // when the adapter is created, not when it is called.
                        throw IllegalStateException(
                            "Observable" +
                                    " return type must be parameterized as " +
                                    "Observable" + "<Foo> or " +
                                    "Observable" + "<? extends Foo>"
                        )
                    } else {
                        type = MethodUtils.getParameterUpperBound(0, type)
                        entityClass = MethodUtils.getRawType(type)
                    }
                }

                // The unwrapped type is kept only as entityClass; the original returnType is
                // passed so resolveEntityType can walk it again.
                return ConfigCallAdapter<Any, Any>(cloudConfig, returnType, entityClass, isAsync)
            }
        }
    }

    override fun <ResultT, ReturnT> adapt(queryParams: QueryParams, queryList: List<ResultT>?): ReturnT? {
        return QueryAdapter.DEFAULT.adapt(queryParams, queryList)
    }

    override fun invoke(configId: String?, methodParams: ConfigServiceMethod, args: Array<Any?>): R {
        // A null configId falls back to the method key. The same fallback is repeated for the id
        // passed to ConfigObservable below.
        val cid = configId ?: methodParams.moduleId

        // create params
        val queryParams = QueryParams(
            cid, entityTypes = listOf(returnType, this.entityType, resolveEntityType())
        )
        // process the annotation
        val handlers = methodParams.parameterHandlers
        if (handlers != null) {
            // index advances only for non-null handlers, so arguments pair with handlers in order
            // and null slots are skipped: handlers [h0, null, h2] with args [a, b] give h0 ← a and
            // h2 ← b; args needs at least as many entries as there are non-null handlers.
            var index = 0
            for (p in handlers.indices) {
                val handler = handlers[p]
                if (handler != null) {
                    val arg = args?.let { it[index++] }
                    handler.apply(queryParams, arg)
                }
            }
        }
        // added config code
        queryParams.putParam("config_code", queryParams.configCode)

        @Suppress("UNCHECKED_CAST")
        return ConfigObservable.create<Any>(
            cloudConfig = cloudConfig,
            configCode = configId ?: methodParams.moduleId,
            async = isAsync
        ).query<R>(queryParams, this) as R
    }

    /**
     * Returns the element class for list results and the entity class otherwise:
     * Observable2<List<Foo>> unwraps twice to Foo, List<Foo> unwraps once to Foo, and a non-list
     * entity is returned unchanged. It is open so subclasses can resolve differently.
     */
    open fun resolveEntityType(): Type {
        return if (entityType != List::class.java) {
            entityType
        } else {
            // List<Foo> or Observable<List<Foo>>: unwrap to the element type
            var l: Type = isAsync.let {
                val type = returnType as ParameterizedType
                if (it) {
                    MethodUtils.getParameterUpperBound(
                        0,
                        MethodUtils.getParameterUpperBound(0, type) as ParameterizedType
                    )
                } else {
                    MethodUtils.getParameterUpperBound(0, type)
                }
            }
            l = MethodUtils.getRawType(l)
            l
        }
    }
}
