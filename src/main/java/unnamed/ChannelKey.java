/*
 * Identifier value holding a name and an integer version, both fixed at construction; the
 * constructor takes the name first.
 */
package unnamed;

public final class ChannelKey implements Identifier {
    public final int version;
    public final String name;

    public ChannelKey(final String str, final int i) {
        this.name = str;
        this.version = i;
    }
}
