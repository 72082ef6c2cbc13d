/*
 * Fetches a file config through CloudConfig from a local ConfigServer in the test environment. The
 * server address and the expected public key are passed in the system properties
 * testenv.cloudconfig.url and testenv.cloudconfig.key, and both are cleared after each test. pack
 * builds the package bytes. fetch publishes them, gives the active network internet capability,
 * builds the controller for one config code, and polls the main looper until the file task
 * succeeds or fails. A package signed with the named key must come back as a readable file; one
 * signed with another key must yield no existing file.
 */
package h4

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.reactive.Observable2
import obvivio.Environment2
import obvivio.RegionHostProvider
import okio.Buffer
import okio.GzipSink
import okio.buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.ConfigServer
import java.io.File
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.Signature

/** The cloud-config controller in its test environment, where packages are signed with the key that the setting names. */
@RunWith(RobolectricTestRunner::class)
class CloudConfigTest {
    /**
     * create returns an object of this type, and its getFileTask delivers the config file.
     */
    interface TimerSource {
        fun getFileTask(): Observable2<File>
    }

    private val code = "max_schedule_num_config"
    /**
     * A new 256-bit EC key pair per test instance: the public half is given to the controller, and
     * the private half signs the package.
     */
    private val keys = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()

    @After
    fun tearDown() {
        System.clearProperty("testenv.cloudconfig.url")
        System.clearProperty("testenv.cloudconfig.key")
    }

    /** A file config package as the controller reads it: its header, the gzipped text, and the text's signature by [signer]. */
    private fun pack(version: Int, text: String, signer: PrivateKey): ByteArray {
        // Gzips the text; the signature below is computed over these gzipped bytes, not over the
        // plain text.
        val payload = Buffer().also { GzipSink(it).buffer().use { gzip -> gzip.writeUtf8(text) } }.readByteArray()
        val sign = Signature.getInstance("SHA1withECDSA").run { initSign(signer); update(payload); sign() }
        // The layout is two zero shorts, an int length, the code's length and UTF-8 bytes, the
        // version int, a zero byte, then the payload and the signature. The length counts 2 for
        // the code length, the code itself and 5 for the version and the byte, plus the payload,
        // but not the signature. With the 23-character code and a 40-byte payload, it is 2 + 23 +
        // 5 + 40 = 70.
        return Buffer().writeShort(0).writeShort(0).writeInt(2 + code.length + 5 + payload.size)
            .writeShort(code.length).writeUtf8(code).writeInt(version).writeByte(0)
            .write(payload).write(sign).readByteArray()
    }

    /** Publishes [pack] under [product], builds that product's controller and waits for the config file it gives. */
    private fun fetch(product: String, pack: ByteArray): Result<File> = ConfigServer().use { server ->
        server.publish(product, code, 2, 1, pack)
        System.setProperty("testenv.cloudconfig.url", server.baseUrl())
        // The public key is passed as lowercase hex, two digits per byte of its encoded form.
        System.setProperty("testenv.cloudconfig.key", keys.public.encoded.joinToString("") { "%02x".format(it) })
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Gives the active network internet capability, so the connectivity check sees a working
        // connection.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        val config = CloudConfig.Builder().setProductId(product).setEnv(Environment2.TEST)
            .setConfigs(listOf(code)).setObviVio(RegionHostProvider()).build(RuntimeEnvironment.getApplication())
        var result: Result<File>? = null
        // The subscriber stores either success or failure in result, which the loop below polls.
        config.create(TimerSource::class.java, code, 2).getFileTask()
            .subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
        // Up to 1000 rounds of idling the main looper and sleeping 10 ms, about 10 s of wall time,
        // before the fetch fails.
        repeat(1000) {
            result?.let { return it }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        throw AssertionError("no config file")
    }

    @Test
    fun aSignedConfigIsFetchedFromTheServerUnpackedAndRead() {
        val file = fetch("clock-signed", pack(1, "<timernum>8</timernum>", keys.private)).getOrThrow()
        assertEquals("<timernum>8</timernum>", file.readText())
    }

    @Test
    fun aPackageSignedWithAnotherKeyIsNotStored() {
        val other = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
        val result = fetch("clock-forged", pack(1, "<timernum>8</timernum>", other.private))
        // Passes both when the task failed and when it gave a file that does not exist.
        assertFalse(result.getOrNull()?.exists() == true)
    }
}
