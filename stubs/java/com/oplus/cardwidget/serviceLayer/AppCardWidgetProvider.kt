// Stand-in for the card SDK's card provider: a ContentProvider that the card host calls, with the
// card's widget code as the argument, for its life-cycle events ("subscribed", "unSubscribed",
// "onResume", "onPause", "onDestroy") and for the card's layout name ("getCardLayoutName").
package com.oplus.cardwidget.serviceLayer

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle

abstract class AppCardWidgetProvider : ContentProvider() {

    abstract fun getCardLayoutName(widgetCode: String): String

    open fun subscribed(context: Context, widgetCode: String) {}
    open fun unSubscribed(context: Context, widgetCode: String) {}
    open fun onResume(context: Context, widgetCode: String) {}
    open fun onPause(context: Context, widgetCode: String) {}
    open fun onDestroy(context: Context, widgetCode: String) {}

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        val ctx = context ?: return null
        val widgetCode = arg ?: return null
        when (method) {
            "subscribed" -> subscribed(ctx, widgetCode)
            "unSubscribed" -> unSubscribed(ctx, widgetCode)
            "onResume" -> onResume(ctx, widgetCode)
            "onPause" -> onPause(ctx, widgetCode)
            "onDestroy" -> onDestroy(ctx, widgetCode)
            "getCardLayoutName" -> return Bundle().apply {
                putString("layoutName", getCardLayoutName(widgetCode))
            }
        }
        return null
    }

    override fun onCreate(): Boolean = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<out String>?): Int = 0
}
