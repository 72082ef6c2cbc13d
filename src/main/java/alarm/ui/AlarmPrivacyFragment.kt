/*
 * Shows the privacy settings screen: its preferences are loaded from an XML resource when the view
 * is created, and a click on the personal information protection entry opens a statement dialog,
 * but only after the consent checker reports consent.
 */
package alarm.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.Preference
import app.preference2.PreferenceDividerFragment
import app.resources.XmlResources
import app.util3.ConsentChecker
import com.oplus.alarmclock.alarmclock.statement.ClockStatementDialog

/**
 * 隐私
 */
class AlarmPrivacyFragment : PreferenceDividerFragment() {
    private val consentChecker = ConsentChecker()

    private fun loadPreferences() {
        addPreferencesFromResource(XmlResources.alarm_privacy_prefs)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // Preferences are added after the base class has built and returned the view.
        loadPreferences()
        return rootView
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // Any other key, or that key without consent, falls through to false, so the click is not
        // consumed here.
        when (preference?.key) {
            "personal_information_protection" -> {
                if (consentChecker.isConsented()) {
                    ClockStatementDialog.launcher.show(activity)
                    return true
                }
            }

            else -> {}
        }
        return false
    }
}
