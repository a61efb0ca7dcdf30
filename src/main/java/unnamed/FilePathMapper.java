/*
 * Function that maps a File argument to its path string through getPath().
 */
package unnamed;

import java.io.File;

public final class FilePathMapper implements dq2 {
    @Override
    public final Object invoke(Object object) {
        return ((File)object).getPath();
    }
}
