/*
 * Turns Entity rows, whose values are strings in the numbered columns data1 to data100, into typed
 * results, and rewrites query maps from field names to those column keys. The companion factory
 * hands out a converter only when the input type is Entity, and passes the requested output type
 * along. convert reads a single value from data1 for String and the primitive number and Boolean
 * types; any other type goes to toObject, which fills the object field by field through
 * parseValue. map and toObject both use the ConfigField index on each declared field of the target
 * class to pair a field with its column, so one annotation drives both reads and query keys.
 */
package cloud.torranor.query

import app.cloud.config.ConfigField
import app.plugin.Entity
import obvivio.CloudConfigCtrl
import cloud.torranor.Converter
import cloud.torranor.Mapper2
import f5.LogUtils
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

/**
 * One instance serves one target type, and every method branches on it; map and toObject cast it
 * to Class, so a parameterized type takes their exception paths.
 */
internal class EntityConverter<T>(
    private val type: Type, private val annotations: Array<Annotation>, private val retrofit: CloudConfigCtrl
) : Converter<Entity, T?>, Mapper2<Map<String, String>, Map<String, String>> {
    companion object {
        val entityFactory: Converter.ConverterFactory = object : Converter.ConverterFactory() {
            override fun <In, Out> createConverter(
                retrofit: CloudConfigCtrl, inType: Type, outType: Type
            ): Converter<In, Out>? {
                // For any input type other than Entity, the choice of converter is left to the
                // base factory.
                return if (inType == Entity::class.java) {
                    // outType becomes the target type and no annotations are passed. The cast is
                    // unchecked because T is erased, so a mismatched outType only shows up where
                    // the result is used.
                    EntityConverter<Any>(outType, emptyArray(), retrofit) as Converter<In, Out>
                } else {
                    super.createConverter(retrofit, inType, outType)
                }
            }
        }

        /**
         * An empty subclass that adds no behaviour of its own.
         */
        val defaultFactory: Converter.ConverterMarker = object : Converter.ConverterMarker() {}
    }

    override fun convert(value: Entity): T? {
        // Classes are matched by equality, so Int::class.java matches the primitive int class, not
        // java.lang.Integer; a boxed target such as Integer falls through to toObject.
        return when (type) {
            // Scalar targets read only data1, and every other column is ignored.
            String::class.java -> value.data1 as T
            Short::class.java -> value.data1.toShortOrNull() as T
            // Unparseable text such as "12a" gives null rather than throwing.
            Int::class.java -> value.data1.toIntOrNull() as T
            Long::class.java -> value.data1.toLongOrNull() as T
            Float::class.java -> value.data1.toFloatOrNull() as T
            Double::class.java -> value.data1.toDoubleOrNull() as T
            // toBoolean is true only for "true" in any letter case; "1" or "yes" give false, never
            // null.
            Boolean::class.java -> value.data1.toBoolean() as T
            else -> toObject(value)
        }
    }

    // Replaces field-name keys with the "data<index>" column keys given by ConfigField.
    override fun map(value: Map<String, String>): Map<String, String> {
        try {
            // A type that is not a Class throws ClassCastException here, which the catch turns
            // into a log entry before the input map is returned unchanged.
            val clazz = type as Class<*>
            // Object is not assignable from primitive classes, so primitive targets and String
            // skip the rewrite and get the input map back.
            if (Any::class.java.isAssignableFrom(clazz) && clazz != String::class.java) {
                val map = ConcurrentHashMap<String, String>()

                // Only fields declared on the class itself are checked, not inherited ones, and
                // map keys that match no field are dropped.
                val notMax = clazz.declaredFields.filter { value.containsKey(it.name) }
                notMax.forEach {
                    val field = it.getAnnotation(ConfigField::class.java)
                    // Fields without ConfigField are dropped too. Example: a field city with index
                    // 3 and input {city=Oslo, page=2}, where page is not a field, gives
                    // {data3=Oslo}. If two fields share an index, the one visited last wins.
                    if (field != null) map["data${field.index}"] = value[it.name].toString()
                }
                return map
            }
        } catch (e: Exception) {
            LogUtils.error("EntityConverterImpl", e.message ?: "convertQueryError", e)
        }
        // Reached after a caught exception, or when the type is String or primitive.
        return value
    }

    /**
     * Parses one column string into the given field type. Unparseable text and any type not listed
     * give null, which toObject treats as "leave the field alone".
     */
    private fun parseValue(entity: String, type: Type): Any? {
        return when (type) {
            String::class.java -> entity
            Short::class.java -> entity.toShortOrNull()
            Int::class.java -> entity.toIntOrNull()
            Long::class.java -> entity.toLongOrNull()
            Float::class.java -> entity.toFloatOrNull()
            Double::class.java -> entity.toDoubleOrNull()
            Boolean::class.java -> entity.toBoolean()
            else -> null
        }
    }

    // Creates an instance of the target class and fills each ConfigField-annotated field from the matching data column.
    private fun toObject(entity: Entity): T? {
        try {
            // Needs an accessible no-argument constructor; otherwise the exception is caught below
            // and null is returned.
            val argument = (type as Class<*>).newInstance() ?: return null

            // Only fields declared on the class itself are filled, so inherited fields keep the
            // values the constructor gave them.
            type.declaredFields.forEach {
                val field = it.getAnnotation(ConfigField::class.java)
                if (field != null) {
                    // The index picks the column by number, and an index outside 1 to 100 gives
                    // null, so that field is not set. Example: index 7 on an Int field with data7
                    // "42" sets 42.
                    val data = when (field.index) {
                        1 -> parseValue(entity.data1, it.type)
                        2 -> parseValue(entity.data2, it.type)
                        3 -> parseValue(entity.data3, it.type)
                        4 -> parseValue(entity.data4, it.type)
                        5 -> parseValue(entity.data5, it.type)
                        6 -> parseValue(entity.data6, it.type)
                        7 -> parseValue(entity.data7, it.type)
                        8 -> parseValue(entity.data8, it.type)
                        9 -> parseValue(entity.data9, it.type)
                        10 -> parseValue(entity.data10, it.type)
                        11 -> parseValue(entity.data11, it.type)
                        12 -> parseValue(entity.data12, it.type)
                        13 -> parseValue(entity.data13, it.type)
                        14 -> parseValue(entity.data14, it.type)
                        15 -> parseValue(entity.data15, it.type)
                        16 -> parseValue(entity.data16, it.type)
                        17 -> parseValue(entity.data17, it.type)
                        18 -> parseValue(entity.data18, it.type)
                        19 -> parseValue(entity.data19, it.type)
                        20 -> parseValue(entity.data20, it.type)
                        21 -> parseValue(entity.data21, it.type)
                        22 -> parseValue(entity.data22, it.type)
                        23 -> parseValue(entity.data23, it.type)
                        24 -> parseValue(entity.data24, it.type)
                        25 -> parseValue(entity.data25, it.type)
                        26 -> parseValue(entity.data26, it.type)
                        27 -> parseValue(entity.data27, it.type)
                        28 -> parseValue(entity.data28, it.type)
                        29 -> parseValue(entity.data29, it.type)
                        30 -> parseValue(entity.data30, it.type)
                        31 -> parseValue(entity.data31, it.type)
                        32 -> parseValue(entity.data32, it.type)
                        33 -> parseValue(entity.data33, it.type)
                        34 -> parseValue(entity.data34, it.type)
                        35 -> parseValue(entity.data35, it.type)
                        36 -> parseValue(entity.data36, it.type)
                        37 -> parseValue(entity.data37, it.type)
                        38 -> parseValue(entity.data38, it.type)
                        39 -> parseValue(entity.data39, it.type)
                        40 -> parseValue(entity.data40, it.type)
                        41 -> parseValue(entity.data41, it.type)
                        42 -> parseValue(entity.data42, it.type)
                        43 -> parseValue(entity.data43, it.type)
                        44 -> parseValue(entity.data44, it.type)
                        45 -> parseValue(entity.data45, it.type)
                        46 -> parseValue(entity.data46, it.type)
                        47 -> parseValue(entity.data47, it.type)
                        48 -> parseValue(entity.data48, it.type)
                        49 -> parseValue(entity.data49, it.type)
                        50 -> parseValue(entity.data50, it.type)
                        51 -> parseValue(entity.data51, it.type)
                        52 -> parseValue(entity.data52, it.type)
                        53 -> parseValue(entity.data53, it.type)
                        54 -> parseValue(entity.data54, it.type)
                        55 -> parseValue(entity.data55, it.type)
                        56 -> parseValue(entity.data56, it.type)
                        57 -> parseValue(entity.data57, it.type)
                        58 -> parseValue(entity.data58, it.type)
                        59 -> parseValue(entity.data59, it.type)
                        60 -> parseValue(entity.data60, it.type)
                        61 -> parseValue(entity.data61, it.type)
                        62 -> parseValue(entity.data62, it.type)
                        63 -> parseValue(entity.data63, it.type)
                        64 -> parseValue(entity.data64, it.type)
                        65 -> parseValue(entity.data65, it.type)
                        66 -> parseValue(entity.data66, it.type)
                        67 -> parseValue(entity.data67, it.type)
                        68 -> parseValue(entity.data68, it.type)
                        69 -> parseValue(entity.data69, it.type)
                        70 -> parseValue(entity.data70, it.type)
                        71 -> parseValue(entity.data71, it.type)
                        72 -> parseValue(entity.data72, it.type)
                        73 -> parseValue(entity.data73, it.type)
                        74 -> parseValue(entity.data74, it.type)
                        75 -> parseValue(entity.data75, it.type)
                        76 -> parseValue(entity.data76, it.type)
                        77 -> parseValue(entity.data77, it.type)
                        78 -> parseValue(entity.data78, it.type)
                        79 -> parseValue(entity.data79, it.type)
                        80 -> parseValue(entity.data80, it.type)
                        81 -> parseValue(entity.data81, it.type)
                        82 -> parseValue(entity.data82, it.type)
                        83 -> parseValue(entity.data83, it.type)
                        84 -> parseValue(entity.data84, it.type)
                        85 -> parseValue(entity.data85, it.type)
                        86 -> parseValue(entity.data86, it.type)
                        87 -> parseValue(entity.data87, it.type)
                        88 -> parseValue(entity.data88, it.type)
                        89 -> parseValue(entity.data89, it.type)
                        90 -> parseValue(entity.data90, it.type)
                        91 -> parseValue(entity.data91, it.type)
                        92 -> parseValue(entity.data92, it.type)
                        93 -> parseValue(entity.data93, it.type)
                        94 -> parseValue(entity.data94, it.type)
                        95 -> parseValue(entity.data95, it.type)
                        96 -> parseValue(entity.data96, it.type)
                        97 -> parseValue(entity.data97, it.type)
                        98 -> parseValue(entity.data98, it.type)
                        99 -> parseValue(entity.data99, it.type)
                        100 -> parseValue(entity.data100, it.type)
                        else -> null
                    }

                    // On null the field keeps the value the constructor set, so a failed parse
                    // does not overwrite a default.
                    if (data != null) {
                        // Needed to write private fields, such as those backing Kotlin properties.
                        it.isAccessible = true
                        it.set(argument, data)
                    }
                }
            }
            // The cast is unchecked because T is erased, so it cannot fail here.
            return argument as T
        } catch (e: Exception) {
            // Any failure while building the object, even on a single field, discards the partly
            // filled instance and yields null.
            LogUtils.error("EntityConverterImpl", e.message ?: "convertToObjError", e)
            return null
        }
    }
}
