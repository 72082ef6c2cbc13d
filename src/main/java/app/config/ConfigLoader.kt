package app.config

import android.content.Context
import java.util.UUID

/**
 * The app's anonymous identifier (open id): a random id made on the first load, kept in the app's
 * preferences until it is cleared.
 */
object ConfigLoader {
    private const val PREFERENCES = "identifier"
    private const val KEY_ID = "open_id"

    @Volatile
    private var id: String? = null

    @JvmStatic
    fun load(context: Context) {
        init(context)
    }

    @JvmStatic
    fun init(context: Context) {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        // A stored id is reused. Only when none is stored is a new UUID made and saved; apply()
        // writes it to disk in the background.
        id = preferences.getString(KEY_ID, null) ?: UUID.randomUUID().toString().also {
            preferences.edit().putString(KEY_ID, it).apply()
        }
    }

    /** True once an id has been loaded. */
    @JvmStatic
    fun isInitComplete(): Boolean = id != null

    @JvmStatic
    fun isSupported(): Boolean = isInitComplete()

    @JvmStatic
    fun getId(context: Context): String? {
        // Loads on first use; init always sets id, so this returns null only if clear runs in
        // between.
        if (id == null) init(context)
        return id
    }

    @JvmStatic
    fun getIdentifier(context: Context): String? = getId(context)

    /** Forgets the id, so the next load makes a new one. */
    @JvmStatic
    fun clear(context: Context) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().remove(KEY_ID).apply()
        // Dropping the in-memory id as well keeps getId from handing out the forgotten one.
        id = null
    }
}
