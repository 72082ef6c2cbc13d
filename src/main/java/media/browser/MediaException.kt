/*
 * Exception that carries a numeric error code along with its message.
 */
package media.browser

class MediaException(val errorCode: Int, msg: String): Exception(msg)
