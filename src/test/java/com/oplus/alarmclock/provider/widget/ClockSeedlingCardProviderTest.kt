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

/** The timer's live card as the card host creates it. */
@RunWith(RobolectricTestRunner::class)
class ClockSeedlingCardProviderTest {

    @Test
    fun statusBarCardIsKeptAndLendsItsInstanceToCardsWithoutOne() {
        val app = RuntimeEnvironment.getApplication()
        val provider = Robolectric.setupContentProvider(ClockSeedlingCardProvider::class.java, "com.coloros.alarmclock.seedling")
        val statusBar = SeedlingCard("card-1", "instance-1", SeedlingHostEnum.StatusBar)
        val notification = SeedlingCard("card-2", "", SeedlingHostEnum.Notification)

        provider.onCardCreate(app, notification)
        provider.onCardCreate(app, statusBar)

        assertEquals("card-1", PrefUtils.getString(app, "seedling_pref_file_name", "seedling_card_id", ""))
        assertEquals("instance-1", notification.serviceInstanceId)
    }
}
