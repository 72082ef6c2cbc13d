package app.update

import java.io.InputStream

/**
 * Runs a StreamConfigLoader, yielding the parsed SourceDownRet.
 */
internal class StreamLoadTask(loader: StreamConfigLoader)
    : BaseTask<InputStream,SourceDownRet>(loader)
