/*
 * Shows a preference screen whose close-model category sets how alarms are closed, loading the
 * preferences each time the view is created. When a new value for the close-model key differs from
 * what the shared AlarmCloseModel instance holds, the category's displayed position is moved to it
 * and the value is saved through that instance.
 */
package alarm.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.Preference
import app.preference2.PreferenceDividerFragment
import app.resources.XmlResources
import com.oplus.alarmclock.view.AlarmCloseModelPreferenceCategory

class AlarmCloseModelFragment :
    PreferenceDividerFragment(),
    Preference.OnPreferenceChangeListener {
    /**
     * Set in initPreferences; stays null if the resource has no preference with this key, and then
     * no listener is attached.
     */
    private var closeModelCategory: AlarmCloseModelPreferenceCategory? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        initPreferences()
        return view
    }

    private fun initPreferences() {
        addPreferencesFromResource(XmlResources.alarm_close_model_prefs)
        closeModelCategory = findPreference<AlarmCloseModelPreferenceCategory>(PREF_KEY_CLOSE_MODEL)
        closeModelCategory?.onPreferenceChangeListener = this
    }

    override fun onPreferenceChange(
        preference: Preference,
        newValue: Any?,
    ): Boolean {
        val key = preference?.key
        Log.d(TAG, "onPreferenceChange clicked key: $key")
        if (PREF_KEY_CLOSE_MODEL == key) {
            // A value that is not an Int, including null, counts as model 0.
            var closeModel = (newValue as? Int) ?: 0
            // Reselecting the current model does nothing. The activity passed is null if the
            // fragment is detached.
            if (AlarmCloseModel.instance.closeModel != closeModel) {
                closeModelCategory?.setPositionValue(closeModel)
                AlarmCloseModel.instance.updateAlertCloseModel(activity, closeModel)
            }
        }
        // Returns true for every key, so the change is always accepted.
        return true
    }

    companion object {
        private const val TAG = "AlertCloseModelFragment"
        private const val PREF_KEY_CLOSE_MODEL = "pref_key_close_model"
    }
}
