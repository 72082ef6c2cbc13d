/*
 * Wraps a status, message and trace id around an optional encrypted payload.
 */
package encrypt

data class EncryptResponseModel(
    val status: String,
    val msg: String,
    val traceId: String,
    val data: EncryptDataModel?
)
