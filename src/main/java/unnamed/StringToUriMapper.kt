/*
 * Resolves a string to a Uri by parsing it. The Options are ignored.
 */
package unnamed

import coil.request.Options

import android.net.Uri

class StringToUriMapper : Resolver<String, Any> {
    override fun resolve(t: String, ctx: Options): Any = Uri.parse(t)
}
