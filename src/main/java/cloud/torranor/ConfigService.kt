package cloud.torranor

/**
 * Marks the controller's own file-config service: asking the controller for a ConfigService type
 * hands out its shared file service instead of building a query proxy.
 */
interface ConfigService
