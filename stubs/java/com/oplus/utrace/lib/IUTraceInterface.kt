// Stand-in for the trace upload service's interface. The trace service is another app that is not
// here, so nothing binds to it; a binder handed in is called through its transact codes.
package com.oplus.utrace.lib

import android.os.Bundle
import android.os.IBinder
import android.os.Parcel

interface IUTraceInterface {
    fun addTrace(record: Bundle): Int
    fun addTrace2(record: Bundle): Int
    fun addTraces(records: List<Bundle>): Int

    object Stub {
        private const val DESCRIPTOR = "com.oplus.utrace.lib.IUTraceInterface"

        @JvmStatic
        fun asInterface(binder: IBinder?): IUTraceInterface? = binder?.let { Proxy(it) }

        private class Proxy(private val remote: IBinder) : IUTraceInterface {
            override fun addTrace(record: Bundle): Int = call(IBinder.FIRST_CALL_TRANSACTION) { it.writeBundle(record) }
            override fun addTrace2(record: Bundle): Int = call(IBinder.FIRST_CALL_TRANSACTION + 1) { it.writeBundle(record) }
            override fun addTraces(records: List<Bundle>): Int =
                call(IBinder.FIRST_CALL_TRANSACTION + 2) { p -> p.writeTypedList(records) }

            private fun call(code: Int, write: (Parcel) -> Unit): Int {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                return try {
                    data.writeInterfaceToken(DESCRIPTOR)
                    write(data)
                    remote.transact(code, data, reply, 0)
                    reply.readException()
                    reply.readInt()
                } finally {
                    data.recycle()
                    reply.recycle()
                }
            }
        }
    }
}
