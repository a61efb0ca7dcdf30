/*
 * A Marker subtype that carries a type parameter T and adds no members.
 */
package unnamed

public interface TypedMarker<T> : Marker
