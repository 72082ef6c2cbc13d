/*
 * Checks the world-clock city data: the table that CitiesDatabaseCreator builds from the shipped
 * data, the letter sections that LocaleIndex gives to names, and the offset texts that CityUtils
 * builds from time-zone ids. The offset test sets the default time zone to UTC, so each offset is
 * measured against a fixed local time.
 */
package app.cities2

import app.text.index.LocaleIndex
import app.worldclock.CityUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class CityDataTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theCityTableIsBuiltFromTheShippedDataWithPinyinLetters() {
        val db = CitiesDatabaseCreator.CitiesDbHelper(app, true).readableDatabase
        // Values come back in SELECT order, so the seven expected strings map to name,
        // first_letter, first_spell, full_spell, timezone_id, region and country.
        db.rawQuery("SELECT name, first_letter, first_spell, full_spell, timezone_id, region, country FROM all_cities" +
                " WHERE city_id=168 AND locale='zh_CN'", null).use {
            it.moveToFirst()
            assertEquals(listOf("北京", "B", "bj", "beijing", "Asia/Shanghai", "东亚", "中国"),
                (0 until 7).map { i -> it.getString(i) })
        }
        db.rawQuery("SELECT first_letter FROM all_cities WHERE city_id=172 AND locale='zh_CN'", null).use {
            it.moveToFirst()
            // Chongqing is filed under C whatever the transliteration of its first character.
            assertEquals("C", it.getString(0))
        }
        // This counts distinct city ids, so a city stored in more than one en_US row still counts
        // once.
        db.rawQuery("SELECT COUNT(DISTINCT city_id) FROM all_cities WHERE locale='en_US'", null).use {
            it.moveToFirst()
            assertEquals(68, it.getInt(0))
        }
    }

    @Test
    fun theLocaleIndexFilesTextUnderItsLetter() {
        assertEquals("S", LocaleIndex.getSectionLabelForText("上海", "zh_CN"))
        assertEquals("T", LocaleIndex.getSectionLabelForText("Tokyo", "en_US"))
        // A leading digit goes to "#".
        assertEquals("#", LocaleIndex.getSectionLabelForText("10 Downing", "en_US"))
    }

    @Test
    fun offsetsCountMinutesAndCrossMidnight() {
        // With local time set to UTC, the text is the city's own UTC offset: Kathmandu, at
        // UTC+5:45, gives 5.75 hours.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // The text is the local time minus the city's: a city ahead of local time shows "+".
        assertEquals("+5.75 hours", CityUtils.getHourOffsetText("Asia/Kathmandu", ""))
        // The minus sign is U+2212, not an ASCII hyphen.
        assertEquals("\u22125 hours", CityUtils.getHourOffsetText("America/Lima", ""))
        assertEquals("+1 hour", CityUtils.getHourOffsetText("Africa/Lagos", ""))
        // A city with no offset from local time gets an empty text, while getHourOffsetOrDefault
        // gives "0 hours" for it.
        assertEquals("", CityUtils.getHourOffsetText("Africa/Sao_Tome", ""))
        assertEquals("0 hours", CityUtils.getHourOffsetOrDefault("Africa/Sao_Tome"))
    }
}
