package app.cloudconfig

import org.json.JSONObject

/**
 * The backoff strategy kept under the "strategy" preference, as JSON {"maxBackoffMillis": n}: the
 * longest time requests are held back after the server answered with an error.
 */
class BackoffPolicyParser private constructor(private val maxBackoff: Long) {

    fun maxBackoffMillis(): Long = maxBackoff

    /**
     * Bad text or a missing key throws JSONException; getLong also accepts a numeric string and
     * truncates a fractional number.
     */
    companion object {
        /** Throws when the text is not such JSON. */
        fun parse(json: String): BackoffPolicyParser = BackoffPolicyParser(JSONObject(json).getLong("maxBackoffMillis"))
    }
}
