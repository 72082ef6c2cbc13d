/*
 * Gives pressable link spans a pressed look while a finger is down, and clicks a clickable span
 * when the finger lifts over it. On ACTION_DOWN the touch point is turned into a text offset and
 * the first PressableLinkSpan there is marked pressed. Cancel, up or outside clears that mark. On
 * ACTION_UP the same mapping finds a ClickableSpan to click. Everything else falls through to
 * LinkMovementMethod.
 */
package app.globalclock.links

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

object LinkTouchMovement : LinkMovementMethod() {
    /**
     * Held by the singleton, so it is shared by every TextView using this movement method; it is
     * null whenever no press is active.
     */
    private var pressedSpan: PressableLinkSpan? = null

    override fun onTouchEvent(
        textView: TextView, spannable: Spannable, motionEvent: MotionEvent,
    ): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            var x = motionEvent.x.toInt()
            var y = motionEvent.y.toInt()
            // Raw view coordinates minus padding plus scroll give layout coordinates; a touch at
            // x=50 with 16 px left padding and no scroll maps to x=34.
            x -= textView.totalPaddingLeft
            y -= textView.totalPaddingTop
            x += textView.scrollX
            y += textView.scrollY
            val linelayout = textView.getLayout()
            val line = linelayout.getLineForVertical(y)
            val off = linelayout.getOffsetForHorizontal(line, x.toFloat())
            val linkSpans = spannable.getSpans(off, off, PressableLinkSpan::class.java)
            // A second down while a span is still pressed keeps the first span and ignores the new
            // one.
            if (pressedSpan == null) {
                if (linkSpans.isNotEmpty()) {
                    pressedSpan = linkSpans[0]
                    pressedSpan!!.setPressed(true)
                    // The redraw makes the span's updateDrawState run again with the pressed
                    // colour.
                    textView.invalidate()
                }
            }
        } else if (motionEvent.action == MotionEvent.ACTION_CANCEL || motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_OUTSIDE) {
            if (pressedSpan != null) {
                pressedSpan!!.setPressed(false)
                pressedSpan = null
                textView.invalidate()
            }
        }

        // An up event reaches this block after the branch above has already cleared the pressed
        // span.
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            var x = motionEvent.x.toInt()
            var y = motionEvent.y.toInt()

            x -= textView.totalPaddingLeft
            y -= textView.totalPaddingTop

            x += textView.scrollX
            y += textView.scrollY

            val layout = textView.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            val clickSpans = spannable.getSpans(
                off,
                off,
                ClickableSpan::class.java
            )
            if (clickSpans.isNotEmpty()) {
                val clickSpan = clickSpans[0]
                val spanStart = spannable.getSpanStart(clickSpan)
                val spanEnd = spannable.getSpanEnd(clickSpan)
                // click only when the touch lies inside the span and inside the view
                if (off >= spanStart && off <= spanEnd && y <= textView.measuredHeight && y >= 0
                ) {

                    clickSpan.onClick(textView)
                } else {
                    // cancel
                    Selection.removeSelection(spannable)
                }
                // Returning true here skips the superclass, so on release over a span
                // LinkMovementMethod does not handle the click a second time.
                return true
            } else {
                // With no span under the finger, the selection is dropped and the superclass still
                // gets the event.
                Selection.removeSelection(spannable)
            }
        }
        return super.onTouchEvent(textView, spannable, motionEvent)
    }
}
