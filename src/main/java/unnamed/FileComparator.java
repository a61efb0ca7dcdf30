/*
 * Orders File objects by delegating to com.zmaticoo.sdk.base.common.download.utils.b.a. A non-File
 * argument makes the cast throw.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

public final class FileComparator implements Comparator {
    public FileComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return com.zmaticoo.sdk.base.common.download.utils.b.a((File) obj, (File) obj2);
    }
}
