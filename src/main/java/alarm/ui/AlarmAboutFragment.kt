/*
 * Shows an about screen of preferences loaded from an XML resource, with the app version as the
 * summary of the version entry. Tapping the open-source entry starts OpenSourceActivity, but only
 * after the consent checker passes.
 */
package alarm.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.Preference
import app.preference2.PreferenceDividerFragment
import app.resources.XmlResources
import app.util3.ConsentChecker
import com.oplus.alarmclock.alarmclock.OpenSourceActivity
import utils.DeviceUtils

class AlarmAboutFragment : PreferenceDividerFragment() {

    private val openSourceCheck: ConsentChecker = ConsentChecker()

    fun loadPreferences() {
        addPreferencesFromResource(XmlResources.alarm_about_prefs)
        findPreference<Preference>("about_version")?.summary = DeviceUtils.getAppVersionName()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The preferences are loaded after the base view is built, and again on every view
        // creation.
        val onCreateView = super.onCreateView(inflater, container, savedInstanceState)
        loadPreferences()
        return onCreateView
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // This returns true only when the open-source activity is started. A failed consent check
        // or any other key returns false.
        if (preference?.key == "key_open_source") {
            if (!openSourceCheck.check()) {
                return false
            }
            startActivity(Intent(activity, OpenSourceActivity::class.java))
            return true
        }
        return false
    }
}
