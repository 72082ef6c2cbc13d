/*
 * Switches a dial between a graphic mode (cyroTiaView and dialMsgView) and a text mode
 * (dialWordTimeView and dialWordMsgView), and animates the margin and scroll changes tied to it.
 * The choice is saved as is_text_model in the alarm_dial_clock preferences. bindViews must run
 * first: it stores the views, reads the saved flag and sets the first visibility; release clears
 * animations and drops the views. toggle runs a fade, a scale-fade and a slide together and locks
 * RecyclerView scrolling until the slide's SwapEndListener ends. When the AOD state asks for a
 * static image, most entry points return early and toggle falls back to switchMode, which sets
 * visibility without animation.
 */
package dial.clock

import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.PathInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.RecyclerView
import interpolator.SmoothInterpolator
import utils.DeviceUtils
import app.util3.AlarmSettings
import app.util3.PrefUtils
import app.util3.Providers
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.globalclock.view.ScrollGridLayoutManager
import com.oplus.alarmclock.globalclock.view.ScrollLinearLayoutManager

class DialViewAnimator {
    /**
     * Set by setEnlarged; when true and the layout is not large-screen, computeOffset stretches
     * the vertical slide by 1.25.
     */
    private var enlarged = false
    private var textModel = false
    private var scrollEnabled = true

    private var cyroTiaView: View? = null
    private var dialMsgView: View? = null
    private var dialWordTimeView: View? = null
    private var dialWordMsgView: View? = null
    private var recyclerView: RecyclerView? = null
    /**
     * When true, updateMarginEnd always writes a margin of 0.
     */
    private var keepMargin = false
    /**
     * Guards toggle against reentry; set in toggle and cleared only by SwapEndListener when the
     * slide ends.
     */
    private var animating = false


    /**
     * Shows the text views without changing textModel or the saved flag.
     */
    fun showWordViews() {
        if (Providers.instance.getAodState().shouldShowStaticImage()) return
        cyroTiaView?.visibility = View.INVISIBLE
        dialMsgView?.visibility = View.INVISIBLE
        dialWordTimeView?.visibility = View.VISIBLE
        dialWordMsgView?.visibility = View.VISIBLE
    }

    /**
     * Reads the saved flag again and applies the same visibility split as bindViews.
     */
    fun refreshVisibility() {
        if (Providers.instance.getAodState().shouldShowStaticImage()) return
        textModel = PrefUtils.getBoolean(
            AlarmClockApplication.getInstance(),
            "alarm_dial_clock", "is_text_model", false
        )
        if (textModel) {
            cyroTiaView?.visibility = View.INVISIBLE
            dialMsgView?.visibility = View.INVISIBLE
            dialWordTimeView?.visibility = View.VISIBLE
            dialWordMsgView?.visibility = View.VISIBLE
        } else {
            cyroTiaView?.visibility = View.VISIBLE
            dialMsgView?.visibility = View.VISIBLE
            dialWordTimeView?.visibility = View.INVISIBLE
            dialWordMsgView?.visibility = View.INVISIBLE
        }
    }

    /**
     * Returns half the screen width in pixels as the first value (1080 gives 540) and 0 as the
     * second; the first value is 0 when resources or display metrics are null.
     */
    private fun getHalfWidthOffset(view: View): Pair<Int, Int> {
        var startOffset = 0
        val topOffset = 0
        if (view.resources != null && view.resources.displayMetrics != null) {
            startOffset = view.resources.displayMetrics.widthPixels / 2
        }
        return Pair(startOffset, topOffset)
    }

