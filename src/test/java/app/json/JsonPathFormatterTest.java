/*
 * Checks that JsonPathFormatter.buildPath turns a scope stack, its names and its indexes into a
 * JSONPath string, reading only the first stackSize entries.
 */
package app.json;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JsonPathFormatterTest {
    @Test
    public void arraysGiveIndexesObjectsGiveNames() {
        // The first and third entries give their names and the second and fourth give their
        // indexes, which yields alarms, [2], days and [7].
        String path = JsonPathFormatter.buildPath(4, new int[] {3, 1, 5, 2},
                new String[] {"alarms", null, "days", null}, new int[] {0, 2, 0, 7});
        assertEquals("$.alarms[2].days[7]", path);
    }

    @Test
    public void unnamedObjectsAndOtherScopesAndTheStackSize() {
        assertEquals("$.", JsonPathFormatter.buildPath(1, new int[] {4}, new String[] {null}, new int[] {0}));
        assertEquals("$", JsonPathFormatter.buildPath(1, new int[] {6, 1}, new String[2], new int[] {0, 3}));
        assertEquals("$", JsonPathFormatter.buildPath(0, new int[] {1}, new String[1], new int[] {3}));
    }
}
