/*
 * Declares an empty class that carries only the Marker annotation and no members.
 */
package unnamed

@Marker
class AnnotatedMarker
