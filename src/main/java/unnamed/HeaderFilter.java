/*
 * Called once per header name with its list of values, it forwards headers to a consumer, dropping
 * Content-Length and Content-Type and either sending each value on its own or joining them into
 * one.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class HeaderFilter implements Function2 {
    public final HeaderConsumer sink;

    public HeaderFilter(HeaderConsumer headerConsumer) {
        this.sink = headerConsumer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String key = (String) obj;
        List value = (List) obj2;
        List<String> list = HeaderNames.all;
        // Both are skipped entirely; equals is case-sensitive, so differently cased names are not
        // dropped here.
        if ("Content-Length".equals(key)) {
            return Unit.INSTANCE;
        }
        if ("Content-Type".equals(key)) {
            return Unit.INSTANCE;
        }
        // headers in this set are passed once per value, all others are joined into one line
        boolean contains = HeaderRules.repeatedHeaders.contains(key);
        HeaderConsumer consumer = this.sink;
        if (contains) {
            Iterator it = value.iterator();
            while (it.hasNext()) {
                consumer.invoke(key, (String) it.next());
            }
        } else {
            // Cookie values are joined with a semicolon and space, others with a comma, so the
            // values a and b become a; b or a,b.
            String separator = "Cookie".equals(key) ? "; " : ",";
            consumer.invoke(key, IterableUtils.joinToString((Iterable) value, separator, null, null, null, 62));
        }
        return Unit.INSTANCE;
    }
}
