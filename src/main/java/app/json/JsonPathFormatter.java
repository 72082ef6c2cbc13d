package app.json;

public final class JsonPathFormatter {

    /**
     * Builds a path string such as "$.name[0]" from the scope stack:
     * scopes 1 and 2 append "[index]", scopes 3 to 5 append ".name".
     */
    public static String buildPath(int stackSize, int[] peekStack, String[] names, int[] index) {
        StringBuilder result = new StringBuilder().append('$');
        for (int i = 0; i < stackSize; i++) {
            switch (peekStack[i]) {
                case 1:
                case 2:
                    result.append('[').append(index[i]).append(']');
                    break;

                case 3:
                case 4:
                case 5:
                    result.append('.');
                    if (names[i] != null) {
                        result.append(names[i]);
                    }
                    break;

                default:
                    break;
            }
        }
        return result.toString();
    }

}
