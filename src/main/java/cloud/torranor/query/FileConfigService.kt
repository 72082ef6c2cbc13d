/*
 * Remembers the latest file for each config id and pushes each changed file to the stream
 * registered under that id. bindProvider attaches the same listener logic to list watchers and
 * file watchers. The listener compares the reported file with the stored one. If they differ, it
 * stores the new one, emits it and logs. Repeated reports of an equal file are dropped.
 */
package cloud.torranor.query

import app.reactive.Observable2
import obvivio.CloudConfigCtrl
import cloud.torranor.ConfigService
import cloud.torranor.ConfigTracer
import logging.Logger2
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * 文件类型配置的变更分发：文件更新后通知对应配置的观察者
 */
internal class FileConfigService(val cloudconfig: CloudConfigCtrl, val logger: Logger2) : ConfigService {

    /**
     * Last file seen per config id, compared with equals, so a new File object with the same path
     * counts as unchanged.
     */
    private val files = ConcurrentHashMap<String, File>()

    private val observers = ConcurrentHashMap<String, Observable2<File>>()

    private fun log(obj: Any?, tag: String = "FileService") {
        logger.i(tag, obj.toString())
    }

    fun bindProvider(provider: ConfigTracer<*>) {
        if (provider is ConfigListWatcher) {
            provider.setFileListener { configId, file ->
                val oldFile = files[configId]
                if (oldFile != file) {
                    files[configId] = file
                    // The map holds at most one stream per key, so this emits to zero or one
                    // observer.
                    observers.filter { it.key == configId }.forEach {
                        it.value.emit(file)
                    }
                    log("on File configChanged: $configId -> $file ..")
                }
            }
        }

        // This is a separate check rather than an else branch, so a provider of both types gets
        // both listeners set.
        if (provider is FileConfigWatcher) {
            provider.setFileListener { configId, file ->
                val oldFile = files[configId]
                if (oldFile != file) {
                    files[configId] = file
                    observers.filter { it.key == configId }.forEach {
                        it.value.emit(file)
                    }
                    log("on File configChanged: $configId -> $file ..")
                }
            }
        }
    }

}
