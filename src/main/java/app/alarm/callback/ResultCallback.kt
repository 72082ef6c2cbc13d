package app.alarm.callback

/**
 * Delivers either a result or the exception of an operation.
 */
interface ResultCallback<T> {
    /**
     * 操作成功时的回调方法
     * @param result 操作的结果数据
     */
    fun onSuccess(result: T)

    /**
     * 操作失败时的回调方法
     */
    fun onError(e: Exception)
}
