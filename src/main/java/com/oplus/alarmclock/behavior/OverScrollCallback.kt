/*
 * Declares the hooks an over-scroll implementation supplies for each view: reading and setting its
 * offset, bounded scrolling (default 0 to Int.MAX_VALUE), list pre-scroll handling, the
 * over-scroll limit, damping and spring-back checks.
 */
package com.oplus.alarmclock.behavior

import android.view.View

interface OverScrollCallback {
    fun updateOffset(child: View, offset: Int)

    fun getOffset(child: View): Int

    fun scroll(
        child: View,
        distance: Int,
        min: Int = 0,
        max: Int = Int.MAX_VALUE,
    ): Int

    fun onNestedPreScrollList(child: View, target: View, distance: Int): Int

    fun canOverScroll(child: View): Boolean

    fun getMaxOverScrollOffset(child: View): Int

    fun getDampingFactor(child: View): Float

    fun canSpringBack(child: View): Boolean
}
