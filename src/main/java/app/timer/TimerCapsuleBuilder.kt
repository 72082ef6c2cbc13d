/*
 * Turns a FluidCloudTimerEntity into JSON strings for a card and for a capsule. getCardData puts
 * together the primaryData, subData and criticalData sections, and getCapsuleData puts together a
 * single capsuleData section, each from the builder methods below. The timer state decides which
 * button intents and labels are used, whether the logo animates, and whether a countdown or a
 * finished title is shown. Both entry points catch any Throwable, log it and return an empty
 * string, so callers get "" instead of an exception.
 */
package app.timer

import android.content.Context
import android.text.TextUtils
import app.fragment.SeedlingCardConfig
import app.log.ClockLogger
import app.resources.StringIds
import app.timer2.FluidCloudTimerEntity
import app.timer2.TimerState
import app.util3.NotificationChannels
import org.json.JSONArray
import org.json.JSONObject

object TimerCapsuleBuilder : SeedlingCardConfig<FluidCloudTimerEntity>() {
    /**
     * Mutable, shared across callers of this object, and read only by isMilestone; it defaults to
     * true.
     */
    @JvmField
    var enabled = true

    override val isMilestone: Boolean get() {
        return enabled
    }

    override val isEnabled: Boolean get() {
        // Depends on the state of a named channel, not on the enabled field above.
        return NotificationChannels.isChannelEnabled("timer_notification_channel2")
    }

    /**
     * Only STARTED counts as running and only EXPIRED counts as expired. Any other state gets the
     * resume button and a non-animated icon.
     */
    override fun getCardData(context: Context, timerEntity: FluidCloudTimerEntity, enabled: Boolean): String {
        try {
            val timerRemainingMillis: Long = timerEntity.duration
            val running: Boolean = timerEntity.timerState === TimerState.STARTED
            val expired: Boolean = timerEntity.timerState === TimerState.EXPIRED
            var title: String? = timerEntity.timerName
            // An empty name is set to null so that it also falls back to the timer_title string;
            // for example, a name of "" shows timer_title.
            if (TextUtils.isEmpty(title)) {
                title = null
            }
            if (title == null) {
                title = context.getString(StringIds.timer_title)
            }
            val jsonObject = JSONObject()
            jsonObject.put(
                "primaryData",
                buildPrimaryData(context, timerRemainingMillis, running, expired, title)
            )
            jsonObject.put("subData", buildSubData(context, running, expired))
            jsonObject.put("criticalData", buildCriticalData(context, timerRemainingMillis, running, title))
            // Expired cards carry no attr entry, so they have no enter-app intent.
            if (!expired) {
                jsonObject.put("attr", JSONObject().put("intent", "pi/enterApp"))
            }
            return jsonObject.toString()
        } catch (th: Throwable) {
            ClockLogger.errorTagged("LightOSFluid", "getCardDataForTimer, error:" + th.message)
            return ""
        }
    }

    fun buildPrimaryData(
        context: Context, j: Long, z: Boolean, z2: Boolean, title: String
    ): JSONObject {
        // z2 is the expired flag. It chooses the finished title in buildTitle and turns on the
        // formatted-time suffix in buildLabels.
        var jSONObject: JSONObject = buildTitle(context, j, z, z2)


        val labelsArray: JSONArray? = JSONArray()
        // buildLabels already returns a JSONArray, so labels ends up as an array holding one
        // array.
        labelsArray?.put(buildLabels(context, title, z2))

        val shape: JSONObject? = JSONObject()
        shape?.put("type", "t_standard")
        shape?.put("icon", JSONObject().put("Icon", buildIcon(context, z)))
        shape?.put("style", "TEXT")
        shape?.put("title", jSONObject)
        shape?.put("labels", labelsArray)

        return shape!!
    }

