package app.update

import java.io.InputStream

/**
 * Runs a StreamConfigLoader, yielding the parsed DownloadResult.
 */
internal class StreamLoadTask(loader: StreamConfigLoader)
    : AddAlarmFragment<InputStream,DownloadResult>(loader)
