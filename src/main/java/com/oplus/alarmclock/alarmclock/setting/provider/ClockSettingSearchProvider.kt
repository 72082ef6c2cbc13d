/*
 * Builds the rows that the system settings search indexes for the alarm clock's settings screen,
 * one row per searchable setting. The framework calls queryRawData, which fills one MatrixCursor
 * by calling private builders in a fixed order. Each builder adds rows laid out like
 * SearchIndexablesContract.INDEXABLES_RAW_COLUMNS: rank, title, optional summary, a "app
 * name;clock setting;item" breadcrumb, the shared intent action, the alarm package name and a
 * preference key. The titles come from a context whose locale is re-aligned with
 * Locale.getDefault() on every lookup. When AlarmSettings.isHealthAppExcluded is true, the morning
 * and feedback rows are left out.
 */
package com.oplus.alarmclock.alarmclock.setting.provider

import android.content.Context
import android.content.res.Configuration
import android.database.Cursor
import android.database.MatrixCursor
import app.log.ClockLogger
import app.morning.MorningBroadcastManager
import app.resources.StringIds
import app.resources.StringResources
import android.provider.SearchIndexablesContract
import android.provider.SearchIndexablesProvider
import com.oplus.alarmclock.AlarmClockApplication
import app.util3.AlarmSettings
import java.util.Locale

/**
 * Offers raw rows only: XML resources and non-indexable keys are both answered with null.
 */
class ClockSettingSearchProvider : SearchIndexablesProvider() {

    /**
     * Every row built below takes one of these strings as its key in column 12, and every row's
     * column 0 gets DEFAULT_INDEX_RAW_RANK.
     */
    companion object {
        const val TAG = "ClockSettingSearchProvider"
        const val CLOCK_ALTER_PERFERENCE_KEY = "key_alarm_first_title"
        const val TEMPERATURE_PREFERENCE_KEY = "date_time_setting"
        const val RAINFALL_PERFERENCE_KEY = "ring_length"
        const val ALERT_PREFERENCE_KEY = "alert_close_model"
        const val ABOUT_PREFERENCE_KEY = "key_about"
        const val MORNING_PREFERENCE_KEY = "morning_switch"
        const val UNIT_PREFERENCE_KEY = "set_date_time_container"
        const val COLLECTION_PREFERENCE_KEY = "key_privacy"
        const val FEEDBACK_PREFERENCE_KEY = "help_and_feedback"
        const val DEFAULT_RINGTONE_KEY = "default_ringtone"
        const val NEXT_ALARM_NOTICE = "next_alarm_notice"
        const val BELL_GRADUALLY_RINGS = "bell_gradually_rings"
        /**
         * Written into column 9 of every row, next to AlarmSettings.getAlarmPackageName() in
         * column 10.
         */
        const val TO_WERTHER_SETTING_ACTION =
            "oplus.intent.action.APPLICATION_INFO_SETTINGS_ENTRANCE"
        const val DEFAULT_INDEX_RAW_RANK = 2
    }

    /**
     * Does no setup beyond logging, because each query resolves its context and strings when it
     * runs.
     */
    override fun onCreate(): Boolean {
        ClockLogger.debugTagged(TAG, "onCreate")
        return true
    }

    override fun queryXmlResources(projection: Array<String>): Cursor? {
        return null
    }

