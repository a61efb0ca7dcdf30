/*
 * Joins a collection's elements with a separator between them, writing null elements as empty
 * text: [a, null, b] with "," gives "a,,b", and an empty collection gives "".
 */
package com.kwai.network.core;

import java.util.Collection;

public class CollectionJoiner {

    public static String join(final Collection<?> collection, final String separator) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object e : collection) {
            if (first) {
                first = false;
            } else {
                sb.append(separator);
            }
            sb.append((e == null) ? "" : String.valueOf(e));
        }
        return sb.toString();
    }
}
