/*
 * Small byte and string helpers. bytesToInt and intToBytes use little-endian order, the reverse of
 * ByteCalendar, and undo each other.
 */
package util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class ByteUtils {

    public static void arrayCopy(Object src, int srcPos, Object dst, int dstPos, int length) {
        System.arraycopy(src, srcPos, dst, dstPos, length);
    }

    public static int bytesToInt(byte[] byteArr) {
        return ((byteArr[3] & 0xff) << 24) | ((byteArr[2] & 0xff) << 16) | ((byteArr[1] & 0xff) << 8) | (byteArr[0] & 0xff);
    }

    /**
     * Splits on any single delimiter character and drops empty tokens, so "a,,b" with "," gives
     * [a, b].
     */
    public static List<String> tokenize(String str, String spiltStr) {
        List<String> arr = new ArrayList<>();
        StringTokenizer stringTokenizer = new StringTokenizer(str, spiltStr);
        while (stringTokenizer.hasMoreTokens()) {
            arr.add(stringTokenizer.nextToken());
        }
        return arr;
    }

    /**
     * Lowest byte first: 0x01020304 gives {0x04, 0x03, 0x02, 0x01}.
     */
    public static byte[] intToBytes(int i) {
        byte[] bArr = new byte[4];
        bArr[3] = (byte) ((i >> 24) & 255);
        bArr[2] = (byte) ((i >> 16) & 255);
        bArr[1] = (byte) ((i >> 8) & 255);
        bArr[0] = (byte) (i & 255);
        return bArr;
    }
}
