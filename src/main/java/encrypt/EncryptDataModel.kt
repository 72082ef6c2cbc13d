/*
 * Holds an encrypted payload as its IV and its encrypted content.
 */
package encrypt

data class EncryptDataModel(
    val iv: String,
    val encryptContent: String
)
