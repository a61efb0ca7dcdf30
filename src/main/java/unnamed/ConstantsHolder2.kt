/*
 * Holds one SharedConstants instance, created when the object is first accessed.
 */
package unnamed

object ConstantsHolder2 {
    val instance = SharedConstants()
}
