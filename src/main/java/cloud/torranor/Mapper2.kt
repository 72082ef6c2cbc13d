/*
 * Maps an input value to an output value of another type.
 */
package cloud.torranor

interface Mapper2<in In, out Out> {

    fun map(value: In): Out

}
