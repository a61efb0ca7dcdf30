/*
 * Interface that fixes AdSource's three type arguments to AdInstance, AdLoader3 of AdInstance and
 * ValueHolder2, adding no methods.
 */
package unnamed;

public interface TypedTrackSource extends AdSource<AdInstance, AdLoader3<AdInstance>, ValueHolder2> {
}
