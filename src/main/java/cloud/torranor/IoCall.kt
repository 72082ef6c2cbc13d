/*
 * Runs a blocking call that returns its result or throws IOException.
 */
package cloud.torranor

import java.io.IOException

interface IoCall<in In, out Out> {

    @Throws(IOException::class)
    fun execute(): Out

}
