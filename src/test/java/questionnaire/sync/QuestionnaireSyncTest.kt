/*
 * Tests QuestionnaireSync against a local QuestionnaireServer. A sync stores the served
 * questionnaire so that the DAO lists it to be shown. An answer submitted through
 * QuestionnaireBridge takes it off that list, and a later sync leaves it off. A server with a
 * different signing secret makes the sync return false and store nothing. tearDown clears the base
 * URL property after each test.
 */
package questionnaire.sync

import android.app.Activity
import org.robolectric.RuntimeEnvironment
import com.oplus.questionnaire.data.local.AppDatabase
import com.oplus.questionnaire.data.remote.QuestionnaireService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import questionnaire.bridge.QuestionnaireBridge
import server.QuestionnaireServer

@RunWith(RobolectricTestRunner::class)
class QuestionnaireSyncTest {
    private val context: android.content.Context = RuntimeEnvironment.getApplication()
    /**
     * sort is 2 here and is asserted below. attributes is an empty JSON object held as a string.
     */
    private val content = """{"attributes":"{}","desc":{"en":"How do you like the clock?"},"operatePositions":[{"appId":"clock","num":"1","sort":2,"strategyNum":1}],"picUrl":""}"""

    @After
    fun tearDown() {
        System.clearProperty(QuestionnaireService.BASE_URL_PROPERTY)
    }

    /**
     * Fetched again on each call through getInstance, so every check reads the current database
     * state.
     */
    private fun dao() = AppDatabase.getInstance(context).questionnaireDao()

    @Test
    fun questionnaireIsFetchedStoredAndGoneOnceAnswered() {
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        runBlocking(Dispatchers.IO) { QuestionnaireServer("SIGN_SECRET_PLACEHOLDER").use { server ->
            server.put("030301", 41, 1, content)
            System.setProperty(QuestionnaireService.BASE_URL_PROPERTY, server.baseUrl())

            assertTrue(QuestionnaireSync.syncQuestionnaires(context, QuestionnaireService.create()))
            val shown = dao().getQuestionnaireNeedToShow()
            // Only id 41 was served, so the list must hold exactly that one.
            assertEquals(listOf(41), shown.map { it.serviceId })
            // Read from the operatePositions sort in the payload.
            assertEquals(2, shown[0].sort)

            // The id 41 matches the served questionnaire; a success of true marks it answered.
            QuestionnaireBridge(activity, 41).submitHeytapWenjuan("""{"success":true}""")
            assertTrue(dao().getQuestionnaireNeedToShow().isEmpty())

            // An answered questionnaire is ignored when the server offers it again.
            assertTrue(QuestionnaireSync.syncQuestionnaires(context, QuestionnaireService.create()))
            // The sync still succeeds, yet the answered id stays off the list.
            assertTrue(dao().getQuestionnaireNeedToShow().isEmpty())
        } }
    }

    @Test
    fun aRequestWithAWrongSignatureStoresNothing() = runBlocking(Dispatchers.IO) {
        // Only the secret differs from the first test, so the false result below comes from the
        // signature check.
        QuestionnaireServer("another secret").use { server ->
            server.put("030301", 42, 1, content)
            System.setProperty(QuestionnaireService.BASE_URL_PROPERTY, server.baseUrl())

            assertFalse(QuestionnaireSync.syncQuestionnaires(context, QuestionnaireService.create()))
            // Looks for id 42 alone, so rows already in the database cannot affect the result.
            assertTrue(dao().getQuestionnaireNeedToShow().none { it.serviceId == 42 })
        }
    }
}
