package app.text.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocaleIndexTest {

    @Test
    public void theLanguagesOwnScriptComesFirst() {
        // The same letters in every language; the language picks which script leads.
        assertEquals(1, LocaleIndex.getSectionIndex("Αθήνα", "el_GR"));
        // Under en_US the Latin Z sorts before Greek; under el_GR Greek takes section 1.
        assertTrue(LocaleIndex.getSectionIndex("Zürich", "en_US") < LocaleIndex.getSectionIndex("Αθήνα", "en_US"));
        assertEquals(1, LocaleIndex.getSectionIndex("אילת", "iw_IL"));
        assertEquals("К", LocaleIndex.getSectionLabelForText("Київ", "uk_UA"));
        assertTrue(LocaleIndex.getSectionIndex("Київ", "uk_UA") < LocaleIndex.getSectionIndex("Berlin", "uk_UA"));
        // Languages without an index of their own use the English one.
        assertEquals(LocaleIndex.getSectionIndex("Αθήνα", "en_US"), LocaleIndex.getSectionIndex("Αθήνα", "sr_RS"));
    }

    @Test
    public void theHashSectionTakesNumbersAndSymbolsAndTheOverflowMovesPastIt() {
        // The section null text falls into under en_US, the same one that takes numbers and
        // symbols.
        int hash = LocaleIndex.LAST_BUCKET_INDEXES[0];
        assertEquals(hash, LocaleIndex.getSectionIndex(null, "en_US"));
        // Leading spaces, the bracket and the plus are not letters, so the text still files under
        // "#".
        assertEquals("#", LocaleIndex.getSectionLabelForText(" (+86) 10", "en_US"));
        assertEquals("#", LocaleIndex.getSectionLabelForText("~x", "en_US"));
        // Empty text has no section: -1, whose label is empty.
        assertEquals(-1, LocaleIndex.getSectionIndex("", "en_US"));
        assertEquals("", LocaleIndex.getSectionLabel(-1, "en_US"));
        // A script after the last labelled one (Yi) falls in the overflow, the section after "#".
        int sections = LocaleIndex.getSectionCount("en_US");
        assertEquals(sections - 1, LocaleIndex.getSectionIndex("ꀀꀁ", "en_US"));
        assertEquals("…", LocaleIndex.getSectionLabel(sections - 1, "en_US"));
        // An index past the last section also gives an empty label.
        assertEquals("", LocaleIndex.getSectionLabel(sections, "en_US"));
    }
}
