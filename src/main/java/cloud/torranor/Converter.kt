/*
 * Converts one value to another type. The base ConverterFactory returns null for every type pair
 * unless createConverter is overridden.
 */
package cloud.torranor

import obvivio.CloudConfigCtrl
import java.lang.reflect.Type

interface Converter<in In, out Out> {

    fun convert(value: In): Out
    open class ConverterMarker

    open class ConverterFactory {
        open fun <In, Out> createConverter(
            retrofit: CloudConfigCtrl,
            inType: Type,
            outType: Type
        ): Converter<In, Out>? {
            return null
        }
    }
}
