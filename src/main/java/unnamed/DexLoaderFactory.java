/*
 * Builds a class loader that loads dex code from in-memory byte buffers, delegating to the given
 * parent.
 */
package unnamed;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;

public final class DexLoaderFactory {
    public static InMemoryDexClassLoader createLoader(ByteBuffer[] buffers, ClassLoader parent) {
        return new InMemoryDexClassLoader(buffers, parent);
    }
}
