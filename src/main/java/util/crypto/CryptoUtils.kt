/*
 * Turns hex text into bytes and checks SHA1withECDSA signatures. verify decodes a hex,
 * X.509-encoded public key through hexStringToBytes and builds it with KeyFactory for the current
 * algorithm value.
 */
package util.crypto

import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * 十六进制转换及 ECDSA 验签工具类
 */
object CryptoUtils {

    fun hexStringToBytes(src: String): ByteArray? {
        if (src.isEmpty()) {
            return null
        }
        // Each pair of hex digits makes one byte, for example "1f" gives 1*16+15 = 31. An odd
        // trailing digit is ignored, and a non-hex character throws NumberFormatException.
        val keyLength = src.length / 2
        val keyBytes = ByteArray(keyLength)
        for (i in 0 until keyLength) {
            val high = Integer.parseInt(src.substring(i * 2, i * 2 + 1), 16)
            val low = Integer.parseInt(src.substring(i * 2 + 1, i * 2 + 2), 16)
            keyBytes[i] = (high * 16 + low).toByte()
        }
        return keyBytes
    }

    /**
     * ECDSA 验签工具类
     */
    object EcdsaVerifier {
        @JvmField
        var algorithm = "EC"

        fun verify(data: ByteArray, sign: ByteArray, publicKey: String): Boolean {
            return try {
                val keySpec = X509EncodedKeySpec(hexStringToBytes(publicKey))
                val pubKey: PublicKey = KeyFactory.getInstance(algorithm).generatePublic(keySpec)
                val signature = Signature.getInstance("SHA1withECDSA")
                signature.initVerify(pubKey)
                signature.update(data)
                signature.verify(sign)
            } catch (e: Exception) {
                throw RuntimeException("verify sign with ecdsa error", e)
            }
        }
    }
}
