/*
 * Round-trips the config-update messages through their adapters and checks that damaged input
 * fails. A batch request is encoded, compressed and decompressed before it is decoded. A response
 * that carries a byte payload is encoded and decoded. Each result is compared with the original by
 * equality. Truncated messages and bytes that are not deflate data must throw IOException.
 */
package app.plugin

import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.io.IOException

class ConfigMessagesTest {

    @Test
    fun requestAndResponseSurviveEncodeAndCompression() {
        val request = BatchCheckUpdateConfigRequest.Builder().apply {
            product.add(CheckUpdateConfigRequest.Builder()
                .setProductId("clock")
                .setProductVersion(3)
                .setItem(listOf(CheckUpdateConfigItem.Builder().setConfigCode("holiday").setVersion(2).setConfigVersion(7).build()))
                .apply { customParams["region"] = "CN" }
                .build())
            setCommonSystemCondition(CommonSystemCondition.Builder().setModel("phone").setAndroidVersion("15").build())
        }.build()
        // The decode only matches the request if decompress exactly undoes compress on the encoded
        // bytes.
        val sent = request.encode().compress().decompress()
        assertEquals(request, BatchCheckUpdateConfigRequest.ADAPTER.decode(sent))

        val response = BatchCheckUpdateConfigResponse.Builder().setErrorCode(200).apply {
            product.add(CheckUpdateConfigResponse.Builder().setProductId("clock").apply {
                item.add(UpdateConfigItem("holiday", 3, "http://127.0.0.1/h", null, 0, 1, 0, 7, "{}".encodeUtf8()))
            }.build())
        }.build()
        val decoded = BatchCheckUpdateConfigResponse.ADAPTER.decode(response.encode())
        assertEquals(response, decoded)
        // The payload survives as raw bytes, so it reads back as the same UTF-8 text.
        assertEquals("{}", decoded.product[0].item[0].content.utf8())
    }

    @Test
    fun brokenPayloadsFailWithIOException() {
        val bytes = CheckUpdateConfigItem.Builder().setConfigCode("holiday").build().encode()
        // The shortened copy must be rejected, not decoded into a smaller message.
        assertThrows(IOException::class.java) { CheckUpdateConfigItem.ADAPTER.decode(bytes.copyOf(bytes.size - 2)) }
        assertThrows(IOException::class.java) { "not deflate data".toByteArray().decompress() }
    }
}
