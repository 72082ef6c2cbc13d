/*
 * Turns a config query into a stream that re-runs the query whenever the config's state reaches a
 * point worth reporting. query registers this object as a state callback on the config trace. It
 * returns the message stream, mapped on the main scheduler to realQuery results. invoke receives
 * state changes and calls emit, which pushes the config code into that stream. On subscribe the
 * stream checks the current state and fires at once if data is already available, and disposal
 * unregisters the callback.
 */
package cloud.torranor.query

import app.plugin.ConfigStates
import app.plugin.QueryParams
import app.reactive.Observable2
import app.reactive.Observer2
import app.reactive.OnSubscribe
import app.reactive.TaskExecutor
import obvivio.CloudConfigCtrl
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 监听配置状态变化，按需重新推送查询结果
 */
internal class AsyncConfigObservable<T>(private val cloudConfig: CloudConfigCtrl, configCode: String)
    : ConfigObservable<T>(cloudConfig, configCode), (Int)-> Unit, Observer2 {

    /**
     * Set by emit; once true, invoke stops firing on local-load or failure states while an update
     * is running.
     */
    private val subscribed = AtomicBoolean(false)

    private val configState = cloudConfig.getConfigTrace(configCode)

    /**
     * On subscribe during an update, fire if local data is loaded or loading failed. Otherwise
     * fire if network data is loaded or failed, or else wait for invoke. The trailing lambda is
     * the dispose action.
     */
    private val messages = Observable2.create(object : OnSubscribe<String> { override fun subscribe(subscriber: (String) -> Unit) {
        val k = configState.currentState()
        if (cloudConfig.isUpdating()) {
            // dataIsFetched -> 加载 localData ...
            if (ConfigStates.isLocalLoaded(k) || ConfigStates.isFailed(k)) {
                emit("onConfigSubscribed, fireEvent user localResult ${configState.describe()}")
            }
        } else if (ConfigStates.isNetworkLoaded(k) || ConfigStates.isFailed(k)) {
            // query config_value after current config has been fetched from server
            emit("onConfigSubscribed, fireEvent with netResult $k")
        } else {
            cloudConfig.getLogger().debug(label, "onConfigSubscribed, wait for Init ...")
        }

    } }) {
        // Removes the callback that query registered, so later state changes no longer call
        // invoke.
        configState.unregister(this)
        cloudConfig.getLogger().debug(label, "onDisposed, unregister current observable ... ")
    }

    @Suppress("UNCHECKED_CAST")
    override fun <R> query(queryParams: QueryParams, adapter: QueryAdapter): R { //reactive support ...
        // Registers invoke as the state callback each time query is called.
        configState.register(this)
        return messages.observeOn(TaskExecutor.main.mainScheduler()).map<T> { _ ->
            val userResult: T? = realQuery(queryParams, adapter)
            // A null result, or a File with an empty name, is reported through onError and mapped
            // to null instead of a value.
            if (userResult == null) {
                onError(IllegalStateException("未匹配到符合条件的数据"))
                return@map null
            } else if (userResult is File) {
                if (userResult.name.isNullOrEmpty()) {
                    onError(IllegalStateException("未匹配到符合条件的文件"))
                    return@map null
                }
            }
            return@map userResult
        } as R
    }

    override fun invoke(state: Int) {
        // Network-loaded or ignored states always fire. Local-load and failure states fire only
        // during an update and only before the first emission. Local-load also requires
        // isFireUntilFetched to be false.
        if (ConfigStates.isNetworkLoaded(state) || configState.isIgnored(state)) {
            // query config_value after current config has been fetched from server
            emit("onConfigChanged, fireEvent with state: ${configState.describe()}...")
        } else if (cloudConfig.isUpdating() && !subscribed.get()) {
            if (ConfigStates.isLocalLoaded(state) && !cloudConfig.isFireUntilFetched()) {
                // dataIsFetched -> 加载 localData ...
                emit("onConfigLoaded, fireEvent for first time, state: ${configState.describe()}")
            } else if (ConfigStates.isFailed(state)) {
                emit("onConfigFailed, fireEvent for first time, state: ${configState.failureInfo(true)}")
            } else {
                cloudConfig.getLogger().debug(label, "onConfigStateChanged,  need not fireEvent, state: ${configState.describe()}")
            }
        } else {
            cloudConfig.getLogger().debug(label, "onConfigStateChanged,  needn't fireEvent, state: ${configState.describe()}")
        }
    }

    private fun emit(message: String) {
        // The pushed value is the config code; the map in query ignores it and re-runs realQuery.
        messages.emit(configCode)
        subscribed.set(true)
        cloudConfig.getLogger().debug(label, message)
    }

    override fun onError(e: Throwable) {
        messages.emitError(e)
    }
}
