/*
 * Ignores its input and always returns an Offset packed from (0, 0).
 */
package unnamed

val ZeroOffsetMapper: (Offset) -> Offset = { Offset(OffsetUtils.pack(0, 0)) }
