package com.oplus.alarmclock.dialog

import android.app.Activity

/**
 * A package that a feature needs and that may be disabled: what PackageDisabledManager checks and
 * what its enable dialog shows.
 */
interface DisabledPackageInfo {
    val type: Int
    val packageName: String
    val enableResId: Int
    val titleResId: Int

    fun getDescription(activity: Activity): CharSequence
}
