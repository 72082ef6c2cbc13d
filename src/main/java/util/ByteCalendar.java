/*
 * Reads four big-endian bytes as a signed count of seconds since the epoch and returns a
 * GregorianCalendar set to that instant.
 */
package util;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class ByteCalendar {
    public static Calendar bytesToCalendar(byte[] bArr) {
        int i = ((bArr[0] << 24) & -16777216) | ((bArr[1] << 16) & 16711680) | ((bArr[2] << 8) & 65280) | (bArr[3] & 255);
        Calendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTimeInMillis(i * 1000L);
        return gregorianCalendar;
    }
}
