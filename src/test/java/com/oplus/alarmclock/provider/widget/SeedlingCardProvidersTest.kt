/*
 * Checks the timer and stopwatch card providers as the card host creates cards, reading back the
 * card ids that they store in the seedling preference file.
 */
package com.oplus.alarmclock.provider.widget

import app.util3.PrefUtils
import com.oplus.pantanal.seedling.bean.SeedlingCard
import com.oplus.pantanal.seedling.bean.SeedlingHostEnum
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The timer's and the stopwatch's live cards as the card host creates them. */
@RunWith(RobolectricTestRunner::class)
class SeedlingCardProvidersTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The default is an empty string, so a missing key reads as empty.
     */
    private fun storedId(key: String) = PrefUtils.getString(app, "seedling_pref_file_name", key, "")

    @Test
    fun timerStatusBarCardIsKeptAndLendsItsInstanceToCardsWithoutOne() {
        val provider = Robolectric.setupContentProvider(ClockSeedlingCardProvider::class.java, "com.coloros.alarmclock.seedling")
        val statusBar = SeedlingCard("card-1", "instance-1", SeedlingHostEnum.StatusBar)
        // A notification card with no instance id of its own.
        val notification = SeedlingCard("card-2", "", SeedlingHostEnum.Notification)

        // The notification card is created before the status-bar card, so its instance id is
        // filled in only after it was created.
        provider.onCardCreate(app, notification)
        provider.onCardCreate(app, statusBar)

        // After both cards are created, only the status-bar card's id is stored.
        assertEquals("card-1", storedId("seedling_card_id"))
        assertEquals("instance-1", notification.serviceInstanceId)
    }

    @Test
    fun stopwatchKeepsOnlyItsStatusBarCard() {
        val provider = Robolectric.setupContentProvider(StopWatchSeedlingCardProvider::class.java, "com.coloros.alarmclock.stopwatchseedling")

        provider.onCardCreate(app, SeedlingCard("sw-notification", "a", SeedlingHostEnum.Notification))
        // The status-bar card comes second here as well, and its id is the one stored.
        provider.onCardCreate(app, SeedlingCard("sw-status", "b", SeedlingHostEnum.StatusBar))

        assertEquals("sw-status", storedId("seedling_stopwatch_card_id"))
    }
}