    fun buildCriticalData(
        context: Context,
        j: Long,
        z: Boolean,
        title: String
    ): JSONObject {

        var action = "pi/com.oplus.alarmclock.Timer.RESUME_TIMER"
        var btn = "drawable/timer_start"
        var string = context.getString(StringIds.text_timer_btn_continue)
        // While the timer is running, the single button pauses it; in any other state it resumes
        // it.
        if (z){
            action = "pi/com.oplus.alarmclock.Timer.PAUSE_TIMER"
            btn = "drawable/timer_pause"
            string = context.getString(StringIds.text_timer_btn_pause)
        }
        val button: JSONObject = buildButton(action, btn, string)

        val some: JSONObject? = JSONObject()
        some?.put("type", "t_sym_action")
        some?.put("firstIcon", buildFirstIcon(context, z))
        some?.put("firstTitle", buildCountdown(j, z))
        some?.put("firstContent" , JSONObject().also {
            it.put("desc", title)
            it.put("text", title)
        })
        some?.put("lastBtns", JSONArray().put(button))
        return some!!
    }


    /**
     * The countdown target is an absolute time: with 60000 ms left at time T, "when" is T+60000.
     * When paused is true, the text gets textSize 26 and no textColor; otherwise it gets the blue
     * textColor and no size.
     */
    fun buildCountdown(millis: Long, running: Boolean, paused: Boolean = false): JSONObject {
        return JSONObject().also {
            it.put("when", System.currentTimeMillis() + millis)
            it.put("countDown", true)
            it.put("started", running)
            it.put("showMs", false)
            if (paused) {
                it.put("textSize", 26)
            } else {
                it.put("textColor", "colorInt/ff5C9DFF")
            }
        }
    }

    /**
     * When running, repeat -1 is placed on the animation entry; when not running, no anim entry is
     * added and the icon stays static.
     */
    fun buildIcon(context: Context, running: Boolean): JSONObject {

        val icon: JSONObject? = JSONObject()
        icon?.put ("desc", context.getString(StringIds.hour_meter))
        icon?.put("icon", "drawable/timer_logo")
        icon?.put("shape", 1)
        if (running) {
            val anim = JSONObject()
            anim.put("animSrc", "raw/timer_logo")
            anim.put("repeat", -1)
            icon?.put("anim", anim)
        }

        return icon!!
    }


    /**
     * When paused is true, the label becomes "title • " plus formatCurrentTimer(context), for
     * example "Tea • " followed by that text.
     */
    fun buildLabels(context: Context, title: String, paused: Boolean): JSONArray {
        var str: String = title
        if (paused) {
            val formatCurrentTimer: String = formatCurrentTimer(context)
            str = "$str • $formatCurrentTimer"
        }
        val jSONArray = JSONArray()

        val labels: JSONObject? = JSONObject()
        labels?.put("desc", str)
        labels?.put("style", "TEXT")
        labels?.put("text", str)
        labels?.put("textSize", 14)
        labels?.put("type", "TEXT")

        jSONArray.put(labels)

        return jSONArray
    }

    /**
     * An expired timer gets a restart button and a stop-alert button. Any other timer gets a pause
     * or resume button and a stop button. The stop button always uses the timer_cancel string, and
     * so does the restart button.
     */
    fun buildSubData(context: Context, isRunning: Boolean, isExpired: Boolean): JSONObject {
        val string = context.getString(StringIds.timer_cancel)
        var actionBtn: JSONObject
        if (isExpired) {
            actionBtn = buildButton("pi/com.oplus.alarmclock.Timer.RESTART_TIMER","drawable/timer_restart",
                string
            )
        } else {
            var action = "pi/com.oplus.alarmclock.Timer.RESUME_TIMER"
            var btn = "drawable/timer_start"
            var string1 = context.getString(StringIds.text_timer_btn_continue)
            if (isRunning) {
                action = "pi/com.oplus.alarmclock.Timer.PAUSE_TIMER"
                btn = "drawable/timer_pause"
                string1 = context.getString(StringIds.text_timer_btn_pause)
            }
            actionBtn = buildButton(action, btn, string1)
        }
        // An expired timer sends STOP_ALERT_TIMER; any other timer sends STOP_TIMER.
        val stopBtn = buildButton(
            if (isExpired) "pi/com.oplus.alarmclock.Timer.STOP_ALERT_TIMER" else "pi/com.oplus.alarmclock.Timer.STOP_TIMER",
            "drawable/timer_exit",
            string
        )
        return JSONObject().also {
            it.put("btns", JSONArray().put(actionBtn).put(stopBtn))
            it.put("type", "t_actions")
        }
    }

