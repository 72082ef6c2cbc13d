package loader

import android.content.Context

/** Loads content of type T and reports each loaded part, a failure, and the end of the load. */
abstract class ContentLoader<T> {
    /**
     * context may be null, and onSuccess can fire once per loaded part before onCompleted.
     */
    abstract fun load(
        context: Context?,
        onSuccess: (T) -> Unit,
        onFailed: () -> Unit,
        onCompleted: () -> Unit
    )
}
