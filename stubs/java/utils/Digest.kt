// Stand-in for the cloud-config SDK's text digest (outside code): the MD5 of a text, in hex, used
// to name the cache directories and preference files of a set of match conditions.
package utils

import okio.ByteString.Companion.encodeUtf8

fun String.digest(): String = encodeUtf8().md5().hex()
