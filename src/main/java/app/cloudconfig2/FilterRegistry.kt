/*
 * Keeps a list of pending key-filter tasks and uses it to decide which requested keys still need
 * handling. filterAndRegister checks incoming keys against each stored FilterTask through
 * matchesKeys, which can shrink the key list in place, and registers what remains as a new task.
 * removeMatching drops tasks that cover the given keys, and removeExpired drops tasks older than
 * timeoutMillis. The tasks list is a CopyOnWriteArrayList, so loops that remove while iterating
 * walk a snapshot and do not throw; only filterAndRegister is synchronized.
 */
package app.cloudconfig2

import obvivio.CloudConfigCtrl
import logging.Logger2
import java.util.concurrent.CopyOnWriteArrayList

class FilterRegistry(controller: CloudConfigCtrl) {

    /**
     * Task lifetime in milliseconds: a task whose createTime lies more than 5000 ms in the past is
     * removed the next time removeExpired runs.
     */
    private val timeoutMillis = 5 * 1000

    private val tasks: MutableList<FilterTask> = CopyOnWriteArrayList<FilterTask>()
    private val logger: Logger2 = controller.getLogger()

    private fun logInfo(msg: Any?, tag: String = "DataSource") {
        logger.i(tag, msg.toString())
    }

    /**
     * 根据key列表移除任务
     */
    fun removeMatching(keyList: List<String>) {
        if (tasks.isNotEmpty() && tasks.size>0) {
            try {
                // matchesKeys may remove keys from the list it receives, so a copy is passed and
                // keyList itself stays untouched; each later task is checked against the shrinking
                // copy.
                val productKeys = CopyOnWriteArrayList<String>()
                productKeys.addAll(keyList)
                for (asyncTask in tasks) {
                    if (asyncTask.matchesKeys(productKeys)) {
                        logInfo("清除 $keyList 任务")
                        tasks.remove(asyncTask)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    @Synchronized
    fun filterAndRegister(keyList: List<String>) : List<String>? {
        // Empty input returns null, the same result as keys that an existing task fully covers.
        if(keyList.isEmpty()){
            return null
        }
        return try {
            logInfo("开始过滤 $keyList 信息")
            val productKeys = CopyOnWriteArrayList<String>()
            // Null and empty keys are dropped before matching, so the returned list never contains
            // them.
            productKeys.addAll(keyList.filter{ !it.isNullOrEmpty() })
            // When tasks already exist, the new keys are registered as a new task. The caller gets back only
            // the keys that no existing task covers.
            if(tasks.size>0){
                for (asyncTask in tasks) {
                    if (asyncTask.matchesKeys(productKeys)) {
                        logInfo("已经存在 $keyList 任务")
                        // An existing task covers every requested key, so nothing is left for the
                        // caller to handle.
                        return null
                    }
                }
                logInfo("新增加筛选 $productKeys 任务")
                tasks.add(FilterTask(productKeys))
                productKeys.toList()
            }else{
                val task = FilterTask(productKeys)
                tasks.add(task)
                logInfo("新增加 $keyList 任务")
                removeExpired()
                var res = CopyOnWriteArrayList<String>()
                res.addAll(keyList.filter { !it.isNullOrEmpty() })
                logInfo("新增加过滤 ${res.toList()} 任务")
                res.toList()
            }
        } catch (e: Throwable) {
            logInfo("未处理 $e 任务")
            logInfo("未处理 $keyList 任务")
            keyList
        }
    }


    /**
     * 移除超时任务：
     *
     *  当任务创建后经过的时间超过超时时间，应移除
     */
    fun removeExpired() {
        if (tasks.isNotEmpty() && tasks.size>0) {
            try {
                for (asyncTask in tasks) {
                    if (System.currentTimeMillis() - asyncTask.createTime > timeoutMillis) {
                        logInfo("清除超时 $asyncTask 任务")
                        tasks.remove(asyncTask)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
