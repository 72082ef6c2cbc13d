/*
 * Reports an outcome: a result on success, or an error with an optional result.
 */
package util.callback

/**
 * 回调自定义结果
 */
interface Callback<T> {
    fun onSuccess(result: T)
    fun onFailed(e: Throwable, result: T? = null)
}
