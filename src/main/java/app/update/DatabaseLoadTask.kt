package app.update

/**
 * Runs a DbUnpacker, yielding (opened, database path).
 */
internal class DatabaseLoadTask(unpacker: DbUnpacker) : AddAlarmFragment<DownloadResult,Pair<Boolean,String>>(unpacker)
