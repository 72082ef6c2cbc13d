package app.text;

/** Holds obfuscated text parts and decodes them into strings. */
public class StringTable {

    /**
     * Each array is one encoded text fragment; values are stored XORed with 0x11 and are only
     * meaningful once passed through decodeParts.
     */
    public static final int[] leadingPart = {121, 101, 101, 97, 98, 43, 62, 62};
    public static final int[] alternateBasePart = {124, 117, 97, 60, 112, 97, 97, 114, 126, 127, 119};
    public static final int[] basePart = {114, 125, 126, 100, 117, 114, 126, 127, 119};
    public static final int[] baseSuffixPart = {60, 112, 97, 97};
    public static final int[] defaultPathPart = {121, 116, 104, 101, 112, 97, 124, 126, 115, 120};
    public static final int[] pathStemPart = {121, 116, 104, 101, 112, 97};
    public static final int[] sparePart = {117, 126, 102, 127, 125, 126, 112, 117};
    public static final int[] trailingPart = {114, 126, 124};
    public static final int[] shortPart = {117, 125};
    public static final int[] separatorPart = {63};
    public static final int[] formatMarkerPart = {60, 52, 98};
    public static final int[] defaultMarkerPart = {60, 114, 127};
    public static final int[] defaultAliasPart = {114, 127};
    public static final int[] mappedValuePart = {116, 100};
    public static final int[] otherDefaultAliasPart = {126, 114};
    public static final int[] mappedAliasPart = {116, 100, 116, 105};
    public static final int[] formattedPathPart = {121, 116, 104, 101, 112, 97, 124, 126, 115, 120, 125, 116};

    /** Builds the default text from the stored parts. */
    public static final String buildDefaultText() {
        // Fragment order matters: decodeParts concatenates in argument order, so reordering
        // changes the resulting text.
        return decodeParts(leadingPart, basePart, baseSuffixPart, defaultMarkerPart, separatorPart, defaultPathPart, separatorPart, trailingPart);
    }

    /**
     * Formats the given value into the decoded template. Two aliases yield the
     * default text, and one alias is replaced by a mapped value.
     *
     * @param str value to insert
     * @return formatted text
     */
    public static final String formatValue(String str) {
        // Null or empty input takes a template without formatMarkerPart, and the empty string is
        // what gets inserted.
        if (str == null || str.isEmpty()) {
            str = "";
            return String.format(decodeParts(leadingPart, basePart, baseSuffixPart, separatorPart, formattedPathPart, separatorPart, trailingPart), new Object[]{str});
        }
        // Alias checks ignore case and run in order; the first two short-circuit to the fixed
        // default text without formatting.
        String decode = decodeParts(defaultAliasPart);
        if (decode.equalsIgnoreCase(str)) {
            return buildDefaultText();
        }
        decode = decodeParts(otherDefaultAliasPart);
        if (decode.equalsIgnoreCase(str)) {
            return buildDefaultText();
        }
        decode = decodeParts(mappedAliasPart);
        if (decode.equalsIgnoreCase(str)) {
            // Only this alias is substituted; any other value is inserted as given, lowercased
            // below.
            str = decodeParts(mappedValuePart);
        }
        return String.format(decodeParts(leadingPart, basePart, baseSuffixPart, formatMarkerPart, separatorPart, formattedPathPart, separatorPart, trailingPart), new Object[]{str.toLowerCase()});
    }

    /** Decodes an array of byte parts into a single string value. */
    public static final String decodeParts(int[]...parts) {
        // First pass sums fragment lengths so the output buffer is allocated once; no fragments
        // gives an empty string.
        int length = parts.length;
        int length2 = 0;
        for (int i = 0; i < length; i++) {
            length2 += parts[i].length;
        }
        byte[] bytes = new byte[length2];

        int pos = 0;
        for (int i2 = 0; i2 < length; i2++) {
            // Each fragment is decoded separately and written at the running offset, keeping
            // fragments contiguous.
            System.arraycopy(xorBytes(parts[i2]), 0, bytes, pos, parts[i2].length);
            pos += parts[i2].length;
        }
        // Uses the platform default charset, so bytes above 0x7F may decode differently between
        // devices.
        return new String(bytes);
    }

    /**
     * Decodes XOR obfuscated array of integers into array of bytes,
     * applying a simple bitwise XOR operation with the value 0x11.
     *
     * @param ints array of integers
     * @return array of bytes
     */
    public static byte[] xorBytes(int[] ints) {
        byte[] bytes = new byte[ints.length];
        for (int i = 0; i < ints.length; i++) {
            // Only the low eight bits survive the byte cast; XOR with the same key encodes and
            // decodes alike.
            bytes[i] = (byte) (ints[i] ^ 0x11);
        }
        return bytes;
    }
}
