/*
 * Immutable timer record with times, name, ringtone, color, JSON list and nullable schedule ID;
 * position and status default to -1.
 */
package com.coloros.refusedesktop.model

data class TimerEntity(
    val mCurrentTime: Long,
    val mTotalTime: Long,
    val mName: String,
    val mSelectedPosition: Int = -1,
    val mStatus: Int = -1,
    val mRingPath: String,
    val mRingTitle: String,
    val mThemeColor: Int,
    val mListJson: String,
    val scheduleId: Long?
)
