/*
 * Base install helper whose methods do nothing; create() picks one of two client subclasses from a
 * device check.
 */
package com.coloros.widget.retrieve

import utils.DeviceUtils

import android.content.Context
import app.retrieve.ExSystemRetrieveClient
import app.retrieve.SafeCenterRetrieveClient

/**
 * App 安装助手类.
 */
open class AppRetriever {
    open fun init(context: Context) {

    }

    open fun release(context: Context) {

    }

    /**
     * In this base class, action is never called.
     */
    open fun checkInstalled(context: Context, packageName: String, action: (Boolean) -> Unit) {

    }

    companion object {
        fun create(): AppRetriever {
            return if (DeviceUtils.isOplusOs13()) ExSystemRetrieveClient() else SafeCenterRetrieveClient()
        }
    }
}
