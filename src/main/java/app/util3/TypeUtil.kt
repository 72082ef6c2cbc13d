package app.util3

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** The type arguments that a class gives its generic base (BaseVBActivity<FooBinding> -> FooBinding). */
object TypeUtil {
    @JvmStatic
    fun getGenericTypes(obj: Any): Array<Type> {
        var cls: Class<*>? = obj.javaClass
        // The nearest parameterized superclass wins. Interfaces are not looked at, and an argument
        // may still be a type variable. When no superclass is parameterized, the result is empty.
        while (cls != null) {
            val type = cls.genericSuperclass
            if (type is ParameterizedType) {
                return type.actualTypeArguments
            }
            cls = cls.superclass
        }
        return emptyArray()
    }
}
