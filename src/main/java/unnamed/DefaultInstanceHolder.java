/*
 * Declares no methods; EMPTY is one shared anonymous instance of it, with no members.
 */
package unnamed;

public interface DefaultInstanceHolder {

    DefaultInstanceHolder EMPTY = new DefaultInstanceHolder() {
    };
}
