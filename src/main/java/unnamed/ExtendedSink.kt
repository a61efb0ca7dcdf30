/*
 * Declares an okio Sink subtype that adds no members of its own.
 */
package unnamed

import okio.Sink

interface ExtendedSink : Sink
