package cloud.torranor

import app.cloud.config.CloudConfig

/** Finds the config code and type that a config service interface stands for. */
interface ConfigParser {
    /**
     * Returns the config code first and the config type second.
     */
    fun parse(service: Class<*>): Pair<String, Int>

    companion object {
        // One stateless instance, shared by every caller of defaultParser.
        private val DEFAULT = object : ConfigParser {
            /** From the interface's @CloudConfig annotation; an empty code and type 0 without one. */
            override fun parse(service: Class<*>): Pair<String, Int> {
                val annotation = service.getAnnotation(CloudConfig::class.java) ?: return "" to 0
                return annotation.configCode to annotation.type
            }
        }

        fun defaultParser(): ConfigParser = DEFAULT
    }
}
