/*
 * Extension helpers that wrap streams, files and byte arrays in okio sources and sinks, and
 * compress or expand whole byte arrays using the zlib format of a default Deflater and Inflater.
 * compress and decompress are inverses. compress writes through a deflating buffered sink into
 * memory, and decompress reads the data back through an inflating buffered source until it is
 * exhausted.
 */
package app.plugin

import okio.BufferedSink
import okio.BufferedSource
import okio.DeflaterSink
import okio.InflaterSource
import okio.Sink
import okio.Source
import okio.buffer
import okio.sink as okioSink
import okio.source as okioSource
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.Deflater
import java.util.zip.Inflater

@kotlin.jvm.Throws(IOException::class)
fun ByteArray.compress(): ByteArray {
    val buffer = ByteArrayOutputStream(this.size)
    try {
        val out = buffer.sink().deflaterSink().bufferedSink()
        try {
            out.write(this)
        } finally {
            // Closing the buffered sink flushes it and finishes the deflate stream. The buffer
            // must be read only after this, or the trailing compressed bytes would be missing.
            out.close()
        }
        return buffer.toByteArray()
    } finally {
        buffer.close()
    }
}

fun Sink.bufferedSink(): BufferedSink {
    return buffer()
}

fun Source.bufferedSource(): BufferedSource {
    return buffer()
}

fun Sink.deflaterSink(): DeflaterSink {
    return DeflaterSink(this, Deflater())
}

fun Source.inflaterSource(): InflaterSource {
    return InflaterSource(this, Inflater())
}

@Throws(FileNotFoundException::class)
fun File.fileSink(): Sink {
    // append is false, so an existing file is truncated rather than extended.
    return okioSink(false)
}

fun OutputStream.sink(): Sink {
    return okioSink()
}

fun File.fileSource(): Source {
    return okioSource()
}

fun InputStream.source(): Source {
    return okioSource()
}

fun ByteArray.decompress(): ByteArray {
    val bufbuffer = ByteArrayInputStream(this).okioSource()
    val out = InflaterSource(bufbuffer, Inflater()).buffer()
    // Reads everything the inflater yields into one array, so the whole expanded payload is held
    // in memory at once.
    val bytes = out.readByteArray()
    out.close()
    return bytes
}
