// Stand-in for the seedling (live card) host SDK's card provider: a ContentProvider that a card
// host would call. No host runs here, so only the app's own overrides act.
package com.oplus.pantanal.seedling

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.oplus.pantanal.seedling.bean.SeedlingCard

abstract class SeedlingCardWidgetProvider : ContentProvider() {
    override fun onCreate(): Boolean = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<out String>?): Int = 0

    open fun onCardCreate(context: Context, card: SeedlingCard) {}
    open fun onCardObserve(context: Context, clientName: String, cards: MutableList<SeedlingCard>) {}
    open fun onShow(context: Context, card: SeedlingCard) {}
    open fun onHide(context: Context, card: SeedlingCard) {}
    open fun onSubscribed(context: Context, card: SeedlingCard) {}
    open fun onUnSubscribed(context: Context, card: SeedlingCard) {}
    open fun onDestroy(context: Context, card: SeedlingCard) {}
    open fun onUpdateData(context: Context, card: SeedlingCard, data: Bundle) {}
    open fun onSizeChanged(context: Context, card: SeedlingCard, oldSize: Int, newSize: Int) {}
}
