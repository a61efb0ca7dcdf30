/*
 * Declares how a content source yields a style and a long value for a render scope, which may be
 * null.
 */
package unnamed

interface ContentSource2 {
    fun resolveStyle(scope: RenderScope?): StyleSpec

    fun resolveValue(scope: RenderScope?): Long
}
