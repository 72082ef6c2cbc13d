/*
 * Inflates a view binding class by calling its static inflate method through reflection, starting
 * either from the class or from a reflective Type.
 */
package app.util3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Type

object ViewBindingUtils {

    @JvmStatic
    fun <T : ViewBinding> inflateBinding(
        viewBindingClass: Class<T>,
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): T {

        // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) with a null
        // receiver and false, so the view uses the parent for layout parameters but is not
        // attached to it.
        return viewBindingClass.invokeMethod(
            methodName = "inflate",
            parameterTypes = arrayOf(
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType!!
            ),
            `object` = null,
            args = *arrayOf(inflater, parent, false)
        ) as T
    }

    @JvmStatic
    fun <T : ViewBinding> inflateBindingFromType(
        type: Type,
        inflater: LayoutInflater
    ): T {
        // The Type must be a plain Class; a parameterized type makes this cast throw.
        val viewBindingClass = type as Class<T>
        return inflateBinding(viewBindingClass, inflater, null)
    }
}

/** Calls the method of this class with the given name and parameter types on `object` (null for a static method). */
fun Class<*>.invokeMethod(
    methodName: String,
    parameterTypes: Array<Class<*>>,
    `object`: Any?,
    vararg args: Any?
): Any? {
    val method = getDeclaredMethod(methodName, *parameterTypes)
    method.isAccessible = true
    return method.invoke(`object`, *args)
}
