/*
 * Plain mutable holder for two values and an array of items, with no behaviour.
 */
package unnamed;

public final class PairHolder {
    public HolderValue first;
    public HolderValue second;
    public HolderItem[] items;
}
