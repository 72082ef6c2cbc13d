package app.update

import app.plugin.UpdateConfigItem

/**
 * Runs a UrlDownloadTask, yielding its SourceDownRet.
 */
internal class ConfigLoadTask(task: UrlDownloadTask): BaseTask<UpdateConfigItem,SourceDownRet>(task)
