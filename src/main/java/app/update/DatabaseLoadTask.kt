package app.update

/**
 * Runs a DbUnpacker, yielding (opened, database path).
 */
internal class DatabaseLoadTask(unpacker: DbUnpacker) : AddAlarmFragment<SourceDownRet,Pair<Boolean,String>>(unpacker)
