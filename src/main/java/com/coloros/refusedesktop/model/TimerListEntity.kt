/*
 * Mutable timer list item with name, time, position and ringtone path and title.
 */
package com.coloros.refusedesktop.model

data class TimerListEntity(
    var mName: String,
    var mTime: Long,
    var mTimePosition: Int,
    var mRingPath: String,
    var mRingTitle: String,
)
