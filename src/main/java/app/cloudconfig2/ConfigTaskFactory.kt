/*
 * Declares a factory that builds a DownloadTracker from an UpdateConfigItem and also inherits the
 * Logger2 and EventSink contracts.
 */
package app.cloudconfig2

import app.plugin.UpdateConfigItem
import tracker.DownloadTracker
import cloud.torranor.EventSink
import cloud.torranor.Logger2

interface ConfigTaskFactory : Logger2, EventSink {

    fun buildTask(config: UpdateConfigItem): DownloadTracker
}