    /**
     * Returns the screen-space distance from wordType to msgView; toggle passes dialMsgView as
     * msgView and dialWordMsgView as wordType.
     */
    private fun computeOffset(
        msgView: View,
        wordType: View,
        enlargeTopOffset: Boolean,
        originType: DeviceUtils.LayoutType
    ): Pair<Float, Float> {
        val msgLocation = IntArray(2)
        msgView.getLocationOnScreen(msgLocation)
        val msgX = msgLocation[0]
        val msgY = msgLocation[1]

        val wordLocation = IntArray(2)
        wordType.getLocationOnScreen(wordLocation)
        val wordX = wordLocation[0]
        val wordY = wordLocation[1]

        // Example: msgView at (100, 400) and wordType at (40, 300) give dx = 60 and dy = 100
        // before scaling.
        val dx = (msgX - wordX).toFloat()
        var dy = (msgY - wordY).toFloat()

        // 针对不同设备和状态做Y轴比例调整
        if (AlarmSettings.isLargeScreenLayout(originType)) {
            // Only the first matching case applies: large-screen layout turns dy = 88 into 100,
            // enlarged turns 100 into 125, and an unfolded-state tablet shrinks it by 0.82 only
            // when enlargeTopOffset is set.
            dy /= 0.88f
        } else if (enlarged) {
            dy *= 1.25f
        } else if (msgView.context != null) {
            val context = msgView.context
            if (AlarmSettings.isTablet(context) && !DeviceUtils.isFoldDeviceOpen()) {
                if (enlargeTopOffset) {
                    dy *= 0.82f
                }
            }
        }
        return Pair(dx, dy)
    }

    fun isTextModel(): Boolean = textModel

    /**
     * Resets the view alpha properties so that toggle animations start from full opacity.
     */
    private fun resetAlpha() {
        cyroTiaView?.alpha = 1f
        dialMsgView?.alpha = 1f
        dialWordTimeView?.alpha = 1f
        dialWordMsgView?.alpha = 1f
    }


