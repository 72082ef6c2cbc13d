/*
 * Holds one process-wide instance that looks up the inventory and invoker class registries by name
 * postfix and wraps each in an aggregate; each lookup runs only when its aggregate is first read.
 */
package com.google.android.appfunctions.internal

import com.google.android.appfunctions.internal.utils.KClassUtil

/**
 * A class that manages the dependencies required by the AppFunctions component. This class is
 * implemented as a singleton.
 */
internal class Dependencies {
    private val appFunctionInventoryRegistry by
        lazy {
            KClassUtil.findImpl(
                clazz = ClassRegistry::class.java,
                postfix = "_AppFunctionInventory",
            ) as ClassRegistry<AppFunctionInventory>
        }

    private val appFunctionInvokerRegistry by
        lazy {
            KClassUtil.findImpl(
                clazz = ClassRegistry::class.java,
                postfix = "_AppFunctionInvoker",
            ) as ClassRegistry<AppFunctionInvoker>
        }

    internal val aggregateAppFunctionInventory by
        lazy {
            // Reading this first also triggers the registry lookup above.
            AggregateAppFunctionInventory(appFunctionInventoryRegistry)
        }
    
    internal val aggregateAppFunctionInvoker by
        lazy {
            AggregateAppFunctionInvoker(appFunctionInvokerRegistry)
        }

    companion object {
        @Volatile private var cachedInstance: Dependencies? = null

        /**
         * Double-checked locking: the volatile read skips the lock once set, and the recheck
         * inside synchronized stops racing threads from building two instances.
         */
        val instance
            get() =
                cachedInstance
                    ?: synchronized(this) {
                        cachedInstance ?: Dependencies().also { cachedInstance = it }
                    }
    }
}
