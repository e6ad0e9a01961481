/*
 * Supplies the orderings behind the index list: letter indexes come before every other index and
 * otherwise compare as plain strings, and entities are ordered by that index first with the index
 * value breaking ties.
 */
package com.zg.android_utils.index_sticky_view.helper;

import com.zg.android_utils.index_sticky_view.entity.IndexStickyEntity;

import java.util.Comparator;

/**
 * Orders index letters A to Z with "#" (anything that is not a letter) last.
 */
public class ComparatorFactory {

    public static final String OTHER_INDEX = "#";

    public static Comparator<String> indexValueComparator() {
        return new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                boolean other1 = isOther(o1);
                boolean other2 = isOther(o2);
                if (other1 != other2) {
                    // Exactly one side is other here, so it sorts after. Example: "#" against "B"
                    // gives 1, and "7" counts as other too, so it falls after the letters.
                    return other1 ? 1 : -1;
                }
                // Both letters or both other: plain compareTo. Case counts ("a" after "Z"), and a
                // null compares as an empty string.
                return safe(o1).compareTo(safe(o2));
            }
        };
    }

    /**
     * By index letter, then by sort key inside the letter.
     */
    static <T> Comparator<IndexStickyEntity<T>> entityComparator() {
        final Comparator<String> indexComparator = indexValueComparator();
        return new Comparator<IndexStickyEntity<T>>() {
            @Override
            public int compare(IndexStickyEntity<T> o1, IndexStickyEntity<T> o2) {
                int result = indexComparator.compare(o1.getIndexName(), o2.getIndexName());
                return result != 0 ? result : safe(o1.getIndexValue()).compareTo(safe(o2.getIndexValue()));
            }
        };
    }

    /**
     * Null, empty, "#" or any string whose first char is not a letter counts as other.
     * Character.isLetter also accepts non-Latin letters, which then sort among the letters.
     */
    private static boolean isOther(String index) {
        return index == null || index.isEmpty() || OTHER_INDEX.equals(index) || !Character.isLetter(index.charAt(0));
    }

    /**
     * Lets null names and values compare as empty strings, so neither comparator throws on them.
     */
    private static String safe(String s) {
        return s == null ? "" : s;
    }
}
