package app.update

import app.plugin.UpdateConfigItem

/**
 * Runs a UrlDownloadTask, yielding its DownloadResult.
 */
internal class ConfigLoadTask(task: UrlDownloadTask): AddAlarmFragment<UpdateConfigItem,DownloadResult>(task)
