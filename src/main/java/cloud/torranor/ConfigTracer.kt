/*
 * Defines a tracer that records a config id, version and module name, and a factory that builds
 * one from a Context and a ConfigTrace. The default factory picks the concrete class from
 * configTrace.eventMode(). It returns the result as ConfigTracer<Any> through unchecked casts, and
 * the warning for these casts is suppressed.
 */
package cloud.torranor

import android.content.Context
import app.plugin.ConfigTrace
import cloud.torranor.query.ContextConfigTracer
import cloud.torranor.query.ConfigListWatcher
import cloud.torranor.query.FileConfigWatcher

/**
 * 配置追踪器
 */
interface ConfigTracer<BuildParams> {

    /**
     * Called with the config's id and version and the name of the module that reports it.
     */
    fun trace(configId: String, version: Int, moduleName: String)

    interface TracerFactory<BuildParams> {
        fun create(context: Context, configTrace: ConfigTrace): ConfigTracer<BuildParams>
    }

    companion object {

        // 按 configTrace 的事件模式选择追踪器
        @Suppress("UNCHECKED_CAST")
        val defaultFactory: TracerFactory<Any> = object : TracerFactory<Any> {
            // Every call constructs a new tracer, so callers must keep the instance they receive.
            override fun create(context: Context, configTrace: ConfigTrace): ConfigTracer<Any> {
                // Event mode 1 and any unknown mode both use the context tracer; 2 watches a file
                // config; 3 watches a plugin config's directory.
                return when (configTrace.eventMode()) {
                    1 -> {
                        ContextConfigTracer(context, configTrace) as ConfigTracer<Any>
                    }

                    2 -> {
                        FileConfigWatcher(configTrace) as ConfigTracer<Any>
                    }

                    3 -> {
                        ConfigListWatcher(configTrace) as ConfigTracer<Any>
                    }

                    else -> {
                        ContextConfigTracer(context, configTrace) as ConfigTracer<Any>
                    }
                }
            }
        }

    }
}
