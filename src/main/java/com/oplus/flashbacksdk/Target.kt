/*
 * Bit-flag constants for the subsystems a FlashViews targets, plus a check that maps non-positive
 * input to FLASHBACK.
 */
package com.oplus.flashbacksdk

import androidx.annotation.IntDef

/**
 * 对于常见目标的静态声明。
 *
 */
object Target {

    /** The targets that showUpon takes, alone or combined. */
    @IntDef(flag = true, value = [FLASHBACK, AOD, WATCH, GLASS, ALL])
    @Retention(AnnotationRetention.SOURCE)
    annotation class TargetType

    /**
     * 作用域
     */
    const val FLASHBACK: Int = 1

    const val AOD: Int = 2

    const val WATCH: Int = 4

    const val GLASS: Int = 8

    /**
     * Every non-sign bit is set, so it contains each flag above.
     */
    const val ALL: Int = Int.MAX_VALUE

    /**
     * Any positive int passes, including combinations such as AOD or WATCH = 6; 0 and negatives
     * become FLASHBACK (1).
     */
    fun validParameter(target: Int): Int {
        return if (target in 1..Int.MAX_VALUE) {
            target
        } else {
            FLASHBACK
        }
    }
}
