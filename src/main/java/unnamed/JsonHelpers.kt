/*
 * JSON lookups over kotlinx serialization types: object fetches that return null for a missing key
 * or a value that is not an object, and searches for the first usable primitive among several
 * keys.
 */
package unnamed

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

fun getObjectOrNull(key: String, map: Map<String, *>): JsonObject? =
    map[key] as? JsonObject

fun getNestedObject(key: String, obj: JsonObject): JsonObject? =
    obj[key] as? JsonObject

/** JSON primitives map to their content; other values and JSON null are kept as toString(). */
fun JsonObject.toStringMap(): LinkedHashMap<String, String> =
    entries.associateTo(LinkedHashMap()) { (key, value) ->
        key to ((value as? JsonPrimitive)?.contentOrNull ?: value.toString())
    }

/**
 * Keys are tried in the given order; JSON null, non-primitives and blank strings are skipped, e.g.
 * keys a, b with a = "" and b = "x" give "x", and null if none match.
 */
fun Map<String, JsonElement>.firstNonBlankPrimitive(vararg keys: String): String? =
    keys.firstNotNullOfOrNull { key ->
        (this[key] as? JsonPrimitive)?.contentOrNull?.takeIf { value -> !value.isBlank() }
    }

/**
 * Same search as above but with a JsonObject receiver.
 */
fun JsonObject.firstNonBlankPrimitiveOf(vararg keys: String): String? =
    keys.firstNotNullOfOrNull { key ->
        (this[key] as? JsonPrimitive)?.contentOrNull?.takeIf { value -> !value.isBlank() }
    }
