package com.oplus.alarmclock.dialog

/**
 * The package info that PackageDisabledManager checks is ComponentInfo2 under the name its callers
 * import.
 */
typealias DisabledPackageInfo = ComponentInfo2
