/*
 * Task wrapper that runs a ConfigUnpacker, yielding the config file path.
 */
package app.update

internal class TextLoadTask (unpacker: ConfigUnpacker): BaseTask<SourceDownRet,String>(unpacker)
