/*
 * Task wrapper that runs a DbUnpacker, yielding its success flag and path.
 */
package app.update

internal class DatabaseLoadTask(unpacker: DbUnpacker) : BaseTask<SourceDownRet,Pair<Boolean,String>>(unpacker)
