package com.beltavia.app.tool;

import java.text.Collator;
import java.util.Comparator;

/** Orders texts as the user's language sorts them; null comes first. */
public class StringComparator implements Comparator<String> {

    private final Collator collator = Collator.getInstance();

    @Override
    public int compare(String a, String b) {
        if (a == null || b == null) {
            return (a == null) ? ((b == null) ? 0 : -1) : 1;
        }
        return collator.compare(a, b);
    }
}
