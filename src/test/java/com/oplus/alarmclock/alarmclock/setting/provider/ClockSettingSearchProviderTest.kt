/*
 * Checks the settings search provider as a system settings search would query it. The test builds
 * the provider with a ProviderInfo shaped like the manifest entry, queries the raw indexables
 * path, collects the key column of every row, and requires both the About key and the collection
 * key to be among them.
 */
package com.oplus.alarmclock.alarmclock.setting.provider

import android.Manifest
import android.content.pm.ProviderInfo
import android.net.Uri
import android.provider.SearchIndexablesContract
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The system settings' search asks the clock for its settings through the indexables provider. */
@RunWith(RobolectricTestRunner::class)
class ClockSettingSearchProviderTest {

    @Test
    fun settingsSearchFindsTheClockSettings() {
        val authority = "com.oplus.alarmclock.settings.search"
        // As the manifest declares it: the indexables provider refuses any other declaration.
        val info = ProviderInfo().apply {
            this.authority = authority
            exported = true
            grantUriPermissions = true
            readPermission = Manifest.permission.READ_SEARCH_INDEXABLES
        }
        // create(info) attaches the provider with this info, so the provider's check of its own
        // declaration sees these fields.
        val provider = Robolectric.buildContentProvider(ClockSettingSearchProvider::class.java).create(info).get()
        val uri = Uri.parse("content://$authority/" + SearchIndexablesContract.INDEXABLES_RAW_PATH)
        // use closes the cursor even if reading a row throws.
        val keys = provider.query(uri, null, null, null, null)!!.use { c ->
            val key = c.getColumnIndexOrThrow(SearchIndexablesContract.RawData.COLUMN_KEY)
            generateSequence { if (c.moveToNext()) c.getString(key) else null }.toList()
        }
        // Passing the key list as the message prints what was actually returned when the check
        // fails.
        assertTrue(keys.toString(), keys.containsAll(listOf(ClockSettingSearchProvider.ABOUT_PREFERENCE_KEY, ClockSettingSearchProvider.COLLECTION_PREFERENCE_KEY)))
    }
}