    /**
     * Row order follows the call order. For example, with the health app excluded: 6 rows from
     * settingClockDefault, 2 from settingClockOther, then about and privacy, for 10 rows.
     * Otherwise the morning and feedback rows are added, for 12.
     */
    override fun queryRawData(projection: Array<String>?): Cursor {
        val columns: Array<String>? = SearchIndexablesContract.INDEXABLES_RAW_COLUMNS
        // If the contract's column array were null, this would fall back to zero columns. The
        // builders write up to index 12, so they need at least 13 columns.
        val tempColumns = columns?.toMutableList() ?: mutableListOf()
        val matrixCursor: MatrixCursor = MatrixCursor(tempColumns.toTypedArray())
        // The same check is made again inside settingClockDefault, where it decides whether the
        // morning row is added.
        if (AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance())) {
            settingClockDefault(tempColumns.toTypedArray(), matrixCursor)
            settingClockOther(tempColumns.toTypedArray(), matrixCursor)
            settingClockAbout(tempColumns.toTypedArray(), matrixCursor)
            settingClockPrivacy(tempColumns.toTypedArray(), matrixCursor)
        } else {
            settingClockDefault(tempColumns.toTypedArray(), matrixCursor)
            settingClockOther(tempColumns.toTypedArray(), matrixCursor)
            settingClockAbout(tempColumns.toTypedArray(), matrixCursor)
            settingClockFeedback(tempColumns.toTypedArray(), matrixCursor)
            settingClockPrivacy(tempColumns.toTypedArray(), matrixCursor)
        }
        ClockLogger.debugTagged(TAG, "queryRawData cursor:${matrixCursor.count}")
        return matrixCursor
    }

    override fun queryNonIndexableKeys(projection: Array<String>?): Cursor? {
        return null
    }

    /**
     * Starts from the provider's context, or from the application instance if the provider has
     * none. If the configuration's first locale differs from Locale.getDefault(), it returns a
     * derived context that uses the default locale, so strings come out in the current default
     * language. It returns null only when no context is available, and in that case every title
     * and breadcrumb becomes null.
     */
    private fun getContextForQuery(): Context? {
        var localeContext: Context? = context
        if (localeContext == null) {
            localeContext = AlarmClockApplication.getInstance()
        }
        val configuration: Configuration? = localeContext?.resources?.configuration
        // Only the first entry of the locale list is compared, so a change in a secondary locale
        // does not trigger a new context.
        val currentLocale = configuration?.locales?.get(0)
        val defaultLocale = Locale.getDefault()
        localeContext = if (defaultLocale == currentLocale) {
            localeContext
        } else {
            // The configuration is copied so that the locale change does not alter the resources
            // of the shared context.
            val newConfig = Configuration(configuration)
            newConfig.setLocale(defaultLocale)
            localeContext?.createConfigurationContext(newConfig)
        }
        return localeContext
    }

    /**
     * addRow returns Unit, so the trailing also runs only after the app-label row is in the
     * cursor. Rows are added in this order: label, the three rows from settingAlter, next-alarm
     * notice, gradual ringing, then morning if it is allowed.
     */
    private fun settingClockDefault(columns: Array<String>, cursor: MatrixCursor) = cursor.addRow(
        arrayOfNulls<Any>(columns.size).also {
            it[0] = DEFAULT_INDEX_RAW_RANK
            it[1] = getContextForQuery()?.getString(StringIds.Alarm_Clock_app_label)
            it[12] = CLOCK_ALTER_PERFERENCE_KEY
            // Column 6 holds a semicolon-separated breadcrumb: app name, clock settings screen,
            // then the item's own title. Every builder repeats this pattern.
            it[6] = "${getContextForQuery()?.getString(StringIds.app_name)};" +
                    "${getContextForQuery()?.getString(StringIds.clock_setting)};" +
                    "${getContextForQuery()?.getString(StringIds.Alarm_Clock_app_label)}"
            it[9] = TO_WERTHER_SETTING_ACTION
            // Columns not set here stay null, because the array starts from arrayOfNulls sized to
            // the column count. MatrixCursor.addRow requires that size match.
            it[10] = AlarmSettings.getAlarmPackageName()
        }
    ).also {
        settingAlter(columns, cursor)
        settingNexAlarmNotice(columns, cursor)
        settingBellGraduallyRings(columns, cursor)
        // The morning row appears only when the health app is not excluded, and it is the only row
        // with a summary built by MorningBroadcastManager.
        if (!AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance())) {
            cursor.addRow(
                arrayOfNulls<Any>(columns.size).also {
                    it[0] = DEFAULT_INDEX_RAW_RANK
                    it[1] = getContextForQuery()?.getString(StringIds.morning_play)
                    it[12] = MORNING_PREFERENCE_KEY
                    it[2] = MorningBroadcastManager.buildMorningTipText(getContextForQuery())
                    it[6] = "${getContextForQuery()?.getString(StringIds.app_name)};" +
                            "${getContextForQuery()?.getString(StringIds.clock_setting)};" +
                            "${getContextForQuery()?.getString(StringIds.morning_play)}"
                    it[9] = TO_WERTHER_SETTING_ACTION
                    it[10] = AlarmSettings.getAlarmPackageName()
                }
            )
        }
    }

    /**
     * Adds two rows: the "other" group entry under UNIT_PREFERENCE_KEY, then the date-and-time
     * entry under TEMPERATURE_PREFERENCE_KEY.
     */
    private fun settingClockOther(columns: Array<String>, cursor: MatrixCursor) =
        cursor.addRow(
            arrayOfNulls<Any>(columns.size).also {
                it[0] = DEFAULT_INDEX_RAW_RANK
                it[1] = getContextForQuery()?.getString(StringIds.setting_other)
                it[12] = UNIT_PREFERENCE_KEY
                it[6] = "${getContextForQuery()?.getString(StringIds.app_name)};" +
                        "${getContextForQuery()?.getString(StringIds.clock_setting)};" +
                        "${getContextForQuery()?.getString(StringIds.setting_other)}"
                it[9] = TO_WERTHER_SETTING_ACTION
                it[10] = AlarmSettings.getAlarmPackageName()
            }
        ).also {
            cursor.addRow(
                arrayOfNulls<Any>(columns.size).also {
                    it[0] = DEFAULT_INDEX_RAW_RANK
                    it[1] = getContextForQuery()?.getString(StringIds.date_and_time_settings_title)
                    it[12] = TEMPERATURE_PREFERENCE_KEY
                    it[6] = "${getContextForQuery()?.getString(StringIds.app_name)};" +
                            "${getContextForQuery()?.getString(StringIds.clock_setting)};" +
                            "${getContextForQuery()?.getString(
                                StringIds.date_and_time_settings_title
                            )}"
                    it[9] = TO_WERTHER_SETTING_ACTION
                    it[10] = AlarmSettings.getAlarmPackageName()
                }
            )
        }

    /**
     * Adds a single row for the about page; it has no summary column.
     */
    private fun settingClockAbout(columns: Array<String>, cursor: MatrixCursor) =
        cursor.addRow(
            arrayOfNulls<Any>(columns.size).also {
                it[0] = DEFAULT_INDEX_RAW_RANK
                it[1] = getContextForQuery()?.getString(StringIds.setting_about)
                it[12] = ABOUT_PREFERENCE_KEY
                it[6] = "${getContextForQuery()?.getString(StringIds.app_name)};" +
                        "${getContextForQuery()?.getString(StringIds.clock_setting)};" +
                        "${getContextForQuery()?.getString(StringIds.setting_about)}"
                it[9] = TO_WERTHER_SETTING_ACTION
                it[10] = AlarmSettings.getAlarmPackageName()
            }
        )

    /**
     * Adds a single row for privacy; queryRawData always calls this builder last.
     */
    private fun settingClockPrivacy(columns: Array<String>, cursor: MatrixCursor) =
        cursor.addRow(
            arrayOfNulls<Any>(columns.size).also {
                it[0] = DEFAULT_INDEX_RAW_RANK
                it[1] = getContextForQuery()?.getString(StringIds.setting_privacy)
                it[12] = COLLECTION_PREFERENCE_KEY
                it[6] = "${getContextForQuery()?.getString(StringIds.app_name)};" +
                        "${getContextForQuery()?.getString(StringIds.clock_setting)};" +
                        "${getContextForQuery()?.getString(StringIds.setting_privacy)}"
                it[9] = TO_WERTHER_SETTING_ACTION
                it[10] = AlarmSettings.getAlarmPackageName()
            }
        )

    private fun settingBellGraduallyRings(columns: Array<String>, cursor: MatrixCursor) =
        cursor.addRow(
            arrayOfNulls<Any>(columns.size).also {
                it[0] = DEFAULT_INDEX_RAW_RANK
                it[1] = getContextForQuery()?.getString(StringIds.bell_gradually_rings)
                it[12] = BELL_GRADUALLY_RINGS
                // Column 2 gives this row a fixed prompt text as its summary.
                it[2] = getContextForQuery()?.getString(StringIds.gradually_rings_prompt)
                it[6] = "${getContextForQuery()?.getString(StringIds.app_name)};" +
                        "${getContextForQuery()?.getString(StringIds.clock_setting)};" +
                        "${getContextForQuery()?.getString(StringIds.bell_gradually_rings)}"
                it[9] = TO_WERTHER_SETTING_ACTION
                it[10] = AlarmSettings.getAlarmPackageName()
            }
        )


    /**
     * Called only from the branch where the health app is not excluded, just before privacy.
     */
    private fun settingClockFeedback(columns: Array<String>, cursor: MatrixCursor) =
        cursor.addRow(
            arrayOfNulls<Any>(columns.size).also {
                it[0] = DEFAULT_INDEX_RAW_RANK
                it[1] = getContextForQuery()?.getString(StringIds.help_and_feedback_settings_title)
                it[12] = FEEDBACK_PREFERENCE_KEY
                it[6] = "${getContextForQuery()?.getString(StringIds.app_name)};" +
                        "${getContextForQuery()?.getString(StringIds.clock_setting)};" +
                        "${getContextForQuery()?.getString(StringIds.help_and_feedback_settings_title)}"
                it[9] = TO_WERTHER_SETTING_ACTION
                it[10] = AlarmSettings.getAlarmPackageName()
            }
        )

    /**
     * The chained also blocks add three rows in this order: alert close mode, default ringtone,
     * then ring length under RAINFALL_PERFERENCE_KEY.
     */
    private fun settingAlter(columns: Array<String>, cursor: MatrixCursor) =
        cursor.addRow(
            arrayOfNulls<Any>(columns.size).also {
                it[0] = DEFAULT_INDEX_RAW_RANK
                it[1] = getContextForQuery()?.getString(StringIds.alert_close_model)
                it[12] = ALERT_PREFERENCE_KEY
                it[6] = "${getContextForQuery()?.getString(StringIds.app_name)};" +
                        "${getContextForQuery()?.getString(StringIds.clock_setting)};" +
                        "${getContextForQuery()?.getString(StringIds.alert_close_model)}"
                it[9] = TO_WERTHER_SETTING_ACTION
                it[10] = AlarmSettings.getAlarmPackageName()
            }
        ).also {
            cursor.addRow(
                arrayOfNulls<Any>(columns.size).also {
                    it[0] = DEFAULT_INDEX_RAW_RANK
                    it[1] = getContextForQuery()?.getString(StringIds.default_ringtone)
                    it[12] = DEFAULT_RINGTONE_KEY
                    it[6] = "${getContextForQuery()?.getString(StringIds.app_name)};" +
                            "${getContextForQuery()?.getString(StringIds.clock_setting)};" +
                            "${getContextForQuery()?.getString(StringIds.default_ringtone)}"
                    it[9] = TO_WERTHER_SETTING_ACTION
                    it[10] = AlarmSettings.getAlarmPackageName()
                }
            )
        }.also {
            cursor.addRow(
                arrayOfNulls<Any>(columns.size).also {
                    it[0] = DEFAULT_INDEX_RAW_RANK
                    it[1] = getContextForQuery()?.getString(StringIds.alert_ring_length)
                    it[12] = RAINFALL_PERFERENCE_KEY
                    it[6] = "${getContextForQuery()?.getString(StringIds.app_name)};" +
                            "${getContextForQuery()?.getString(StringIds.clock_setting)};" +
                            "${getContextForQuery()?.getString(StringIds.alert_ring_length)}"
                    it[9] = TO_WERTHER_SETTING_ACTION
                    it[10] = AlarmSettings.getAlarmPackageName()
                }
            )
        }

    private fun settingNexAlarmNotice(columns: Array<String>, cursor: MatrixCursor) =
        cursor.addRow(
            arrayOfNulls<Any>(columns.size).also {
                it[0] = DEFAULT_INDEX_RAW_RANK
                it[1] = getContextForQuery()?.getString(StringIds.next_alarm_notice)
                it[12] = NEXT_ALARM_NOTICE
                // The plural resource gets 15 both as the quantity that picks the plural form and
                // as the format argument, so the summary shows that fixed value. It is null if no
                // context could be found.
                it[2] = getContextForQuery()?.resources?.getQuantityString(
                    StringResources.ring_ahead_notify,
                    15,
                    15
                )
                it[6] = "${getContextForQuery()?.getString(StringIds.app_name)};" +
                        "${getContextForQuery()?.getString(StringIds.clock_setting)};" +
                        "${getContextForQuery()?.getString(StringIds.next_alarm_notice)}"
                it[9] = TO_WERTHER_SETTING_ACTION
                it[10] = AlarmSettings.getAlarmPackageName()
            }
        )
}
