/*
 * Parcelable timer record whose time fields are all nullable and whose state is stored in mState
 * and exposed as state. getRemainingTime derives the time left from the state: a running timer
 * counts down from pauseRemainTime since startTime on the elapsedRealtime clock, a paused one
 * reports pauseRemainTime, and any other state reports remainTime. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, so the two must change together. Equality
 * looks only at id, state, remainTime and the check box, and the hash at three of those.
 */
package app.timer2

import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import kotlin.math.max

data class TimerSchedule(
    var scheduleId: Long? = null,
    var description: String? = null,//名称
    val duration: Long?=null,//过程总时间
    var mState: TimerState = TimerState.UNKNOWN,//倒计时状态
    var firstStartTime: Long? = null,//首次开始时间
    var startTime: Long? = null,//启动时间
    var remainTime: Long? = null,//剩余时间
    var pauseRemainTime: Long? = null,//标记暂停时的剩余时间
    var alertTime: Long? = null,//预计报警时间
    val ring: String? = null,//闹钟铃声
    val ringName: String? = null,//闹铃别名
    @TimerRingAttrs val flag: Int? = null,//自定义flag,用于记录一些特殊动作
    var isCheckBox: Boolean = false//选中状态
) : Parcelable {

    /**
     * Reads must follow writeToParcel's order; a null state name falls back to UNKNOWN, while a
     * name unknown to TimerState makes valueOf throw IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        scheduleId = parcel.readValue(Long::class.java.classLoader) as? Long,
        description = parcel.readString(),
        duration = parcel.readValue(Long::class.java.classLoader) as? Long,
        mState = TimerState.valueOf(parcel.readString() ?: "UNKNOWN"),
        firstStartTime = parcel.readValue(Long::class.java.classLoader) as? Long,
        startTime = parcel.readValue(Long::class.java.classLoader) as? Long,
        remainTime = parcel.readValue(Long::class.java.classLoader) as? Long,
        pauseRemainTime = parcel.readValue(Long::class.java.classLoader) as? Long,
        alertTime = parcel.readValue(Long::class.java.classLoader) as? Long,
        ring = parcel.readString(),
        ringName = parcel.readString(),
        flag = parcel.readValue(Int::class.java.classLoader) as? Int,
        isCheckBox = parcel.readValue(Boolean::class.java.classLoader) as Boolean,
    )

    /** The state under the name that the callers use. */
    var state: TimerState
        get() = mState
        set(value) {
            mState = value
        }

    /**
     * Returns a new copy that keeps this object's scheduleId and isCheckBox; ringStr is stored as
     * ringName.
     */
    fun withState(
        description: String?,
        duration: Long,
        state: TimerState,
        firstStartTime: Long,
        startTime: Long,
        remainTime: Long,
        pauseRemainTime: Long,
        alertTime: Long,
        ring: String?,
        ringStr: String?,
        flag: Int,
    ) = copy(
        description = description,
        duration = duration,
        mState = state,
        startTime = startTime,
        pauseRemainTime = pauseRemainTime,
        remainTime = remainTime,
        firstStartTime = firstStartTime,
        alertTime = alertTime,
        ring = ring,
        ringName = ringStr,
        flag = flag
    )

    /**
     * Returns milliseconds left, never below zero for a running timer. Example: STARTED with
     * pauseRemainTime 60000, startTime 1000000 and elapsedRealtime now 1015000 gives 60000 - 15000
     * = 45000. startTime must therefore come from SystemClock.elapsedRealtime.
     */
    fun getRemainingTime(): Long {
        return when (mState) {
            TimerState.STARTED -> {
                // If either pauseRemainTime or startTime is null, a running timer reports 0.
                pauseRemainTime?.let { pauseRemainTime ->
                    startTime?.let {
                        // 暂停后重新计算出剩余时间，有可能没有计算出来
                        max(
                            0L,
                            pauseRemainTime - (SystemClock.elapsedRealtime() - it)
                        )
                    }
                } ?: 0
            }
            // A paused timer is frozen at the value stored when it paused.
            TimerState.PAUSED -> pauseRemainTime ?: 0
            else -> remainTime ?: 0
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Description, duration, times, ring and flag are ignored, so two schedules match on id,
     * state, remainTime and check box alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != TimerSchedule::class.java) return false

        other as TimerSchedule

        if (scheduleId != other.scheduleId) return false
        if (mState != other.mState) return false
        if (remainTime != other.remainTime) return false
        if (isCheckBox != other.isCheckBox) return false

        return true
    }

    /**
     * isCheckBox is left out, which still keeps equal objects at equal hashes because every hashed
     * field is also compared.
     */
    override fun hashCode(): Int {
        // On a nullable Long, hashCode yields 0 for null.
        var result = scheduleId.hashCode()
        result = 31 * result + mState.hashCode()
        result = 31 * result + remainTime.hashCode()
        return result
    }

    /**
     * Labels use m-prefixed names, with mId standing for scheduleId.
     */
    override fun toString(): String {
        return "TimerSchedule(" +
                "mId=$scheduleId, " +
                "mDescription=$description, " +
                "mDuration=$duration, " +
                "mState=$mState, " +
                "mFirstStartTime=$firstStartTime, " +
                "mStartTime=$startTime, " +
                "mRemainTime=$remainTime, " +
                "mPauseRemainTime=$pauseRemainTime, " +
                "mAlertTime=$alertTime, " +
                "mRing=$ring, " +
                "mRingName=$ringName, " +
                "mFlag=$flag, " +
                "mIsCheckBox=$isCheckBox" +
                ")"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(scheduleId)
        parcel.writeString(description)
        parcel.writeValue(duration)
        // State is written by name, so reordering TimerState constants keeps parcels readable but
        // renaming one does not.
        parcel.writeString(mState.name)
        parcel.writeValue(firstStartTime)
        parcel.writeValue(startTime)
        parcel.writeValue(remainTime)
        parcel.writeValue(pauseRemainTime)
        parcel.writeValue(alertTime)
        parcel.writeString(ring)
        parcel.writeString(ringName)
        parcel.writeValue(flag)
        // Always a non-null Boolean, which lets the Parcel constructor read it with a plain cast.
        parcel.writeValue(isCheckBox)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, the name Android's Parcelable mechanism
         * looks up.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimerSchedule> {
            override fun createFromParcel(parcel: Parcel): TimerSchedule {
                return TimerSchedule(parcel)
            }

            override fun newArray(size: Int): Array<TimerSchedule?> {
                return arrayOfNulls(size)
            }
        }
    }
}
