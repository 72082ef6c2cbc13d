/*
 * Splits a string on commas into a list and tests membership by exact string match, using a
 * CopyOnWriteArrayList so iteration works on a snapshot.
 */
package app.util2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import util.ByteUtils;

public class StringListFilter {
    public List<String> items;

    public StringListFilter(String str) {
        List<String> list = new CopyOnWriteArrayList<String>();
        this.items = list;
        list.clear();
        this.items.addAll(ByteUtils.tokenize(str, ","));
    }

    public boolean contains(String str) {
        // An empty list answers false without a lookup.
        if (this.items.size() == 0) {
            return false;
        }
        return this.items.contains(str);
    }
}