    /**
     * All five views must be non-null here; the later helpers tolerate nulls only through the
     * nullable fields.
     */
    fun bindViews(
        cyroTiaRl: View,
        dialMsgTv: View,
        dialWordTimeTv: View,
        dialWordMsgTv: View,
        rv: RecyclerView
    ) {
        cyroTiaView = cyroTiaRl
        dialMsgView = dialMsgTv
        dialWordTimeView = dialWordTimeTv
        dialWordMsgView = dialWordMsgTv
        recyclerView = rv
        textModel = PrefUtils.getBoolean(
            AlarmClockApplication.getInstance(),
            "alarm_dial_clock",
            "is_text_model",
            false
        )
        // In static-image mode, visibility comes from switchMode(false), which also sets alpha to
        // 1 on the views it shows.
        if (Providers.instance.getAodState().shouldShowStaticImage()) {
            switchMode(false)
        } else {
            if (textModel) {
                cyroTiaRl.visibility = View.INVISIBLE
                dialMsgTv.visibility = View.INVISIBLE
                dialWordTimeTv.visibility = View.VISIBLE
                dialWordMsgTv.visibility = View.VISIBLE
            } else {
                cyroTiaRl.visibility = View.VISIBLE
                dialMsgTv.visibility = View.VISIBLE
                dialWordTimeTv.visibility = View.INVISIBLE
                dialWordMsgTv.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Clears running animations before dropping the references.
     */
    fun release() {
        cyroTiaView?.clearAnimation()
        dialMsgView?.clearAnimation()
        dialWordTimeView?.clearAnimation()
        dialWordMsgView?.clearAnimation()
        recyclerView?.clearAnimation()
        cyroTiaView = null
        dialMsgView = null
        dialWordTimeView = null
        dialWordMsgView = null
        recyclerView = null
    }

    /**
     * Forces the view visible, then sets marginEnd to half the screen width, or to 0 when
     * shouldSet or keepMargin is true.
     */
    fun updateMarginEnd(view: View, shouldSet: Boolean) {
        view.visibility = View.VISIBLE
        var px = getHalfWidthOffset(view).first
        if (shouldSet || keepMargin) {
            px = 0
        }
        // Throws ClassCastException if the parent's layout params do not support margins.
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.marginEnd = px
        view.layoutParams = lp
    }

    /**
     * Ignored in static-image mode.
     */
    fun setKeepMargin(keep: Boolean) {
        if (Providers.instance.getAodState().shouldShowStaticImage()) return
        keepMargin = keep
    }

    /**
     * Only records the value and plays no animation; a later updateScrollState with the same value
     * then returns early.
     */
    fun updateScrollEnabled(enabled: Boolean) {
        if (Providers.instance.getAodState().shouldShowStaticImage()) return
        if (enabled != scrollEnabled) {
            scrollEnabled = enabled
        }
    }

    /**
     * Unlike updateScrollEnabled, applies even in static-image mode.
     */
    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    /**
     * Only ScrollLinearLayoutManager and ScrollGridLayoutManager are affected; any other manager,
     * or a missing RecyclerView, is left unchanged.
     */
    private fun setRecyclerScrollable(state: Boolean) {
        if (recyclerView?.layoutManager is ScrollLinearLayoutManager) {
            val manager = recyclerView?.layoutManager as ScrollLinearLayoutManager
            manager.setCanScrollVertically(state)
        }
        if (recyclerView?.layoutManager is ScrollGridLayoutManager) {
            val manager2 = recyclerView?.layoutManager as ScrollGridLayoutManager
            manager2.setCanScrollVertically(state)
        }
    }

    /**
     * Showing a view also restores alpha 1; hiding leaves its alpha as it was.
     */
    private fun setViewVisible(view: View?, visible: Boolean) {
        view ?: return
        if (visible) {
            view.visibility = View.VISIBLE
            view.alpha = 1f
        } else {
            view.visibility = View.INVISIBLE
        }
    }

    /**
     * A 180 ms fade-in, delayed by 180 ms when scrolling is being disabled; fillAfter keeps the
     * end state.
     */
    private fun fadeIn(view: View, enableScroll: Boolean) {
        val fadeIn = AlphaAnimation(0f, 1f).apply {
            duration = 180L
            startOffset = if (enableScroll) 0L else 180L
            interpolator = SmoothInterpolator()
            fillAfter = true
            setFillEnabled(true)
            setAnimationListener(object : NoOpAnimationListener() {
                override fun onAnimationStart(animation: Animation) {
                    // The margin is applied as the fade starts, so the view fades in at its new
                    // position.
                    updateMarginEnd(view, enableScroll)
                }
            })
        }
        view.startAnimation(fadeIn)
    }

    /**
     * Scales and fades the view between 0.9 and 1 and sets the final visibility when it ends.
     */
    private fun playToggleAnimation(msgTv: View?) {
        msgTv ?: return
        // Holds the mode before toggle flips it, so true means leaving text mode: the view waits
        // 183 ms, then grows in over 317 ms and ends VISIBLE; otherwise it shrinks out over 250 ms
        // and ends INVISIBLE.
        val isToText = textModel

        val fromAlpha = if (isToText) 0f else 1f
        val toAlpha = if (isToText) 1f else 0f
        val alphaAnim = AlphaAnimation(fromAlpha, toAlpha).apply {
            duration = if (isToText) 317L else 250L
            startOffset = if (isToText) 183L else 0L
            interpolator = PathInterpolator(0.33f, 0f, 0.67f, 1f)
        }

        val scaleFrom = if (isToText) 0.9f else 1f
        val scaleTo = if (isToText) 1f else 0.9f
        val scaleAnim = ScaleAnimation(
            scaleFrom, scaleTo, scaleFrom, scaleTo,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = if (isToText) 317L else 250L
            startOffset = if (isToText) 183L else 0L
            interpolator = when {
                isToText -> PathInterpolator(0f, 0f, 0.1f, 1f)
                else -> PathInterpolator(0.3f, 0f, 1f, 1f)
            }
        }

        // shareInterpolator is false, so the alpha and scale animations keep their own curves.
        val animSet = AnimationSet(false).apply {
            addAnimation(alphaAnim)
            addAnimation(scaleAnim)
            setAnimationListener(VisibilityEndListener(msgTv, isToText))
        }

        msgTv.startAnimation(animSet)
    }

    class VisibilityEndListener(
        private val view: View,
        private val visible: Boolean
    ) : NoOpAnimationListener() {
        override fun onAnimationEnd(animation: Animation) {
            view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Slides the view horizontally by half of the half-screen offset: at 1080 px, 540 becomes 270
     * to the right when scrolling is enabled in left-to-right layouts, and the sign flips when
     * scrolling is disabled and again in RTL.
     */
    fun slideIn(view: View, enableScroll: Boolean) {
        var offsetX = getHalfWidthOffset(view).first
        if (!enableScroll) offsetX = -offsetX
        val finalXDelta = if (DeviceUtils.isRtlLayout()) -offsetX.toFloat() else offsetX.toFloat()

        // fillAfter holds the shifted position until ClearAndRefreshListener clears it and applies
        // the margin.
        val slideAnim = TranslateAnimation(0f, finalXDelta / 2, 0f, 0f).apply {
            duration = 400L
            fillAfter = true
            setFillEnabled(true)
            interpolator = SmoothInterpolator()
            setAnimationListener(ClearAndRefreshListener(view, this@DialViewAnimator, enableScroll))
        }
        view.startAnimation(slideAnim)
    }

    class ClearAndRefreshListener(
        private val view: View,
        private val animator: DialViewAnimator,
        private val scroll: Boolean
    ) : NoOpAnimationListener() {
        override fun onAnimationEnd(animation: Animation) {
            view.clearAnimation()
            animator.updateMarginEnd(view, scroll)
        }
    }

    /**
     * The helpers below read textModel before it is flipped, so the 183 ms delay plus 317 ms
     * duration lines up with the 500 ms slide.
     */
    fun toggle(scrollState: Int, uiMode: DeviceUtils.LayoutType) {
        if (Providers.instance.getAodState().shouldShowStaticImage()) {
            switchMode(true)
            return
        }
        // A toggle arriving while the previous one runs is dropped, and the saved flag is not
        // changed.
        if (animating) return
        animating = true
        setRecyclerScrollable(false)
        resetAlpha()
        // Leaving text mode fades dialWordTimeView out over 250 ms and hides it; entering fades it
        // in after 183 ms and shows it.
        fadeToggle(this.dialWordTimeView)
        playToggleAnimation(cyroTiaView)
        slideToggle(dialMsgView, dialWordMsgView, scrollState == 0, uiMode)
        // Flipped and saved right away, before the animations finish.
        textModel = !textModel
        PrefUtils.putBoolean(
            AlarmClockApplication.getInstance(),
            "alarm_dial_clock",
            "is_text_model",
            textModel
        )
    }

    /**
     * Animates only on a real change: rv plays the scale-fade and dial fades in with its margin
     * update.
     */
    fun updateScrollState(dial: View, rv: View, enable: Boolean) {
        if (enable == scrollEnabled) return
        scrollEnabled = enable
        playScaleFade(rv, enable)
        fadeIn(dial, enable)
    }

    private fun fadeToggle(view: View?) {
        view ?: return
        val isToText = textModel
        val from = if (isToText) 1f else 0f
        val to = if (isToText) 0f else 1f
        val alphaAnim = AlphaAnimation(from, to).apply {
            startOffset = if (isToText) 0L else 183L
            duration = if (isToText) 250L else 317L
            interpolator = PathInterpolator(0.33f, 0f, 0.67f, 1f)
            setAnimationListener(InvertedVisibilityEndListener(view, isToText))
        }
        view.startAnimation(alphaAnim)
    }

    /**
     * Sets the opposite of the flag it receives: true leaves the view INVISIBLE.
     */
    class InvertedVisibilityEndListener(
        private val view: View,
        private val visible: Boolean
    ) : NoOpAnimationListener() {
        override fun onAnimationEnd(animation: Animation) {
            view.visibility = if (visible) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Enabling shrinks the view to 0.85 and fades it out over 180 ms; disabling grows it from 0.85
     * at once while the fade-in waits 180 ms.
     */
    private fun playScaleFade(view: View, enable: Boolean) {
        val from = if (enable) 1f else 0f
        val to = if (enable) 0f else 1f
        val alphaAnim = AlphaAnimation(from, to).apply {
            duration = 180L
            startOffset = if (enable) 0L else 180L
            interpolator = SmoothInterpolator()
            fillAfter = true
            setFillEnabled(true)
        }
        val scaleFrom = if (enable) 1f else 0.85f
        val scaleTo = if (enable) 0.85f else 1f
        val scaleAnim = ScaleAnimation(
            scaleFrom, scaleTo, scaleFrom, scaleTo,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 180L
            interpolator = SmoothInterpolator()
        }
        val animSet = AnimationSet(false).apply {
            addAnimation(alphaAnim)
            addAnimation(scaleAnim)
        }
        view.startAnimation(animSet)
    }

    /**
     * toggle passes dialMsgView as wordTime and dialWordMsgView as wordMsg; scrollState 0 becomes
     * enable, which allows the tablet vertical adjustment.
     */
    private fun slideToggle(
        wordTime: View?,
        wordMsg: View?,
        enable: Boolean,
        uiMode: DeviceUtils.LayoutType
    ) {
        if (wordTime == null || wordMsg == null) return
        val isToText = textModel
        // With dx = 60, leaving text mode moves wordMsg by +60 toward wordTime; entering text mode
        // moves wordTime by -60 toward wordMsg.
        val (dx, dy) = computeOffset(wordTime, wordMsg, enable, uiMode)
        val xDelta = if (isToText) dx else -dx
        val yDelta = if (isToText) dy else -dy
        val animatingView = if (isToText) wordMsg else wordTime

        val slideAnim = TranslateAnimation(0f, xDelta, 0f, yDelta).apply {
            duration = 500L
            setFillEnabled(true)
            // There is no fillAfter, so the moved view snaps back when cleared, and the visibility
            // swap at the end hides that jump.
            fillBefore = true
            interpolator = SmoothInterpolator()
            setAnimationListener(SwapEndListener(animatingView, isToText, wordMsg, wordTime, this@DialViewAnimator))
        }

        animatingView.startAnimation(slideAnim)
    }

    /**
     * Clears the slide, swaps wordMsg and wordTime visibility, and only then unlocks scrolling and
     * the toggle guard.
     */
    class SwapEndListener(
        private val view: View,
        private val visible: Boolean,
        private val wordMsg: View,
        private val wordTime: View,
        private val animator: DialViewAnimator
    ) : NoOpAnimationListener() {
        override fun onAnimationEnd(animation: Animation) {
            view.clearAnimation()
            if (visible) {
                wordMsg.visibility = View.INVISIBLE
                wordTime.visibility = View.VISIBLE
            } else {
                wordMsg.visibility = View.VISIBLE
                wordTime.visibility = View.INVISIBLE
            }
            animator.setRecyclerScrollable(true)
            animator.animating = false
        }
    }

    /**
     * With animToggle false, this only applies the current flag; with true, it flips and saves the
     * flag first.
     */
    fun switchMode(animToggle: Boolean) {
        if (animToggle) {
            textModel = !textModel
            PrefUtils.putBoolean(
                AlarmClockApplication.getInstance(),
                "alarm_dial_clock", "is_text_model", textModel
            )
        }
        if (this.textModel) {
            setViewVisible(this.cyroTiaView, false)
            setViewVisible(this.dialMsgView, false)
            setViewVisible(this.dialWordTimeView, true)
            setViewVisible(this.dialWordMsgView, true)
        } else {
            setViewVisible(this.cyroTiaView, true)
            setViewVisible(this.dialMsgView, true)
            setViewVisible(this.dialWordTimeView, false)
            setViewVisible(this.dialWordMsgView, false)
        }
    }

    /**
     * Scales both message views to 1.2 or back to 1.0.
     */
    fun setEnlarged(state: Boolean) {
        enlarged = state
        val scale = if (state) 1.2f else 1.0f
        dialMsgView?.scaleX = scale
        dialMsgView?.scaleY = scale
        dialWordMsgView?.scaleX = scale
        dialWordMsgView?.scaleY = scale
    }
}
