/*
 * Maps a String argument to the result of yads.tw0.a.
 */
package unnamed;

public final class StringDecoder implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return yads.tw0.a((String) obj);
    }
}
