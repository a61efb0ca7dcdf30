/*
 * Holds the given provider in a final field and declares no methods of its own.
 */
package unnamed;

public final class ProviderWrapper2 implements yads.ae2 {
    public final yads.wp provider;

    public ProviderWrapper2(yads.wp lazy) {
        this.provider = lazy;
    }
}
