// Stand-in for the cloud-config SDK's log level (outside code): the lowest level a Logger writes.
package logging

enum class LogLevel {
    LEVEL_VERBOSE, LEVEL_DEBUG, LEVEL_INFO, LEVEL_WARNING, LEVEL_ERROR, LEVEL_NONE
}