    /**
     * Holds the same icon fields as buildIcon, wrapped under the "Icon" key for use as firstIcon.
     */
    fun buildFirstIcon(context: Context, running: Boolean): JSONObject {

        val icon: JSONObject? = JSONObject()
        icon?.put ("icon", "drawable/timer_logo")
        icon?.put ("desc", context.getString(StringIds.hour_meter))
        icon?.put("shape", 1)
        if (running) {
            val anim: JSONObject? = JSONObject()
            anim?.put("animSrc", "raw/timer_logo")
            anim?.put("repeat", -1)
            icon?.put("anim", anim)
        }

        val firstIcon: JSONObject? = JSONObject()
        firstIcon?.put("Icon", icon)
        return firstIcon!!
    }

    /**
     * A timer that is not stopped always gets the paused styling (textSize 26) from
     * buildCountdown, even when it is running.
     */
    fun buildTitle(context: Context, millis: Long, running: Boolean, stopped: Boolean): JSONObject {
        return if (stopped) {
            JSONObject().also {
                it.put("desc", context.getString(StringIds.timer_finished))
                it.put("text", context.getString(StringIds.timer_finished))
                it.put("style", "TEXT")
                it.put("textSize", 26)
                it.put("type", "TEXT")
            }
        } else {
            buildCountdown(millis, running, true)
        }
    }

    /**
     * The icon drawable is stored under the bgColor key, and state is always "ON".
     */
    fun buildButton(action: String, icon: String, desc: String): JSONObject {
        return JSONObject().also {
            it.put("desc", desc)
            it.put("intent", action)
            it.put("state", "ON")
            it.put("style", "BUTTON")
            it.put("type", "ICON_LABEL")
            it.put("bgColor", icon)
        }
    }

    fun buildLastTitle(millis: Long, running: Boolean, stopped: Boolean?, title: String?): JSONObject {
        // Only an explicit false shows the text title. Both null and true fall through to a
        // running-style countdown, because paused defaults to false.
        return if (stopped == false) buildTextTitle(title) else buildCountdown(millis, running)
    }

    fun buildTextTitle(text: String?): JSONObject {
        // org.json's put removes the key when the value is null, so a null text leaves only
        // textColor.
        return JSONObject().also {
            it.put("desc", text)
            it.put("text", text)
            it.put("textColor", "colorInt/ff5C9DFF")
        }
    }

    /**
     * The capsule is a t_sym object: the same first icon as the card, plus either a text or a
     * countdown last title.
     */
    fun buildCapsuleData(
        context: Context,
        millis: Long,
        running: Boolean,
        stopped: Boolean?,
        title: String?
    ): JSONObject {
        val firstIcon: JSONObject? = buildFirstIcon(context, running)
        val lastTitle: JSONObject? = buildLastTitle(millis, running, stopped, title)


        val capsuleData = JSONObject()
        capsuleData.put("type", "t_sym")
        capsuleData.put("firstIcon", firstIcon)
        capsuleData.put("lastTitle", lastTitle)
        return capsuleData
    }

    override fun getCapsuleData(context: Context, timerEntity: FluidCloudTimerEntity): String {
        try {
            val timerRemainingMillis: Long = timerEntity.duration
            val running: Boolean = timerEntity.timerState === TimerState.STARTED
            // thanTenMinute == false makes the capsule show the hour text. A null or true value
            // shows the live countdown instead.
            val stopped: Boolean? = timerEntity.thanTenMinute
            val title: String? = timerEntity.hour
            val jsonObject = JSONObject()
            jsonObject.put(
                "capsuleData",
                buildCapsuleData(context, timerRemainingMillis, running, stopped, title)
            )
            return jsonObject.toString()
        } catch (th: Throwable) {
            // The exception message is logged and "" is returned, matching getCardData's failure
            // behaviour.
            ClockLogger.errorTagged("LightOSFluid", "getCapsuleData, error:" + th.message)
            return ""
        }
    }
}
