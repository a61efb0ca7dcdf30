/*
 * Wraps an AdSource and opens it as a SourceStream when asked.
 */
package unnamed

class SourceWrapper(val source: AdSource) {
	fun createStream(): SourceStream {
		// The !! throws a NullPointerException if openSource returns null.
		return SourceStream(openSource(source)!!, false)
	}
}
