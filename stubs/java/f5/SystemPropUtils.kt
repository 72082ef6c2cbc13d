// Stand-in for the cloud-config SDK's system-property reader (outside code): android.os.SystemProperties
// through reflection, as an app outside the platform reads it; null when unset or unreadable.
package f5

object SystemPropUtils {
    fun get(key: String): String? = try {
        val value = Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java).invoke(null, key) as String?
        if (value.isNullOrEmpty()) null else value
    } catch (e: Exception) {
        null
    }
}
