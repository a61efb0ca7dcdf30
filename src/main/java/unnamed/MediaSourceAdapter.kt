/*
 * Converts SourcePath values to and from a flat JSON object for Gson. A "type" field holding the
 * subclass's simple name selects the variant, and "path" or "uri" carries its data.
 */
package unnamed

import android.net.Uri
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import unnamed.SourcePath.DocumentFilePath
import unnamed.SourcePath.StringPath

class MediaSourceAdapter : JsonDeserializer<SourcePath>, JsonSerializer<SourcePath> {
    override fun deserialize(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): SourcePath {
        val map = json.asJsonObject.asMap()
        // A missing "type" or data field throws NullPointerException through !!, while an unknown
        // type name throws JsonParseException.
        val typeName = map["type"]!!.asString
        return when (typeName) {
            StringPath::class.simpleName.toString() -> StringPath(
                path = map["path"]!!.asString
            )
            // The first constructor argument is always restored as null, so only the uri survives
            // a round trip.
            DocumentFilePath::class.simpleName.toString() -> DocumentFilePath(
                null,
                uri = Uri.parse(map["uri"]!!.asString)
            )
            else -> throw JsonParseException("Unknown type: $typeName")
        }
    }
    override fun serialize(
        source: SourcePath,
        type: Type,
        context: JsonSerializationContext
    ): JsonElement {
        val json = JsonObject()
        // serialize writes source.typeName, which must equal the class simple name that
        // deserialize matches, or the object cannot be read back.
        json.addProperty("type", source.typeName)
        when (source) {
            is StringPath -> {
                json.addProperty("path", source.path)
            }
            is DocumentFilePath -> {
                json.addProperty("uri", source.uri.toString())
            }
        }
        return json
    }
}
