package app.plugin

import ne.a0_2
import ne.c0_2
import ne.e_2
import ne.f_2
import ne.l_2
import ne.m_2
import ne.p_2
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Deflates the whole array through a buffered sink. The sink must be closed before toByteArray so
 * that the final deflate block is flushed into the buffer.
 */
@kotlin.jvm.Throws(IOException::class)
fun ByteArray.compress(): ByteArray {
    val buffer = ByteArrayOutputStream(this.size)
    try {
        val out = buffer.sink().deflaterSink().bufferedSink()
        try {
            out.write(this)
        } finally {
            out.close()
        }
        return buffer.toByteArray()
    } finally {
        buffer.close()
    }
}

fun a0_2.bufferedSink(): e_2 {
    return p_2.a(this)
}

fun c0_2.bufferedSource(): f_2 {
    return p_2.b(this)
}

fun a0_2.deflaterSink(): l_2 {
    return l_2(this)
}

fun c0_2.inflaterSource(): m_2 {
    return m_2(this)
}

@Throws(FileNotFoundException::class)
fun File.fileSink(): a0_2 {
    return p_2.g(this, false)
}

fun OutputStream.sink(): a0_2 {
    return p_2.e(this)
}

fun File.fileSource(): c0_2 {
    return p_2.h(this)
}

fun InputStream.source(): c0_2 {
    return p_2.i(this)
}

/**
 * Inverse of compress. It reads the inflated stream fully into memory and closes the source
 * afterwards. Input that is not deflate data should fail with an IOException from the read.
 */
fun ByteArray.decompress(): ByteArray {
    val bufbuffer = p_2.i(ByteArrayInputStream(this))
    val out = p_2.b(m_2(bufbuffer))
    val bytes = out.j()
    out.close()
    return bytes
}
