/*
 * Converts a raw response list into a T, given a target class.
 */
package unnamed

import kotlin.reflect.KClass

fun interface ResponseConverter<T> { fun convert(type: KClass<*>, rawResp: ArrayList<*>): T }
