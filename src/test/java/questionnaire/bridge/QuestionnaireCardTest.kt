/*
 * Checks, under Robolectric, that the questionnaire card put into a ViewStub shows the text served
 * by a local QuestionnaireServer. Its action button starts QuestionnaireActivity with the served
 * link and id, and its ignore button hides the card. The system property points
 * QuestionnaireService at that server, and tearDown clears it so later tests do not inherit it.
 * waitFor drains the main looper between polls because the card fills in only after the response
 * arrives.
 */
package questionnaire.bridge

import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.questionnaire.util.TimestampChecker
import com.oplus.questionnaire.QuestionnaireActivity
import com.oplus.questionnaire.data.remote.QuestionnaireService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.QuestionnaireServer
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class QuestionnaireCardTest {
    /**
     * The served payload. attributes is itself a JSON string escaped inside the outer object, and
     * its linkUrl is the url extra the test expects. The zh-CN desc is the text the card must
     * show.
     */
    private val content = """{"attributes":"{\"closeBtnText\":{\"zh-CN\":\"Ignore\"},\"jumpText\":{\"zh-CN\":\"Answer\"},\"linkType\":1,\"linkUrl\":\"http://127.0.0.1/q\"}","desc":{"zh-CN":"How do you like the clock?"},"operatePositions":[{"appId":"clock","num":"1","sort":1,"strategyNum":1}],"picUrl":""}"""

    @After
    fun tearDown() {
        System.clearProperty(QuestionnaireService.BASE_URL_PROPERTY)
    }

    /**
     * Polls up to 500 times, sleeping 10 ms after each miss (at least 5 s in all). Each poll first
     * runs posted main-thread work, a non-null result ends the wait, and running out fails the
     * test.
     */
    private fun <T> waitFor(block: () -> T?): T {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            block()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }

    @Test
    fun theCardLoadedFromTheServerOpensTheQuestionnaireAndHidesOnceIgnored() {
        // use closes the server even when an assertion fails.
        QuestionnaireServer("SIGN_SECRET_PLACEHOLDER").use { server ->
            server.put("030301", 51, 1, content)
            // Set before the card is injected, so that its requests reach this server.
            System.setProperty(QuestionnaireService.BASE_URL_PROPERTY, server.baseUrl())
            val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
            val activity = controller.get()
            val stub = ViewStub(activity)
            val header = FrameLayout(activity).apply { addView(stub) }
            activity.setContentView(header)
            controller.start().resume()

            // As the alarm list injects it into its header.
            QuestionnaireInjector.injectQuestionnaire(WeakReference(activity), stub)
            // Before the load finishes the view is missing or empty; takeIf turns both cases into
            // null, so waitFor keeps polling.
            val text = waitFor { activity.findViewById<TextView>(R.id.content)?.takeIf { it.text.isNotEmpty() } }
            assertEquals("How do you like the clock?", text.text.toString())

            activity.findViewById<TextView>(R.id.action).performClick()
            // Robolectric records the intent the click started instead of launching it.
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(QuestionnaireActivity::class.java.name, opened.component?.className)
            assertEquals("http://127.0.0.1/q", opened.getStringExtra("url"))
            // 51 is the id given to server.put; the fallback 0 would show that the extra is
            // missing.
            assertEquals(51, opened.getIntExtra("id", 0))

            activity.findViewById<TextView>(R.id.ignore).performClick()
            // The card is the header's first child once the stub has been replaced, and the wait
            // ends when it turns GONE.
            waitFor { header.getChildAt(0).takeIf { it.visibility == View.GONE } }
            assertTrue(TimestampChecker.isWithinExpiry(activity))
        }
    }
}
