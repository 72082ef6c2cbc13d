/*
 * Fixes the byte layouts of ByteUtils and ByteCalendar. Ints round-trip as four little-endian
 * bytes, negatives included. Calendar bytes are big-endian seconds turned into milliseconds, and
 * tokenize drops empty pieces.
 */
package util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;

public class ByteUtilsTest {
    @Test
    public void intsRoundTripLittleEndian() {
        assertArrayEquals(new byte[] {4, 3, 2, 1}, ByteUtils.intToBytes(0x01020304));
        assertEquals(0x01020304, ByteUtils.bytesToInt(new byte[] {4, 3, 2, 1}));
        assertEquals(-2, ByteUtils.bytesToInt(ByteUtils.intToBytes(-2)));
        // With the low byte first, 0xff + 0x80·256 = 0x80ff; read signed, 0xff would be -1.
        assertEquals(0x80ff, ByteUtils.bytesToInt(new byte[] {(byte) 0xff, (byte) 0x80, 0, 0}));
    }

    @Test
    public void calendarReadsBigEndianSecondsPastIntRange() {
        // 0x7fffffff seconds, big-endian: the milliseconds do not fit an int.
        Calendar calendar = ByteCalendar.bytesToCalendar(new byte[] {0x7f, (byte) 0xff, (byte) 0xff, (byte) 0xff});
        assertEquals(2147483647000L, calendar.getTimeInMillis());
        // The last byte is lowest: 1 s gives 1000 ms.
        assertEquals(1000L, ByteCalendar.bytesToCalendar(new byte[] {0, 0, 0, 1}).getTimeInMillis());
    }

    @Test
    public void tokenizeSkipsEmptyTokens() {
        // Leading, doubled and trailing commas give no empty strings.
        assertEquals(Arrays.asList("a", "b", "c"), ByteUtils.tokenize(",a,,b,c,", ","));
    }
}
