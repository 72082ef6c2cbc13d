package app.plugin

import app.cloudconfig2.DirConfig
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The state of one config in the controller: its type, version and path, the step its loading
 * reached, and the state code ([ConfigStates]) that observers are told of on each change.
 */
class ConfigTrace(
    val dirConfig: DirConfig,
    val configId: String,
    var configType: Int = 0,
    var version: Int = -1,
    var isHardcode: Boolean = false,
    var preload: Boolean = false
) {
    var configPath: String = ""

    /** The step that loading reached, or the failure code of the last error. */
    var currentStep: Int = 0

    @Volatile
    var state: Int = 0
        private set

    /**
     * CopyOnWriteArrayList lets observers register or unregister while updateState loops; each
     * loop runs over a snapshot.
     */
    private val observers = CopyOnWriteArrayList<(Int) -> Unit>()

    fun currentState(): Int = state

    fun updateState(state: Int) {
        // The state is set before observers run, so currentState() inside one already gives the
        // new value. Every call notifies on the caller's thread, even when the state did not
        // change.
        this.state = state
        observers.forEach { it(state) }
    }

    fun register(observer: (Int) -> Unit) {
        // Lambdas match by instance, so unregister takes the same instance that was registered.
        if (observer !in observers) observers.add(observer)
    }

    fun unregister(observer: (Int) -> Unit) {
        observers.remove(observer)
    }

    /**
     * Only LOCAL_LOADED or NETWORK_LOADED count; NO_VERSION does not.
     */
    fun isCompleted(): Boolean = ConfigStates.isLocalLoaded(state) || ConfigStates.isNetworkLoaded(state)

    fun isFailed(): Boolean = ConfigStates.isFailed(state)

    /** A state after which the server holds no usable version, so the local result stands. */
    fun isIgnored(state: Int): Boolean = state == ConfigStates.NO_VERSION

    /** Whether the config still has to be fetched: not downloaded, and not being fetched now. */
    fun needsSync(): Boolean = !ConfigStates.isNetworkLoaded(state) && !ConfigStates.isLoading(state)

    /** How the config's tracer reports it; the config type (1 database, 2 file, 3 plugin). */
    fun eventMode(): Int = configType

    fun failureInfo(withStep: Boolean): String =
        if (withStep) "${describe()}, failed at step $currentStep" else describe()

    fun describe(): String =
        "ConfigTrace(configId=$configId, type=$configType, version=$version, state=$state, step=$currentStep, " +
            "path=$configPath, hardcode=$isHardcode, preload=$preload)"

    override fun toString(): String = describe()
}
