/*
 * Region host record whose ConfigField indexes map config columns to host, country, area and tag;
 * state is mutable and carries no annotation.
 */
package obvivio

import app.cloud.config.ConfigField

data class ObviVioEntity(
    @field:ConfigField(index = 2)
    val countryCode: String? = "",

    @field:ConfigField(index = 1)
    val host: String = "",

    @field:ConfigField(index = 3)
    val area: String = "",

    @field:ConfigField(index = 4)
    val tag: String = "",
    var state: Int = 0
) {
    /**
     * Lets callers omit tag, which is then set to empty.
     */
    constructor(countryCode: String? = "", host: String = "", area: String = "", state: Int = 0) :
            this(countryCode, host, area, "", state)
}
