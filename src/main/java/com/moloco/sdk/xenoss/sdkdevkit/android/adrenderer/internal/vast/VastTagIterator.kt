package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.Ad
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Results go out through the Ref holders; the parser must be at the document start or on a
 * START_TAG.
 */
internal suspend fun CoroutineScope.VastTagIterator(
    parser: XmlPullParser,
    idRef: Ref.ObjectRef<String?>,
    sequenceRef: Ref.ObjectRef<Int?>,
    adRef: Ref.ObjectRef<Ad?>
) {
    // Stops with a cancellation before any input is consumed.
    ensureActive()

    // Move on to the first tag when positioned at the start of the document.
    if (parser.isStartDocument()) {
        // Advance the parser to the next tag.
        parser.nextTag()
    }

    // If the parser has reached the END_DOCUMENT event, return without doing anything.
    if (parser.eventType == XmlPullParser.END_DOCUMENT) {
        // An empty document leaves all three refs unchanged.
        return
    }

    // If the parser is not at the START_TAG event, throw an exception.
    if (parser.eventType != XmlPullParser.START_TAG) {
        throw XmlPullParserException("iterateCurrentTagEvents call is allowed only for START_TAG event")
    }

    // Iterate through the parser's events until the parser leaves the parent element.
    val depth = parser.depth
    // Depth is taken at the starting tag, so the loop ends once the parser steps back out of that
    // element; deeper events are passed over by next().
    while (parser.depth >= depth) {
        when (parser.depth - depth) {
            // If we are at the depth of the parent element...
            0 -> {
                // If we are at the START_TAG event...
                if (parser.eventType == XmlPullParser.START_TAG) {
                    // Get the id and sequence attributes from the parent element.
                    idRef.element = parser.attributeValue("id")
                    // A sequence that is present but not a number falls back to 999.
                    sequenceRef.element = parser.attributeValue("sequence")?.let { it.toIntOrNull() ?: 999 }
                }

                // If we are at a TEXT event with non-blank text...
                else if (parser.eventType == XmlPullParser.TEXT && !parser.text.isNullOrBlank()) {
                    // The text is trimmed but not used.
                    parser.text.trim()
                }

                // If we are at the END_TAG event...
                else if (parser.eventType == XmlPullParser.END_TAG) {
                    // Return from the function.
                    return
                }
            }

            // If we are at the depth of a child element...
            1 -> {
                if (parser.eventType == XmlPullParser.START_TAG) {
                    // Only the first InLine or Wrapper child is kept.
                    if (adRef.element == null) {
                        // A Wrapper that parses to null leaves adRef empty, so a later InLine or
                        // Wrapper sibling can still fill it.
                        when (parser.name) {
                            "InLine" -> adRef.element = Ad.InLineAd(parser.parseInLine())
                            "Wrapper" -> adRef.element = parser.parseWrapper()?.let { Ad.WrapperAd(it) }
                        }
                    }
                }
            }
        }
        // Advance the parser to the next event.
        parser.next()
    }
}
